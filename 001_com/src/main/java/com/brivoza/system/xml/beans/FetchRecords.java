/*
 * Bean with two Integer counts, max rows and fetched rows; using Integer instead of int lets an
 * unset value stay null rather than zero.
 */
package com.brivoza.system.xml.beans;

public class FetchRecords
{
    private Integer mMaxRows;
    private Integer mFetchedRows;
    
    public Integer getMaxRows()
    {
        return mMaxRows;
    }
    
    public void setMaxRows(Integer maxRows)
    {
        mMaxRows = maxRows;
    }
    
    public Integer getFetchedRows()
    {
        return mFetchedRows;
    }
    
    public void setFetchedRows(Integer fetchedRows)
    {
        mFetchedRows = fetchedRows;
    }
}
