/*
 * Forwards begin, commit, rollback and setRollbackOnly unchanged to the wrapped JDBTransaction,
 * and prints as it.
 */
package com.brivoza.database.impl.transaction;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTransaction;

/**
 * A transaction that hands every call to the transaction it wraps.
 */
public class JDBTransactionDelegate implements JDBTransaction
{
    private JDBTransaction mDelegate;

    public JDBTransactionDelegate(JDBTransaction delegate)
    {
        mDelegate = delegate;
    }

    public void begin() throws JDBException
    {
        mDelegate.begin();
    }

    public void commit() throws JDBException
    {
        mDelegate.commit();
    }

    public void rollback() throws JDBException
    {
        mDelegate.rollback();
    }

    public void setRollbackOnly() throws JDBException
    {
        mDelegate.setRollbackOnly();
    }

    public String toString()
    {
        // String.valueOf yields "null" instead of throwing when the delegate is null.
        return String.valueOf(mDelegate);
    }
}
