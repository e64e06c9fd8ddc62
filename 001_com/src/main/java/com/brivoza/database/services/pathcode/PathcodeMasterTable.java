/*
 * Lookup service that reads rows of F00942, building its selections with
 * PathcodeMasterSelectionFactory and its result objects with PathcodeMasterDataFactory; the base
 * class runs the queries and uses the given cache.
 */
package com.brivoza.database.services.pathcode;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00942;
import com.brivoza.services.objectlookup.ObjectLookupService;

class PathcodeMasterTable extends JDBBaseLookupService
{
  private static final String SERVICE_NAME = "Pathcode Lookup Service";

  public PathcodeMasterTable(JDBDatabaseAccess pDDA, JDBServiceCache pCache,
      ObjectLookupService pManager)
  {
    // Both factories are shared singletons, not per-service instances.
    super(pDDA, SERVICE_NAME, pCache, F00942.getInstance(), PathcodeMasterSelectionFactory.INSTANCE, null,
        PathcodeMasterDataFactory.INSTANCE, null, pManager, true);
  }
}
