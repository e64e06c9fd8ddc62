/*
 * Converts a ledger type key into a single equality test on the ledger type column, which the
 * master table service uses to select rows.
 */
package com.brivoza.database.services.ledgertype;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F0025;

/**
 * Selection factory for the Ledger Type Master table JDBService.
 */
class LedgerTypeSelectionFactory implements JDBServiceSelectionFactory
{
    static final LedgerTypeSelectionFactory INSTANCE = new LedgerTypeSelectionFactory();

    private LedgerTypeSelectionFactory()
    {

    }

    //---------------------------------------------------------------
    // Translate services key into the selection object.
    //---------------------------------------------------------------
    public JDBSelection newSelection(JDBServiceKey aSvcKey)
    {
    	// The key must be a LedgerTypeKey; any other key type throws ClassCastException here.
    	LedgerTypeKey key = (LedgerTypeKey)aSvcKey;
    	
        // The value is used as given, without trimming. Example: key "AA" yields the condition
        // LEDGER_TYPE_FIELD EQ "AA".
        return new JDBFieldComparison(F0025.LEDGER_TYPE_FIELD, JDBComparisonOp.EQ, key.getLedgerType());
    }

}
