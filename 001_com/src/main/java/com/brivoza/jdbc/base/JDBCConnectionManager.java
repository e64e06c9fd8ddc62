/*
 * Sends each connection or property-info request to the factory registered for the URL's
 * connection mode, using a static map that is shared by every caller. Factories must be registered
 * before the first request for their mode. Both public lookups go through getFactory, so an
 * unknown mode fails the same way for each.
 */
package com.brivoza.jdbc.base;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands each connection request to the factory registered for the connection mode of its URL.
 */
public class JDBCConnectionManager
{
    /**
     * Keys are connection modes in lower case and values are JDBCConnectionFactory objects. A
     * HashMap is not thread-safe, so every access is made while holding the map's own lock.
     */
    private static final Map sFactories = new HashMap();

    private JDBCConnectionManager()
    {
    }

    /**
     * Registers the factory for a connection mode; the mode is compared without case.
     */
    public static void registerConnectionFactory( String connectionMode, JDBCConnectionFactory factory )
    {
        synchronized ( sFactories )
        {
            // Registering the same mode again, in any case, replaces the earlier factory. A null
            // mode throws NullPointerException from toLowerCase.
            sFactories.put( connectionMode.toLowerCase(), factory );
        }
    }

    private static JDBCConnectionFactory getFactory( JDBCConnectionParameters connectionParameters ) throws SQLException
    {
        String mode = connectionParameters.getConnectionMode();
        JDBCConnectionFactory factory;
        synchronized ( sFactories )
        {
            // The lock covers only the lookup, so a slow factory call that follows does not block
            // registration or other lookups.
            factory = (mode == null) ? null : (JDBCConnectionFactory) sFactories.get( mode.toLowerCase() );
        }
        if ( factory == null )
        {
            // This covers both a URL with no mode and a mode that has no factory; the mode,
            // possibly null, becomes the message argument.
            throw new JDBCException( JDBCErrorCode.INVALID_CONNECTION_MODE, mode );
        }
        return factory;
    }

    public static Connection newConnection( JDBCConnectionParameters connectionParameters ) throws SQLException
    {
        return getFactory( connectionParameters ).newConnection( connectionParameters );
    }

    public static JDBCDriverPropertyInfoList getDriverPropertyInfoList( JDBCConnectionParameters connectionParameters )
        throws SQLException
    {
        return getFactory( connectionParameters ).getDriverPropertyInfoList( connectionParameters );
    }
}
