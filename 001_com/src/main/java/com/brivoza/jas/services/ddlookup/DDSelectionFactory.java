/*
 * Turns a DDLookupKey into the F9203 selection that DDMasterTable runs. It makes equality tests on
 * data item, language and system code and combines them in one composite selection. One stateless
 * instance is shared by all callers.
 */
package com.brivoza.jas.services.ddlookup;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F9203;

class DDSelectionFactory implements JDBServiceSelectionFactory
{

	/**
	     DDSelectionFactory for F9203 records selection.
        **/

	static final DDSelectionFactory INSTANCE = new DDSelectionFactory();

	/**
	     Constructor.
	**/
	private DDSelectionFactory()
	{
	}


	/**
	     Creates a JDBSelection based on the given key.
	     @param key The key.
	     @return The JDBSelection.
	**/
	public JDBSelection newSelection(JDBServiceKey key)
	{

		    // Any key of another type throws ClassCastException here. The moKey is never read, so
		    // two keys that differ only in moKey select the same rows.
		    DDLookupKey ddLookupKey = (DDLookupKey) key;
		    JDBCompositeSelection sel = new JDBCompositeSelection();
		    sel.addSelection(new JDBFieldComparison(F9203.DTAI_FIELD, JDBComparisonOp.EQ, ddLookupKey.getSzDict()));
		    // The key constructor has already trimmed language and system code and turned null
		    // into "". A blank value is therefore compared as the empty string, which is what
		    // DDTextLookup passes for its default-language and blank-system-code fallbacks.
		    sel.addSelection(new JDBFieldComparison(F9203.LANGUAGE_FIELD, JDBComparisonOp.EQ, ddLookupKey.getLanguage()));
		    sel.addSelection(new JDBFieldComparison(F9203.SYR_FIELD, JDBComparisonOp.EQ, ddLookupKey.getSystemCode()));
		    return sel;

	}

}
