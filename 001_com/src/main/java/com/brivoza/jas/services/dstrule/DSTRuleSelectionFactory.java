/*
 * Builds the DSTRuleTable query: the RULE_NAME field of F00085 must equal the name held by a
 * DSTRuleKey.
 */
package com.brivoza.jas.services.dstrule;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F00085;

class DSTRuleSelectionFactory implements JDBServiceSelectionFactory
{
    static final DSTRuleSelectionFactory INSTANCE =
        new DSTRuleSelectionFactory();
    
    private DSTRuleSelectionFactory()
    {}
    
    public JDBSelection newSelection(JDBServiceKey k)
    {
		// Any other key type throws ClassCastException; the name is used exactly as given, with no
		// trimming.
		DSTRuleKey dstRuleKey = (DSTRuleKey) k;		
        return new JDBFieldComparison(F00085.RULE_NAME, JDBComparisonOp.EQ,
                       dstRuleKey.getDSTRule());
    }
}
