/*
 * Keeps group-bys in a list, so equality, hash and text all depend on both the members and their
 * order.
 */
package com.brivoza.database.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A grouping made of several group-bys, applied in the order they were added.
 */
public class JDBCompositeGroupBy implements JDBGroupBy, Serializable
{
    private List mGroupBys = new ArrayList();

    public JDBCompositeGroupBy()
    {
    }

    public void addGroupBy(JDBGroupBy groupBy)
    {
        // Rejecting null here means every element returned by groupBys is non-null.
        if (groupBy == null)
            throw new NullPointerException("groupBy");
        mGroupBys.add(groupBy);
    }

    public Iterator groupBys()
    {
        return mGroupBys.iterator();
    }

    public boolean equals(Object object)
    {
        // Order-sensitive: a composite of A then B does not equal one of B then A, and hashCode
        // follows the same list.
        return (object instanceof JDBCompositeGroupBy) && mGroupBys.equals(((JDBCompositeGroupBy) object).mGroupBys);
    }

    public int hashCode()
    {
        return mGroupBys.hashCode();
    }

    public String toString()
    {
        return mGroupBys.toString();
    }
}
