/*
 * Turns a row of the F989998 table into a SpecReference built from its job column, and reports the
 * field list and result type the service layer needs.
 */
package com.brivoza.database.services.spec;

import com.brivoza.base.spec.SpecReference;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F989998;

public class AppCrossRefDataFactory implements JDBServiceDataFactory
{
	/**
	 * Shared singleton; the private constructor keeps other code from creating more instances.
	 */
	static final JDBServiceDataFactory INSTANCE = new AppCrossRefDataFactory();

	/* Private constructor used to enforce singleton. */
	private AppCrossRefDataFactory()
	{
	}

	public JDBField[] getFields()
	{
		return F989998.ACTUAL_FIELDS;
	}

	
	public Class getType()
	{
		return SpecReference.class;
	}


	public Object newObject(JDBFieldMap dataMap) throws JDBException
	{
		String objID = (String) dataMap.getValue(F989998.OBJECT_ID_FIELD);
		String jobNm = (String) dataMap.getValue(F989998.JOBID_FIELD);
		return new SpecReference( jobNm, false);
	}
}
