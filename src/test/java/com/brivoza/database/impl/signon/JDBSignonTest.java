package com.brivoza.database.impl.signon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.jdb.JDB;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.serviceobj.F0092;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.DatabaseSignon;
import com.brivoza.system.security.Session;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Assume;
import org.junit.Test;

/**
 * Signs the test user JDE of jdbj-schema.sql on through the database security server of jas.ini,
 * which reads F98OWSEC in the PostgreSQL server of .ci/start-postgres (the port of jdbj.ini and of
 * the F98611 row: the test runs when -Djdb.pg.port or JDB_PG_PORT, 55432 by default, names it).
 */
public class JDBSignonTest
{
    @Test(timeout = 60000)
    public void signsOnWithTheRightPasswordOnly() throws Exception
    {
        String port = System.getProperty("jdb.pg.port", System.getenv("JDB_PG_PORT") != null
                                                        ? System.getenv("JDB_PG_PORT") : "55432");
        Assume.assumeTrue("jdbj.ini and F98611 name port 55432", "55432".equals(port));

        Session session = JDBSignon.signon("JDE", "jdetest1", "JDEOPT32", "*ALL");
        assertNotNull(session);
        assertEquals("JDE", session.getUser().trim());
        try
        {
            JDBSignon.signon("JDE", "wrong", "JDEOPT32", "*ALL");
            fail("a wrong password signed on");
        }
        catch (JDBException expected)
        {
            // refused
        }
    }

    /**
     * In stand-alone mode (jdbj.ini [OWWEB] StandAlone) no security server is asked: the user id and
     * password are the ones the session's database connections sign on with.
     */
    @Test
    public void signsOnStandAloneWithTheUserAndPasswordForTheDatabase() throws Exception
    {
        Field standAlone = JDBSignon.class.getDeclaredField("sIsStandAlone");
        standAlone.setAccessible(true);
        standAlone.setBoolean(null, true);
        try
        {
            DatabaseSignon signon = ((JDBSignonSession) JDBSignon.signon("JDE", "jdetest1", "JDEOPT32", "*ALL"))
                .getDatabaseSignon(null);
            assertEquals("JDE", signon.getUser());
            assertEquals("jdetest1", signon.getPassword());
        }
        finally
        {
            standAlone.setBoolean(null, false);
        }
    }

    /**
     * Past the sign-on: the user's connection finds its data sources through OCM (F986101, the
     * DEFAULT row of JDEOPT32) and, without a spec map of its own, its specs through
     * SerializedSpecMap: the built-in specs of the system tables (the JDE row of F0092, as the web
     * launch reads it), and for any other table the TABLE and DICT specs stored in F989999 (here
     * those of F98OWPU, stored for the test the way the generator stores specs).
     */
    @Test(timeout = 60000)
    public void connectsAndReadsTablesByTheirSpecs() throws Exception
    {
        String port = System.getProperty("jdb.pg.port", System.getenv("JDB_PG_PORT") != null
                                                        ? System.getenv("JDB_PG_PORT") : "55432");
        Assume.assumeTrue("jdbj.ini and F98611 name port 55432", "55432".equals(port));

        Session session = JDBSignon.signon("JDE", "jdetest1", "JDEOPT32", "*ALL");
        Properties properties = new Properties();
        properties.put("session", session);
        SerializedSpecMap stored = new SerializedSpecMap(session,
            JDBSystem.getSpecConnection(session, ObjectLookupServiceLoader.findService(properties)),
            JDBBootstrapCaches.getBootstrapSpecCache());
        JDBTable table = new JDBTable("F98OWPU");
        JDBField user = new JDBField(table, "SECUSR");
        JDBField source = new JDBField(table, "SECF1");
        Object[] specs = { new JDBTableSpec("F98OWPU", "PU", new JDBField[] { user, source }),
                           new JDBDataDictionarySpec(user, 10, 2), new JDBDataDictionarySpec(source, 30, 2) };
        SpecReference[] refs = { new SpecReference("F98OWPU", SpecType.TABLE), new SpecReference("SECUSR", SpecType.DICT),
                                 new SpecReference("SECF1", SpecType.DICT) };
        JDB jdb = null;
        try
        {
            for (int i = 0; i < refs.length; i++)
                stored.putSpec(refs[i], new PObject(null, refs[i].toString(), null, refs[i].getType() == SpecType.TABLE ? 3 : 4,
                                                    specs[i]), null, null);
            jdb = JDB.connect("JDE", "jdetest1", "JDEOPT32", "*ALL");
            assertEquals("1", jdb.selectSingleRow(F0092.getInstance(), new JDBField[] { F0092.ADDR_NUM_FIELD },
                new JDBFieldComparison(F0092.USER_FIELD, JDBComparisonOp.EQ, "JDE"), null)
                .getString(F0092.ADDR_NUM_FIELD).trim());
            assertEquals("System - Local", jdb.selectSingleRow(table, new JDBField[] { user, source },
                new JDBFieldComparison(user, JDBComparisonOp.EQ, "jde"), null).getString(source).trim());
        }
        finally
        {
            if (jdb != null)
                jdb.close();
            for (int i = 0; i < refs.length; i++)
                stored.deleteSpec(refs[i]);
            session.signoff();
        }
    }
}
