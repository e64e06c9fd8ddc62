/*
 * Produces the lookup filter for serialized spec records by object id, user and language, and is
 * used by SpecUserAndLanguageTable. When neither user nor language is set, it returns a plain
 * field comparison instead of a composite.
 */
package com.brivoza.database.services.spec;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F989999;

class SpecUserAndLanguageSelectionFactory implements JDBServiceSelectionFactory {
	
	static final JDBServiceSelectionFactory INSTANCE = new SpecUserAndLanguageSelectionFactory();
	
	private SpecUserAndLanguageSelectionFactory() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.brivoza.database.services.base.JDBServiceSelectionFactory#newSelection(com.brivoza.database.services.base.JDBServiceKey)
	 */
	public JDBSelection newSelection(JDBServiceKey key) {
		SerializedSpecKey serializedSpecKey = (SerializedSpecKey) key;
		
		String user = serializedSpecKey.getUser();
		String language = serializedSpecKey.getLanguage();
		
		// The result is a single object-id comparison only when both values are null. For example,
		// user "U" with a null language gives object id plus user, and adding language "E" appends
		// a third comparison.
		if (user == null && language == null) {
			return new JDBFieldComparison(F989999.OBJECT_ID_FIELD, JDBComparisonOp.EQ, serializedSpecKey.getSpecReference().toString()); 
		}

		JDBCompositeSelection selection = new JDBCompositeSelection();		
		
		selection.addSelection(new JDBFieldComparison(F989999.OBJECT_ID_FIELD, JDBComparisonOp.EQ, serializedSpecKey.getSpecReference().toString()));
		
		// This comparison is added on every path past the early return above.
		selection.addSelection(new JDBFieldComparison(F989999.USER_FIELD, JDBComparisonOp.EQ, user));
		
		// Language is only checked for null here, so an empty string still produces a language
		// comparison.
		if (language == null) {
			return selection;			
		}
		
		selection.addSelection(new JDBFieldComparison(F989999.LANGUAGE_FIELD, JDBComparisonOp.EQ, language));
		return selection;
	}
}
