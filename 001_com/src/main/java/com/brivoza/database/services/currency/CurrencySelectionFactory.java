/*
 * Turns a CurrencyKey into the selection that matches F0013 rows whose currency code equals the
 * key's code, for CurrencyTable's lookups.
 */
package com.brivoza.database.services.currency;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F0013;

class CurrencySelectionFactory implements JDBServiceSelectionFactory {

    static final CurrencySelectionFactory INSTANCE = new CurrencySelectionFactory();

    private CurrencySelectionFactory() {
    }

    public JDBSelection newSelection(JDBServiceKey serviceKey) {

        // Any key type other than CurrencyKey fails here with ClassCastException.
        CurrencyKey key = (CurrencyKey) serviceKey;
        return new JDBFieldComparison(F0013.CURRENCY_CODE_FIELD, JDBComparisonOp.EQ, key
                .getCurrencyCode());
    }

}
