/*
 * Rebuilds a PObject from a F989999 row, taking the binary spec data, user, object ID, language
 * and object type columns.
 */
package com.brivoza.database.services.spec;

import com.brivoza.base.spec.PObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F989999;

class SerializedSpecDataFactory implements JDBServiceDataFactory
{
	/**
	 * Shared singleton; other classes use INSTANCE rather than constructing their own.
	 */
	static final JDBServiceDataFactory INSTANCE = new SerializedSpecDataFactory();

	/* Private constructor used to enforce singleton. */
	private SerializedSpecDataFactory()
	{
	}

	public JDBField[] getFields()
	{
		return F989999.FIELDS;
	}

	public Class getType()
	{
		return PObject.class;
	}

	public Object newObject(JDBFieldMap dataMap) throws JDBException
	{
		byte[] specData = (byte[])dataMap.getValue(F989999.JPO_FIELD);
		String user = (String)dataMap.getValue(F989999.USER_FIELD);
		String objectID = (String)dataMap.getValue(F989999.OBJECT_ID_FIELD);
		String language = (String)dataMap.getValue(F989999.LANGUAGE_FIELD);

		// Integer.MIN_VALUE marks a missing type column. A present value is parsed from its string
		// form, so text that is not an integer makes parseInt throw NumberFormatException.
		int pcodeType = Integer.MIN_VALUE;
		if (dataMap.getValue(F989999.OBJECT_TYPE_FIELD) != null)
		{
			pcodeType = Integer.parseInt(dataMap.getValue(
				F989999.OBJECT_TYPE_FIELD).toString());
		}

		return new PObject(user, objectID, language, specData, pcodeType);
	}
}
