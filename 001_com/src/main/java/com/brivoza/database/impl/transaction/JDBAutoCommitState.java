package com.brivoza.database.impl.transaction;

import com.brivoza.database.base.JDBException;

/**
 * No transaction is open and each operation commits by itself; begin opens a transaction.
 */
class JDBAutoCommitState extends JDBTransactionState
{
    static final JDBAutoCommitState INSTANCE = new JDBAutoCommitState();

    private JDBAutoCommitState()
    {
        super("auto commit");
    }

    void begin(JDBLogicalTransaction transaction)
    {
        transaction.changeState(JDBActiveState.INSTANCE);
    }

    void disableAutoCommit(JDBLogicalTransaction transaction) throws JDBException
    {
        // The flag is set before the move, so every later unit of work ends in manual commit
        // rather than auto commit.
        super.disableAutoCommit(transaction);
        transaction.changeState(JDBManualCommitState.INSTANCE);
    }
}
