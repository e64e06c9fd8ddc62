/*
 * Cache and lookup key for DSTEffectiveRuleTable, identified by the rule name alone;
 * DSTEffectiveRuleSelectionFactory reads that name back to build the query.
 */
package com.brivoza.jas.services.dstrule;

import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class DSTEffectiveRuleKey extends JDBBaseServiceKey implements JDBServiceKey
{
    private String dstRule;
    private int effectiveYear;
    
    public DSTEffectiveRuleKey(String r)
    {
		dstRule = r;
    }
    
    public String getDSTRule()
    {
		return dstRule;
    }
    
    public int getDSTEffectiveYear()
    {
		return effectiveYear;
    }
    
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        
        if (!(other instanceof DSTEffectiveRuleKey))
            return false;
        
        DSTEffectiveRuleKey otherKey = (DSTEffectiveRuleKey) other;
        
        // Only the name is compared; a key built with a null name throws NullPointerException
        // here, while hashCode gives 17 for it.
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
        return new DSTEffectiveRuleKey(dstRule);
    }
}
