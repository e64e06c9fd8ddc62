/*
 * Keeps four maps keyed by element 0 of a pool key: free lists, checked-out sets and produced
 * counts, plus return times of free connections. All four change only while the instance's monitor
 * is held. checkOut pops the most recently returned free connection and drops closed ones. When it
 * returns null, getCountOfNewConnectionsNeeded, incrementProducedConnections and
 * addToCheckedoutList let new connections be counted and tracked. checkIn puts a connection back
 * with a time stamp. run, cleanPool and cleanCheckedoutPool take connections out under the lock
 * and close them after releasing it, so slow driver closes do not hold up check-outs.
 */
package com.brivoza.database.impl.physical;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.BaseCacheStatistics;
import com.brivoza.base.util.CacheStatistics;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.config.JDBConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The pools of JDBC connections, one per pool key. A pool makes at most maxConnection
 * connections, poolGrowth at a time; connections left unused for maxUnusedTime are closed by a
 * timer every cleanPoolInterval. The settings are read from [JDBj-CONNECTION POOL] of jdbj.ini,
 * times in milliseconds. Callers synchronize on the pool around check-outs.
 */
public class JDBConnectionPool extends TimerTask
{
    private static final String POOL_SECTION = "JDBj-CONNECTION POOL";

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBConnectionPool.class);

    private static JDBConnectionPool sInstance = null;

    /**
     * Read once in the constructor; a later JDBConfig.refreshConfigCache does not change them for
     * this instance.
     */
    private int mMaxConnections;
    private int mPoolGrowth;
    private long mMaxUnusedTime;
    private Timer mTimer;
    /**
     * Set by stopTimer; from then on checkIn refuses every connection.
     */
    private boolean mClosed = false;

    /** Free connections by pool key, the most recently returned last. */
    private Map mFree = new HashMap();
    /** Time each free connection was returned. */
    private Map mReturned = new HashMap();
    /**
     * Checked-out connections by pool key; a set, so adding the same connection twice keeps one
     * entry.
     */
    private Map mCheckedOut = new HashMap();
    /**
     * Connections that exist for each pool key, free or checked out; raised by
     * incrementProducedConnections and lowered each time one leaves the pool.
     */
    private Map mProduced = new HashMap();

    private PoolStatistics mStatistics = new PoolStatistics();

    /**
     * With the defaults the pool allows 50 connections, grows 5 at a time, and every 600000 ms (10
     * minutes) closes connections free for over 1200000 ms (20 minutes). poolGrowth is clamped to
     * at least 1 and the interval to at least 1000 ms. A value that is not a number falls back to
     * its default in getIntConfigValue.
     */
    private JDBConnectionPool()
    {
        JDBConfig config = JDBConfig.getInstance();
        mMaxConnections = config.getIntConfigValue(POOL_SECTION, "maxConnection", 50);
        mPoolGrowth = Math.max(1, config.getIntConfigValue(POOL_SECTION, "poolGrowth", 5));
        mMaxUnusedTime = config.getIntConfigValue(POOL_SECTION, "maxUnusedTime", 1200000);
        long interval = Math.max(1000, config.getIntConfigValue(POOL_SECTION, "cleanPoolInterval", 600000));
        // Daemon timer, so it does not keep the JVM running; the pool itself is the scheduled task
        // and run is its body.
        mTimer = new Timer("JDBj connection pool cleaner", true);
        mTimer.schedule(this, interval, interval);
    }

    /**
     * After stopTimer clears sInstance, the next call builds a new pool with a new timer and empty
     * maps.
     */
    public static synchronized JDBConnectionPool getInstance()
    {
        if (sInstance == null)
            sInstance = new JDBConnectionPool();
        return sInstance;
    }

    /**
     * Creates and stores an empty list on first use, so even a lookup adds the key; every caller
     * holds the lock.
     */
    private List list(Map map, String key)
    {
        List list = (List) map.get(key);
        if (list == null)
        {
            list = new LinkedList();
            map.put(key, list);
        }
        return list;
    }

    private Set checkedOut(String key)
    {
        Set set = (Set) mCheckedOut.get(key);
        if (set == null)
        {
            set = new HashSet();
            mCheckedOut.put(key, set);
        }
        return set;
    }

    /**
     * @return a free connection of the pool, or null when none is free.
     */
    public synchronized JDBPooledConnection checkOut(String[] poolKey)
    {
        // Only element 0 of the key, which includes the password digest, selects the pool.
        List free = list(mFree, poolKey[0]);
        while (!free.isEmpty())
        {
            // Taking from the end is LIFO, so older free connections stay at the front and are the
            // ones run expires.
            JDBPooledConnection connection = (JDBPooledConnection) free.remove(free.size() - 1);
            mReturned.remove(connection);
            try
            {
                // A closed connection, or one whose state cannot be read, is dropped without
                // closing and no longer counted; the loop tries the next.
                if (connection.isClosed())
                {
                    decrementProduced(poolKey[0]);
                    continue;
                }
            }
            catch (SQLException e)
            {
                decrementProduced(poolKey[0]);
                continue;
            }
            // Marks the connection checked out, so a later checkIn puts it back on the free list.
            connection.setConnectionCheckedInStatus(false);
            checkedOut(poolKey[0]).add(connection);
            mStatistics.markHit();
            return connection;
        }
        mStatistics.markMiss();
        return null;
    }

    /**
     * Returns a connection to its pool.
     *
     * @throws JDBException when the pool was closed
     */
    public synchronized void checkIn(String[] poolKey, JDBPooledConnection connection) throws JDBException
    {
        if (mClosed)
            throw new JDBException(JDBErrorCode.OBJECT_IS_CLOSED);
        checkedOut(poolKey[0]).remove(connection);
        // A connection already marked checked in is not added again, so a second checkIn leaves
        // one free entry and the first return time.
        if (!connection.getConnectionCheckedInStatus())
        {
            connection.setConnectionCheckedInStatus(true);
            list(mFree, poolKey[0]).add(connection);
            mReturned.put(connection, new Long(System.currentTimeMillis()));
        }
    }

    /**
     * Tracks a connection that was not taken from the free list and marks it for a later checkIn.
     */
    public synchronized void addToCheckedoutList(String[] poolKey, JDBPooledConnection connection)
    {
        connection.setConnectionCheckedInStatus(false);
        checkedOut(poolKey[0]).add(connection);
    }

    /**
     * @return how many connections to make for the pool now: poolGrowth, or fewer near the
     *   maximum, 0 when the maximum is reached.
     */
    public synchronized int getCountOfNewConnectionsNeeded(String poolKey)
    {
        // With poolGrowth 5 and maxConnection 50: 0 produced gives 5, 47 gives 3, 50 or more gives
        // 0. The count is only read here; incrementProducedConnections records the connections
        // made.
        int produced = getProduced(poolKey);
        return Math.max(0, Math.min(mPoolGrowth, mMaxConnections - produced));
    }

    public synchronized void incrementProducedConnections(int count, String poolKey)
    {
        mProduced.put(poolKey, new Integer(getProduced(poolKey) + count));
    }

    private int getProduced(String poolKey)
    {
        Integer produced = (Integer) mProduced.get(poolKey);
        return produced == null ? 0 : produced.intValue();
    }

    private void decrementProduced(String poolKey)
    {
        // Clamped at 0, so extra decrements never make a count negative.
        mProduced.put(poolKey, new Integer(Math.max(0, getProduced(poolKey) - 1)));
    }

    private void deActivate(JDBPooledConnection connection)
    {
        try
        {
            connection.deActivate();
        }
        catch (SQLException e)
        {
            sE1Logger.warn(JdeLogComponent.JDBJ, "Closing pooled connection " + connection + " failed.", null, null, e);
        }
    }

    /**
     * Closes the free connections of every pool.
     */
    public void cleanPool()
    {
        // Keys are copied under the lock; each pool is then cleaned in its own lock, so check-outs
        // can run between pools.
        List keys;
        synchronized (this)
        {
            keys = new ArrayList(mFree.keySet());
        }
        for (Iterator it = keys.iterator(); it.hasNext();)
            cleanPool((String) it.next());
    }

    /**
     * Closes the free connections of one pool.
     */
    public void cleanPool(String poolKey)
    {
        List free;
        synchronized (this)
        {
            // Copies and empties the free list under the lock, so no thread can check out a
            // connection about to be closed.
            free = new ArrayList(list(mFree, poolKey));
            list(mFree, poolKey).clear();
            for (Iterator it = free.iterator(); it.hasNext();)
            {
                mReturned.remove(it.next());
                decrementProduced(poolKey);
            }
        }
        for (Iterator it = free.iterator(); it.hasNext();)
            deActivate((JDBPooledConnection) it.next());
    }

    /**
     * Closes the connections that are checked out, for example at shutdown.
     */
    public void cleanCheckedoutPool()
    {
        List connections = new ArrayList();
        synchronized (this)
        {
            // Lowers each key's produced count once per checked-out connection, then closes them
            // all after the lock is released.
            for (Iterator it = mCheckedOut.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                Set set = (Set) entry.getValue();
                for (int i = 0; i < set.size(); i++)
                    decrementProduced((String) entry.getKey());
                connections.addAll(set);
                set.clear();
            }
        }
        for (Iterator it = connections.iterator(); it.hasNext();)
            deActivate((JDBPooledConnection) it.next());
    }

    /**
     * Only free connections are purged; a failure on one is logged and the rest are still purged.
     */
    public synchronized void cleanPreparedStatementCache(String poolKey)
    {
        for (Iterator it = list(mFree, poolKey).iterator(); it.hasNext();)
        {
            try
            {
                ((JDBPooledConnection) it.next()).purgePreparedStatements();
            }
            catch (SQLException e)
            {
                sE1Logger.warn(JdeLogComponent.JDBJ, "Purging prepared statements failed.", null, null, e);
            }
        }
    }

    public synchronized void cleanPreparedStatementCache()
    {
        for (Iterator it = new ArrayList(mFree.keySet()).iterator(); it.hasNext();)
            cleanPreparedStatementCache((String) it.next());
    }

    public CacheStatistics getConnectionPoolStatistics()
    {
        return mStatistics;
    }

    /**
     * Closes the connections that were free longer than the maximum unused time.
     */
    public void run()
    {
        // Example: with maxUnusedTime 1200000 and a run at time T, a connection returned before T
        // minus 20 minutes is closed, while one returned exactly at the limit stays until the next
        // run.
        long limit = System.currentTimeMillis() - mMaxUnusedTime;
        List expired = new ArrayList();
        synchronized (this)
        {
            for (Iterator it = mFree.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                for (Iterator c = ((List) entry.getValue()).iterator(); c.hasNext();)
                {
                    Object connection = c.next();
                    Long returned = (Long) mReturned.get(connection);
                    if (returned != null && returned.longValue() < limit)
                    {
                        // Removing through the iterator allows deleting from the list while
                        // walking it.
                        c.remove();
                        mReturned.remove(connection);
                        decrementProduced((String) entry.getKey());
                        expired.add(connection);
                    }
                }
            }
        }
        for (Iterator it = expired.iterator(); it.hasNext();)
            deActivate((JDBPooledConnection) it.next());
    }

    /**
     * Stops the cleaning timer and closes the pool: connections returned later are closed instead.
     */
    public synchronized void stopTimer()
    {
        // Free and checked-out connections are left open here; cleanPool and cleanCheckedoutPool
        // close them.
        mClosed = true;
        mTimer.cancel();
        // Clearing the singleton makes getInstance build a new pool; code holding this object
        // keeps the closed one.
        sInstance = null;
    }

    private class PoolStatistics extends BaseCacheStatistics
    {
        PoolStatistics()
        {
            super("JDBj Connection Pool");
        }

        /**
         * Sums produced connections over all keys, free and checked out, not the entries of the
         * free lists.
         */
        public int getNumberOfEntries()
        {
            synchronized (JDBConnectionPool.this)
            {
                int count = 0;
                for (Iterator it = mProduced.values().iterator(); it.hasNext();)
                    count += ((Integer) it.next()).intValue();
                return count;
            }
        }
    }
}
