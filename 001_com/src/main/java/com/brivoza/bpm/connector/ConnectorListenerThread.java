/*
 * Runs on its own thread over the broker socket's input, reading one BPMSoapMessage at a time and
 * routing it through the BPMConnector's service and proxy lookups. The loop ends at the end of
 * input, on any read or dispatch failure, or once stopRunning is seen. Nothing here closes the
 * reader or the socket.
 */
package com.brivoza.bpm.connector;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.bpm.soapmsg.base.ActionHeader;
import com.brivoza.bpm.soapmsg.base.BPMSoapHeader;
import com.brivoza.bpm.soapmsg.base.BPMSoapMessage;
import com.brivoza.bpm.soapmsg.base.UnregisterServiceHeader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * Reads the messages the broker sends to the connector: calls go to the request queue of the
 * service they address, answers to the response queue of the proxy that called, and an
 * unregister message stops the service it names.
 */
class ConnectorListenerThread implements Runnable {

    private static final E1Logger LOG = JdeLog.getE1Logger(ConnectorListenerThread.class.getName());

    private final BufferedReader mIn;

    private final BPMConnector mConnector;

    /**
     * Volatile so that a stopRunning call from another thread is seen by the loop at its next
     * check.
     */
    private volatile boolean mRunning = true;

    ConnectorListenerThread(Socket socket, BPMConnector connector) throws IOException {
        mIn = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        mConnector = connector;
    }

    void stopRunning() {
        mRunning = false;
    }

    public void run() {
        while (mRunning) {
            try {
                BPMSoapMessage message = BPMSoapMessage.read(mIn);
                // A null from read ends the thread without a log entry.
                if (message == null) {
                    break;
                }
                dispatch(message);
            } catch (Exception ex) {
                // A failure after stopRunning ends the loop silently. Before that, it is logged as
                // a lost connection. Either way the thread ends, because reading is not retried.
                if (mRunning) {
                    LOG.severe(JdeLogComponent.BPM, "Lost the connection to the broker while reading", null, null, ex);
                }
                break;
            }
        }
    }

    private void dispatch(BPMSoapMessage message) {
        BPMSoapHeader header = message.getHeader();
        // Calls (isRequest) are routed by target service and answers by proxy name. A call or
        // answer with no receiver is logged and dropped.
        if (header instanceof ActionHeader) {
            ActionHeader action = (ActionHeader) header;
            if (action.isRequest()) {
                BPMService service = mConnector.findService(action.getTargetService());
                if (service == null) {
                    LOG.severe(JdeLogComponent.BPM, "No service " + action.getTargetService() + " for a call", null, null, null);
                } else {
                    service.putRequestQueue(message);
                }
            } else {
                BPMSoapProxy proxy = mConnector.findProxy(action.getProxyName());
                if (proxy == null) {
                    LOG.severe(JdeLogComponent.BPM, "No proxy " + action.getProxyName() + " for an answer", null, null, null);
                } else {
                    proxy.putResponseQueue(message);
                }
            }
        } else if (header instanceof UnregisterServiceHeader) {
            // An unregister for an unknown service is ignored without logging. Any other header
            // type falls through both branches and is dropped.
            BPMService service = mConnector.findService(((UnregisterServiceHeader) header).getServiceInstanceID());
            if (service != null) {
                service.stop();
            }
        }
    }
}
