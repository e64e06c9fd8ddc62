/*
 * Builds FullNameInformation results from F0111 rows, reading the name column from each row's
 * field map.
 */
package com.brivoza.database.services.abfullname;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F0111;

class FullNameDataFactory
	implements JDBServiceDataFactory
{
	// The singleton instance of this class
	static final JDBServiceDataFactory INSTANCE = new FullNameDataFactory();

	private FullNameDataFactory()
	{
	}

	public JDBField[] getFields()
	{
		return F0111.FIELDS;
	}

	public Class getType()
	{
		return FullNameInformation.class;
	}

	public Object newObject(JDBFieldMap fieldMap)
		throws JDBException
	{
		// A missing name becomes an empty string and any other value is trimmed, so "  ABC  "
		// yields "ABC" and the result is never null.
		String fullName = fieldMap.getString(F0111.ALPH_FIELD);
		if ( fullName == null )
			fullName = "";
		else
		{
			fullName = fullName.trim();
		}

		return new FullNameInformation( fullName );
	}
}
