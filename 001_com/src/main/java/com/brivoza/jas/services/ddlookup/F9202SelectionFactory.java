/*
 * Builds the query selection for an F9202 lookup from a DDLookupKey, testing the key's getSzDict,
 * getLanguage and getSystemCode values for equality against the DTAI, LANGUAGE and SYR fields;
 * F9202MasterTable calls it through the singleton INSTANCE.
 */
package com.brivoza.jas.services.ddlookup;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F9202;

class F9202SelectionFactory implements JDBServiceSelectionFactory
{
    static final F9202SelectionFactory INSTANCE = new F9202SelectionFactory();
    
    private F9202SelectionFactory()
    {}
    
    public JDBSelection newSelection(JDBServiceKey k)
    {
        // Only a DDLookupKey is accepted; any other key type throws ClassCastException here.
        DDLookupKey ddk = (DDLookupKey) k;
        
        // All three equality tests go into this single composite selection, which is returned as
        // the query condition.
        JDBCompositeSelection retval = new JDBCompositeSelection();
        
        retval.addSelection(new JDBFieldComparison(F9202.DTAI_FIELD,
                                                   JDBComparisonOp.EQ,
                                                   ddk.getSzDict()));
        
        retval.addSelection(new JDBFieldComparison(F9202.LANGUAGE_FIELD,
                                                   JDBComparisonOp.EQ,
                                                   ddk.getLanguage()));
        
        retval.addSelection(new JDBFieldComparison(F9202.SYR_FIELD,
                                                   JDBComparisonOp.EQ,
                                                   ddk.getSystemCode()));
        
        return retval;
    }
}
