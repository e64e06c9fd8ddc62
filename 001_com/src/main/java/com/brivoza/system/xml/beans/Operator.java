/*
 * Bean holding one type string; the one-argument constructor sets it through setType, while the
 * no-argument one leaves it null.
 */
package com.brivoza.system.xml.beans;

public class Operator
{
    private String mType;

    public Operator()
    {
    }

    public Operator(String mType)
    {
        setType(mType);
    }

    public String getType()
    {
        return mType;
    }

    public void setType(String type)
    {
        mType = type;
    }
}
