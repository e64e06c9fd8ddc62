/*
 * Builds the selection used to fetch one serialized spec row from a SerializedSpecKey. It combines
 * an exact match on the spec reference with a user condition and a language condition. Callers
 * share the single INSTANCE.
 */
package com.brivoza.database.services.spec;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F989999;

class SerializedSpecSelectionFactory implements JDBServiceSelectionFactory {

	static final JDBServiceSelectionFactory INSTANCE =
		new SerializedSpecSelectionFactory();

	private SerializedSpecSelectionFactory() {}

	/**
	 * @see JDBServiceSelectionFactory#newSelection(JDBServiceKey)
	 */
	public JDBSelection newSelection(JDBServiceKey key) {
		// A key of any other type fails here with ClassCastException.
		SerializedSpecKey specKey = (SerializedSpecKey) key;

		// Construct a Selection object from the given key.

		JDBCompositeSelection selection = new JDBCompositeSelection();

		// add spec name

		selection.addSelection(
			new JDBFieldComparison(
				F989999.OBJECT_ID_FIELD,
				JDBComparisonOp.EQ,
				specKey.getSpecReference().toString()));

		// Add user
		String user = specKey.getUser();

		// A null or "DEFAULT" user matches only DEFAULT rows. Any other user, such as "ABC",
		// matches rows for either ABC or DEFAULT, so both rows may be returned.
		if (user == null || "DEFAULT".equals(user))
			selection.addSelection(
				new JDBFieldComparison(
					F989999.USER_FIELD,
					JDBComparisonOp.EQ,
					"DEFAULT"));
		else
			selection.addSelection(
				new JDBSetSelection(
					F989999.USER_FIELD,
					new String[] { user, "DEFAULT" }));

		// Add language

		String language = specKey.getLanguage();

		// A null or empty language is matched against three blanks rather than left unconstrained.
		if (language != null && language.length() > 0)
			selection.addSelection(
				new JDBFieldComparison(
					F989999.LANGUAGE_FIELD,
					JDBComparisonOp.EQ,
					language));
		else
			selection.addSelection(
				new JDBFieldComparison(
					F989999.LANGUAGE_FIELD,
					JDBComparisonOp.EQ,
					"   "));

		return selection;
	}

}
