/*
 * Cache and lookup key for DSTRuleTable holding just a rule name, which DSTRuleSelectionFactory
 * turns into the query.
 */
package com.brivoza.jas.services.dstrule;

import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class DSTRuleKey extends JDBBaseServiceKey implements JDBServiceKey
{
    private String dstRule;
    
    public DSTRuleKey(String r)
    {
		dstRule = r;
    }
    
    public String getDSTRule()
    {
		return dstRule;
    }
    
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        
        if (!(other instanceof DSTRuleKey))
            return false;
        
        DSTRuleKey otherKey = (DSTRuleKey) other;
        
        // A key built with a null name throws NullPointerException here when compared.
        return dstRule.equals(otherKey.getDSTRule());
    }
    
    public int hashCode()
    {
        // Gives 17 for a null name, otherwise 37 * 17 + hash, that is 629 plus the name's hash.
        int retval = 17;
        
        if (dstRule != null)
            retval = 37 * retval + dstRule.hashCode();
        
        return retval;
    }
    
    public String toString()
    {
        return dstRule;
    }
    
    public Object newCopy()
    {
        // The copy shares the same String, which is immutable.
        return new DSTRuleKey(dstRule);
    }
}
