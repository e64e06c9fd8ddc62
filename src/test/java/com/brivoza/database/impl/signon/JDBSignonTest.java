package com.brivoza.database.impl.signon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.jdb.JDB;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.database.services.serviceobj.F0010;
import com.brivoza.system.security.Session;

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
     * Past the sign-on: the user's connection finds its data sources through OCM (F986101, the
     * DEFAULT row of JDEOPT32) and reads the company constants F0010; the bootstrap specs describe
     * F0010 (the stored specs of F989999 are not on the database host).
     */
    @Test(timeout = 60000)
    public void connectsAndReadsTheCompanyConstants() throws Exception
    {
        String port = System.getProperty("jdb.pg.port", System.getenv("JDB_PG_PORT") != null
                                                        ? System.getenv("JDB_PG_PORT") : "55432");
        Assume.assumeTrue("jdbj.ini and F98611 name port 55432", "55432".equals(port));

        JDB jdb = JDB.connect("JDE", "jdetest1", "JDEOPT32", "*ALL");
        assertNotNull(jdb);
        jdb.close();
        jdb = JDB.connect("JDE", "jdetest1", "JDEOPT32", "*ALL", JDBBootstrapSpecMap.getInstance());
        try
        {
            assertEquals("USD", jdb.selectSingleRow(F0010.getInstance(),
                new JDBField[] { F0010.COMPANY_IDENTIFIER_FIELD, F0010.CURRENCY_CODE_FIELD },
                new JDBFieldComparison(F0010.COMPANY_IDENTIFIER_FIELD, JDBComparisonOp.EQ, "00000"), null)
                .getString(F0010.CURRENCY_CODE_FIELD).trim());
        }
        finally
        {
            jdb.close();
        }
    }
}
