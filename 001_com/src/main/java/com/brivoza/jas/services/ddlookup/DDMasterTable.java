/*
 * Wires up the F9203 lookup. DDSelectionFactory turns a DDLookupKey into a query, and
 * DDLookupDataFactory turns each matching row into its description string. DDTextLookup reaches
 * the table by calling getSingle on this service.
 */
package com.brivoza.jas.services.ddlookup;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F9203;
import com.brivoza.services.objectlookup.ObjectLookupService;

class DDMasterTable extends JDBBaseLookupService
{

	private static final String SERVICE_NAME = "Data Dictionary Lookup Service";

	/**
		Constructor.
		@param access The database access.
		@param serviceCache The cache used for this service.
	*/
	public DDMasterTable(JDBDatabaseAccess access,JDBServiceCache serviceCache, ObjectLookupService libraryName)
	{
		// Both factories are shared singletons, so every instance built here uses the same
		// selection and data factories. The two null slots and the trailing true are handed to the
		// base service as they are.
		super(
		access,
		SERVICE_NAME,
		serviceCache,
		F9203.getInstance(),
		DDSelectionFactory.INSTANCE,
		null,
	         DDLookupDataFactory.INSTANCE,
	         null,
	         libraryName,
	         true);
	}



}
