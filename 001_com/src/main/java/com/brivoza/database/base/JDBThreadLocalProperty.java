package com.brivoza.database.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Properties that hold for the database work of the current thread only, such as the audit
 * information or the performance monitor of the request being served.
 */
public class JDBThreadLocalProperty
{
    /**
     * Each thread gets its own instance on its first get. Values stay with that thread until
     * changed, including when the thread serves a later request.
     */
    private static final ThreadLocal sInstance = new ThreadLocal()
    {
        protected Object initialValue()
        {
            return new JDBThreadLocalProperty();
        }
    };

    /**
     * Not synchronised, because only the owning thread reaches its own map.
     */
    private Map mProperties = new HashMap();

    private JDBThreadLocalProperty()
    {
    }

    /**
     * @return the properties of the calling thread.
     */
    public static JDBThreadLocalProperty getInstance()
    {
        return (JDBThreadLocalProperty) sInstance.get();
    }

    /**
     * @return the value set for the property on this thread, or null.
     */
    public Object getProperty(JDBPropertyName name)
    {
        return mProperties.get(name);
    }

    /**
     * Sets the property for this thread; a null value removes it.
     */
    public void setProperty(JDBPropertyName name, Object value)
    {
        // Null is never stored, so a null from getProperty always means unset.
        if (value == null)
            mProperties.remove(name);
        else
            mProperties.put(name, value);
    }
}
