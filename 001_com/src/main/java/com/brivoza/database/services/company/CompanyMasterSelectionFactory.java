/*
 * Builds the selection used to fetch one company master row: the F0010 company identifier field
 * must equal the key's company ID. The single shared INSTANCE is passed to CompanyMasterTable.
 */
package com.brivoza.database.services.company;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F0010;

class CompanyMasterSelectionFactory implements JDBServiceSelectionFactory {

    static final CompanyMasterSelectionFactory INSTANCE = new CompanyMasterSelectionFactory();

    private CompanyMasterSelectionFactory() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.database.services.base.JDBServiceSelectionFactory#newSelection(com.brivoza.database.services.base.JDBServiceKey)
     */
    public JDBSelection newSelection(JDBServiceKey serviceKey) {

        // Only CompanyMasterKey is accepted; any other JDBServiceKey fails here with
        // ClassCastException.
        CompanyMasterKey key = (CompanyMasterKey) serviceKey;
        return new JDBFieldComparison(F0010.COMPANY_IDENTIFIER_FIELD, JDBComparisonOp.EQ, key
                .getCompanyID());
    }
}
