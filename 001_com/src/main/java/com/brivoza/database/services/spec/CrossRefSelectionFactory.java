package com.brivoza.database.services.spec;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F989998;

/**
 * This is a local helper class only.  It is not to be used outside of this package
 */
class CrossRefSelectionFactory implements JDBServiceSelectionFactory
{
	static final JDBServiceSelectionFactory INSTANCE = new CrossRefSelectionFactory();

	private CrossRefSelectionFactory()
	{
	}


	/**
	 * Matches the key's reference against JOBID, and CrossRefTable passes this factory as its
	 * selection factory. k must be a SerializedSpecKey, or the cast throws ClassCastException.
	 */
	public JDBSelection newSelection(JDBServiceKey k)
	{
		SerializedSpecKey specKey = (SerializedSpecKey) k;
		JDBCompositeSelection composite = new JDBCompositeSelection();

		JDBComparisonOp compOp = JDBComparisonOp.EQ;
		String jobID = specKey.getSpecReference().toString();

		// A trailing % is a wildcard, so the comparison must use LIKE
		if ( jobID.endsWith("%"))
		{
			compOp = JDBComparisonOp.LIKE;
		}

		composite.addSelection(
			new JDBFieldComparison(F989998.JOBID_FIELD ,
        							compOp, jobID));
		return composite;
	}
}
