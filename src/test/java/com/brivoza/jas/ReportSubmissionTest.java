package com.brivoza.jas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivoza.jas.net.JASNetURLDispatcher;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.system.lib.JdeProperty;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

import standin.entserver.EntServerStandIn;

/**
 * Reports submitted from a signed-on web session (NetManager.callLaunchUBE, as a report
 * interconnect event rule calls it) through the webapp's ServletProxy to the enterprise server
 * stand-in at jas.ini's [JDENET] port: each gets a job number of its own, F986110 on the database
 * host holds the jobs for the user, and the session's recent reports see the change.
 */
public class ReportSubmissionTest
{
    @Test(timeout = 120000)
    public void submittedReportsGetJobNumbersAndReachTheRecentReports() throws Exception
    {
        ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = probe.getLocalPort();
        probe.close();
        String netPort = String.valueOf(JdeProperty.getProperty("JDENET", "serviceNameConnect", 6003));
        JdeProperty.setProperty("JDENET", "serviceNameConnect", String.valueOf(port));
        EntServerStandIn enterpriseServer = new EntServerStandIn(port);
        enterpriseServer.start();
        Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:"
            + System.getProperty("jdb.pg.port", "55432") + "/jde", "jde", "jde");
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext webapp = new WebAppContext("001_com/src/main/webapp", "/jde");
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        NetConnection connection = null;
        int[] jobs = new int[2];
        try
        {
            server.start();
            JASNetURLDispatcher client = new JASNetURLDispatcher("127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort());
            connection = (NetConnection) NetConnection.createNetConnection(client, "JDE", "jdetest1", "JDEOPT32", "*ALL");
            NetManager nm = new NetManager(connection);
            RecentReportsInfo recentReports = ((UserManager) ServletProxyInstance.getInstance().getServerComponent(
                "com.brivoza.jas.UserManager")).getUserSession(new Long(connection.getSessionID())).getRecentReportsInfo();
            recentReports.makeDataCurrent(false);
            recentReports.clearNewDataWaitingFlag();

            // the first launch of the server reads F986163, a user without a job queue F986130;
            // each launch is a job of its own
            String[] reports = { "R55RS1", "R55RS2" };
            for (int i = 0; i < reports.length; i++)
            {
                Hashtable launch = new Hashtable();
                launch.put("REPORT_NAME", reports[i]);
                launch.put("VERSION_NAME", "XJDE0001");
                launch.put("PROCESS_TYPE", "1");
                launch.put("PRINT_PREVIEW", "1");
                OWResponse answer = (OWResponse) nm.callLaunchUBE(launch, -1);
                jobs[i] = ((Integer) answer.getUBEResponse().get("UBE_JOB_NUMBER")).intValue();
                assertTrue("job number " + jobs[i], jobs[i] > 0);
            }
            assertNotEquals(jobs[0], jobs[1]);
            for (int i = 0; i < reports.length; i++)
            {
                PreparedStatement job = db.prepareStatement("SELECT jcuser, jcpid FROM jde.f986110 WHERE jcjobnbr = ?");
                job.setInt(1, jobs[i]);
                ResultSet row = job.executeQuery();
                assertTrue(row.next());
                assertEquals("JDE", row.getString(1).trim());
                assertEquals(reports[i], row.getString(2).trim());
                job.close();
            }

            // the recent-reports timer's read sees the new jobs once, for the next form page
            recentReports.makeDataCurrent(false);
            assertTrue(recentReports.isNewDataWaiting());
            recentReports.clearNewDataWaitingFlag();
            recentReports.makeDataCurrent(false);
            assertFalse(recentReports.isNewDataWaiting());
        }
        finally
        {
            if (connection != null)
                connection.logout();
            server.stop();
            enterpriseServer.stop();
            JdeProperty.setProperty("JDENET", "serviceNameConnect", netPort);
            PreparedStatement clean = db.prepareStatement("DELETE FROM jde.f986110 WHERE jcjobnbr IN (?, ?)");
            clean.setInt(1, jobs[0]);
            clean.setInt(2, jobs[1]);
            clean.executeUpdate();
            db.close();
        }
    }
}
