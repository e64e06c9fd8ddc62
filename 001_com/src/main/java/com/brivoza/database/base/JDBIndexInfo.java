package com.brivoza.database.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describes one index of a table: its name, uniqueness, type and its columns in key order.
 */
public class JDBIndexInfo implements Serializable
{
    private String mName;
    private boolean mUnique;
    private short mType;
    /** Columns by ordinal position minus one; positions not yet seen hold null. */
    private List mColumns = new ArrayList();

    public JDBIndexInfo(String name, boolean unique, short type, short columnNo, JDBSortField column)
    {
        mName = name;
        mUnique = unique;
        mType = type;
        addColumnInfo(columnNo, column);
    }

    /**
     * Puts the column at its ordinal position, counted from 1.
     */
    public void addColumnInfo(short columnNo, JDBSortField column)
    {
        // Position numbers start at 1. A columnNo of 0 or less goes to the first slot. Columns may
        // arrive in any order: number 3 on an empty list gives [null, null, column].
        int position = Math.max(columnNo - 1, 0);
        while (mColumns.size() <= position)
            mColumns.add(null);
        // A repeated column number replaces the earlier column.
        mColumns.set(position, column);
    }

    public String getName()
    {
        return mName;
    }

    public boolean isUnique()
    {
        return mUnique;
    }

    public short getType()
    {
        return mType;
    }

    /**
     * @return the columns of the index in key order, each with its sort direction.
     */
    public JDBSortField[] getColumns()
    {
        List columns = new ArrayList(mColumns);
        columns.remove(null);
        return (JDBSortField[]) columns.toArray(new JDBSortField[columns.size()]);
    }

    public String toString()
    {
        // Shows the raw slots, including any null that was not yet filled.
        return mName + (mUnique ? " UNIQUE " : " ") + mColumns;
    }
}
