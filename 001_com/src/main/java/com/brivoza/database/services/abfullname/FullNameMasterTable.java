/*
 * Lookup service over the F0111 table. It wires the address-and-line selection factory and the
 * full-name data factory into JDBBaseLookupService, which performs the getSingle queries.
 */
package com.brivoza.database.services.abfullname;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F0111;
import com.brivoza.services.objectlookup.ObjectLookupService;

class FullNameMasterTable extends JDBBaseLookupService
{
	private static final String SERVICE_NAME = "F0111 table";

	FullNameMasterTable(JDBDatabaseAccess databaseAccess, JDBServiceCache cache, ObjectLookupService serviceBroker)
	{
		super(databaseAccess, SERVICE_NAME, cache, F0111.getInstance(), FullNameSelectionFactory.INSTANCE,
				null, FullNameDataFactory.INSTANCE, null, serviceBroker, true);
	}
}
