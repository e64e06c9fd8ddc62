package com.brivoza.database.base;

import java.io.Serializable;

/**
 * Orders rows by the columns of one of the table's indexes, given by its index number; the
 * access layer replaces it by the index's sort fields.
 */
public class JDBSortIndex implements JDBSort, Serializable
{
    private int mIndex;

    public JDBSortIndex(int index)
    {
        // Index numbers start at 0; a negative number fails at construction.
        if (index < 0)
            throw new IllegalArgumentException("index");
        mIndex = index;
    }

    public int getIndex()
    {
        return mIndex;
    }

    public boolean equals(Object object)
    {
        // Equal when the index numbers match.
        return (object instanceof JDBSortIndex) && ((JDBSortIndex) object).mIndex == mIndex;
    }

    public int hashCode()
    {
        // The number is the hash, which agrees with equals.
        return mIndex;
    }

    public String toString()
    {
        return "INDEX " + mIndex;
    }
}
