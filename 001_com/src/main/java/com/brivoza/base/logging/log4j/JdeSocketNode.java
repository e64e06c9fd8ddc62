package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.EOFException;
import java.io.ObjectInputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.logging.LogRecord;

/** 
 * Reads log records from a socket and passes them to the matching loggers.
 */
public class JdeSocketNode implements Runnable
{
    Socket socket;
    JdeLogManagerImpl hierarchy;
    ObjectInputStream ois;

    /**
     * The E1Logger instance for Socket
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeSocketNode.class.getName());

    public JdeSocketNode(Socket socket, JdeLogManagerImpl hierarchy)
    {
        this.socket = socket;
        this.hierarchy = hierarchy;

        try {
            // On failure the error is logged rather than thrown, and ois stays null.
            this.ois = new ObjectInputStream(socket.getInputStream());
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.BASE,
                             "Could not open ObjectInputStream to " + socket, null, null, e);
        }
    }

    public void run()
    {
        JdeLogger remoteLogger;
        LogRecord event;

        try {
            // The loop ends only by exception. EOF means the client closed; a SocketException or
            // any other error also ends it.
            while (true) {
                // read an event from the wire
                event = (LogRecord) ois.readObject();
                // get a logger from the hierarchy. The name of the logger is taken to be the name contained
                // in the log event.
                remoteLogger = (JdeLogger) JdeLog.getE1Logger(event.getLoggerName());

                // Records below this logger's level are dropped. The logger is looked up by the
                // name carried in the record.
                if (event.getLevel().intValue() >= remoteLogger.getLevel().intValue()) {
                    // Calls the handlers directly, skipping the enable flag and the is*Enabled
                    // checks. Band selection and parent forwarding still apply.
                    remoteLogger.callHandlers(event, LogUtils.getLogLevel(event.getLevel()));
                }
            }

        } catch (EOFException e) {
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.BASE,
                              "Remote Client Closed the connection.", null, null, e);
            }
        } catch (SocketException e) {
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.BASE,
                              "Caught java.net.SocketException closing conneciton.", null, null, e);
            }
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.BASE, 
                             "Unexpected exception. Closing conneciton.", null, null, e);
        }
        // The stream is closed however the read loop ended.
        try {
            ois.close();
        } catch (Exception e) {
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.BASE,
                              "Could not close connection.", null, null, e);
            }
        }
    }
}
