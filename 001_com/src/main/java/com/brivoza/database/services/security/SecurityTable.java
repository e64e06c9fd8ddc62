/*
 * Exposes the F00950 security rows as a lookup service by giving the base service the table
 * definition and the security selection, data and key factories. getSecurityEntries fills a pooled
 * SecurityKey from its arguments and runs the base get. It returns the key to the pool whether or
 * not the get succeeds.
 */
package com.brivoza.database.services.security;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00950;
import com.brivoza.services.objectlookup.ObjectLookupService;

public class SecurityTable extends JDBBaseLookupService
{
  private static final String SERVICE_NAME = "Security table";

  /**
   * This is the same pool object as SecurityTableManager.secKeyDispenser, so both classes borrow
   * keys from one shared set.
   */
  private static ObjectDispenser    secKeyDispenser = SecurityTableManager.secKeyDispenser;
  
  public SecurityTable(JDBDatabaseAccess access, ObjectLookupService objectLookupService, JDBServiceCache serviceCache)
  {
    super(access, SERVICE_NAME, serviceCache, F00950.getInstance(), SecuritySelectionFactory.INSTANCE,
      null, SecurityDataFactory.INSTANCE, SecurityKeyFactory.INSTANCE, objectLookupService, true);
  }
  
  public SecurityEntry[]
  getSecurityEntries(SecurityType securityType, String objectName, String dataItem,
                     String user, String version)
    throws JDBException
  {
    SecurityKey lKey = null;
    try
    {
      lKey = (SecurityKey) SecurityTable.secKeyDispenser.getObject();
      lKey.setSecurityType(securityType);
      lKey.setDataItem(dataItem);
      lKey.setObjectName(objectName);
      lKey.setUserOrRole(user);
      // Every part is set, even to null, so nothing from the key's earlier use carries into this
      // lookup; a null part leaves its column unconstrained.
      lKey.setSecurityVersion(version);

      return (SecurityEntry[]) get(lKey);
    }
    finally
    {
      SecurityTable.secKeyDispenser.releaseObject(lKey);
    }
  }
}
