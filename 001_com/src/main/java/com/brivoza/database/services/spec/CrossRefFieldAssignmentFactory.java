/*
 * Builds the column assignments for writing a cross-reference row. The one-argument form sets
 * OBJECT_ID from the spec's string form. The two-argument form calls it and then adds JOBID from
 * the key's spec reference, so a full row carries both columns.
 */
package com.brivoza.database.services.spec;

import com.brivoza.base.spec.SpecReference;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceFieldAssignmentFactory;
import com.brivoza.database.services.serviceobj.F989998;

/**
 * This is a local helper class only.  It is not to be used outside of this package
 */
class CrossRefFieldAssignmentFactory implements JDBServiceFieldAssignmentFactory
{
	static final CrossRefFieldAssignmentFactory INSTANCE = new CrossRefFieldAssignmentFactory();

	private CrossRefFieldAssignmentFactory()
	{
	}

	public JDBFieldMap newFieldAssignment(Object fullSpec) throws JDBException
	{
		SpecReference ref = (SpecReference) fullSpec;
		JDBFieldAssignment fieldAssignment = new JDBFieldAssignment();
		fieldAssignment.addField(F989998.OBJECT_ID_FIELD, ref.toString());
		return fieldAssignment;
	}


	public JDBFieldMap newFieldAssignment(Object k, Object fullSpec) throws JDBException
	{
		// The cast holds because the one-argument form always returns a JDBFieldAssignment; the
		// key must be a SerializedSpecKey or the next cast throws ClassCastException.
		JDBFieldAssignment fieldAssignment = (JDBFieldAssignment) newFieldAssignment(fullSpec);
		SerializedSpecKey specKey = (SerializedSpecKey) k;
		fieldAssignment.addField(F989998.JOBID_FIELD, specKey.getSpecReference().toString());
		return fieldAssignment;
	}

}
