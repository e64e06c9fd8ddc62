/*
 * Hands a property name and its new value to JDBPropertyChangeListener.propertyChanged.
 */
package com.brivoza.database.impl.config;

import com.brivoza.database.base.JDBPropertyName;

/**
 * The new value of a property that changed.
 */
public class JDBPropertyChangeEvent
{
    private JDBPropertyName mName;
    private Object mValue;

    public JDBPropertyChangeEvent(JDBPropertyName name, Object value)
    {
        mName = name;
        mValue = value;
    }

    public JDBPropertyName getName()
    {
        return mName;
    }

    public Object get()
    {
        return mValue;
    }

    /**
     * Casts the stored value, so it throws ClassCastException unless the value is a Boolean, as
     * getInt does for a non-Integer.
     */
    public boolean getBoolean()
    {
        return ((Boolean) mValue).booleanValue();
    }

    public int getInt()
    {
        return ((Integer) mValue).intValue();
    }
}
