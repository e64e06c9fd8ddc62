package com.brivoza.database.impl.transaction;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A state of a logical transaction. Each operation is allowed, refused or causes a move to
 * another state; by default an operation is refused as not valid in the state.
 */
abstract class JDBTransactionState
{
    /** Transactions whose auto-commit is off; they return to manual commit after each unit of work. */
    private static final Map sManualCommit = Collections.synchronizedMap(new WeakHashMap());

    /**
     * Returned by toString, so it names the state in logs and messages.
     */
    private String mName;

    JDBTransactionState(String name)
    {
        mName = name;
    }

    /**
     * Only the presence of the key matters; Boolean.TRUE is never read.
     */
    static void setManualCommit(JDBLogicalTransaction transaction, boolean manual)
    {
        if (manual)
            sManualCommit.put(transaction, Boolean.TRUE);
        else
            sManualCommit.remove(transaction);
    }

    /**
     * @return the idle state the transaction returns to when a unit of work ends.
     */
    static JDBTransactionState idleState(JDBLogicalTransaction transaction)
    {
        // A transaction absent from the map ends its units of work in auto commit, so auto commit
        // is the default.
        return sManualCommit.containsKey(transaction) ? (JDBTransactionState) JDBManualCommitState.INSTANCE
                                                      : JDBAutoCommitState.INSTANCE;
    }

    static JDBTransactionLog log(JDBLogicalTransaction transaction)
    {
        // The cast requires the transaction's log to be a JDBTransactionLog.
        return (JDBTransactionLog) transaction.getTransactionLog();
    }

    /**
     * Subclasses override this to change the error of every refusal at once.
     */
    JDBException notValid()
    {
        return new JDBException(JDBErrorCode.TRANSACTION_STATE_NOT_VALID);
    }

    void begin(JDBLogicalTransaction transaction) throws JDBException
    {
        throw notValid();
    }

    void commit(JDBLogicalTransaction transaction) throws JDBException
    {
        throw notValid();
    }

    void rollback(JDBLogicalTransaction transaction) throws JDBException
    {
        throw notValid();
    }

    void setRollbackOnly(JDBLogicalTransaction transaction) throws JDBException
    {
        throw notValid();
    }

    /**
     * The base only updates the flag. States that must also end open work override this and call
     * it first, so idleState already sees the new mode.
     */
    void enableAutoCommit(JDBLogicalTransaction transaction) throws JDBException
    {
        setManualCommit(transaction, false);
    }

    void disableAutoCommit(JDBLogicalTransaction transaction) throws JDBException
    {
        setManualCommit(transaction, true);
    }

    /**
     * Operations are allowed by default; states that must refuse them override this.
     */
    void markBeforeOperation(JDBLogicalTransaction transaction) throws JDBException
    {
    }

    void markFailedOperation(JDBLogicalTransaction transaction) throws JDBException
    {
    }

    /**
     * By default closing moves to closed without touching any participant. States with open work
     * roll back first.
     */
    void markClosed(JDBLogicalTransaction transaction) throws JDBException
    {
        transaction.changeState(JDBClosedState.INSTANCE);
    }

    /**
     * In states with nothing open, a timeout is ignored.
     */
    void markTransactionTimeout(JDBLogicalTransaction transaction) throws JDBException
    {
    }

    public String toString()
    {
        return mName;
    }
}
