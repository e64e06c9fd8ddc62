/*
 * Lookup service over the F9202 table that wires F9202SelectionFactory to build the query from a
 * DDLookupKey and F9202LookupDataFactory to turn each fetched row into a result.
 */
package com.brivoza.jas.services.ddlookup;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F9202;
import com.brivoza.services.objectlookup.ObjectLookupService;

class F9202MasterTable extends JDBBaseLookupService {

	private static final String SERVICE_NAME = "F9202 Lookup Service";
	
	public F9202MasterTable(JDBDatabaseAccess d, JDBServiceCache cache, ObjectLookupService aServiceRegistry) {
		// The sort slot, which DSTEffectiveRuleTable fills with its own order, is left null here.
		super(d, SERVICE_NAME,
			  cache, F9202.getInstance(),
			  F9202SelectionFactory.INSTANCE, null,
			  F9202LookupDataFactory.INSTANCE, null,
			  aServiceRegistry,
			  true);
	}

}
