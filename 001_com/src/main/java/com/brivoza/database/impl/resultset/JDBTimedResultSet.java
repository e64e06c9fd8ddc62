package com.brivoza.database.impl.resultset;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Closes the result set it wraps when it was not used for the timeout, so that a forgotten
 * result set gives back its connection. Later calls then fail with RESULT_SET_TIMED_OUT.
 */
public class JDBTimedResultSet extends JDBResultSetDelegate
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBTimedResultSet.class);

    /**
     * Shared by all timed result sets; its one daemon thread runs every timeout, so a slow close
     * delays the others.
     */
    private static Timer sTimer = null;

    private long mTimeout;
    private TimerTask mTask;
    private boolean mTimedOut = false;
    private boolean mClosed = false;

    /**
     * @param timeout the idle time after which the result set is closed, in milliseconds
     */
    public JDBTimedResultSet(JDBResultSet resultSet, int timeout)
    {
        super(resultSet);
        mTimeout = timeout;
        schedule();
    }

    private static synchronized Timer getTimer()
    {
        if (sTimer == null)
            sTimer = new Timer("JDBj result set timer", true);
        return sTimer;
    }

    /**
     * Stops the timer thread; result sets created afterwards start a new one.
     */
    public static synchronized void stopTimer()
    {
        if (sTimer != null)
        {
            sTimer.cancel();
            sTimer = null;
        }
    }

    private synchronized void schedule()
    {
        // Cancelling the pending task restarts the idle time at each fetch; hasMoreRows and
        // getFieldMetaData do not restart it.
        if (mTask != null)
            mTask.cancel();
        mTask = new TimerTask()
        {
            public void run()
            {
                timeOut();
            }
        };
        try
        {
            // A timeout of 0 or less is raised to 1 ms, since Timer rejects a negative delay; such
            // a set closes almost at once.
            getTimer().schedule(mTask, Math.max(mTimeout, 1));
        }
        catch (IllegalStateException e)
        {
            // the timer was stopped meanwhile; the result set stays open
            mTask = null;
        }
    }

    /**
     * Runs on the timer thread; synchronized with close, so a timeout and an explicit close cannot
     * both close the wrapped set.
     */
    private synchronized void timeOut()
    {
        if (mClosed)
            return;
        // Set before closing, so touch fails later calls with RESULT_SET_TIMED_OUT.
        mTimedOut = true;
        try
        {
            close();
        }
        catch (JDBException e)
        {
            sE1Logger.warn(JdeLogComponent.JDBJ, "Closing a timed out result set failed.", null, null, e);
        }
    }

    private synchronized void touch() throws JDBException
    {
        if (mTimedOut)
            throw new JDBException(JDBErrorCode.RESULT_SET_TIMED_OUT);
        // After an explicit close no new task is scheduled, and the call goes on to the wrapped
        // set.
        if (!mClosed)
            schedule();
    }

    public JDBFieldMap fetchNext() throws JDBException
    {
        touch();
        return super.fetchNext();
    }

    public JDBFieldMap[] fetchNext(int numberToFetch) throws JDBException
    {
        touch();
        return super.fetchNext(numberToFetch);
    }

    public JDBFieldMap fetchAbsolute(int recordNumber) throws JDBException
    {
        touch();
        return super.fetchAbsolute(recordNumber);
    }

    public JDBFieldMap[] fetchAbsolute(int recordNumber, int numberToFetch) throws JDBException
    {
        touch();
        return super.fetchAbsolute(recordNumber, numberToFetch);
    }

    /**
     * A second close does nothing. Cancelling the pending task keeps a timeout from firing after
     * the close.
     */
    public synchronized void close() throws JDBException
    {
        if (mClosed)
            return;
        mClosed = true;
        if (mTask != null)
            mTask.cancel();
        super.close();
    }
}
