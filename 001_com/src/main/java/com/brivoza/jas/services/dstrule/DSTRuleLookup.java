package com.brivoza.jas.services.dstrule;

import com.brivoza.base.DSTRule;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
 * Provides access to Daylight Savings Time Rules by looking up the rule
 * provided.  The return data type will be of type DSTRule 
 */
public class DSTRuleLookup
{
    /**
     * Returns one DSTRule per rule name, from F00085.
     */
    private final static String SERVICE_NAME = "DST Rule Lookup";
    private DSTRuleTable dstRuleTable;
    
    public DSTRuleLookup(JDBDatabaseAccess d, ObjectLookupService serviceRegistry,
                        JDBServiceCache container)
    {
        dstRuleTable = new DSTRuleTable(d, serviceRegistry, container);
    }
    
    /**
     * Get a DST Rule for the DST Rule name provided
     * @param 		dstRule the DST rule name
	 *
     * @return 	A DSTRule object containing a specific DST Rule.    
     */
    public DSTRule getDSTRule(String dstRule) throws JDBException
    {
        // A null name fails here with a NullPointerException naming the argument, before the table
        // is queried.
        if (dstRule == null)
            throw new NullPointerException("dstRule");
        
        // getSingle is used because one rule name is expected to give one row.
        return (DSTRule)dstRuleTable.getSingle(new DSTRuleKey(dstRule));
    }
}
