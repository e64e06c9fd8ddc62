/*
 * Wires up the F00165 glossary lookup used by F00165Lookup. F00165SelectionFactory selects rows by
 * glossary object and text key. F00165LookupDataFactory decodes the TXFT bytes as UTF-16LE text. A
 * shared sort orders matching rows by GTMOTYPE, then MOSEQN.
 */
package com.brivoza.jas.services.ddlookup;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00165;
import com.brivoza.services.objectlookup.ObjectLookupService;

class F00165MasterTable extends JDBBaseLookupService
{
	/** create the object logger */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(F00165MasterTable.class);
	private static final String SERVICE_NAME = "F00165 Lookup Service";

	/** JDBCompositeSort */
	private static JDBCompositeSort compositeSort = null;

   	/** static block to create composite sort */
	static
	{
		// The sort is built once, in a static initializer shared by every instance. A JDBException
		// here is only logged. If the first constructor throws, compositeSort stays null; if
		// addSort throws, it holds only GTMOTYPE. Either way the value is passed to the base
		// service as it stands.
		try
		{
		    compositeSort = new JDBCompositeSort(new JDBSortField("GTMOTYPE", JDBSortDirection.ASCENDING));
		    // MOSEQN only orders rows within the same GTMOTYPE, so the order of these two calls
		    // decides which field is primary.
		    compositeSort.addSort(new JDBSortField ("MOSEQN", JDBSortDirection.ASCENDING));
		}//end try
		catch(JDBException e)
		{
			StringBuffer buff = new StringBuffer(286);
			buff.append ("F00165MasterTable.F00165MasterTable() : ");
			buff.append ("JDBException occured during creation of composit sort.");
			buff.append (e.getMessage());
			sE1Logger.severe(JdeLogComponent.JAS, buff.toString(), null, null, e);
		 }//end catch
	}// end static block

	/**
	* Constructor
	* @param access The database access.
	* @param serviceCache The cache used for this service.
	*/
	public F00165MasterTable(JDBDatabaseAccess access, JDBServiceCache serviceCache,ObjectLookupService libraryName)
	{
		// F00165Lookup calls getSingle on this service with a DDLookupKey whose moKey carries the
		// full text key, for example "HLPDVD|E||".
		super(
		access,
		SERVICE_NAME,
		serviceCache,
		F00165.getInstance(),
		F00165SelectionFactory.INSTANCE,
		compositeSort,
		F00165LookupDataFactory.INSTANCE,
		null,
		libraryName,
		true);
	}

}//end F00165MasterTable
