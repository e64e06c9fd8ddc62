package com.brivoza.jdbc.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.StringUtils;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Abstract implementation of JDBCConnectionFactory for JDEConnection.
 * This class implements some methods to support JDBj runtime properties.
 */
public abstract class JDEConnectionFactory implements JDBCConnectionFactory
{
    /**
     * Get the list of properties required or supported by the connection.
     * 
     * @param connectionParameters the connection parameters.
     * 
     * @return the list describing the available properties.
     */
    abstract public JDBCDriverPropertyInfoList getDriverPropertyInfoList( JDBCConnectionParameters connectionParameters ) throws SQLException;


    /**
     * Attempt to establish a database connection.
     */
    abstract public Connection newConnection( JDBCConnectionParameters connectionParameters ) throws SQLException;


    protected void setRuntimeProperties( Properties connectionProperties, JDBDatabaseAccess databaseAccess ) throws JDBException
    {
        Iterator iterator;

        // Entries are visited in hash order. If a conversion fails partway through, which
        // properties were already applied is not predictable.
        for ( iterator = connectionProperties.entrySet().iterator(); iterator.hasNext(); )
        {
            // Get the lower-case version of the property name.

            Map.Entry entry = (Map.Entry) iterator.next();
            // Keys must be Strings, or the cast throws ClassCastException. Lower-casing the name
            // matches the lower-cased keys in BASE_JDBJ_RUNTIME_PROPERTY_NAMES, so property names
            // are case-insensitive.
            String key = ((String) entry.getKey()).toLowerCase();

            JDBPropertyName jdbPropertyName = (JDBPropertyName) BASE_JDBJ_RUNTIME_PROPERTY_NAMES.get( key );
            // Properties that are not JDBj runtime properties are skipped without notice.
            if ( jdbPropertyName != null )
            {
                Object value = entry.getValue();

                // Convert the string value to the appropriate type.

                Class type = jdbPropertyName.getValueType();

                // Only Boolean and Integer targets are converted; values for any other type are
                // passed on unchanged.
                if ( type == Boolean.class )
                {
                    value = StringUtils.stringToBoolean( value.toString() ) ? Boolean.TRUE : Boolean.FALSE;
                }
                else if ( type == Integer.class )
                {
                    // A non-numeric string throws NumberFormatException. It is unchecked, so it
                    // escapes this method instead of a JDBException.
                    value = new Integer( value.toString() );
                }

                // Set the value of the property.

                databaseAccess.setProperty( jdbPropertyName, value );

                // The message is built only when sE1Logger.isApp() is true.
                if ( sE1Logger.isApp() )
                {
                    // 286 is only the initial capacity; a longer message grows the buffer.
                    StringBuffer message = new StringBuffer( 286 );
                    message.append( "Setting JDBj runtime property: name = [" );
                    message.append( jdbPropertyName );
                    message.append( "], value = [" );
                    message.append( value );
                    message.append( "]." );

                    sE1Logger.app( JdeLogComponent.JDBC, message.toString(), null, null, null );
                }
            }
        }
    }

    // Static members

    /**
     * JDBPropertyName property keys.
     * Each key is the value of the corresponding JDBPropertyName.getConfigKey(), converted to lower case for easy comparison.
     * Each value in the map is the corresponding JDBPropertyName.
     */
    protected static final Map BASE_JDBJ_RUNTIME_PROPERTY_NAMES;
    static
    {
        JDBPropertyName[] jdbPropertyName = JDBPropertyName.getPropertyNames();

        Map map = new HashMap( jdbPropertyName.length );

        for ( int i=0; i<jdbPropertyName.length; i++ )
        {
            // Convert to lower case for easier comparison.
            map.put( jdbPropertyName[i].getConfigKey().toLowerCase(), jdbPropertyName[i] );
        }

        // Read-only, so every subclass sees the same fixed map.
        BASE_JDBJ_RUNTIME_PROPERTY_NAMES = Collections.unmodifiableMap( map );
    }

    private static final E1Logger sE1Logger = JdeLog.getE1Logger( JDEConnectionFactory.class.getName() );
}
