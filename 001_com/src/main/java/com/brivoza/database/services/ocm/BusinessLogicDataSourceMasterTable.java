/*
 * Lookup service over the F98611 table that selects rows by data source name through
 * DataSourceSelectionFactory and builds business logic data sources with
 * BusinessLogicDataSourceDataFactory. It shares the table and selection factory with the database
 * variant.
 */
package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F98611;

/**
 * 
 * 
 * @aribaapi private
 */
class BusinessLogicDataSourceMasterTable extends JDBBaseLookupService {
	private static final String SERVICE_NAME = "Business Logic Data source master table";

	BusinessLogicDataSourceMasterTable(JDBDatabaseAccess aDatabaseAccess,
			JDBServiceCache aServiceCache) {
		super(aDatabaseAccess, SERVICE_NAME, aServiceCache, F98611
				.getInstance(), DataSourceSelectionFactory.INSTANCE, null,
				BusinessLogicDataSourceDataFactory.INSTANCE, null, null, true);
	}

}
