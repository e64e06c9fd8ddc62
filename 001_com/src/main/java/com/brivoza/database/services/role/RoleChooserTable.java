/*
 * Lookup service over F95921 that selects by from-role and role type through
 * RoleChooserSelectFactory and returns RoleChooserInformation via RoleChooserDataFactory.
 */
package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F95921;
import com.brivoza.services.objectlookup.ObjectLookupService;

class RoleChooserTable extends JDBBaseLookupService
{
  private static final String SERVICE_NAME = 
    "Role Chooser Lookup Service";

  public RoleChooserTable(JDBDatabaseAccess pDDA,
    ObjectLookupService pManager, JDBServiceCache pCache )
  {
    // Shares F95921 with MenuRoleChooserTable but uses different factories, so the two services
    // yield different result types from the same table.
    super(pDDA, SERVICE_NAME, pCache, F95921.getInstance(),
        RoleChooserSelectFactory.INSTANCE, null,
        RoleChooserDataFactory.INSTANCE, null, pManager, true);
  }
}
