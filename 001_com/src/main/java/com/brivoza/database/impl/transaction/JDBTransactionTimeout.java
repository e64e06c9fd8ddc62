/*
 * A TimerTask that on each run measures the time since the transaction's last access and, once
 * that reaches the timeout, marks the transaction timed out and cancels itself.
 */
package com.brivoza.database.impl.transaction;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;

import java.util.TimerTask;

/**
 * Checks periodically whether a transaction was idle longer than its timeout, and then marks it
 * timed out.
 */
class JDBTransactionTimeout extends TimerTask
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBTransactionTimeout.class);

    private JDBLogicalTransaction mTransaction;
    private long mTimeout;
    private long mStart;

    JDBTransactionTimeout(JDBLogicalTransaction transaction, int timeout)
    {
        mTransaction = transaction;
        mTimeout = timeout;
        mStart = System.currentTimeMillis();
    }

    public void run()
    {
        long lastAccess = mTransaction.getLastAccess();
        // 0 means no access yet, so idle time counts from creation: with a timeout of 30000 ms, a
        // run 30000 ms after creation fires.
        if (lastAccess == 0)
            lastAccess = mStart;
        if (System.currentTimeMillis() - lastAccess >= mTimeout)
        {
            try
            {
                mTransaction.markTransactionTimeout();
            }
            catch (JDBException e)
            {
                sE1Logger.warn(JdeLogComponent.JDBJ, "Timing out transaction " + mTransaction + " failed.", null, null, e);
            }
            // Cancelled even after a logged failure, so marking is tried once.
            cancel();
        }
    }
}
