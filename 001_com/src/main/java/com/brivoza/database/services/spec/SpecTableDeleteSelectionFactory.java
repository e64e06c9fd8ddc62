/*
 * Builds the row filter used to delete serialized spec records. The key's spec reference, its
 * optional user and its optional language each become a field comparison, and all of them are
 * added to one JDBCompositeSelection. The single shared INSTANCE holds no state.
 */
package com.brivoza.database.services.spec;

import com.brivoza.base.spec.SpecReference;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F989999;

/**
 * This class creates selection criteria for deleting serialized spec records.
 * An object id ending in "%" is matched as a LIKE pattern.
 */
class SpecTableDeleteSelectionFactory implements JDBServiceSelectionFactory {
	
	static final JDBServiceSelectionFactory INSTANCE = new SpecTableDeleteSelectionFactory();
	
	private SpecTableDeleteSelectionFactory() {
		super();
	}

	/**
	 * @see com.brivoza.database.services.base.JDBServiceSelectionFactory#newSelection(com.brivoza.database.services.base.JDBServiceKey)
	 */
	public JDBSelection newSelection(JDBServiceKey key) {
		// Every key passed here must be a SerializedSpecKey; any other key type throws
		// ClassCastException.
		SerializedSpecKey serializedSpecKey = (SerializedSpecKey) key;
		
		JDBCompositeSelection selection = new JDBCompositeSelection();		
		
		SpecReference ref = serializedSpecKey.getSpecReference();
		String user = serializedSpecKey.getUser();
		
		// A null user leaves the user column unconstrained, so records for every user match.
		if (user != null)
			selection.addSelection(new JDBFieldComparison(F989999.USER_FIELD, JDBComparisonOp.EQ, user));

		String mapStr = ref.toString();
		// For example, a reference that prints as "ABC%" yields OBJECT_ID_FIELD LIKE "ABC%", while
		// "ABC" yields an exact equality match.
		if (mapStr.endsWith("%"))
			selection.addSelection(new JDBFieldComparison(F989999.OBJECT_ID_FIELD, JDBComparisonOp.LIKE, mapStr));
		else
			selection.addSelection(new JDBFieldComparison(F989999.OBJECT_ID_FIELD, JDBComparisonOp.EQ, mapStr));

		String lang = serializedSpecKey.getLanguage();
		// A null or an empty language adds no language filter.
		if (lang != null && lang.length() > 0)
			selection.addSelection(new JDBFieldComparison(F989999.LANGUAGE_FIELD, JDBComparisonOp.EQ, lang));
 		

		return selection;
	}
}
