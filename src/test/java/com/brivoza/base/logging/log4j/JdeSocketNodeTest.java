package com.brivoza.base.logging.log4j;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.LogOutputHandler;

/**
 * The logging socket node reads the log records a remote handler sends and passes them to the
 * named logger's handlers.
 */
public class JdeSocketNodeTest
{
    static boolean sOtherRead = false;

    /** An object that is not a log record, noting when it is read. */
    static class NotARecord implements Serializable
    {
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
        {
            in.defaultReadObject();
            sOtherRead = true;
        }
    }

    /** Keeps the last record published to it. */
    static class LastRecordHandler extends Handler implements LogOutputHandler
    {
        LogRecord mRecord = null;

        public void publish(LogRecord record)
        {
            mRecord = record;
        }

        public void flush()
        {
        }

        public void close()
        {
        }

        public void closeHandler()
        {
        }

        public void setName(String handlerName)
        {
        }

        public String getName()
        {
            return "last";
        }
    }

    /** Runs a node that reads the given objects from its socket, until the socket ends. */
    private static void readFromSocket(Object[] objects) throws Exception
    {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        Socket accepted = server.accept();
        server.close();
        ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());
        for (int i = 0; i < objects.length; i++)
            out.writeObject(objects[i]);
        out.close();
        new JdeSocketNode(accepted, null).run();
    }

    private static LogRecord record(String loggerName, String message)
    {
        LogRecord record = new LogRecord(Level.SEVERE, message);
        record.setLoggerName(loggerName);
        return record;
    }

    @Test(timeout = 30000)
    public void readsLogRecordsAndNoOtherObjects() throws Exception
    {
        JdeLogger logger = (JdeLogger) JdeLog.getE1Logger("JdeSocketNodeTest.remote");
        logger.setLevel(Level.ALL);
        LastRecordHandler handler = new LastRecordHandler();
        logger.addHandler(handler, LogLevel.DEBUG);
        LogRecord record = record("JdeSocketNodeTest.remote", "remote message");
        record.setThrown(new IOException("remote failure", new IllegalStateException("cause")));

        readFromSocket(new Object[] { record, new NotARecord() });
        assertEquals("remote message", handler.mRecord.getMessage());
        assertEquals("cause", handler.mRecord.getThrown().getCause().getMessage());
        assertFalse(sOtherRead);
    }

    /** A logger without a level of its own takes its parent's, and the connection goes on. */
    @Test(timeout = 30000)
    public void recordsOfALoggerWithoutItsOwnLevelReachItsHandlers() throws Exception
    {
        LastRecordHandler handler = new LastRecordHandler();
        ((JdeLogger) JdeLog.getE1Logger("JdeSocketNodeTest.unset")).addHandler(handler, LogLevel.DEBUG);

        readFromSocket(new Object[] { record("JdeSocketNodeTest.unset", "first"), record("JdeSocketNodeTest.unset", "second") });
        assertEquals("second", handler.mRecord.getMessage());
    }
}
