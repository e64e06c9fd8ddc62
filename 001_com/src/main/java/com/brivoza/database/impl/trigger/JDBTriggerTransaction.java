/*
 * Wraps a transaction and mirrors its commit and rollback onto a remote transaction taken from the
 * trigger context. If the local commit fails, the remote side is rolled back and the failure is
 * rethrown. Otherwise the remote commit and rollback run only while auto-commit is off.
 * setAutoCommit stores the flag and resets the context's remote transaction to match.
 */
package com.brivoza.database.impl.trigger;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTransaction;
import com.brivoza.database.impl.transaction.JDBTransactionDelegate;
import com.brivoza.system.kernel.CallObjectException;

class JDBTriggerTransaction
    extends JDBTransactionDelegate
    implements JDBTransaction
{
    private JDBTriggerContext       mContext;
    /**
     * Starts true, so until setAutoCommit(false) is called, a successful commit and any rollback
     * leave the remote transaction alone.
     */
    private boolean                 mAutoCommit = true;

    JDBTriggerTransaction(JDBTransaction transaction, JDBTriggerContext tranContext)
        throws JDBException
    {
        super(transaction);

        // store context
        mContext = tranContext;
    }

    public void commit()
        throws JDBException
    {
        try
        {
            // commit tran
            super.commit();
        }
        catch (JDBException e)
        {
            // no commit for you; force rollback
            try
            {
                // This remote rollback runs whatever the auto-commit flag is. If it fails, its
                // exception replaces the commit failure.
                mContext.getRemoteTranContext().rollback();
                throw new JDBException(e);
            }
            catch (CallObjectException callObjEx)
            {
                throw new JDBException(callObjEx);
            }
        }

        try
        {
            // finish tran on our end
            if (mAutoCommit == false)
            {
                mContext.getRemoteTranContext().commit();
            }
        }
        catch (CallObjectException callObjEx)
        {
            throw new JDBException(callObjEx);
        }
    }

    public void rollback()
        throws JDBException
    {
        // rollback tran
        JDBException exception = null;
        try
        {
            super.rollback();
        }
        catch (JDBException e)
        {
            // The local failure is held so that the remote rollback still runs before it is
            // reported.
            exception = e;
        }

        try
        {
            // pass on to trans on other end
            if (mAutoCommit == false)
            {
                mContext.getRemoteTranContext().rollback();
            }
        }
        catch (CallObjectException callObjEx)
        {
            // only thrown if first rb did not except
            if (exception != null)
            {
                // When both rollbacks fail, the local exception is the one reported.
                throw new JDBException(exception);
            }
            else
            {
                throw new JDBException(callObjEx);
            }
        }

        if (exception != null)
        {
            throw new JDBException(exception);
        }
    }

    void setAutoCommit(boolean autoCommit)
        throws JDBException
    {
        mAutoCommit = autoCommit;
        mContext.resetRemoteTranContext(autoCommit);
        return;
    }
}
