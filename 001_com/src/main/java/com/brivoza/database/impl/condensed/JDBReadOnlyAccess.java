package com.brivoza.database.impl.condensed;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTransaction;

/**
 * Base of physical accesses that can only read: inserts, updates and deletes are refused, and
 * the transaction has nothing to commit.
 */
public abstract class JDBReadOnlyAccess extends JDBCondensedAccessBase implements JDBPhysicalAccess
{
    /**
     * One instance serves every read-only access; it holds no state, so begin, commit and rollback
     * do nothing.
     */
    private static final JDBTransaction READ_ONLY_TRANSACTION = new JDBTransaction()
    {
        public void begin() {}
        public void commit() {}
        public void rollback() {}
        public void setRollbackOnly() {}
    };

    protected JDBReadOnlyAccess(JDBCondensedAccessHandle handle)
    {
        super(handle);
    }

    public long delete(JDBDeleteParameters parameters) throws JDBException
    {
        // The message carries the verb of the parameters, here DELETE, naming the refused
        // operation.
        throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, parameters.getOperationName());
    }

    public long insert(JDBInsertParameters parameters) throws JDBException
    {
        throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, parameters.getOperationName());
    }

    public long update(JDBUpdateParameters parameters) throws JDBException
    {
        throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, parameters.getOperationName());
    }

    /**
     * Always the same no-op transaction, so callers can commit or roll back without checking for
     * read-only access.
     */
    public JDBTransaction getTransaction()
    {
        return READ_ONLY_TRANSACTION;
    }

    /**
     * Nothing is written, so there is nothing to log.
     */
    public void setOperationLog(JDBOperationLog operationLog)
    {
    }
}
