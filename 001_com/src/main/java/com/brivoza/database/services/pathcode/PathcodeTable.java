/*
 * Lookup service over F00941 whose queries come from PathcodeSelectionFactory, matching on
 * environment, and whose result objects come from PathcodeDataFactory.
 */
package com.brivoza.database.services.pathcode;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00941;
import com.brivoza.services.objectlookup.ObjectLookupService;

class PathcodeTable extends JDBBaseLookupService
{
  private static final String SERVICE_NAME = "Environment Lookup Service";

  /**
   * Takes the cache before the lookup manager, while the role tables in this package take them the
   * other way round.
   */
  public PathcodeTable(JDBDatabaseAccess pDDA, JDBServiceCache pCache,
      ObjectLookupService pManager)
  {
    super(pDDA, SERVICE_NAME, pCache, F00941.getInstance(), PathcodeSelectionFactory.INSTANCE, null,
        PathcodeDataFactory.INSTANCE, null, pManager, true);
  }
}
