package com.brivoza.system.security;

import com.brivoza.system.lib.JdeProperty;

/**
 * Holds the security server of this process. The factory class is named by
 * [SECURITY] SecurityServerFactory; without it the database security server is used.
 */
public final class SecurityServerInstance
{
    /**
     * Used when the setting is absent. The class must have a public no-argument constructor.
     */
    private static final String DEFAULT_FACTORY = "com.brivoza.system.security.db.SecurityServerDBFactory";

    private static SecurityServer sInstance = null;

    private SecurityServerInstance()
    {
    }

    /**
     * @return the security server, made on the first call
     * @throws SecurityServerException when the factory cannot be loaded
     */
    public static synchronized SecurityServer getInstance() throws SecurityServerException
    {
        // Made once and then shared; the method is synchronized so concurrent first calls create
        // only one.
        if (sInstance == null)
        {
            String factoryName = JdeProperty.getProperty("SECURITY", "SecurityServerFactory", DEFAULT_FACTORY);
            try
            {
                SecurityServerFactory factory = (SecurityServerFactory) Class.forName(factoryName.trim()).newInstance();
                // Null params tell the factory to read its own configuration.
                sInstance = factory.create(null);
            }
            catch (Exception e)
            {
                // On failure sInstance stays null, so the next call tries again.
                throw new SecurityServerException(e, "Cannot create the security server of " + factoryName);
            }
        }
        return sInstance;
    }
}
