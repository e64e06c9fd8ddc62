/*
 * Refuses auto-commit changes and new operations on a closed transaction with OBJECT_IS_CLOSED;
 * begin, commit, rollback and setRollbackOnly fall through to the base class's state-not-valid
 * error.
 */
package com.brivoza.database.impl.transaction;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;

/**
 * The connection of the transaction is closed: every operation is refused.
 */
class JDBClosedState extends JDBTransactionState
{
    static final JDBClosedState INSTANCE = new JDBClosedState();

    private JDBClosedState()
    {
        super("closed");
    }

    JDBException notValid()
    {
        return new JDBException(JDBErrorCode.OBJECT_IS_CLOSED);
    }

    void enableAutoCommit(JDBLogicalTransaction transaction) throws JDBException
    {
        throw notValid();
    }

    void disableAutoCommit(JDBLogicalTransaction transaction) throws JDBException
    {
        throw notValid();
    }

    void markBeforeOperation(JDBLogicalTransaction transaction) throws JDBException
    {
        throw notValid();
    }

    /**
     * Closing again does nothing, so a second close does not throw.
     */
    void markClosed(JDBLogicalTransaction transaction)
    {
    }
}
