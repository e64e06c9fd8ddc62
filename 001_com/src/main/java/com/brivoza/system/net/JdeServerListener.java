package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.Queue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Accepts JDENET connections on the listen port. Each connection is served by an InConnection,
 * which puts the messages it reads on the request queue; a JdeNetMessageDispatcher takes them
 * from there and hands them to the process kernels configured for their message types.
 */
public class JdeServerListener extends Thread
{
    /**
     * Logs the accept and close failures of the listener.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeServerListener.class.getName());

    /** messages waiting to be dispatched */
    Queue reqQueue = new Queue(1000, 50);

    private final JdeNetConfig mConfig;
    private final JdeNetMessageDispatcher mDispatcher;
    private ServerSocket mServerSocket = null;
    private int mActiveConnections = 0;
    private volatile boolean mShutdown = false;

    /**
     * @param config the listen port and the kernel definitions
     */
    public JdeServerListener(JdeNetConfig config)
    {
        // Its own thread group keeps the listener and the threads it starts apart from the
        // caller's group.
        super(new ThreadGroup("JDENET_Listener"), "JDENET_Listener");
        mConfig = config;
        mDispatcher = new JdeNetMessageDispatcher(this, config);
    }

    /**
     * Opens the listen port and starts the dispatcher and the accept loop.
     */
    public synchronized void startListening() throws IOException
    {
        // The port is bound before any thread starts, so a bind failure throws here with nothing
        // left running, and run never sees a null socket.
        mServerSocket = new ServerSocket(mConfig.getServiceNameListen());
        mDispatcher.start();
        start();
    }

    /**
     * @return the port listened on, or -1 before startListening
     */
    public int getLocalPort()
    {
        return mServerSocket == null ? -1 : mServerSocket.getLocalPort();
    }

    public void run()
    {
        // mShutdown is volatile, so the flag set by shutdown on another thread is seen here.
        while (!mShutdown)
        {
            try
            {
                Socket s = mServerSocket.accept();
                // Each connection gets its own thread, so a slow client does not hold up accept.
                new InConnection(s, this).start();
            }
            catch (IOException e)
            {
                // Closing the socket in shutdown makes accept throw; that exception is expected
                // and not logged.
                if (!mShutdown)
                {
                    sE1Logger.severe(JdeLogComponent.NET, "JdeServerListener accept failed: " + e.getMessage(), null, null, e);
                }
            }
        }
    }

    /**
     * Stops accepting connections and shuts the dispatcher and its kernels down.
     */
    public void shutdown()
    {
        // The flag is set before the socket is closed, so the resulting accept failure is
        // recognised as a shutdown.
        mShutdown = true;
        try
        {
            if (mServerSocket != null)
            {
                mServerSocket.close();
            }
        }
        catch (IOException e)
        {
            sE1Logger.severe(JdeLogComponent.NET, "JdeServerListener close failed: " + e.getMessage(), null, null, e);
        }
        mDispatcher.shutdown();
    }

    synchronized void updateConnectionCount(boolean added)
    {
        // Synchronized because connection threads add and remove at the same time.
        mActiveConnections += added ? 1 : -1;
    }

    synchronized int getActiveConnectionCount()
    {
        return mActiveConnections;
    }

    /**
     * @return true when a kernel is configured for the message's type
     */
    boolean isMessageValid(JdeMsg msg)
    {
        int type = msg.getMsgHdr().getMsgType();
        JdeNetKernelDef[] defs = mConfig.getKernelDefinition();
        // A message is valid when its type falls inside the inclusive range of any configured
        // kernel.
        for (int i = 0; i < mConfig.getMaxKernelType(); i++)
        {
            if (type >= defs[i].getStartMessageRange() && type <= defs[i].getEndMessageRange())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues a message for the dispatcher.
     *
     * @param timeout milliseconds to wait while the queue is full
     */
    void putMsg(JdeMsg msg, int timeout) throws JdeNetException
    {
        try
        {
            // Waits up to timeout milliseconds for room in the queue.
            reqQueue.put(msg, timeout);
        }
        catch (InterruptedException e)
        {
            // An interrupt is turned into a JdeNetException, and the message is not queued.
            throw new JdeNetException("putMsg interrupted");
        }
    }

    /**
     * Takes the next message; blocks until one arrives or the shutdown is signalled.
     *
     * @return the message, or null at shutdown
     */
    JdeMsg getQueue() throws JdeNetException
    {
        try
        {
            return (JdeMsg) reqQueue.get();
        }
        catch (InterruptedException e)
        {
            throw new JdeNetException("getQueue interrupted");
        }
    }
}
