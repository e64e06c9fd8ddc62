/*
 * Stand-in for the DB2 UDB type 4 JDBC driver (com.ibm.db2.jcc.DB2Driver), which can't be had
 * here. PostgreSQL stands in for the DB2 server: this driver accepts the jdbc:db2://host:port/db
 * URLs of the UDB vendor path and hands each on to the PostgreSQL JDBC driver as
 * jdbc:postgresql://host:port/db, with the same properties. It does nothing more.
 */
package com.ibm.db2.jcc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class DB2Driver implements Driver {

    /**
     * Version numbers come from the PostgreSQL driver, not from DB2 as the IBM driver reports
     * them.
     */
    private static final String PREFIX = "jdbc:db2:";

    private final Driver target = new org.postgresql.Driver();

    static {
        try {
            DriverManager.registerDriver(new DB2Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static String toPostgres(String url) {
        return "jdbc:postgresql:" + url.substring(PREFIX.length());
    }

    public Connection connect(String url, Properties info) throws SQLException {
        return acceptsURL(url) ? target.connect(toPostgres(url), info) : null;
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return target.getPropertyInfo(toPostgres(url), info);
    }

    public int getMajorVersion() {
        return target.getMajorVersion();
    }

    public int getMinorVersion() {
        return target.getMinorVersion();
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return target.getParentLogger();
    }
}
