/*
 * Builds the column assignments for writing a PObject row. The one-argument form sets the binary
 * data and the object type. The two-argument form calls it and then adds object ID, user and
 * language from the key.
 */
package com.brivoza.database.services.spec;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.spec.PObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceFieldAssignmentFactory;
import com.brivoza.database.services.serviceobj.F989999;

class SerializedSpecFieldAssignmentFactory implements JDBServiceFieldAssignmentFactory
{
	static final SerializedSpecFieldAssignmentFactory INSTANCE =
		new SerializedSpecFieldAssignmentFactory();

	private SerializedSpecFieldAssignmentFactory()
	{
	}


	public JDBFieldMap newFieldAssignment(Object o) throws JDBException
	{
		PObject pObj = (PObject) o;
		JDBFieldAssignment fieldAssignment = new JDBFieldAssignment();
		fieldAssignment.addField(F989999.JPO_FIELD, pObj.getBinaryObject());
		fieldAssignment.addField(F989999.OBJECT_TYPE_FIELD, new tagMathNumeric(
			new Integer(pObj.getObjType()), 0));
		return fieldAssignment;
	}


	public JDBFieldMap newFieldAssignment(Object k, Object fullSpec)
		throws JDBException
	{
		JDBFieldAssignment fieldAssignment = (JDBFieldAssignment) newFieldAssignment(fullSpec);
		final SerializedSpecKey specKey = (SerializedSpecKey) k;
		fieldAssignment.addField(F989999.OBJECT_ID_FIELD, specKey.getSpecReference().toString());

		String pobjUser = specKey.getUser();
		// A null user is stored as "DEFAULT", the same value the key uses for non-personal specs.
		if (pobjUser == null)
		{
			fieldAssignment.addField(F989999.USER_FIELD, "DEFAULT");
		}
		else
		{
			fieldAssignment.addField(F989999.USER_FIELD, pobjUser);
		}

		String pobjLanguage = specKey.getLanguage();
		// The language column is set only for a non-blank language, so the empty string a key gets
		// from a null language leaves the column out of the assignment.
		if (pobjLanguage != null && pobjLanguage.trim().length() > 0)
		{
			fieldAssignment.addField(F989999.LANGUAGE_FIELD, pobjLanguage);
		}
		return fieldAssignment;
	}
}
