package com.brivoza.database.services.security.wosecurity;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00950W;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
 * A lookup service which allows retrieval of security table information
 * based on table type, user/role name of security entry, web application name, 
 * and optionally web object name.
 */
public class WOSecurityTable 
extends JDBBaseLookupService
{
  private static final String SERVICE_NAME = "WOSecurity table";

  /**
   * Shared pool of lookup keys, reused across calls instead of building a new key each time; the
   * second argument is passed to ObjectDispenser as given.
   */
  private static ObjectDispenser secKeyDispenser = new ObjectDispenser(new WOSecurityKey(), 5);

  public WOSecurityTable(JDBDatabaseAccess access, ObjectLookupService service, 
                           JDBServiceCache cache)
  {
    // The null argument and the trailing true are passed to JDBBaseLookupService as they stand;
    // the F00950W table, selection, data and key factories define what this lookup reads.
    super(access, SERVICE_NAME , cache, F00950W.getInstance(), WOSecuritySelectionFactory.INSTANCE, null,
          WOSecurityDataFactory.INSTANCE, WOSecurityKeyFactory.INSTANCE, service, true);
  }

  /**
   * Retrieve the security entries for a specified user/role name.  
   * @param		 securityType security type
   * @param		 userOrRole user/role name
   * @param		 woType Web object type
   * @param        woCategory web object category
   * @param        woSubCategory web object sub-category
   * @param		 woName Web object name
   * @param		 appName web application name
   * @param		 woFormName
   * @param		 woVersion
   * @param		 woProductCode
   * @return       : array of security entries
   * @exception	: JDBException is thrown in case of failure.
   */
  public WOSecurityEntry[] getSecurityEntries(String securityType, String userOrRole,
                                              String woType, String woCategory, String woSubCategory, 
                                              String woName, String appName, String woFormName,
                                              String woVersion, String woProductCode) 
  throws JDBException
  {
    WOSecurityKey key = null;
    try {
      // A pooled key can still hold values from an earlier call, so all ten setters run on every
      // call and none may be skipped.
      key = (WOSecurityKey)secKeyDispenser.getObject();
      key.setSecurityType(securityType);
      key.setUserOrRole(userOrRole);
      key.setWOType(woType);
      key.setWOCatory(woCategory);
      key.setWOSubCatory(woSubCategory);
      // appName goes into the key's object name, and woName goes into the WO object name on line
      // 64; keep this mapping when adding parameters.
      key.setObjectName(appName);
      key.setFormName(woFormName);
      key.setSecurityVersion(woVersion);
      key.setProductCode(woProductCode);
      key.setWOObjectName(woName);
      // The base lookup returns Object, so the result is cast to the entry array type this
      // service's data factory produces.
      return (WOSecurityEntry[])get(key);
    } finally {
      // The key goes back to the pool even when get throws, so failed lookups do not drain the
      // pool.
      secKeyDispenser.releaseObject(key);
    }
  }
}
