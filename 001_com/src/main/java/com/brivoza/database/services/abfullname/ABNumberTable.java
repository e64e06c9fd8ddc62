/*
 * Lookup service over the F0092 table. It wires the user-name selection factory and the
 * ABNumberInformation data factory into JDBBaseLookupService, which does the query and caching
 * work through getSingle.
 */
package com.brivoza.database.services.abfullname;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F0092;
import com.brivoza.services.objectlookup.ObjectLookupService;

class ABNumberTable extends JDBBaseLookupService
{
	private static final String SERVICE_NAME = "AB Number table";

	ABNumberTable(JDBDatabaseAccess databaseAccess, JDBServiceCache cache, ObjectLookupService serviceBroker)
	{
		super(databaseAccess, SERVICE_NAME, cache, F0092.getInstance(), ABNumberSelectionFactory.INSTANCE,
				null, ABNumberDataFactory.INSTANCE, null, serviceBroker, true);
	}
}
