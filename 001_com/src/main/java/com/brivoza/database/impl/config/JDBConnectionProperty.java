/*
 * Holds one property's value under the object's lock and converts text to the name's value type
 * both on construction and in set. set converts, validates the result against the name, stores it,
 * then tells a snapshot of the listeners outside the lock, so a listener may read the value or
 * change the listener list without blocking, and a listener removed during notification still
 * receives this event.
 */
package com.brivoza.database.impl.config;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The current value of one property, for the system or for one connection. Listeners are told
 * of each change.
 */
public class JDBConnectionProperty
{
    private JDBPropertyName mName;
    private Object mValue;
    private List mListeners = new ArrayList();

    public JDBConnectionProperty(JDBPropertyName name, Object value)
    {
        mName = name;
        // A value given as text is converted too.
        mValue = convert(name, value);
    }

    public JDBPropertyName getName()
    {
        return mName;
    }

    public synchronized Object get()
    {
        return mValue;
    }

    /**
     * A value given as text, as read from jdbj.ini, is converted to the property's type first.
     */
    public void set(Object value) throws JDBException
    {
        Object converted = convert(mName, value);
        // The converted value is validated: Integer text that failed to parse stays a String here,
        // while the exception reports the value as given.
        if (!mName.validate(converted))
        {
            throw new JDBException(JDBErrorCode.RUNTIME_PROPERTY_NOT_VALID, mName, value,
                                   value == null ? null : value.getClass().getName());
        }
        List listeners;
        synchronized (this)
        {
            mValue = converted;
            // The listener list is copied inside the lock so that notification can run after it is
            // released.
            listeners = new ArrayList(mListeners);
        }
        JDBPropertyChangeEvent event = new JDBPropertyChangeEvent(mName, converted);
        for (Iterator it = listeners.iterator(); it.hasNext();)
        {
            ((JDBPropertyChangeListener) it.next()).propertyChanged(event);
        }
    }

    public boolean getBoolean()
    {
        Object value = get();
        // A null value reads as false.
        return value != null && ((Boolean) value).booleanValue();
    }

    public void setBoolean(boolean value) throws JDBException
    {
        set(Boolean.valueOf(value));
    }

    public int getInt()
    {
        Object value = get();
        // A null value reads as 0.
        return value == null ? 0 : ((Integer) value).intValue();
    }

    public void setInt(int value) throws JDBException
    {
        set(new Integer(value));
    }

    public String getString()
    {
        Object value = get();
        return value == null ? null : value.toString();
    }

    public synchronized void addPropertyChangeListener(JDBPropertyChangeListener listener)
    {
        mListeners.add(listener);
    }

    public synchronized void removePropertyChangeListener(JDBPropertyChangeListener listener)
    {
        mListeners.remove(listener);
    }

    /**
     * Converts text to the Boolean or Integer a property holds; other values are returned as they
     * are.
     */
    static Object convert(JDBPropertyName name, Object value)
    {
        // Null and non-String values pass through unchanged.
        if (!(value instanceof String))
            return value;
        String text = ((String) value).trim();
        if (name.getValueType() == Boolean.class)
            return Boolean.valueOf(text.equalsIgnoreCase("true") || text.equals("1") || text.equalsIgnoreCase("Y"));
        if (name.getValueType() == Integer.class)
        {
            try
            {
                return Integer.valueOf(text);
            }
            catch (NumberFormatException e)
            {
                // Unparsable Integer text comes back as the original, untrimmed String.
                return value;
            }
        }
        return value;
    }

    public String toString()
    {
        return mName + "=" + mValue;
    }
}
