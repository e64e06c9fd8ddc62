/*
 * Inserts a DCYR row whose value is a single blank into f9210 over JDBC, builds a TERModel for a
 * user whose proxied session supplies a JDB connection and a UserPreference, and expects its
 * centuryCutOff to be 10. The row is deleted and the JDB connection closed in a finally block, so
 * a failing assertion still removes the row.
 */
package com.brivoza.system.er;

import static org.junit.Assert.assertEquals;

import com.brivoza.base.resource.UserPreference;
import com.brivoza.database.jdb.JDB;
import com.brivoza.system.bsfn.IUserSession;
import com.brivoza.system.kernel.RemoteTranContext;
import com.brivoza.system.kernel.UserEnv;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Assume;
import org.junit.Test;

/**
 * The event rule model of the user JDE of jdbj-schema.sql, signed on to JDEOPT32 in the PostgreSQL
 * server of .ci/start-postgres (port 55432, as in TableIOStatementTest).
 */
public class TERModelTest
{
    /** A blank century cutoff (F9210 DCYR) falls back to 10, as a missing value does. */
    @Test(timeout = 60000)
    public void aBlankCenturyCutoffFallsBackToTen() throws Exception
    {
        // The test is skipped unless the port property is absent or equals 55432, because the JDBC
        // URL below is fixed to that port.
        Assume.assumeTrue("55432".equals(System.getProperty("jdb.pg.port", "55432")));
        JDB jdb = JDB.connect("JDE", "jdetest1", "JDEOPT32", "*ALL");
        final UserPreference preference = new UserPreference();
        // The session answers only getUserDBAccess and getUserPreference; every other call returns
        // null.
        IUserSession session = (IUserSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {IUserSession.class}, (proxy, method, args) ->
                "getUserDBAccess".equals(method.getName()) ? jdb
                : "getUserPreference".equals(method.getName()) ? preference : null);
        UserEnv userEnv = new UserEnv("JDE", "jdetest1", "JDEOPT32", "*ALL", null, null, session);
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:55432/jde", "jde", "jde"))
        {
            PreparedStatement insert = db.prepareStatement("INSERT INTO jde.f9210 (frdtai, frdval) VALUES (?, ?)");
            insert.setString(1, "DCYR");
            // The value is one space rather than a missing row, which is the blank case the test
            // name describes.
            insert.setString(2, " ");
            insert.executeUpdate();
            try
            {
                TERModel model = new TERModel(null, 0, null, new RemoteTranContext(userEnv, "TERModelTest"), null,
                    new TableIO(), null, userEnv);
                assertEquals(10, model.getSLValue("centuryCutOff"));
            }
            finally
            {
                PreparedStatement delete = db.prepareStatement("DELETE FROM jde.f9210 WHERE frdtai = ?");
                delete.setString(1, "DCYR");
                delete.executeUpdate();
                jdb.close();
            }
        }
    }
}
