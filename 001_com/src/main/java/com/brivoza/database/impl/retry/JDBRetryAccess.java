/*
 * Wraps a physical access so that each read and write runs as a retryable operation. run and write
 * hand the operation to Retryer with the connection properties RETRY_INTERVAL and RETRY_MAXIMUM,
 * then take over the physical access the operation ended with, which may be a new connection.
 * Reads always go through the retry loop; writes skip it while setOperationLog has marked the
 * connection as in a transaction. Calls that are not operations go to the current physical access.
 */
package com.brivoza.database.impl.retry;

import com.brivoza.base.util.RetryException;
import com.brivoza.base.util.Retryer;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBDeleteParameters;
import com.brivoza.database.impl.condensed.JDBInsertParameters;
import com.brivoza.database.impl.condensed.JDBOperationLog;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessDelegate;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.impl.condensed.JDBUpdateParameters;
import com.brivoza.system.security.DatabaseSignon;

import java.sql.Connection;

/**
 * The lowest layer above the driver: an operation that lost its connection is tried again on a
 * new connection, up to RETRY_MAXIMUM times RETRY_INTERVAL milliseconds apart. Writes are tried
 * again only outside a transaction, where nothing else was done on the lost connection; an
 * AS400 write that started journaling is always tried again.
 */
public class JDBRetryAccess extends JDBPhysicalAccessDelegate
{
    /**
     * The current physical access. It starts as the one given to the constructor and is replaced
     * after each retried operation, so every later call uses the newest connection.
     */
    private JDBPhysicalAccess mPhysicalAccess;
    private DatabaseSignon mSignon;
    /**
     * Only setOperationLog changes this; true means writes run once, without retry.
     */
    private boolean mInTransaction = false;

    public JDBRetryAccess(JDBCondensedAccessHandle handle, JDBPhysicalAccess physicalAccess, DatabaseSignon signon)
    {
        super(handle, physicalAccess);
        mPhysicalAccess = physicalAccess;
        mSignon = signon;
    }

    /**
     * Returns the current access rather than the one given to the superclass, since a retry may
     * have replaced it.
     */
    protected JDBPhysicalAccess getPhysicalDelegate()
    {
        return mPhysicalAccess;
    }

    private void run(Retryable operation) throws JDBException
    {
        long interval = getHandle().getConnectionProperty(JDBPropertyName.RETRY_INTERVAL).getInt();
        // Clamped to at least 1, so a zero or negative RETRY_MAXIMUM reaches Retryer as 1.
        long maximum = Math.max(1, getHandle().getConnectionProperty(JDBPropertyName.RETRY_MAXIMUM).getInt());
        try
        {
            Retryer.retry(operation, interval, maximum);
        }
        catch (RetryException e)
        {
            // When all tries fail, the failure is wrapped as RETRYABLE_OPERATION_FAILED. The
            // finally block still runs first, so the connection is taken over even then.
            throw new JDBException(JDBErrorCode.RETRYABLE_OPERATION_FAILED, e);
        }
        finally
        {
            // the operation may have replaced a lost connection
            mPhysicalAccess = operation.current();
        }
        // finish runs after the connection is taken over, so an exception from checkSavedException
        // leaves this object on the latest connection.
        operation.finish();
    }

    /**
     * An operation with its result, run by the Retryer.
     */
    private abstract class Retryable extends JDBRetryableReadOperation
    {
        /**
         * Holds the result as an Object, so count and doesTableExist box their values and their
         * callers unbox them.
         */
        Object mResult;

        Retryable()
        {
            // Each operation starts from the access and data source current when it is created, so
            // it builds on any earlier replacement.
            super(getHandle(), mPhysicalAccess, mPhysicalAccess.getDataSource(), mSignon);
        }

        JDBPhysicalAccess current()
        {
            return getDelegate();
        }

        void finish() throws JDBException
        {
            checkSavedException();
        }
    }

    private abstract class WriteOperation extends JDBRetryableWriteOperation
    {
        long mResult;

        WriteOperation()
        {
            super(getHandle(), mPhysicalAccess, mPhysicalAccess.getDataSource(), mSignon);
        }
    }

    private long write(final WriteOperation operation) throws JDBException
    {
        // Calling lowLevelAttempt directly makes a single attempt: its exceptions reach the caller
        // unwrapped, and mPhysicalAccess is not replaced.
        if (mInTransaction)
        {
            // inside a transaction a lost connection loses the transaction: no retry
            operation.lowLevelAttempt();
            return operation.mResult;
        }
        long interval = getHandle().getConnectionProperty(JDBPropertyName.RETRY_INTERVAL).getInt();
        // Same clamping and retry loop as run, with the result kept as a long.
        long maximum = Math.max(1, getHandle().getConnectionProperty(JDBPropertyName.RETRY_MAXIMUM).getInt());
        try
        {
            Retryer.retry(operation, interval, maximum);
        }
        catch (RetryException e)
        {
            throw new JDBException(JDBErrorCode.RETRYABLE_OPERATION_FAILED, e);
        }
        finally
        {
            // The connection is taken over even when every try failed.
            mPhysicalAccess = operation.getDelegate();
        }
        operation.checkSavedException();
        return operation.mResult;
    }

    public JDBResultSet select(final JDBSelectParameters parameters) throws JDBException
    {
        // The anonymous subclass reads from getDelegate on every attempt, so a retry after a lost
        // connection queries the replacement.
        Retryable operation = new Retryable()
        {
            protected void lowLevelAttempt() throws JDBException
            {
                mResult = getDelegate().select(parameters);
            }
        };
        run(operation);
        return (JDBResultSet) operation.mResult;
    }

    public long count(final JDBSelectParameters parameters) throws JDBException
    {
        Retryable operation = new Retryable()
        {
            protected void lowLevelAttempt() throws JDBException
            {
                mResult = new Long(getDelegate().count(parameters));
            }
        };
        run(operation);
        return ((Long) operation.mResult).longValue();
    }

    public JDBIndexMap getIndexInfo(final JDBDatabaseObject databaseObject, final boolean forceRefresh)
        throws JDBException
    {
        Retryable operation = new Retryable()
        {
            protected void lowLevelAttempt() throws JDBException
            {
                mResult = getDelegate().getIndexInfo(databaseObject, forceRefresh);
            }
        };
        run(operation);
        return (JDBIndexMap) operation.mResult;
    }

    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject) throws JDBException
    {
        // The short form does not force a refresh and is retried just like the full form.
        return getIndexInfo(databaseObject, false);
    }

    public boolean doesTableExist(final JDBDatabaseObject databaseObject) throws JDBException
    {
        Retryable operation = new Retryable()
        {
            protected void lowLevelAttempt() throws JDBException
            {
                mResult = Boolean.valueOf(getDelegate().doesTableExist(databaseObject));
            }
        };
        run(operation);
        return ((Boolean) operation.mResult).booleanValue();
    }

    public long insert(final JDBInsertParameters parameters) throws JDBException
    {
        return write(new WriteOperation()
        {
            protected void lowLevelAttempt() throws JDBException
            {
                mResult = getDelegate().insert(parameters);
            }
        });
    }

    public long update(final JDBUpdateParameters parameters) throws JDBException
    {
        return write(new WriteOperation()
        {
            protected void lowLevelAttempt() throws JDBException
            {
                mResult = getDelegate().update(parameters);
            }
        });
    }

    public long delete(final JDBDeleteParameters parameters) throws JDBException
    {
        return write(new WriteOperation()
        {
            protected void lowLevelAttempt() throws JDBException
            {
                mResult = getDelegate().delete(parameters);
            }
        });
    }

    /**
     * A connection with an operation log takes part in a transaction.
     */
    public void setOperationLog(JDBOperationLog operationLog) throws JDBException
    {
        // A non-null log marks the start of a transaction and null marks its end; the log is then
        // passed on to the current access.
        mInTransaction = (operationLog != null);
        mPhysicalAccess.setOperationLog(operationLog);
    }

    public void close() throws JDBException
    {
        // close and the getters below all act on the current access, the one the last operation
        // ended with.
        mPhysicalAccess.close();
    }

    public Connection getConnection()
    {
        return mPhysicalAccess.getConnection();
    }

    public com.brivoza.database.base.JDBTransaction getTransaction() throws JDBException
    {
        return mPhysicalAccess.getTransaction();
    }

    public com.brivoza.system.security.SecurityToken getToken() throws JDBException
    {
        return mPhysicalAccess.getToken();
    }

    public void trace(com.brivoza.base.util.Chain chain)
    {
        // Adds this layer before the current access, so the chain lists the layers from the top
        // down.
        chain.add(this);
        mPhysicalAccess.trace(chain);
    }
}
