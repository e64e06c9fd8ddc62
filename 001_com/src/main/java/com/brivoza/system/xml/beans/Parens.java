/*
 * Bean holding a count and a type string; count is a primitive int, so it defaults to zero while
 * type defaults to null.
 */
package com.brivoza.system.xml.beans;

public class Parens
{
    private int mCount;
    private String mType;

    public int getCount()
    {
        return mCount;
    }

    public String getType()
    {
        return mType;
    }

    public void setCount(int count)
    {
        mCount = count;
    }

    public void setType(String type)
    {
        mType = type;
    }
}
