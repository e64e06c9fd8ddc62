/*
 * Bean wrapping one untyped Collection of columns; it starts null and is set only through
 * setColumns.
 */
package com.brivoza.system.xml.beans;

import java.util.Collection;

public class GroupBy
{
    private Collection mColumns;

    public Collection getColumns()
    {
        return mColumns;
    }

    public void setColumns(Collection columns)
    {
        mColumns = columns;
    }
}
