package com.brivoza.jas.services.ddlookup;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F9203;

/**
 * Singleton data factory that turns one F9203 row into its description string, so every lookup
 * through this service yields a String.
 */
class DDLookupDataFactory implements JDBServiceDataFactory
{

	private static String sample = "";	
	static final DDLookupDataFactory INSTANCE = new DDLookupDataFactory();

	private DDLookupDataFactory()
	{
	}
	/**
	     Returns the fields for this service.
	     @return An array of field descriptions.
	**/
	public JDBField[] getFields()
	{
		return F9203.FIELDS;
	}

	/**
	     Returns the type of the constructed values.
	     @return The type of the constructed values.
	**/
	public Class getType()
	{
		// The empty sample string only supplies the class; every constructed value is a String.
		return sample.getClass();
	}

	/**
	     Creates a new instance of the appropriate object, using data
	     from the specified JDBFieldMap.<BR>
	     <BR>
	     If an error occurs, a JDBServiceResponse status code can be set in the
	     JDBException.
	     @param fieldMap The JDBFieldMap.
	     @return The new object.
	     @throws JDBException If an error occurs when constructing.
	**/
	public Object newObject(JDBFieldMap fieldMap) throws JDBException
	{
		// Only the description field is returned, never the whole row.
		return fieldMap.getString(F9203.DESCRIPTION_FIELD);
	}

}
