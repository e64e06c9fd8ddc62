/*
 * Turns an ERPTableLookupKey into the query filter for F9860. The filter is a single equality on
 * OBNM_FIELD against the key's object name, and one stateless INSTANCE is shared.
 */
package com.brivoza.database.services.tablelookup;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F9860;

class ERPTableLookupSelectionFactory implements JDBServiceSelectionFactory {

    static final ERPTableLookupSelectionFactory INSTANCE = new ERPTableLookupSelectionFactory();

    private ERPTableLookupSelectionFactory() {
        super();
    }

    /* (non-Javadoc)
     * @see com.brivoza.database.services.base.JDBServiceSelectionFactory#newSelection(com.brivoza.database.services.base.JDBServiceKey)
     */
    public JDBSelection newSelection(JDBServiceKey key) {
        // Keys of any other type throw ClassCastException. The name is matched exactly, with no
        // trimming or pattern matching.
        ERPTableLookupKey tableKey = (ERPTableLookupKey) key;

        return new JDBFieldComparison(F9860.OBNM_FIELD, JDBComparisonOp.EQ,
            tableKey.getObjectName());
    }
}
