/*
 * Drives the driver end to end against an EntServerStandIn started in the test. A signed-on
 * connection runs a prepared select and plain selects, keeps the database's row order for
 * ascending and descending ORDER BY, refuses a DELETE, and answers catalog metadata. The cdsc and
 * rmneqn connection properties change how columns are named and how WHERE terms are handled. A
 * wrong password, a role the user lacks and a token the kernel did not issue are each refused. The
 * server starts before any connection and is stopped in a finally block.
 */
package com.brivoza.jdbc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.security.SecurityToken;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Assume;
import org.junit.Test;

import standin.entserver.EntServerStandIn;

/**
 * Connects as a program does, with the driver's settings folder (-Ddefault_path, which the build's
 * jdbc-driver test run sets to target/classes/jdbcdriver): DriverManager.getConnection with user and
 * password signs on at the security kernel of the enterprise server stand-in started here (which
 * checks F98OWSEC of the PostgreSQL server of .ci/start-postgres), checks role and environment
 * there, and opens the user's session with the kernel's token.
 */
public class JDBCDriverTest
{
    /**
     * Prefix of every URL used here; the environment is appended, as in URL + "JDEOPT32".
     */
    private static final String URL = "jdbc:oracle:enterpriseone:";

    @Test(timeout = 60000)
    public void connectsWithTheRightPasswordAndRoleOnly() throws Exception
    {
        // Skips rather than fails when default_path is unset: String.valueOf turns a null property
        // into "null", which does not end with jdbcdriver, so the assumption is false.
        Assume.assumeTrue("run with -Ddefault_path=target/classes/jdbcdriver",
                          String.valueOf(System.getProperty("default_path")).endsWith("jdbcdriver"));
        // Loads the driver class by name so its static initialization has run before DriverManager
        // is asked for the URL.
        Class.forName("com.brivoza.jdbc.driver.JDBCDriver");
        // The port comes from serviceNameConnect in the JDENET settings, with 6003 passed as the
        // default when the settings give none.
        EntServerStandIn server = new EntServerStandIn(JdeProperty.getProperty("JDENET", "serviceNameConnect", 6003));
        server.start();
        try
        {
            Connection connection = DriverManager.getConnection(URL + "JDEOPT32", user("JDE", "jdetest1"));
            // A bound parameter picks the one row whose DATP is 'System - Local'; trim drops
            // trailing blanks so the comparisons below match on the text alone.
            PreparedStatement select = connection.prepareStatement("SELECT DATP, DSTP FROM F98611 WHERE DATP = ?");
            select.setString(1, "System - Local");
            ResultSet rows = select.executeQuery();
            assertTrue(rows.next());
            assertEquals("System - Local", rows.getString(1).trim());
            assertEquals("W", rows.getString(2).trim());
            // Without cdsc the metadata names the bare column, unlike the describing connection
            // further down.
            assertEquals("DATP", rows.getMetaData().getColumnName(1));
            // the rows come in the order the database answers them
            List<String> names = new ArrayList<>();
            // Ascending by name: F9860 comes before F98611 because after the shared "F986" the
            // character '0' sorts before '1'.
            for (rows = connection.createStatement().executeQuery("SELECT OBNM FROM F9860 ORDER BY OBNM"); rows.next(); )
                names.add(rows.getString(1).trim());
            assertTrue(names.toString(), names.indexOf("F9860") >= 0 && names.indexOf("F9860") < names.indexOf("F98611"));
            names.clear();
            // ORDER BY 1 names the column by its position; with DESC the same two names must come
            // out reversed.
            for (rows = connection.createStatement().executeQuery("SELECT OBNM FROM F9860 ORDER BY 1 DESC"); rows.next(); )
                names.add(rows.getString(1).trim());
            assertTrue(names.toString(), names.indexOf("F98611") >= 0 && names.indexOf("F98611") < names.indexOf("F9860"));
            try
            {
                // The DELETE must throw SQLException; reaching fail means the statement was
                // accepted.
                connection.createStatement().executeUpdate("DELETE FROM F98611 WHERE DATP = 'W'");
                fail("a delete on ERP data ran");
            }
            catch (SQLException expected)
            {
                // the driver reads the platform's data only
            }
            // with cdsc, a query's columns are named with their descriptions
            Properties described = user("JDE", "jdetest1");
            // A separate connection carries cdsc, so the first connection keeps plain column
            // names; it is closed before the catalog checks.
            described.setProperty("cdsc", "true");
            Connection describing = DriverManager.getConnection(URL + "JDEOPT32", described);
            assertEquals("DSTP DataSourceType",
                         describing.createStatement().executeQuery("SELECT DSTP FROM F98611").getMetaData().getColumnName(1));
            describing.close();

            // the catalog: a table's columns with their type, length and data dictionary description
            ResultSet columns = connection.getMetaData().getColumns(null, null, "F98611", null);
            // The first catalog row is ENHV: its name, REMARKS, TYPE_NAME and column 7
            // (COLUMN_SIZE in JDBC metadata) joined give "ENHV Environment VARCHAR 10".
            assertTrue(columns.next());
            assertEquals("ENHV Environment VARCHAR 10", columns.getString("COLUMN_NAME") + " " + columns.getString("REMARKS")
                         + " " + columns.getString("TYPE_NAME") + " " + columns.getInt(7));
            // Walks forward to UPMT; the loop only stops once a row named UPMT is reached, so the
            // catalog must contain it.
            while (!"UPMT".equals(columns.getString("COLUMN_NAME")))
                columns.next();
            assertEquals("TimeUpdated 10", columns.getString("REMARKS") + " " + columns.getInt("NUM_PREC_RADIX"));
            // For a table whose specs define no key, getPrimaryKeys answers null rather than an
            // empty result set.
            assertEquals(null, connection.getMetaData().getPrimaryKeys(null, null, "F98611")); // none in its specs
            connection.close();

            // with 1 = 1 terms dropped, a condition without '=' still filters
            Properties dropOneEqOne = user("JDE", "jdetest1");
            // With the 1 = 1 term removed only OBNM > 'F9860' is left: F98611 passes because it
            // sorts after F9860, and F9860 itself fails the strict comparison.
            dropOneEqOne.setProperty("rmneqn", "true");
            connection = DriverManager.getConnection(URL + "JDEOPT32", dropOneEqOne);
            names.clear();
            for (rows = connection.createStatement().executeQuery("SELECT OBNM FROM F9860 WHERE 1 = 1 AND OBNM > 'F9860'"); rows.next(); )
                names.add(rows.getString(1).trim());
            assertTrue(names.toString(), names.contains("F98611") && !names.contains("F9860"));
            connection.close();

            // The SQLException message for a wrong password must match the kernel's text in full.
            refused(URL + "JDEOPT32", user("JDE", "wrong"), "Invalid UserName and/or Password");
            Properties otherRole = user("JDE", "jdetest1");
            // JDE does not hold the NOTJDES role, so the refusal names both the role and the
            // environment.
            otherRole.setProperty("enterpriseone.role", "NOTJDES");
            refused(URL + "JDEOPT32", otherRole, "Invalid Role NOTJDES and/or Environment JDEOPT32 for User JDE");
            try
            {
                // Signs on directly with a token built from an arbitrary string, bypassing the
                // driver; only a JDBException counts as a pass.
                JDBSignon.signon(new SecurityToken("not issued by the kernel"), "JDEOPT32", "*ALL");
                fail("a token the kernel did not issue signed on");
            }
            catch (JDBException expected)
            {
                // refused
            }
        }
        finally
        {
            // Runs even when an assertion fails, so the server's port is freed for later runs.
            server.stop();
        }
    }

    /**
     * Each call returns a new Properties, so a setting added for one connection, such as cdsc,
     * never reaches another.
     */
    private static Properties user(String user, String password)
    {
        Properties properties = new Properties();
        properties.setProperty("user", user);
        properties.setProperty("password", password);
        return properties;
    }

    /**
     * Expects the connection to be refused; if it opens, it is closed before fail. fail's
     * AssertionError is not an SQLException, so it passes through the catch, and the message is
     * compared in full.
     */
    private static void refused(String url, Properties properties, String message)
    {
        try
        {
            DriverManager.getConnection(url, properties).close();
            fail("connected to " + url + " as " + properties.getProperty("user"));
        }
        catch (SQLException expected)
        {
            assertEquals(message, expected.getMessage());
        }
    }
}
