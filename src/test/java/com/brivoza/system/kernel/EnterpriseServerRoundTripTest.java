/*
 * Runs JDENET clients against an EntServerStandIn listening on a loopback port. It covers a report
 * run and an object retrieval through XmlpReportProcessor, a call object with an unserved message
 * type through MsgHandler, and a manual commit through RemoteTranContext. Each of those tests
 * picks a free port, closes all pooled connections and then stops the server in a finally block. A
 * third test answers the connection by hand to check that a connect told to use an SSL port opens
 * a TLS 1.2 handshake there.
 */
package com.brivoza.system.kernel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeSocket;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import standin.entserver.EntServerStandIn;

/**
 * The report requests go over JDENET to the enterprise server at [JDENET] serviceNameConnect;
 * here the stand-in answers them on a free loopback port.
 */
public class EnterpriseServerRoundTripTest
{
    @Test(timeout = 30000)
    public void reportRequestsGetTheServersAnswer() throws Exception
    {
        // Port 0 makes the system choose a free port. The port is read and the socket closed so
        // that the server below can bind it.
        ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = probe.getLocalPort();
        probe.close();
        JdeProperty.setProperty("JDENET", "serviceNameConnect", String.valueOf(port));
        // The property is set and read back before the server is built from it, so the server and
        // the report clients share one port; 6003 is used only when the property is missing.
        assertEquals(port, JdeProperty.getProperty("JDENET", "serviceNameConnect", 6003));

        // The server takes its port from the property rather than from the variable, so it listens
        // wherever the clients will connect.
        EntServerStandIn server = new EntServerStandIn(JdeProperty.getProperty("JDENET", "serviceNameConnect", 6003));
        server.start();
        String host = InetAddress.getLoopbackAddress().getHostName();
        try
        {
            XmlpReportProcessor processor = new XmlpReportProcessor(null);
            // one byte holding the error code, as SubmitXmlpReport reads it
            assertArrayEquals("1".getBytes("US-ASCII"), processor.executeReport("42", host, "TMPL", "", "", "PDF", "E"));
            assertEquals("1", processor.retrieveObject(host, "GUID", "XML"));
            try
            {
                // The message type is one the server does not serve, so the call must end in a
                // CallObjectSystemException carrying MSG_NOT_SUPPORTED.
                MsgHandler.executeCallObject(new JdeMsg(9999, 2, 0), host, port, 5000);
                fail("a message type the server does not serve must be refused");
            }
            catch (CallObjectSystemException e)
            {
                assertEquals(CallObjectSystemException.MSG_NOT_SUPPORTED, e.getErrorCode());
            }
        }
        finally
        {
            JdeConnectionManager.getManager().closeAllConnections();
            server.stop();
        }
    }

    @Test(timeout = 30000)
    public void aManualTransactionCommitsOnTheServer() throws Exception
    {
        ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = probe.getLocalPort();
        probe.close();
        EntServerStandIn server = new EntServerStandIn(port);
        server.start();
        try
        {
            UserEnv user = new UserEnv("JDE", "JDE", "JDEOPT32");
            user.setToken(new SecurityToken("TOKEN"));
            RemoteTranContext context = new RemoteTranContext(user, "P01012", true);
            // getRemoteUser ties the context to this host and port before the commit, so the
            // commit reaches this server.
            context.getRemoteUser(user.getRemoteEnv(InetAddress.getLoopbackAddress().getHostName(), port));
            // the server answers the user's handle when the commit is done
            context.commit();
        }
        finally
        {
            JdeConnectionManager.getManager().closeAllConnections();
            server.stop();
        }
    }

    /** A server that answers the connection with its SSL port gets a TLS 1.2 client hello there. */
    @Test(timeout = 30000)
    public void theServersSslPortIsAskedForTls12() throws Exception
    {
        final ServerSocket first = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final ServerSocket ssl = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread server = new Thread()
        {
            public void run()
            {
                try
                {
                    JdeMsg hello = new JdeMsg(JdeMsg.eNetConnectToSSLPort, 0, 0);
                    hello.addUnicodeData(String.valueOf(ssl.getLocalPort()));
                    // The thread accepts one connection and answers it with an
                    // eNetConnectToSSLPort message carrying the SSL port as Unicode text. The test
                    // thread, not this one, accepts on the SSL socket.
                    hello.send(new JdeSocket(first.accept()));
                }
                catch (Exception e)
                {
                    // the client's connect fails on its own
                }
            }
        };
        server.start();
        final JdeSocket client = new JdeSocket(InetAddress.getLoopbackAddress().getHostName(), first.getLocalPort());
        Thread connect = new Thread()
        {
            public void run()
            {
                try
                {
                    // The connect runs on its own thread because it blocks in the TLS handshake
                    // while the test thread reads the hello.
                    client.connect();
                }
                catch (Exception e)
                {
                    // this server ends the handshake after the client hello
                }
            }
        };
        connect.start();
        Socket accepted = ssl.accept();
        // Eleven bytes reach the hello's version. Byte 0 is the record type, bytes 1 to 4 the
        // record version and length, byte 5 the handshake type, bytes 6 to 8 the handshake length,
        // and bytes 9 and 10 the client version.
        byte[] hello = new byte[11];
        new DataInputStream(accepted.getInputStream()).readFully(hello);
        accepted.close();
        // The join comes after the accepted socket is closed, which ends the client's handshake
        // and lets the connect thread finish.
        connect.join();
        first.close();
        ssl.close();
        // a handshake record holding a client hello of version 3.3 (TLS 1.2)
        assertEquals(0x16, hello[0]);
        assertEquals(1, hello[5]);
        assertEquals(3, hello[9]);
        assertEquals(3, hello[10]);
    }
}
