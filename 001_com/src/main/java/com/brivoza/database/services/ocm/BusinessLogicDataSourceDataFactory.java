package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F98611;
import com.brivoza.services.objectlookup.BaseBusinessLogicDataSource;
import com.brivoza.services.objectlookup.BusinessLogicDataSource;
import com.brivoza.system.lib.JdeProperty;

/**
 * Data factory class for the Business Logic Data Source master table
 * JDBService.
 * 
 * 
 * @aribaapi private
 */
final class BusinessLogicDataSourceDataFactory implements JDBServiceDataFactory {
	static final JDBServiceDataFactory INSTANCE = new BusinessLogicDataSourceDataFactory();

	/**
	 * Read once when the class loads, from JDENET serviceNameConnect, defaulting to 6003. Later
	 * property changes are not seen, and every data source built here shares this port.
	 */
	private static final String SERVER_PORT = Integer.toString(
			JdeProperty.getProperty("JDENET", "serviceNameConnect", 6003));

	private BusinessLogicDataSourceDataFactory() {
		// private constructor
	}

	// --------------------------------------------------------------
	// get the fields selected from the select statement (including
	// fields to be used in the where clause).
	// --------------------------------------------------------------
	public JDBField[] getFields()
	{
		return F98611.FIELDS;
	}

	// --------------------------------------------------------------
	// Get the type that the objects are.
	// --------------------------------------------------------------
	public Class getType() {
		return BusinessLogicDataSource.class;
	}

	// --------------------------------------------------------------
	// Construct the new BaseBusinessLogicDataSource object
	// FieldMap is a map of Fields to values.
	// --------------------------------------------------------------
	public Object newObject(JDBFieldMap aFieldMap) throws JDBException {
		// Trimmed so padded names and servers come out bare. A null field value throws
		// NullPointerException.
		String dataSourceName = aFieldMap.getString(F98611.DATA_SOURCE_FIELD).trim();
		String server = aFieldMap.getString(F98611.SERVER_FIELD).trim();

		// The port comes from the property above, never from the row.
		return new BaseBusinessLogicDataSource(dataSourceName, server, SERVER_PORT);
	}

}
