/*
 * Turns a FullNameKey into the query condition for F0111 rows. The condition is a composite
 * selection holding two equality tests: the address-number column against the key's address
 * number, and the line-number column against its line number.
 */
package com.brivoza.database.services.abfullname;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F0111;

class FullNameSelectionFactory
	implements JDBServiceSelectionFactory
{
	// The singleton instance of this class
	static final JDBServiceSelectionFactory INSTANCE = new FullNameSelectionFactory();

	private FullNameSelectionFactory()
	{
	}

	public JDBSelection newSelection(JDBServiceKey key)
	{
		// Any other key type fails here with a ClassCastException.
		FullNameKey fullNameKey = (FullNameKey) key;
		// Both comparisons go into one composite selection, so both key parts shape the query
		// passed to the table.
		JDBCompositeSelection selection = new JDBCompositeSelection();
		selection.addSelection(new JDBFieldComparison(F0111.AN8_FIELD, JDBComparisonOp.EQ, fullNameKey.getAddressNumber()));
		selection.addSelection(new JDBFieldComparison(F0111.IDLN_FIELD, JDBComparisonOp.EQ, fullNameKey.getLineNumber()));

		return selection;
	}
}
