/*
 * Loads the factory class named in CLASS_NAME by reflection on first use and caches it for all
 * later callers.
 */
package com.drarirex.e1.container;

public final class Maf2AttributeManageableFactoryHome {
   private static  Class sClazz = null;
   private static final String CLASS_NAME =  "com.drarirex.e1.container.Maf2AttributeManagerFactory";
   private static Maf2AttributeManageableFactory sFactory = null;


  private Maf2AttributeManageableFactoryHome(){
		// should never be called
	}

  public static synchronized Maf2AttributeManageableFactory create() throws MafletException {
	// Synchronized, so concurrent first calls create only one factory; after a failure sFactory
	// stays null and the next call tries again.
	if (sFactory == null)
		try{
			sClazz = Class.forName(CLASS_NAME);
			sFactory = (Maf2AttributeManageableFactory)sClazz.newInstance();
		} catch (Throwable x){
			x.printStackTrace();
			throw new MafletException(x);
		}
	return sFactory;
  }

}
