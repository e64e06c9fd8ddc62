/*
 * Builds ABNumberInformation results from F0092 rows for the lookup service. It names the columns
 * to read and the result class, and turns each row's field map into an object holding only the
 * address-number column.
 */
package com.brivoza.database.services.abfullname;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F0092;

class ABNumberDataFactory
	implements JDBServiceDataFactory
{
	// The singleton instance of this class
	static final JDBServiceDataFactory INSTANCE = new ABNumberDataFactory();

	public JDBField[] getFields()
	{
		return F0092.FIELDS;
	}

	public Class getType()
	{
		return ABNumberInformation.class;
	}

	public Object newObject(JDBFieldMap fieldMap)
		throws JDBException
	{
		// The cast assumes the address-number column is always read as a tagMathNumeric.
		return new ABNumberInformation((tagMathNumeric)fieldMap.getValue(F0092.ADDR_NUM_FIELD));
	}
}
