package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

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
            // admits only what a log record holds: the record, its level, its exception with the
            // stack trace, and the java.lang and java.util classes these carry
            this.ois = new ObjectInputStream(socket.getInputStream()) {
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    Class c = super.resolveClass(desc);
                    Class type = c;
                    while (type.isArray()) {
                        type = type.getComponentType();
                    }
                    String name = type.getName();
                    String pkg = name.substring(0, Math.max(name.lastIndexOf('.'), 0));
                    if (type.isPrimitive() || type == LogRecord.class || Level.class.isAssignableFrom(type)
                        || Throwable.class.isAssignableFrom(type) || "java.lang".equals(pkg) || "java.util".equals(pkg)) {
                        return c;
                    }
                    throw new InvalidClassException(name, "not part of a log record");
                }
            };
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
            while (true) {
                // read an event from the wire
                event = (LogRecord) ois.readObject();
                // get a logger from the hierarchy. The name of the logger is taken to be the name contained
                // in the log event.
                remoteLogger = (JdeLogger) JdeLog.getE1Logger(event.getLoggerName());
                // a logger without a level of its own takes its parent's
                Logger levelLogger = remoteLogger;
                while (levelLogger.getLevel() == null && levelLogger.getParent() != null) {
                    levelLogger = levelLogger.getParent();
                }

                if (event.getLevel().intValue() >= levelLogger.getLevel().intValue()) {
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
