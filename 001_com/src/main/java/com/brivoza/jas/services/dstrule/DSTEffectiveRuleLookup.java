package com.brivoza.jas.services.dstrule;

import com.brivoza.base.DSTRule;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
 * Provides access to Daylight Savings Time Effective Rules by looking up the rule
 * provided.  The return data type will be of type DSTRule[] containing the
 * rules for the specific rule identifier sorted by effective year, most recent first.
 */
public class DSTEffectiveRuleLookup
{
    /**
     * Returns every effective version of one DST rule, not just a single row.
     */
    private final static String SERVICE_NAME = "DST Effective Rule Lookup";
    private DSTEffectiveRuleTable dstEffectiveRuleTable;
    
    public DSTEffectiveRuleLookup(JDBDatabaseAccess d, ObjectLookupService serviceRegistry,
                        JDBServiceCache container)
    {
        dstEffectiveRuleTable = new DSTEffectiveRuleTable(d, serviceRegistry, container);
    }
    
    /**
     * Get the DST Effective Rules for the DST Rule provided
     * @param 		dstRule the DST rule name
	 *
     * @return 	The DSTRule objects for that rule.    
     */
    public DSTRule[] getDSTRules(String dstRule) throws JDBException
    {
        // Rejects null up front with a NullPointerException that names the argument, before any
        // table access.
        if (dstRule == null)
            throw new NullPointerException("dstRule");
        
         // The table returns an array here, most recent effective year first because of the sort
         // set in DSTEffectiveRuleTable.
         return (DSTRule[])dstEffectiveRuleTable.get(new DSTEffectiveRuleKey(dstRule));
    }
}
