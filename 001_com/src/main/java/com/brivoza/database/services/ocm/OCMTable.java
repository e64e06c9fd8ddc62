/*
 * Lookup service over the F986101 table that plugs in the OCM selection, data and key factories
 * and the given cache. It passes null for two of the base service's arguments.
 */
package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F986101;

class OCMTable extends JDBBaseLookupService {
   private static final String SERVICE_NAME = "OCM table";

   OCMTable(JDBDatabaseAccess databaseAccess,JDBServiceCache cache) {
      super(
         databaseAccess,
         SERVICE_NAME,
         cache,
         F986101.getInstance(),
         OCMSelectionFactory.INSTANCE,
         null,
         OCMDataFactory.INSTANCE,
         OCMKeyFactory.INSTANCE,
         null,
         true
      );
   }
}
