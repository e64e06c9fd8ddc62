/*
 * Bean holding one untyped Collection of columns, kept by RuntimeOptions; it stays null until
 * setColumns runs.
 */
package com.brivoza.system.xml.beans;

import java.util.Collection;

public class ColumnSelection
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
