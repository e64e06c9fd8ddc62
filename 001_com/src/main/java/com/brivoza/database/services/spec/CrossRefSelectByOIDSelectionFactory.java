/*
 * Builds the query selection that finds cross-reference rows by their OBJECT_ID column, matching
 * the string form of the key's spec reference.
 */
package com.brivoza.database.services.spec;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F989998;

public class CrossRefSelectByOIDSelectionFactory implements JDBServiceSelectionFactory
{
	static final JDBServiceSelectionFactory INSTANCE = new CrossRefSelectByOIDSelectionFactory();

	private CrossRefSelectByOIDSelectionFactory()
	{
	}


	/**
	 * The key must be a SerializedSpecKey, otherwise the cast throws ClassCastException.
	 */
	public JDBSelection newSelection(JDBServiceKey k)
	{
		SerializedSpecKey specKey = (SerializedSpecKey) k;
		JDBCompositeSelection composite = new JDBCompositeSelection();

		JDBComparisonOp compOp = JDBComparisonOp.EQ;
		// Example: a reference printing as "ABC%" gives OBJECT_ID LIKE 'ABC%', matching every ID
		// that starts with ABC, while "ABC" gives an exact EQ match.
		String objID = specKey.getSpecReference().toString();

		// A trailing % is a wildcard, so the comparison must use LIKE
		if (objID.endsWith("%"))
		{
			compOp = JDBComparisonOp.LIKE;
		}

		composite.addSelection(
			new JDBFieldComparison(F989998.OBJECT_ID_FIELD, compOp, objID));
		return composite;
	}
}
