/*
 * Runs on its own thread, taking messages from BPMConnector.getOutputQueue one at a time and
 * writing each message's toString() to the socket. It flushes after every message so each one
 * leaves at once.
 */
package com.brivoza.bpm.connector;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.bpm.soapmsg.base.BPMSoapMessage;
import com.brivoza.bpm.soapmsg.base.TerminateConnectionHeader;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

/**
 * Sends the messages of the connector's output queue to the broker, in UTF-8, until the
 * terminate message has gone or the connection is lost.
 */
class ConnectorSenderThread implements Runnable {

    private static final E1Logger LOG = JdeLog.getE1Logger(ConnectorSenderThread.class.getName());

    private final Writer mOut;

    private final BPMConnector mConnector;

    ConnectorSenderThread(Socket socket, BPMConnector connector) throws IOException {
        mOut = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        mConnector = connector;
    }

    public void run() {
        while (true) {
            BPMSoapMessage message = mConnector.getOutputQueue();
            // A null from the queue is skipped, and the queue is asked again straight away.
            if (message == null) {
                continue;
            }
            try {
                mOut.write(message.toString());
                mOut.flush();
            } catch (IOException ex) {
                LOG.severe(JdeLogComponent.BPM, "Lost the connection to the broker while sending", null, null, ex);
                return;
            }
            // The check comes after the write, so the terminate message itself is sent before the
            // thread stops.
            if (message.getHeader() instanceof TerminateConnectionHeader) {
                return;
            }
        }
    }
}
