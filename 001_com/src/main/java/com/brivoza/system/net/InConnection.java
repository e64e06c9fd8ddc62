package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.IOException;
import java.net.Socket;

/**
 * Handle a single connection from a client. InConnection runs as a persistent worker thread. The thread is shut down
 * when a read error or a read timeout occurs.
 */
class InConnection extends Thread {

    Socket socket;
    JdeServerListener jdeServerListener;
    final static int BUFFER_SIZE = 4096;

    private static E1Logger sE1Logger = JdeLog.getE1Logger(InConnection.class
            .getName());

    /*
     * counter used in the thread names
     */
    static int idx = 1;

    public InConnection(Socket s, JdeServerListener l) {
        // Creates a new instance of InConnection
        super(l.getThreadGroup(), "In_Connection_" + idx++);
        socket = s;
        jdeServerListener = l;
        sE1Logger.severe(JdeLogComponent.NET,
                "Created new InConnection, port=" + socket.getLocalPort(),
                null, null, null);
    }

    /**
     * Process messages received from a single client.
     */
    public void run() {
        boolean keepConnection = true;
        JdeSocket jdeSocket = new JdeSocket(socket);
        JdeMsg msg = new JdeMsg(8, 0, 0);

        // Send connect notification message to client
        try {
            int port = socket.getLocalPort();
            // The connect notification carries the local port number as text.
            msg.addUnicodeData(new Integer(port).toString());
            msg.send(jdeSocket);
        } catch (Exception e) { // Catch all here
            sE1Logger.severe(JdeLogComponent.NET, "InConnection.run() Exception: "
                    + e.getMessage(), null, null, e);
            keepConnection = false;
        } finally {
            // This runs in finally so the count is raised even when the notification fails; the
            // decrement after the loop then always balances it.
            jdeServerListener.updateConnectionCount(true);
            sE1Logger.debug(JdeLogComponent.NET,"ServerListener new connections: "+jdeServerListener.getActiveConnectionCount(), null, null, null);
        }

       
        // Loop reading messages until shutdown or error
        while (keepConnection) {
            // Only an IOException from reading ends the loop; an invalid message type is logged
            // and skipped, and the connection keeps reading.
            try {
                JdeMsg inMsg = new JdeMsg(0, 0, 0, jdeSocket);
                inMsg.recv(jdeSocket);
                try {
                    if (jdeServerListener.isMessageValid(inMsg)) {
                        jdeServerListener
                                .putMsg(inMsg, 180000);
                    } else {
                        sE1Logger.severe(JdeLogComponent.NET, "Invalid message type: "
                                + inMsg.getMsgHdr().getMsgType(), null, null,
                                null);
                    }
                } catch (JdeNetException jne) {
                    // A failed putMsg drops only this one message.
                    sE1Logger.severe(JdeLogComponent.NET, "InConnection putMsg failed: "+jne.getMessage(), null,
                            null, jne);
                    /* 
                     * intentionally not calling "keepConnection=false" here.
                     */
                }
            } catch (IOException e) {
                // either we got an error on a socket read or
                // the read timed out.  close the connection.
                keepConnection = false;
            } 
        }
        // The count is lowered only after the close has been tried, whether or not it succeeded,
        // so each run lowers it exactly once.
        try {
            socket.close();
        } catch (IOException ioe) {
            sE1Logger.severe(JdeLogComponent.NET,
                    "InConnection socket.close() failed" + ioe.getMessage(),
                    null, null, ioe);
        }
        jdeServerListener.updateConnectionCount(false);
        sE1Logger.debug(JdeLogComponent.NET, "InConnection connection end, "
                + "connection count: "
                + jdeServerListener.getActiveConnectionCount(), null, null,
                null);
    }

}
