package com.brivoza.jdbc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.jdb.JDBStandalone;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.jdbc.base.JDBCUserSession;
import com.brivoza.jdbc.jdb.adapter.JDBConnection;
import com.brivoza.services.objectlookup.BaseDatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseType;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.junit.Test;

/**
 * Runs SQL through the driver as a program does: DriverManager finds the driver for a
 * jdbc:oracle:enterpriseone:&lt;environment&gt; URL, and a SELECT with a WHERE on F98611 is parsed,
 * looked up in F9860 and read back with its metadata. The connection's user session reads the
 * PostgreSQL server of .ci/start-postgres (port from -Djdb.pg.port or JDB_PG_PORT, 55432 by
 * default) through a standalone connection with the bootstrap specs, in place of the
 * security-server sign-on that ERPConnectionFactory makes first.
 */
public class JDBCDriverTest
{
    private static final String URL = "jdbc:oracle:enterpriseone:JDV920";

    @Test(timeout = 60000)
    public void selectsTheBootstrapRowOfF98611AndRefusesUpdates() throws Exception
    {
        Class.forName("com.brivoza.jdbc.driver.JDBCDriver");
        assertTrue(DriverManager.getDriver(URL) instanceof JDBCDriver);

        String port = System.getProperty("jdb.pg.port", System.getenv("JDB_PG_PORT") != null
                                                        ? System.getenv("JDB_PG_PORT") : "55432");
        final JDBDatabaseAccess access = JDBStandalone.connect("jde", "jde",
            new BaseDatabaseDataSource("System - Local", DatabaseType.UDB, "127.0.0.1", port, "jde", true, "JDE", null),
            JDBBootstrapSpecMap.getInstance());
        JDBCUserSession session = new JDBCUserSession(1L, "JDE", null, "JDV920", "*ALL", null)
        {
            public JDBDatabaseAccess getUserDBAccess()
            {
                return access;
            }
        };
        try
        {
            Connection connection = new JDBConnection(URL, null, session);
            PreparedStatement statement =
                connection.prepareStatement("SELECT DATP, DSTP, OOWN FROM F98611 WHERE DATP = ? AND DSTP = 'W'");
            statement.setString(1, "System - Local");
            ResultSet resultSet = statement.executeQuery();
            ResultSetMetaData metaData = resultSet.getMetaData();
            assertEquals(3, metaData.getColumnCount());
            assertEquals("DSTP", metaData.getColumnName(2));
            assertTrue(resultSet.next());
            assertEquals("System - Local", resultSet.getString(1).trim());
            assertEquals("JDE", resultSet.getString("OOWN").trim());
            assertFalse(resultSet.next());
            resultSet.close();

            try
            {
                connection.createStatement().executeUpdate("DELETE FROM F98611 WHERE DATP = 'System - Local'");
                fail("DELETE on EnterpriseOne data ran");
            }
            catch (SQLException expected)
            {
                assertTrue(expected.getMessage().contains("not supported"));
            }
        }
        finally
        {
            access.close();
        }
    }
}
