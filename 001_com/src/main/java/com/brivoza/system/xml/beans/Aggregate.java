/*
 * Bean pairing a Column with a type string; RuntimeOptions holds one, and both fields stay null
 * until their setters are called.
 */
package com.brivoza.system.xml.beans;

public class Aggregate
{
    private Column mColumn;
    private String mType;

    public Column getColumn()
    {
        return mColumn;
    }

    public String getType()
    {
        return mType;
    }

    public void setColumn(Column column)
    {
        mColumn = column;
    }

    public void setType(String type)
    {
        mType = type;
    }
}
