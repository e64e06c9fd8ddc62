/*
 * Bean holding an untyped Collection of columns plus a sort string; both start null, and the
 * setters store the given references as they are.
 */
package com.brivoza.system.xml.beans;

import java.util.Collection;

public class Data
{
    private Collection mColumns;
    private String mSort;
    
    public Collection getColumns()
    {
        return mColumns;
    }
    
    public void setColumns(Collection columns)
    {
        mColumns = columns;
    }
        
    public String getSort()
    {
        return mSort;
    }
    
    public void setSort(String sort)
    {
        mSort = sort;
    }
    
}
