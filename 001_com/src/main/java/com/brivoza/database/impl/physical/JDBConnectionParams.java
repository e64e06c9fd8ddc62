package com.brivoza.database.impl.physical;

import com.brivoza.services.objectlookup.DatabaseDataSource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Properties;

/**
 * How to reach the database of a data source with JDBC: the connect string, the connection
 * properties and the key of the connection pool, one pool per URL and user.
 */
public abstract class JDBConnectionParams
{
    private DatabaseDataSource mDataSource;

    protected JDBConnectionParams(DatabaseDataSource dataSource)
    {
        mDataSource = dataSource;
    }

    protected DatabaseDataSource getDataSource()
    {
        return mDataSource;
    }

    /**
     * @return the JDBC URL of the data source's database.
     */
    public abstract String getConnectString();

    /**
     * @return the properties passed to the driver: user and password, and any the vendor adds.
     */
    public Properties getConnectionProperties(String user, String password)
    {
        // Properties rejects null values, so user and password must not be null here.
        Properties properties = new Properties();
        properties.setProperty("user", user);
        properties.setProperty("password", password);
        return properties;
    }

    /**
     * @return the pool key: first the identity of the pool, which includes a digest of the password so that
     *   connections opened with another password are not shared; then the connect string and
     *   user, which name the pool in the log and the management metrics.
     */
    public String[] getConnectionPoolKey(String user, String password)
    {
        // The user is upper-cased, so "scott" and "SCOTT" share one pool; the connect string is
        // used as given.
        String name = getConnectString() + "|" + user.toUpperCase();
        // Only element 0 tells pools apart; element 1 leaves out the digest, so the password
        // digest stays out of the names that are logged.
        return new String[] { name + "|" + passwordDigest(password), name };
    }

    private static String passwordDigest(String password)
    {
        try
        {
            // Every Java platform must provide SHA-256, so the catch below is not expected to run.
            // The digest is 32 bytes, 44 characters in Base64.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return Base64.getEncoder().encodeToString(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the server, with ":port" when the data source names a port.
     */
    protected String getServerAndPort()
    {
        String port = mDataSource.getServerPort();
        String server = mDataSource.getServer().trim();
        // A blank port or "0" counts as no port: server "db1" with port "0" gives "db1", with port
        // " 1433 " gives "db1:1433".
        if (port != null && port.trim().length() > 0 && !port.trim().equals("0"))
            return server + ":" + port.trim();
        return server;
    }
}
