/*
 * Maps an object type string to a table accessor or to an object processor, and returns null for
 * every type that has neither.
 */
package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.lcmugc.objproc.IProcessObjectInterface;
import com.brivoza.runtime.lcmugc.objproc.ProcessConfigHomePage;
import com.brivoza.runtime.lcmugc.objproc.ProcessEUR;

public class ObjectTableFactory 
{
  /**
   * Shared by all calls. setState must run before an ONEVIEW processor is requested, or ProcessEUR
   * receives null.
   */
  static IERState      mState;				
  public static IObjectTblInterface getObjectTable( NetManager aNetManager, String aObjectType  )
  {
    // A null NetManager returns null before the type is examined.
    if (aNetManager == null) return null;
    // Types are matched ignoring case but without trimming, so " E1PAGE " yields null here while
    // getObjectProc, which trims, returns a ProcessConfigHomePage for it.
    if (aObjectType.equalsIgnoreCase("APPL"))
      return null;
  	else if (aObjectType.equalsIgnoreCase("APPLVER"))
      return null;
    else if (aObjectType.equalsIgnoreCase("BL"))
      return null;
    else if (aObjectType.equalsIgnoreCase("E1PAGE"))
      return new F952400( );
    return null;
  }

  public static IProcessObjectInterface getObjectProc(NetManager aNetManager, String aObjectType  )
  {
    // A null or blank type returns null before any matching.
    if (aObjectType == null || aObjectType.trim().length() < 1)
      return null;

    if ( aObjectType.trim().equalsIgnoreCase("APPL") )
      return null;

    if ( aObjectType.trim().equalsIgnoreCase("APPLVER") )
  	  return null;
    
    if ( aObjectType.trim().equalsIgnoreCase("BL") )
      return null;

    if ( aObjectType.trim().equalsIgnoreCase("DD") )
      return null;
	  
  	if ( aObjectType.trim().equalsIgnoreCase("UDC") )
      return null;
    
    if ( aObjectType.trim().equalsIgnoreCase("E1PAGE") )
      return new ProcessConfigHomePage( aNetManager, aObjectType );
    
    if ( aObjectType.trim().equalsIgnoreCase("ONEVIEW") )
    {
      return new ProcessEUR( aNetManager, aObjectType, mState );
    }

    return null;
  }

  public static void setState( IERState aState )
  {
    mState = aState;
  }
}
