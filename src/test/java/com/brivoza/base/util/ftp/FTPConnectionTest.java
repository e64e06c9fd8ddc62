/*
 * Runs a minimal FTP server on a background thread over two loopback sockets, one for control and
 * one for passive-mode data. It checks that FTPConnection logs in, sends the RETR path exactly as
 * given, and copies the data bytes into the stream it is handed. The server chooses each reply by
 * the prefix of the command line, and records the RETR line for the test thread to check.
 */
package com.brivoza.base.util.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * Files fetched from an FTP server that answers on this machine in passive mode.
 */
public class FTPConnectionTest
{
    /**
     * Written by the server thread and read by the test thread, which is why it is volatile.
     */
    private volatile String retrCommand;

    @Test(timeout = 20000)
    public void aRelativePathIsRequestedAsGiven() throws Exception
    {
        InetAddress local = InetAddress.getLoopbackAddress();
        // Port 0 picks a free port; a backlog of 1 is enough because only one client connects.
        final ServerSocket control = new ServerSocket(0, 1, local);
        final ServerSocket data = new ServerSocket(0, 1, local);
        Thread server = new Thread() {
            public void run() {
                try (Socket s = control.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "US-ASCII"));
                    PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                    out.print("220 ready\r\n"); out.flush();
                    for (String line; (line = in.readLine()) != null; ) {
                        String reply = line.startsWith("USER") ? "331 password" : line.startsWith("PASS") ? "230 in"
                            : line.startsWith("SYST") ? "215 UNIX" : line.startsWith("PWD") ? "257 \"/home\"" : "200 ok";
                        if (line.startsWith("PASV"))
                            reply = "227 Passive (127,0,0,1," + data.getLocalPort() / 256 + "," + data.getLocalPort() % 256 + ")";
                        if (line.startsWith("RETR")) {
                            retrCommand = line;
                            // The 150 reply goes out before the data connection is accepted, and
                            // 226 is sent only after the bytes are written and the data socket is
                            // closed.
                            out.print("150 opening\r\n"); out.flush();
                            try (Socket d = data.accept(); OutputStream o = d.getOutputStream()) {
                                o.write("text".getBytes("US-ASCII"));
                            }
                            reply = "226 done";
                        }
                        out.print(reply + "\r\n"); out.flush();
                    }
                } catch (Exception e) {
                }
            }
        };
        server.start();
        try {
            FTPConnection connection = new FTPConnection(local, control.getLocalPort(), "user", "pass",
                FTPConnection.FTP_CONNECT_PASSIVE);
            assertTrue(connection.login());
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            connection.retrieveFile("data/f.txt", file, FTPConnection.FTP_MODE_BINARY);
            assertEquals("RETR data/f.txt", retrCommand);
            assertEquals("text", file.toString("US-ASCII"));
        } finally {
            // Closing both server sockets ends any accept still blocked in the server thread; its
            // empty catch swallows the resulting exception.
            control.close();
            data.close();
        }
    }
}
