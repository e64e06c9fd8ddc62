/*
 * Runs parts of XMLStressTest's job against a local EntServerStandIn server. The first test sends
 * XMLRequest calls and passes the replies to the job's checkForErrors. The second runs a job whose
 * reply log path cannot be created and reads its summary from toString. Pooled connections from
 * JdeConnectionManager are closed before the server stops.
 */
package com.brivoza.system.xml.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.xml.XMLRequest;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

import standin.entserver.EntServerStandIn;

/**
 * The stress test's requests go to the XML service of the enterprise server (JDENET 13513); here
 * the stand-in answers them, and the job reads each reply's return code as it counts errors.
 */
public class XMLStressJobTest
{
    @Test(timeout = 30000)
    public void aRequestGetsTheResponseOfItsKindAndABrokenOneASystemError() throws Exception
    {
        // Binding port 0 lets the system pick a free loopback port, and the socket is closed at
        // once so the server can bind that port.
        ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = probe.getLocalPort();
        probe.close();
        EntServerStandIn server = new EntServerStandIn(port);
        server.start();
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        // parseDocInfo reads the comma-separated request description; only this job's
        // checkForErrors is used below.
        XMLStressTest.XMLUnitTestJob job = new XMLStressTest.XMLUnitTestJob(false, false,
            XMLStressTest.XMLUnitTestDocument.parseDocInfo("request.xml,2,1"), 1);
        try
        {
            // The request carries a password, and the reply is expected to echo the request type
            // and the parameter but not the password.
            String reply = new XMLRequest(host, port, "<jdeRequest type='callmethod' user='JDE' pwd='secret'>"
                + "<callMethod name='GetAddress'><params><param name='mnAddressNumber'>4242</param></params>"
                + "</callMethod></jdeRequest>").execute();
            assertTrue(reply, reply.endsWith("</jdeResponse>"));
            assertTrue(reply, reply.contains("type='callmethod'") && !reply.contains("secret"));
            assertTrue(reply, reply.contains("<param name=\"mnAddressNumber\">4242</param>"));
            // checkForErrors returns false for this well-formed reply and true for the reply to
            // the cut-off request below.
            assertFalse(reply, job.checkForErrors(reply));

            String broken = new XMLRequest(host, port, "<jdeRequest type='callmethod'><callMethod>").execute();
            assertTrue(broken, job.checkForErrors(broken));
        }
        finally
        {
            // Inside finally, so a failed assertion still closes the connections and stops the
            // server.
            JdeConnectionManager.getManager().closeAllConnections();
            server.stop();
        }
    }

    @Test(timeout = 30000)
    public void aJobWhoseReplyLogCannotBeOpenedStillRunsItsIterations()
    {
        // The request path lies in a folder that does not exist, so the reply log cannot be
        // opened; run must still finish, and toString must begin with 1 and 2 separated by
        // whitespace.
        XMLStressTest.XMLUnitTestJob job = new XMLStressTest.XMLUnitTestJob(true, false,
            XMLStressTest.XMLUnitTestDocument.parseDocInfo("target/no-such-folder/request.xml,2,1"), 1);
        job.run();
        assertTrue(job.toString(), job.toString().matches("\\s+1\\s+2\\s.*"));
    }
}
