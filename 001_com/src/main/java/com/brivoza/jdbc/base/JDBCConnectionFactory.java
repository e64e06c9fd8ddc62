package com.brivoza.jdbc.base;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Makes the connections of one connection mode of the driver URL.
 */
public interface JDBCConnectionFactory
{
    /**
     * Registered per mode with JDBCConnectionManager, which passes both methods the parsed URL and
     * properties.
     */
    public JDBCDriverPropertyInfoList getDriverPropertyInfoList( JDBCConnectionParameters connectionParameters ) throws SQLException;

    public Connection newConnection( JDBCConnectionParameters connectionParameters ) throws SQLException;
}
