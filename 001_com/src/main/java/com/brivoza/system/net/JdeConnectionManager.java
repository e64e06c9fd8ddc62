package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.system.lib.JdeError;
import com.brivoza.system.lib.JdeEvent;
import com.brivoza.system.lib.JdeEventListener;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.NotificationManager;

import java.util.Hashtable;

/**
 * 
 * This is the JdeConnectionManager that manages JDENET sockets. Each socket can
 * be checked out and checked in. If a socket has an unintended disconnect the
 * user should call checkinBad to clean up the connection.
 * 
 * 
 */
public class JdeConnectionManager {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeConnectionManager.class.getName());
    static final int DEFAULT_MAX_POOL_SIZE = 50;
    static final int INITAL_NUM_OF_POOLS = 10;

    /**
     * The maxPoolSize determines how many connections in a pool.
     * The current default is 50.
     */
    int maxPoolSize = JdeProperty.getProperty("JDENET", "maxPoolSize", DEFAULT_MAX_POOL_SIZE);

    /**
     * Use this method to return the max Pool Size
     * 
     * @return the maxPoolSize 
     */
    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    /**
     *
     * This method allows you to set the max pool size for
     * every JdeConnectionPool
     *
     * @param size
     *            is the size of the pool. 
     */
    public void setMaxPoolSize(int size) {
        // The new size is stored first so pools created later use it even if some existing pools
        // refuse. Every pool is tried, and the failures are reported together in one JdeError.
        // Pools can only grow, so a smaller size always fails for any pool that already exists.
        maxPoolSize = size;
        JdeConnectionPool[] pools = getPools();
        String failedList = null;
        
        for (int i = 0; i < pools.length; i++) {
            try {
                pools[i].setMaxPoolSize(size);
            } catch (JdeError e) {
                if (failedList == null) {
                    failedList = pools[i].getName();
                } else {
                    failedList += ", " + pools[i].getName();
                }
            }
        }

        if (failedList != null) {
            throw new JdeError("These pools could NOT be readjusted:" + failedList);
        }
    }

    /**
     *
     * The CLEAN_POOL_INTERVAL determines how often we will call the
     * clean pool method. We will remove any bad connections automatically.
     * 
     * This is currently set to 5 minutes (300000 MilliSeconds).
     */
    static int CLEAN_POOL_INTERVAL = 300000;

    /**
     * This single instance is built when the class loads, which also registers the metric and
     * starts the cleaner thread.
     */
    static final JdeConnectionManager manager = new JdeConnectionManager();

    JdeConnectionPool[] pools;
    
    
    private JdeConnectionManager() {
        if ( E1Agent.getAgent().getInstanceName() != null ) {
            Server.getServer().registerRuntimeMetric( this, (Hashtable) null, "jdenet_connection_manager" );
        }
	    // The array starts with 10 empty slots; getPool fills them in order and doubles the array
	    // when it is full.
	    pools = new JdeConnectionPool[INITAL_NUM_OF_POOLS];
        // starts the background cleaner thread
        new PoolCleanerJob();
    }
    
    /**
     *
     * Background thread to cleanup the pool.
     * 
     */
    class PoolCleanerJob implements Runnable, JdeEventListener {

        Thread thread;

        boolean shutdownJob = false;

        PoolCleanerJob() {
            NotificationManager.add( "SHUTDOWN", this );
            thread = new Thread(this);
            thread.setName(thread.getName() + "-PoolCleaner");
            thread.setPriority(Thread.MIN_PRIORITY);
            // As a daemon thread it never keeps the JVM alive, and minimum priority keeps cleaning
            // behind request threads.
            thread.setDaemon(true);
            thread.start();
        }

        /**
         * The run method cleans the pool.
         */
        public void run() {
            
            try {
                while (true) {
                    // The first clean happens one interval (300000 ms, 5 minutes) after start, not
                    // immediately.
                    Thread.sleep(CLEAN_POOL_INTERVAL);
                    cleanPools();
                }
            } catch (InterruptedException e) {
                // Any interrupt ends the thread. Outside shutdown it is logged, and no further
                // cleaning happens.
                if ( shutdownJob ) {
                    return;
                }
                sE1Logger.severe( JdeLogComponent.NET,
                        "trying cleanPools", null, null, e );
            }

        }

        /**
         * Stops the cleaner thread on shutdown.
         *
         * @param je is the event thats being notified. 
         */
        public void notifyEvent( JdeEvent je ) {
            // The flag is set before the interrupt so that run sees it when it catches
            // InterruptedException.
            shutdownJob = true;
            thread.interrupt();
        }
    }

    /**
     *
     * This helper method allows you to clean pools.
     *
     */
    void cleanPools() {
        for (int i = 0; i < pools.length; i++) {
            JdeConnectionPool pool = pools[i];
            if ( pool != null ) {
                pool.cleanPool();
            }
        }
    }

    /**
     *
     * Returns the connection manager.
     *
     */
    public static JdeConnectionManager getManager() {
        return manager;
    }

    /**
     *
     * This method allows lets you check out a connection. In addition, the
     * used flag is set to true so that other threads can't use the
     * connection.
     *
     * @param name is the name of the host
     * @param port is the port of the host
     * @param timeout is the timeout time.
     *
     * @return JdeSocket returns a JdeSocket object.
     *
     * @throws JdeNetTimeoutException
     * @throws JdeNetConnectFailedException
     * @throws JdeNetHostException
     */
    public JdeSocket checkout(String name, int port, long timeout) throws JdeNetTimeoutException, JdeNetConnectFailedException, JdeNetHostException {
        // The host is upper-cased so that, for example, "host1" and "HOST1" share one pool.
        return getPool(name.toUpperCase(), port).checkout(timeout);
    }

    /**
     *
     * This method allows lets you check in a connection. When the item is
     * checked in, we reset the used flag, the timeout and the checkout time.
     *
     * @param sock is the socket that we are checking in.
     */
    public void checkin(JdeSocket sock) {
        // The pool is found again from the socket's own host and port. If none matches, getPool
        // creates an empty pool, and that pool's checkin throws because the socket is not in it.
        getPool(sock.getHostname(), sock.getConnectPort()).checkin(sock);
    }

    /**
     *
     * This method allows you to check in an connection. We remove it from
     * rotation and disconnect the socket connection.
     *
     * @param sock is the socket to checkin.
     */
    public void checkinBad(JdeSocket sock) {
        getPool(sock.getHostname(), sock.getConnectPort()).checkinBad(sock);
    }

    /**
     * This is synchronized so two threads cannot fill the same empty slot or create two pools for
     * one host and port.
     */
    synchronized JdeConnectionPool getPool(String host, int port) {
        host = host.toUpperCase();
        for (int i = 0; i < pools.length; i++) {
            JdeConnectionPool pool = pools[i];
            // Slots are filled in order and never cleared, so the first null slot means no later
            // slot holds a pool.
            if (pool == null) { // Add it
                pool = new JdeConnectionPool(host, port, maxPoolSize);
                pools[i] = pool;
                return pool;
            }
            if (pool.equals( host, port )) {
                return pool;
            }
        }

        // When every slot is full, the array doubles (10, 20, 40 ...) and the retry lands on the
        // first new empty slot.
        JdeConnectionPool[] p = new JdeConnectionPool[pools.length * 2];
        System.arraycopy(pools, 0, p, 0, pools.length);
        pools = p;

        return getPool(host, port);
    }

    /**
     *
     * This method closes all connections in the pool of the given server.
     *
     * @param name is the name of the server to close the connection to.
     * @param port is the port of the server.
     */
    public void closeAllConnections(String name, int port) {
        // If no pool exists for this server yet, an empty one is created first.
        getPool(name.toUpperCase(),port).closeAllConnections();
    }

    /**
     *
     * This method closes all connections in all pools.
     *
     */
    public synchronized void closeAllConnections() {
        for (int i = 0; i < pools.length; i++) {
            JdeConnectionPool pool = pools[i];
            if ( pool != null ) {
                pool.closeAllConnections();
            }
        }
    }

    /**
     *
     * This method returns the list of pools.
     *
     * @return JdeConnectionPool[] returns an array of JdeConnectionPool.
     */
    public synchronized JdeConnectionPool[] getPools() {
        // The result is a trimmed copy holding only the existing pools, so callers may change it
        // freely.
        JdeConnectionPool[] p = new JdeConnectionPool[pools.length];
        int n= 0;
        for (int i = 0; i < pools.length; i++) {
            JdeConnectionPool pool = pools[i];
            if ( pool != null ) {
                p[n++] = pool;
            }
        }
        
        JdeConnectionPool[] op = new JdeConnectionPool[n];
        System.arraycopy( p, 0, op, 0, n);
        
        return op;
    }

    /**
     * Convert to String
     */
    public synchronized String toString() {
        StringBuffer strBuf;
        if ( pools == null ) {
            return "";
        }
        strBuf = new StringBuffer( 20 * pools.length );
        
        for (int i = 0; i < pools.length; i++) {
            JdeConnectionPool p = pools[i];
            if ( p != null ) {
                strBuf.append(p.toString());
            }
        }
        return strBuf.toString();
    }
}
