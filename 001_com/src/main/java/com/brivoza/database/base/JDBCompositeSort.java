/*
 * Keeps sorts in a list, so equality, hash and text all depend on both the members and their
 * order.
 */
package com.brivoza.database.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordering made of several sorts, applied in the order they were added.
 */
public class JDBCompositeSort implements JDBSort, Serializable
{
    private List mSorts = new ArrayList();

    public JDBCompositeSort()
    {
    }

    public JDBCompositeSort(JDBSort sort)
    {
        // Goes through addSort, so a null sort throws NullPointerException here as well.
        addSort(sort);
    }

    public void addSort(JDBSort sort)
    {
        if (sort == null)
            throw new NullPointerException("sort");
        mSorts.add(sort);
    }

    public Iterator sorts()
    {
        return mSorts.iterator();
    }

    public boolean equals(Object object)
    {
        // Order-sensitive: a composite of A then B does not equal one of B then A, and hashCode
        // follows the same list.
        return (object instanceof JDBCompositeSort) && mSorts.equals(((JDBCompositeSort) object).mSorts);
    }

    public int hashCode()
    {
        return mSorts.hashCode();
    }

    public String toString()
    {
        return mSorts.toString();
    }
}
