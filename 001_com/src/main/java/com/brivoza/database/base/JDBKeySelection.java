package com.brivoza.database.base;

import java.io.Serializable;

/**
 * Selects rows by the values of the columns of one of the table's indexes. The values are
 * compared for equality and ANDed; a null value selects rows where the column is null.
 */
public class JDBKeySelection implements JDBSelection, Serializable
{
    /** Index number of the primary key. */
    private static final int PRIMARY_INDEX = 1;

    private int mIndex;
    private JDBFieldMap mValues;

    /**
     * Selects by the primary index.
     */
    public JDBKeySelection(JDBFieldMap values)
    {
        // Index number 1 is the primary key.
        this(PRIMARY_INDEX, values);
    }

    public JDBKeySelection(int index, JDBFieldMap values)
    {
        // The values are required, because equals and hashCode call them without checking.
        if (values == null)
            throw new NullPointerException("values");
        mIndex = index;
        mValues = values;
    }

    public int getIndex()
    {
        return mIndex;
    }

    public JDBFieldMap getValues()
    {
        return mValues;
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof JDBKeySelection))
            return false;
        JDBKeySelection other = (JDBKeySelection) object;
        // Relies on the JDBFieldMap's own equals for the key values.
        return mIndex == other.mIndex && mValues.equals(other.mValues);
    }

    public int hashCode()
    {
        return mIndex ^ mValues.hashCode();
    }

    public String toString()
    {
        return "KEY " + mIndex + " " + mValues;
    }
}
