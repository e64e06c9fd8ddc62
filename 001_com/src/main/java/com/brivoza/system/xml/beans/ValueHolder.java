package com.brivoza.system.xml.beans;

/**
* ValueHolder Class
* Holds one literal value of a request or response as text
*/
public class ValueHolder
{
    private String mValue;

    public ValueHolder()
    {
    }

    public ValueHolder(String value)
    {
        mValue = value;
    }

    public ValueHolder(int value)
    {
        // Stored as decimal text, so -5 is held as "-5".
        mValue = Integer.toString(value);
    }

    public String getValue()
    {
        return mValue;
    }

    public void setValue(String value)
    {
        mValue = value;
    }

    /**
     * Returns the raw value, null when none was set.
     */
    public String toString()
    {
        return mValue;
    }
}
