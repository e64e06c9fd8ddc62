/*
 * Handles a transaction marked rollback-only: rollback undoes the participants and returns to the
 * idle state, commit does the same and then throws, and any new operation is refused.
 */
package com.brivoza.database.impl.transaction;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;

/**
 * The open transaction can only be rolled back: further operations are refused and a commit
 * rolls back and fails.
 */
class JDBRollbackOnlyState extends JDBTransactionState
{
    static final JDBRollbackOnlyState INSTANCE = new JDBRollbackOnlyState();

    private JDBRollbackOnlyState()
    {
        super("rollback only");
    }

    void commit(JDBLogicalTransaction transaction) throws JDBException
    {
        // The rollback runs before the throw, so the participants are undone and the state is idle
        // although the caller sees a failure.
        rollback(transaction);
        throw new JDBException(JDBErrorCode.TRANSACTION_SET_TO_ROLLBACK_ONLY);
    }

    void rollback(JDBLogicalTransaction transaction) throws JDBException
    {
        try
        {
            log(transaction).rollbackParticipants();
        }
        finally
        {
            transaction.changeState(idleState(transaction));
        }
    }

    /**
     * Marking again changes nothing.
     */
    void setRollbackOnly(JDBLogicalTransaction transaction)
    {
    }

    void markBeforeOperation(JDBLogicalTransaction transaction) throws JDBException
    {
        throw new JDBException(JDBErrorCode.TRANSACTION_SET_TO_ROLLBACK_ONLY);
    }

    void enableAutoCommit(JDBLogicalTransaction transaction) throws JDBException
    {
        // Clearing the manual flag first makes the rollback's idle state auto commit.
        super.enableAutoCommit(transaction);
        rollback(transaction);
    }

    void markClosed(JDBLogicalTransaction transaction) throws JDBException
    {
        try
        {
            log(transaction).rollbackParticipants();
        }
        finally
        {
            super.markClosed(transaction);
        }
    }
}
