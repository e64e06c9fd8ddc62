/*
 * Turns an ABNumberKey into the query condition for F0092: the user column equal to the key's user
 * name.
 */
package com.brivoza.database.services.abfullname;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F0092;

class ABNumberSelectionFactory
	implements JDBServiceSelectionFactory
{
	// The singleton instance of this class
	static final JDBServiceSelectionFactory INSTANCE = new ABNumberSelectionFactory();

	private ABNumberSelectionFactory()
	{
	}

	public JDBSelection newSelection(JDBServiceKey key)
	{
		// Any other key type fails here with a ClassCastException.
		ABNumberKey abNumberKey = (ABNumberKey) key;
		return new JDBFieldComparison(F0092.USER_FIELD, JDBComparisonOp.EQ, abNumberKey.getUserName());
	}
}
