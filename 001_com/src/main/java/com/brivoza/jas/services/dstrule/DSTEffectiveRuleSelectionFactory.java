/*
 * Builds the query for DSTEffectiveRuleTable: an equality test of the F00085A RULE_NAME field
 * against the name held in a DSTEffectiveRuleKey.
 */
package com.brivoza.jas.services.dstrule;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F00085A;

class DSTEffectiveRuleSelectionFactory implements JDBServiceSelectionFactory
{
    static final DSTEffectiveRuleSelectionFactory INSTANCE =
        new DSTEffectiveRuleSelectionFactory();
    
    private DSTEffectiveRuleSelectionFactory()
    {}
    
    public JDBSelection newSelection(JDBServiceKey k)
    {
		// Only the name is matched, so every effective-year row of the rule qualifies; any other
		// key type throws ClassCastException.
		DSTEffectiveRuleKey dstRuleKey = (DSTEffectiveRuleKey) k;		
        return new JDBFieldComparison(F00085A.RULE_NAME, JDBComparisonOp.EQ,
                       dstRuleKey.getDSTRule());
    }
}
