/*
 * Returns one Maf2AttributeManager, built when the class loads, to every caller.
 */
package com.drarirex.e1.container;

public class Maf2AttributeManagerFactory implements Maf2AttributeManageableFactory {
	
	private static Maf2AttributeManager mTheManager = new Maf2AttributeManager();
	
	public Maf2AttributeManageable getInstance(){
		return mTheManager;
	}

}
