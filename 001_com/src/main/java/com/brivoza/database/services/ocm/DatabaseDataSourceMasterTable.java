/*
 * Lookup service over F98611 that selects rows by data source name through the shared
 * DataSourceSelectionFactory and turns each row into a database data source via
 * DatabaseDataSourceDataFactory.
 */
package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F98611;

/**
 * 
 * @aribaapi private
 */
class DatabaseDataSourceMasterTable extends JDBBaseLookupService {
	private static final String SERVICE_NAME = "Database Data source master table";

	DatabaseDataSourceMasterTable(JDBDatabaseAccess aDatabaseAccess,
			JDBServiceCache aServiceCache) {
		super(aDatabaseAccess, SERVICE_NAME, aServiceCache, F98611
				.getInstance(), DataSourceSelectionFactory.INSTANCE, null,
				DatabaseDataSourceDataFactory.INSTANCE, null, null, true);
	}
}
