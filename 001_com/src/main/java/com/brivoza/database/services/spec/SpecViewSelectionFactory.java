/*
 * Builds the filter for looking up a spec view in one composite selection. The spec reference is
 * matched against F989998.JOBID_FIELD, and the user and language are matched against F989999
 * fields. Unlike the other spec factories, this one constrains the user on every call.
 */
package com.brivoza.database.services.spec;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F989998;
import com.brivoza.database.services.serviceobj.F989999;

class SpecViewSelectionFactory implements JDBServiceSelectionFactory {
	
	static final JDBServiceSelectionFactory INSTANCE = new SpecViewSelectionFactory();
	
	private SpecViewSelectionFactory() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.brivoza.database.services.base.JDBServiceSelectionFactory#newSelection(com.brivoza.database.services.base.JDBServiceKey)
	 */
	public JDBSelection newSelection(JDBServiceKey key) {
		SerializedSpecKey serializedSpecKey = (SerializedSpecKey) key;
		
		JDBCompositeSelection selection = new JDBCompositeSelection();		
		
		selection.addSelection(new JDBFieldComparison(F989998.JOBID_FIELD, JDBComparisonOp.EQ, serializedSpecKey.getSpecReference().toString()));
		
		String user = serializedSpecKey.getUser();
		// A null user is replaced by the literal "DEFAULT", so lookups without a user match only
		// rows stored under that name.
		if (user == null) {
			user = "DEFAULT";
		}
		selection.addSelection(new JDBFieldComparison(F989999.USER_FIELD, JDBComparisonOp.EQ, user));

		String lang = serializedSpecKey.getLanguage();
		// A null or an empty language adds no filter.
		if (lang != null && lang.length() > 0)
			selection.addSelection(new JDBFieldComparison(F989999.LANGUAGE_FIELD, JDBComparisonOp.EQ, lang));
		
		
		return selection;
	}
}
