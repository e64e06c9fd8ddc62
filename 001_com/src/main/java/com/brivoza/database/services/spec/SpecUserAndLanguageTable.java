package com.brivoza.database.services.spec;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F989999;

/**
 * Lookup service over F989999 that selects rows by object id, user and language and builds results
 * with SerializedSpecDataFactory.
 */
class SpecUserAndLanguageTable extends JDBBaseLookupService {

    private static final String		SERVICE_NAME        = "Spec User and Language table";
	/**
	 * Constructor 
	 * @param dbAccess
	 * @param cache
	 */
	SpecUserAndLanguageTable(JDBDatabaseAccess dbAccess, JDBServiceCache cache)  {
		super(dbAccess, SERVICE_NAME, cache, F989999.getInstance(),
				SpecUserAndLanguageSelectionFactory.INSTANCE,
				null, //No preference in table key, use main accumulator preference
				SerializedSpecDataFactory.INSTANCE,
				null, //No preference in data key
				null, //No table initializer, use default based on table name 
				false);
	}
}
