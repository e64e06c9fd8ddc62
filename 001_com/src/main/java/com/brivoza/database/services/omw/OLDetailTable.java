/*
 * Lookup service over F9861 that plugs in the detail selection and data factories, so each lookup
 * yields a Boolean presence result. Unlike OCMTable, it passes null for the key factory and
 * forwards the object lookup service.
 */
package com.brivoza.database.services.omw;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F9861;
import com.brivoza.services.objectlookup.ObjectLookupService;

class OLDetailTable extends JDBBaseLookupService {
  private static final String SERVICE_NAME = "OL detail table Lookup Service";
  /**
   * objectLookupService is null when the table is built by the two-argument OLDetailLookupService
   * constructor.
   */
  public OLDetailTable(
    JDBDatabaseAccess      databaseAccess,
    JDBServiceCache        cache,
    ObjectLookupService   objectLookupService
  ) {
    super(
      databaseAccess,
      SERVICE_NAME,
      cache,
      F9861.getInstance(),
      OLDetailSelectionFactory.INSTANCE,
      null,
      OLDetailDataFactory.INSTANCE,
      null,
      objectLookupService,
      true
    );
  }
}
