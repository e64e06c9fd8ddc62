package com.brivoza.system.xml.beans;

/**
* DataSource Class
* Names the data source a list request reads from
*/
public class DataSource
{
    /**
     * Null until setName is called.
     */
    private String mName;

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }
}
