/*
 * Builds, on the first getInstance call, one JDBConnectionProperty for every name
 * JDBPropertyName.getPropertyNames returns and keeps them for the life of the process. The first
 * call also reads jdbj.ini through JDBConfig. All typed getters and setters go through
 * getProperty, so they read and change the single shared property object. Because of this, a set
 * is seen by every later caller of this instance.
 */
package com.brivoza.database.impl.config;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;

import java.util.HashMap;
import java.util.Map;

/**
 * The system-wide values of the JDBj properties: each starts at its default and is overridden by
 * its config key in the [JDBj-RUNTIME PROPERTIES] section of jdbj.ini. Connections start from
 * these values.
 */
public class JDBSystemProperties
{
    private static final String RUNTIME_PROPERTIES_SECTION = "JDBj-RUNTIME PROPERTIES";

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBSystemProperties.class);

    private static JDBSystemProperties sInstance = null;

    private Map mProperties = new HashMap();

    private JDBSystemProperties()
    {
        JDBConfig config = JDBConfig.getInstance();
        JDBPropertyName[] names = JDBPropertyName.getPropertyNames();
        for (int i = 0; i < names.length; i++)
        {
            JDBConnectionProperty property = new JDBConnectionProperty(names[i], names[i].getDefaultValue());
            String configured = config.getConfigValue(RUNTIME_PROPERTIES_SECTION, names[i].getConfigKey());
            // Connection-only and thread-only names keep their default even when jdbj.ini names
            // them; they are stored, but getProperty never returns them.
            if (configured != null && !names[i].isConnectionOnly() && !names[i].isThreadOnly())
            {
                try
                {
                    // The raw ini text is handed to the property; on JDBException it keeps the
                    // default it was built with, and the next names are still processed.
                    property.set(configured);
                }
                catch (JDBException e)
                {
                    sE1Logger.warn(JdeLogComponent.JDBJ, "Ignoring jdbj.ini value " + configured + " for " + names[i], null, null, null);
                }
            }
            mProperties.put(names[i], property);
        }
    }

    public static synchronized JDBSystemProperties getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new JDBSystemProperties();
        }
        return sInstance;
    }

    /**
     * @return the system property of that name; connection-only and thread-only properties have
     *   no system value.
     */
    public JDBConnectionProperty getProperty(JDBPropertyName name) throws JDBException
    {
        if (name.isConnectionOnly())
            throw new JDBException(JDBErrorCode.RUNTIME_PROPERTY_IS_CONNECTION_ONLY, name);
        if (name.isThreadOnly())
            throw new JDBException(JDBErrorCode.RUNTIME_PROPERTY_IS_THREAD_ONLY, name);
        // A name that was not in getPropertyNames at construction has no entry, and the null
        // result makes the typed accessors below fail.
        return (JDBConnectionProperty) mProperties.get(name);
    }

    public Object get(JDBPropertyName name) throws JDBException
    {
        return getProperty(name).get();
    }

    public boolean getBoolean(JDBPropertyName name) throws JDBException
    {
        return getProperty(name).getBoolean();
    }

    public int getInt(JDBPropertyName name) throws JDBException
    {
        return getProperty(name).getInt();
    }

    /**
     * Changes the shared property object, not a copy, so the new value holds for every later
     * reader of this instance.
     */
    public void set(JDBPropertyName name, Object value) throws JDBException
    {
        getProperty(name).set(value);
    }

    public void setBoolean(JDBPropertyName name, boolean value) throws JDBException
    {
        getProperty(name).setBoolean(value);
    }

    public void setInt(JDBPropertyName name, int value) throws JDBException
    {
        getProperty(name).setInt(value);
    }
}
