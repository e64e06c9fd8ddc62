/*
 * Keeps a list guarded by this object's monitor. add and remove change it under the lock. closeAll
 * copies the list under the lock, closes each result set without the lock, then empties the list.
 * Closing failures are logged one by one, and the first is rethrown at the end.
 */
package com.brivoza.database.impl.logical;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBResultSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The result sets a logical connection has open, so that closing the connection closes them.
 */
class JDBOpenResultSets
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBOpenResultSets.class);

    private List mResultSets = new ArrayList();

    synchronized void add(JDBResultSet resultSet)
    {
        mResultSets.add(resultSet);
    }

    synchronized void remove(JDBResultSet resultSet)
    {
        mResultSets.remove(resultSet);
    }

    /**
     * Closes every open result set; the first failure is thrown after all were tried.
     */
    void closeAll() throws JDBException
    {
        JDBResultSet[] resultSets;
        synchronized (this)
        {
            // Snapshot so that close runs without the lock; a remove made while closing cannot
            // disturb the loop.
            resultSets = (JDBResultSet[]) mResultSets.toArray(new JDBResultSet[mResultSets.size()]);
        }
        JDBException failure = null;
        for (int i = 0; i < resultSets.length; i++)
        {
            try
            {
                resultSets[i].close();
            }
            catch (JDBException e)
            {
                sE1Logger.warn(JdeLogComponent.JDBJ, "Closing an open result set failed.", null, null, e);
                if (failure == null)
                    failure = e;
            }
        }
        synchronized (this)
        {
            // Empties the list whether or not each close succeeded, so a result set that failed to
            // close is not tried again.
            mResultSets.clear();
        }
        if (failure != null)
            throw failure;
    }
}
