/*
 * Builds a database data source from one F98611 row. Columns before the guarded block are read and
 * trimmed, and any failure there propagates. Later columns fall back to defaults when a read
 * fails. Finally the type code is resolved, and an unknown code is reported as a JDBException.
 */
package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F98611;
import com.brivoza.services.objectlookup.BaseDatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseType;
import com.brivoza.services.objectlookup.MalformedDataSourceException;

/**
 * Data factory class for the Database Data Source master table JDBService.
 * 
 * 
 * @aribaapi private
 */
class DatabaseDataSourceDataFactory implements JDBServiceDataFactory {
	static final JDBServiceDataFactory INSTANCE = new DatabaseDataSourceDataFactory();

	private DatabaseDataSourceDataFactory() {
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
		return DatabaseDataSource.class;
	}

	// --------------------------------------------------------------
	// Construct the new BaseDatabaseDataSource object
	// FieldMap is a map of Fields to values.
	// --------------------------------------------------------------
	public Object newObject(JDBFieldMap aFieldMap) throws JDBException {
		String dataSourceName = aFieldMap.getString(F98611.DATA_SOURCE_FIELD).trim();
		String server = aFieldMap.getString(F98611.SERVER_FIELD).trim();
		String database = aFieldMap.getString(F98611.DATABASE_FIELD).trim();
		String owner = aFieldMap.getString(F98611.OWNER_FIELD).trim();
		String libraryList = aFieldMap.getString(F98611.LIBRARY_LIST_FIELD).trim();
		aFieldMap.getString(F98611.LIBRARY_FIELD).trim();
		// These flags are true only for an exact "Y" after trimming, so "Y " counts but "y" or a
		// blank does not.
		boolean decimalShift = aFieldMap.getString(F98611.DECIMAL_SHIFT_FIELD).trim().equals("Y");
		boolean julianDate = aFieldMap.getString(F98611.JULIAN_DATE_FIELD).trim().equals("Y");
		String dataSourceTypeString = aFieldMap.getString(F98611.DATA_SOURCE_TYPE_FIELD).trim();
		// Inverted test: binary translation is on unless the column is "1", so a blank value gives
		// true.
		boolean binaryTranslation = !aFieldMap.getString(F98611.BINARY_TRANSLATION_FIELD).trim().equals("1");
		boolean ocm3 = aFieldMap.getString(F98611.OCM3_FIELD).trim().equals("1");
		// Defaults that remain when the guarded reads below fail.
		String serverPort = "80";
		String physicalDatabase = "";
		String instance = null;
		boolean lob = false;
		boolean unicode = true;

		// Reads run in order and the first JDBException stops the rest. Example: if the physical
		// database read fails, serverPort keeps the value already read, while physicalDatabase,
		// lob, unicode and instance keep "", false, true and null.
		try
		{
			serverPort = aFieldMap.getString(F98611.SERVER_PORT_FIELD).trim();
		    physicalDatabase = aFieldMap.getString(F98611.PHYSICAL_DATABASE_FIELD).trim();
		    lob = aFieldMap.getString(F98611.LOB_FIELD).trim().equals("Y");
		    unicode = aFieldMap.getString(F98611.UNICODE_FIELD).trim().equals("Y");
		    instance = aFieldMap.getString(F98611.INSTANCE_FIELD).trim();
		}
		catch (JDBException jdbException)
		{
			// keep the default values for the remaining fields
		}

		try {
			return new BaseDatabaseDataSource(dataSourceName,
				DatabaseType.getInstance(dataSourceTypeString), server, database, owner,
				libraryList, decimalShift, julianDate, binaryTranslation, serverPort, physicalDatabase,
				lob, ocm3, unicode, instance);
		} catch (MalformedDataSourceException e) {
			// Converts an unrecognized type code into an invalid data source type error carrying
			// the code and the data source name.
			throw new JDBException(JDBErrorCode.INVALID_DATASOURCE_TYPE,
				dataSourceTypeString, dataSourceName);
		}
	}

}
