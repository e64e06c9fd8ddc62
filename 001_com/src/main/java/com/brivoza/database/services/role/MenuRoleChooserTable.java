/*
 * Lookup service over F95921 that queries by from-role through MenuRoleChooserSelectFactory and
 * yields MenuRoleChooserInformation objects via MenuRoleChooserDataFactory.
 */
package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F95921;
import com.brivoza.services.objectlookup.ObjectLookupService;

class MenuRoleChooserTable extends JDBBaseLookupService
{
  private static final String SERVICE_NAME = 
    "Menu Role Chooser Lookup Service";

  /**
   * Takes the lookup manager before the cache, though the base constructor receives them in the
   * opposite positions.
   */
  public MenuRoleChooserTable(JDBDatabaseAccess pDDA,
    ObjectLookupService pManager, JDBServiceCache pCache )
  {
    super(pDDA, SERVICE_NAME, pCache, F95921.getInstance(),
        MenuRoleChooserSelectFactory.INSTANCE, null,
        MenuRoleChooserDataFactory.INSTANCE, null, pManager, true);
  }
}
