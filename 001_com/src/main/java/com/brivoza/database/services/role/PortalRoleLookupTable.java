/*
 * Lookup service for portal roles that reads VJDBJPORTALROLES, selects via
 * PortalRoleLookupSelectionFactory, sorts with F0092.SORT and builds PortalRoleInformation through
 * PortalRoleLookupDataFactory.
 */
package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F0092;
import com.brivoza.database.services.serviceobj.VJDBJPORTALROLES;
import com.brivoza.services.objectlookup.ObjectLookupService;

class PortalRoleLookupTable extends JDBBaseLookupService
{
  private static final String SERVICE_NAME = "Portal Role lookup";

  PortalRoleLookupTable( JDBDatabaseAccess pdda,
                     ObjectLookupService pOLS, JDBServiceCache pCache)
  {
    // Unlike the other tables in this package it passes a sort order instead of null, plus an
    // extra trailing F0092 instance, to the base constructor.
    super(pdda, SERVICE_NAME, pCache, VJDBJPORTALROLES.getInstance(), 
        PortalRoleLookupSelectionFactory.INSTANCE, F0092.SORT,
        PortalRoleLookupDataFactory.INSTANCE, null, pOLS, true,
        F0092.getInstance());
  }
}
