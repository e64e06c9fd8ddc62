package com.brivoza.database.impl.transaction;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Counter;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBThreadLocalProperty;
import com.brivoza.database.base.JDBTransaction;
import com.brivoza.database.impl.condensed.JDBOperationLog;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.config.JDBConnectionProperty;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.drarirex.pt.e1.ppm.api.IPSPerf;
import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfTrans;
import com.drarirex.pt.e1.ppm.api.IPSPerfTransInst;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is used to provide transaction management services for a specific user
 * transaction.
 * 
 * <p>
 * The state of the logical transaction changes in response to the transaction methods
 * that are invoked. The state machine is implemented using the State design pattern,
 * allowing transaction state to be changed thru a narrow interface.
 */
public class JDBLogicalTransaction implements JDBTransaction
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBLogicalTransaction.class);

    /**
     * mParticipants maps each data source involved in the logical transaction to the
     * JDBPhysicalAccess used for it.
     */
    private Map mParticipants;

    /**
     * mTimeoutValue contains the number of milliseconds used as the period of the
     * transaction timeout check. It is set from the transaction timeout property passed
     * to the constructor.
     */
    private int mTimeoutValue;

    /**
     * mLastAccess contains the system time as of the most recent operation on the
     * transaction while a timeout timer task is scheduled.
     */
    private long mLastAccess;

    /*
     * mTransactionLog maintains a record of all physical operations performed within the
     * logical transaction in the event that a commit fails and the transaction must be
     * dumped to a file.
     */
    private JDBTransactionLog mTransactionLog;

    /*
     * mTransactionState contains the state which controls the applicable functionality.
     */
    private JDBTransactionState mTransactionState;

    /*
     * Numeric ID assigned to each transaction from successively higher integers
     */
    private long mTransactionID;

    /*
     * Static counter used to assign a transaction ID to each new transaction
     */
    private static Counter sNextTransactionID = new Counter();

    /*
     * mTransactionTimeout is the property from which the timeout value is read. A value
     * of 0 or less means that no timeout timer task is scheduled.
     */
    private JDBConnectionProperty mTransactionTimeout;

    /**
     * TRANSACTION_TIMER contains a global timer object.
     */
    private static final Timer TRANSACTION_TIMER = new Timer(true);

    /**
     * mTransactionTimerTask is the timeout task scheduled on TRANSACTION_TIMER for this
     * transaction, or null if none is scheduled.
     */
    private TimerTask mTransactionTimerTask = null;


    /**
     * Constructs a JDBLogicalTransaction.
     */
    public JDBLogicalTransaction(JDBConnectionProperty pTransactionTimeout) throws JDBException
    {
        // A new transaction starts in auto-commit mode and moves to other states only through
        // calls made by the state objects.
        mParticipants = new HashMap();
        mTransactionState = JDBAutoCommitState.INSTANCE;
        mTransactionTimeout = pTransactionTimeout;
        // The counter is static, so IDs increase across every transaction in the process, not just
        // per connection.
        mTransactionID = sNextTransactionID.increment();
        // The log keeps a reference to this transaction so that it can map each logged data source
        // to its participant through getParticipant.
        mTransactionLog = new JDBTransactionLog(mTransactionID, this);
        // The timeout is read once here. Later changes go through setTransactionTimeout and affect
        // only tasks scheduled after the change.
        mTimeoutValue = pTransactionTimeout.getInt();

        if (sE1Logger.isDebug())
        {
            StringBuffer vMessage = new StringBuffer(75);
            vMessage.append("Transaction ").append(mTransactionID).append(" state initialized to ");
            vMessage.append(mTransactionState).append(".");
            sE1Logger.debug(JdeLogComponent.JDBJ, vMessage.toString(), null, null, null);
        }
    }


    /**
     * Adds a transaction participant to the transaction. Each participant is a connection
     * in a transaction.
     * 
     * @param pDataSource the data source
     * 
     * @param pParticipant a participant to be added to the transaction
     */
    public void addParticipant(DatabaseDataSource pDataSource, JDBPhysicalAccess pParticipant)
    {
        // The timer check sits inside the same lock as the map update, so concurrent calls on the
        // same transaction schedule at most one task.
        synchronized (mParticipants)
        {
            mParticipants.put(pDataSource, pParticipant);
            
            // Only non-local data sources start the timeout. A transaction that touches only local
            // sources never schedules a task and never tracks last access.
            if (!pDataSource.isLocal())
            {
                /*
                 * set up the transaction timer
                 */
                if (mTransactionTimerTask == null)
                {
                    // A timeout of zero or less disables the timer entirely.
                    if (mTimeoutValue > 0)
                    {
                        mTransactionTimerTask = new JDBTransactionTimeout(this, mTimeoutValue);
                        // The same value serves as the initial delay and the period. For example,
                        // 30000 gives a first check 30 seconds after the first remote participant,
                        // then one every 30 seconds. The shared timer was built with a daemon
                        // thread, so it does not keep the JVM alive.
                        TRANSACTION_TIMER.schedule(mTransactionTimerTask, mTimeoutValue, mTimeoutValue);
                    }
                }
            }
        }
    }


    /**
     * Begins a transaction.
     */
    public void begin() throws JDBException
    {
        // The current state decides whether begin is allowed and may call changeState.
        mTransactionState.begin(this);
    }


    /**
     * Changes to a different state based on the behavior of the client.
     */
    void changeState(JDBTransactionState pNewState)
    {
        if (sE1Logger.isDebug())
        {
            StringBuffer vMessage = new StringBuffer(80);
            vMessage.append("Transaction ").append(mTransactionID).append(" state changing from ");
            vMessage.append(mTransactionState).append(" to ").append(pNewState).append(".");
            sE1Logger.debug(JdeLogComponent.JDBJ, vMessage.toString(), null, null, null);
        }

        // This is package-private so that only the state classes in this package drive
        // transitions.
        mTransactionState = pNewState;
    }


    /*
     * Deletes all the elements from mParticipants.
     */
    private void clearParticipants()
    {
        synchronized (mParticipants)
        {
            mParticipants.clear();
        }
    }


    /**
     * Commits all participants in a transaction.
     */
    public void commit() throws JDBException
    {
        IPSPerf vPerf = null;
        IPSPerfTrans vPerfTrans = null;
        IPSPerfContexts vPerfContexts = null;
        IPSPerfParams vPerfParams = null;
        IPSPerfTransInst vTransInst = null;

        JDBThreadLocalProperty vThreadProperties = JDBThreadLocalProperty.getInstance();
        vPerf = (IPSPerf)vThreadProperties.getProperty(JDBPropertyName.IPS_PERF_MON);

        // The performance transaction is created only when a monitor is bound to this thread and
        // is not masked. Otherwise commit runs with no monitoring cost.
        if (vPerf != null && !vPerf.isMasked(6))
        {

            if (sE1Logger.isDebug())
            {
                StringBuffer vMessage = new StringBuffer(70);
                vMessage.append("Performance Monitor is on for JDBj commit with PMU: ").append(
                        200).append(".");
                sE1Logger.debug(JdeLogComponent.JDBJ, vMessage.toString(), null, null, null);
            }

            vPerfTrans = vPerf.newTransaction(2, 200, 6);

            if (vPerfTrans != null)
            {
                vPerfContexts = vPerfTrans.newContexts();
                vPerfParams = vPerfTrans.newParams();
                vTransInst = vPerfTrans.start(vPerfParams, vPerfContexts, "Start COMMIT");
            }
        }


        // If the state commit throws, everything below is skipped. The performance instance is not
        // stopped, the timeout task stays scheduled and the participants remain mapped.
        mTransactionState.commit(this);


        // Stop runs only when start returned an instance and the monitor is still unmasked.
        if (vPerf != null && !vPerf.isMasked(6) && vTransInst != null)
        {
            if (vPerfParams != null)
            {
                vPerfParams.setNumeric(0, 11L);
                vPerfParams.setNumeric(1, 1L);
                vPerfParams.setNumeric(2, 1L);
                vPerfParams.setString(6, String.valueOf(mTransactionID));
            }
            vTransInst.stop(1, vPerfParams, vPerfContexts, "Stop COMMIT");
        }

        // if we were set up to have a timeout clean up
        if (mTransactionTimerTask != null)
        {
            mTransactionTimerTask.cancel();
            // Clearing the reference lets a later remote participant schedule a fresh task.
            mTransactionTimerTask = null;
        }

        // Participants are dropped so the next unit of work on this object starts with an empty
        // map.
        clearParticipants();

    }


    /**
     * Returns the most recent instant of time, represented in milliseconds, that the
     * transaction was accessed by the application.
     * 
     * @return a measure of time which can be used to determine the lapse between two
     * accesses by the application.
     */
    public long getLastAccess()
    {
        // This stays 0 until an operation runs while a timeout task is scheduled.
        return mLastAccess;
    }


    /**
     * Retrieves the participant of the transaction for a data source.
     * 
     * @param pDataSource the data source
     * 
     * @return the participant of the transaction, or null if there is none
     */
    public JDBPhysicalAccess getParticipant(DatabaseDataSource pDataSource)
    {
        synchronized (mParticipants)
        {
            // returns null if there is no mapping for the specified key
            return (JDBPhysicalAccess)mParticipants.get(pDataSource);
        }
    }


    /**
     * Returns the log of operations performed in the transaction.
     */
    public JDBOperationLog getTransactionLog()
    {
        return mTransactionLog;
    }


    /**
     * Rolls back all participants in a transaction.
     */
    public void rollback() throws JDBException
    {
        IPSPerf vPerf = null;
        IPSPerfTrans vPerfTrans = null;
        IPSPerfContexts vPerfContexts = null;
        IPSPerfParams vPerfParams = null;
        IPSPerfTransInst vTransInst = null;

        JDBThreadLocalProperty vThreadProperties = JDBThreadLocalProperty.getInstance();
        vPerf = (IPSPerf)vThreadProperties.getProperty(JDBPropertyName.IPS_PERF_MON);

        if (vPerf != null && !vPerf.isMasked(6))
        {

            if (sE1Logger.isDebug())
            {
                StringBuffer vMessage = new StringBuffer(70);
                vMessage.append("Performance Monitor is on for JDBj rollback with PMU: ").append(
                        200).append(".");
                sE1Logger.debug(JdeLogComponent.JDBJ, vMessage.toString(), null, null, null);
            }

            vPerfTrans = vPerf.newTransaction(2, 200, 6);

            if (vPerfTrans != null)
            {
                vPerfContexts = vPerfTrans.newContexts();
                vPerfParams = vPerfTrans.newParams();
                vTransInst = vPerfTrans.start(vPerfParams, vPerfContexts, "Start ROLLBACK");
            }
        }

        // If the state rollback throws, the timeout task and the participant map are left as they
        // are.
        mTransactionState.rollback(this);


        if (vPerf != null && !vPerf.isMasked(6) && vTransInst != null)
        {
            if (vPerfParams != null)
            {
                vPerfParams.setNumeric(0, 12L);
                vPerfParams.setNumeric(1, 1L);
                vPerfParams.setNumeric(2, 1L);
                vPerfParams.setString(6, String.valueOf(mTransactionID));
            }
            vTransInst.stop(1, vPerfParams, vPerfContexts, "Stop ROLLBACK");
        }

        // if we were set up to have a timeout clean up
        if (mTransactionTimerTask != null)
        {
            mTransactionTimerTask.cancel();
            mTransactionTimerTask = null;
        }

        clearParticipants();

    }


    /**
     * Enables or disables automatically committing each individual statement after it is
     * executed.
     * 
     * @param pAutoCommit true if commits are to be automatically made for every update
     * statement; false otherwise
     */
    public void setAutoCommit(boolean pAutoCommit) throws JDBException
    {
        if (pAutoCommit)
        {
            // Disabling auto-commit does not schedule a timer. Scheduling happens only when the
            // next remote participant is added.
            mTransactionState.enableAutoCommit(this);
        
            // we need to cancel the timer
            if (mTransactionTimerTask != null)
            {
                mTransactionTimerTask.cancel();
                mTransactionTimerTask = null;
            }
        }
        else
            mTransactionState.disableAutoCommit(this);
    }


    /**
     * Sets the number of milliseconds that can elapse between operations involving a
     * transaction before the transaction is marked for timeout.
     * 
     * @param pTimeoutValue the number of milliseconds that can elapse between operations
     * involving a transaction
     */
    public void setTransactionTimeout(int pTimeoutValue) throws JDBException
    {
        // This does not reschedule an existing task, which keeps the period it was created with.
        mTimeoutValue = pTimeoutValue;
    }


    /**
     * Marks the transaction as rollback only.
     */
    public void setRollbackOnly() throws JDBException
    {
        mTransactionState.setRollbackOnly(this);
    }


    /**
     * Notifies the state of an upcoming operation and, if a timeout timer task is
     * scheduled, records the time of this access.
     */
    public void markBeforeOperation() throws JDBException
    {
        // The state check runs first. If it rejects the operation, the access time is not
        // refreshed.
        mTransactionState.markBeforeOperation(this);

        // Last access is tracked only while a timeout task exists, since nothing else reads it for
        // timing.
        if (mTransactionTimerTask != null)
            mLastAccess = System.currentTimeMillis();
    }


    /**
     * Mark the transaction as closed.
     */
    public void markClosed() throws JDBException
    {
        mTransactionState.markClosed(this);
    }


    /**
     * Notifies the state of a failed operation.
     */
    public void markFailedOperation() throws JDBException
    {
        mTransactionState.markFailedOperation(this);
    }


    /**
     * Mark the transaction for timeout.
     */
    void markTransactionTimeout() throws JDBException
    {
        if (sE1Logger.isDebug())
        {
            StringBuffer vMessage = new StringBuffer(75);
            vMessage.append("Transaction ").append(mTransactionID).append(" in '")
                    .append(mTransactionState).append("' state is about to be marked for timeout.");
            sE1Logger.debug(JdeLogComponent.JDBJ, vMessage.toString(), null, null, null);
        }

        // Package-private, so only classes in this package can mark a timeout. The state decides
        // what the mark does.
        mTransactionState.markTransactionTimeout(this);
    }


    /**
     * Indicates whether there is an active logical transaction.
     * 
     * @return true if there is an active logical transaction; false otherwise.
     */
    public boolean transactionIsActive()
    {
        // Rollback-only still counts as active, because the transaction must still be ended with
        // commit or rollback.
        return ( mTransactionState == JDBActiveState.INSTANCE ||
                            mTransactionState == JDBRollbackOnlyState.INSTANCE );

    }

    /**
     * Creates a textual representation of the transaction's state.
     * 
     * @return a String representing the transaction state
     */
    public String toString()
    {
        return mTransactionState.toString();
    }


    /**
     * Cancels the timeout timer task when the transaction is finalized.
     */
    protected void finalize() throws Throwable
    {
        super.finalize();

        // This cancels a task left scheduled, for example when commit or rollback threw before
        // cleanup.
        if (mTransactionTimerTask != null)
        {
            mTransactionTimerTask.cancel();
            mTransactionTimerTask = null;
        }
    }


    /**
     * Stops running the Transaction Timer.
     */
    public static void stopTimer()
    {
        // This cancels the timer shared by all transactions. After this, Timer.schedule throws
        // IllegalStateException, so adding a remote participant with a positive timeout fails.
        if (TRANSACTION_TIMER != null)
            TRANSACTION_TIMER.cancel();
    }

}
