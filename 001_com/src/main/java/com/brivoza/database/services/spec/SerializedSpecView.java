/*
 * Creates a lookup service over the VSPEC view. It reuses the spec view selection factory, the
 * serialized spec data factory and SpecKeyFactory, and passes F989999 as the final base-class
 * argument.
 */
package com.brivoza.database.services.spec;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F989999;
import com.brivoza.database.services.serviceobj.VSPEC;

class SerializedSpecView extends JDBBaseLookupService {

	private static final String SERVICE_NAME = "Serialized spec view";

	SerializedSpecView(
		JDBDatabaseAccess databaseAccess,
		JDBServiceCache serviceCache) {

		super(
			databaseAccess,
			SERVICE_NAME,
			serviceCache,
			VSPEC.getInstance(),
			SpecViewSelectionFactory.INSTANCE,
			null,
			SerializedSpecDataFactory.INSTANCE,
			SpecKeyFactory.INSTANCE,
			null,
			false,
			F989999.getInstance());
	}

}
