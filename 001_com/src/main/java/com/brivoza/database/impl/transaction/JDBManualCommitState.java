package com.brivoza.database.impl.transaction;

import com.brivoza.database.base.JDBException;

/**
 * Auto-commit is off and no transaction is open yet: the next operation, or begin, opens one.
 * Commit and rollback have nothing to end.
 */
class JDBManualCommitState extends JDBTransactionState
{
    static final JDBManualCommitState INSTANCE = new JDBManualCommitState();

    private JDBManualCommitState()
    {
        super("manual commit");
    }

    void begin(JDBLogicalTransaction transaction)
    {
        transaction.changeState(JDBActiveState.INSTANCE);
    }

    /**
     * The first operation after auto-commit was switched off opens a transaction implicitly.
     */
    void markBeforeOperation(JDBLogicalTransaction transaction)
    {
        transaction.changeState(JDBActiveState.INSTANCE);
    }

    /**
     * Nothing is open, so commit and rollback do nothing instead of failing.
     */
    void commit(JDBLogicalTransaction transaction)
    {
    }

    void rollback(JDBLogicalTransaction transaction)
    {
    }

    void setRollbackOnly(JDBLogicalTransaction transaction)
    {
        // Rollback only can be set before anything is open; later operations are then refused.
        transaction.changeState(JDBRollbackOnlyState.INSTANCE);
    }

    void enableAutoCommit(JDBLogicalTransaction transaction) throws JDBException
    {
        // The flag is cleared before the move, so later units of work end in auto commit.
        super.enableAutoCommit(transaction);
        transaction.changeState(JDBAutoCommitState.INSTANCE);
    }
}
