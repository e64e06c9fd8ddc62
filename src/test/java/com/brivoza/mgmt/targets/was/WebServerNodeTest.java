package com.brivoza.mgmt.targets.was;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

/**
 * A web server node's state, probed on the host of its web server endpoint.
 */
public class WebServerNodeTest
{
    /** A web server that listens on its endpoint's host is up, though its node name names no host. */
    @Test
    public void runningWebServerIsUpUnderALogicalNodeName() throws Exception
    {
        ServerSocket web = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        try
        {
            WebServerNode node = new WebServerNode(null, "cell01", "webserver1_node.invalid", "webserver1", "127.0.0.1",
                web.getLocalPort(), 0, new File("server.xml"));
            assertEquals(1, node.getState());
        }
        finally
        {
            web.close();
        }
    }
}
