package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.LogOutputHandler;

import java.io.IOException;
import java.util.logging.Formatter;
import java.util.logging.SocketHandler;

/**
 *	Remote handler that works off the SocketHandler.
 */
public class RemoteHandler extends SocketHandler implements LogOutputHandler
{
    static Formatter formatter = new DefaultFormat();
    private String handlerName = "";
    
    /**
     * The default constructor used to add a new LogOutputHandler
     * to the calling Logger.The default level of DEBUG is set
     * for the handler.
     */
    public RemoteHandler() throws IOException {
        // The no-argument SocketHandler takes its host and port from the LogManager configuration.
        // It throws if those are missing or the connection fails.
        setLevel(LogUtils.getLevel(LogLevel.DEBUG));
    }

    /**
     * The constructor that takes in the host and the port.
     * 
     * @param host defines the IP address of the remote host.
     * @param port the port that needs to be bound to.
     * @throws IOException
     */
    public RemoteHandler(String host, int port) throws IOException {
        // Connects here; an unreachable host fails with IOException.
        super(host, port);
        setLevel(LogUtils.getLevel(LogLevel.DEBUG));
    }

    /**
     * Constructor that can be used to add a user appender and filter.
     * 
     * @param host defines the IP address of the remote host.
     * @param port the port that needs to be bound to
     * @param level the level of records that need to be filtered
     * @param context defines the context to be filtered against.
     * @throws IOException
     */
    public RemoteHandler(String host, int port, LogLevel level, String context) throws IOException {
        super(host, port);
        setLevel(LogUtils.getLevel(level));
        // Without a context no filter is set, so the handler takes every record at its level. The
        // notice goes to stdout.
        if (context == null || context.length() == 0) {
            System.out.println("User context cannot be null to add a user handler.User handler filter cannot be added");
        } else {
            setFilter(new UserHandlerFilter(context, level));
        }
    }
  
    /**
     * destroy this handler and free up owned resources.
     */
    public void closeHandler()
    {
        // Nothing special, just call the close method.
        this.close();
    }

    /**
     * Sets the name of the LogOutputHandler.
     * 
     * @param handlerName The name of the appender.
     */
    public void setName(String handlerName)
    {
        // JdeLogger matches this name against the current context to select and remove user
        // handlers.
        this.handlerName = handlerName;
    }

    /**
     * Retrieves the name of the LogOutputHandler
     * 
     * @return The name of the appender.
     */
    public String getName()
    {
        return this.handlerName;
    }
}
