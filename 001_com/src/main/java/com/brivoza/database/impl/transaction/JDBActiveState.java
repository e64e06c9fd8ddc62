/*
 * Ends the open unit of work by passing commit or rollback to the participants in the
 * transaction's log, then moves the transaction to its idle state, manual or auto commit as the
 * base class records it. Marking rollback-only or a timeout moves it to rollback-only instead.
 */
package com.brivoza.database.impl.transaction;

import com.brivoza.database.base.JDBException;

/**
 * A transaction is open: its participants keep their connections until commit or rollback.
 */
class JDBActiveState extends JDBTransactionState
{
    static final JDBActiveState INSTANCE = new JDBActiveState();

    private JDBActiveState()
    {
        super("active");
    }

    void commit(JDBLogicalTransaction transaction) throws JDBException
    {
        try
        {
            log(transaction).commitParticipants();
        }
        finally
        {
            // In finally, so the state becomes idle even when a participant fails.
            transaction.changeState(idleState(transaction));
        }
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

    void setRollbackOnly(JDBLogicalTransaction transaction) throws JDBException
    {
        log(transaction).setParticipantsToRollbackOnly();
        transaction.changeState(JDBRollbackOnlyState.INSTANCE);
    }

    /**
     * Switching auto-commit on ends the open transaction with a commit.
     */
    void enableAutoCommit(JDBLogicalTransaction transaction) throws JDBException
    {
        // The manual flag is cleared first, so commit's idleState gives auto commit.
        super.enableAutoCommit(transaction);
        commit(transaction);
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

    void markTransactionTimeout(JDBLogicalTransaction transaction) throws JDBException
    {
        // The transaction stays in rollback-only, where new operations are refused until it is
        // ended.
        log(transaction).rollbackParticipants();
        transaction.changeState(JDBRollbackOnlyState.INSTANCE);
    }
}
