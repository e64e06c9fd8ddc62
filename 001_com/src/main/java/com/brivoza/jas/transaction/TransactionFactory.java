package com.brivoza.jas.transaction;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Registry of live RemoteTransactions keyed by TransactionID. The map is used only under its own
 * lock; commit and rollback run outside it.
 */
public class TransactionFactory {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(TransactionFactory.class);

    /**
     * Raw HashMap guarded by synchronized (Transactions). Keys match through TransactionID equals
     * and hashCode, which use only the id string.
     */
    protected static HashMap Transactions = new HashMap();
    /**
     * Stays false if initialize throws, and create then rejects every request.
     */
    protected static boolean TransactionProcessingEnabled = false;
    public static final String TRANS_INI_HEADER = "TRANSACTIONS";

    /**
     * Static Initializer 
     */
    static {
        initialize();
    }

    /**
     * Initialize the UniqueKeyGenerator and the TransactionReaper
     */
    private static void initialize() {

        try {
            UniqueKeyGenerator.initialize();
            TransactionReaper.StartReaper();
            // Set only after both the key generator and the reaper have started.
            TransactionFactory.TransactionProcessingEnabled = true;

        } catch (Exception e) {
            StringBuffer sb = new StringBuffer(286);
            sb.append("Exception occured in the TransactionFactory.initialize():");
            sb.append("Unable to initialize TransactionFactory");
            sb.append(e.getMessage());

            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
        }
    }

    /**
     * Create a new transaction.
     * @param theUserSession - user session used for transaction
     * @param theAppName - application loaded via name space
     * @param manualCommit - whether the transaction is a manual commit transaction
     * @return TransactionID - new transaction ID
     */
    public static TransactionID create(UserSession theUserSession, String theAppName, boolean manualCommit) throws JASTransactionException {

        if (!TransactionProcessingEnabled) {
            throw new JASTransactionException("Tranasaction Processing not properly initialized.  Unable to create transaction");
        }

        // Built outside the lock; only the put needs it.
        RemoteTransaction rt = new RemoteTransaction(theUserSession, theAppName, manualCommit);
        synchronized (Transactions) {
            Transactions.put(rt.getID(), rt);
        }
        return rt.getID();
    }

    /** 
     * Return the transaction associated with the supplied TransactionID
     * 
     * @param transactionID 
     * 
     * @return RemoteTransaction
     * 
     * @see RemoteTransaction 
     */
    public static RemoteTransaction get(TransactionID transactionID) {
        synchronized (Transactions) {
            return (RemoteTransaction) Transactions.get(transactionID);
        }
    }

    /**
     * Remove the transaction from the factory
     * These are transactions that either timed out
     * or were successfully committed or rolledback.
     * 
     * @param transactionID 
     */
    public static void remove(TransactionID transactionID) throws JASTransactionException {

        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.JAS, "DEBUG - Removing Transaction: " + transactionID, null, null, null);
        }

        synchronized (Transactions) {
            Transactions.remove(transactionID);
        }
    }

    /**
     * Mark a transaction ID invalid and roll the transaction back
     * @param theTransactionID
     */
    public static void markInvalid(TransactionID theTransactionID) throws JASTransactionException {
        RemoteTransaction rt = get(theTransactionID);
        if (rt != null) {
            rt.markInvalid();
        }
    }

    /**
     * Clean up all transaction associated with the UserSession
     * used after log off to clean up associated transactions
     * @param theUserSession
     */
    public static void clean(UserSession theUserSession) throws JASTransactionException {
        // Create a list of transactions that belong to this user session
        List cleanList = new ArrayList();

        if (sE1Logger.isDebug()) {
            StringBuffer sb = new StringBuffer(286);
            sb.append("DEBUG - Removing Transactions for UserSession: ");
            sb.append(theUserSession.getSessionID());
            sb.append(" User Name : ");
            sb.append(theUserSession.getUserName());
            sb.append(", Environment : ");
            sb.append(theUserSession.getUserEnvironment());
            sb.append(", Role : ");
            sb.append(theUserSession.getUserRole());
            sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
        }

        // Matches are copied out first because rollback and remove delete entries from this map,
        // which would break the iterator. Rollbacks also run without holding the map lock.
        synchronized (Transactions) {

            Iterator iterator = Transactions.values().iterator();
            RemoteTransaction current;

            while (iterator.hasNext()) {
                current = (RemoteTransaction) iterator.next();
                if (current.getUserSession().getSessionID() == theUserSession.getSessionID()) {
                    cleanList.add(current);
                }
            }
        }

        // Loop through all transactions 
        // Rollback and remove
        for (int i = 0; i < cleanList.size(); i++) {
            RemoteTransaction rt = (RemoteTransaction) cleanList.get(i);
            // Manual commit transactions are rolled back, which also removes them. Others are only
            // removed from the map.
            if (rt.isManualCommit()) {
                rt.rollback();
            } else {
                TransactionFactory.remove(rt.getID());
            }
        }
    }

    /**
     * Roll back all manual commit transactions last accessed before the
     * value passed in (a time in milliseconds).
     *
     * @param purgeOlderThan - Last access time of the transactions
     */
    public static void purgeOldTransactions(long purgeOlderThan) throws JASTransactionException {

        // Create a list of transactions that are older than the value passed in
        List oldList = new ArrayList();
        synchronized (Transactions) {

            Iterator iterator = Transactions.values().iterator();
            RemoteTransaction current;

            while (iterator.hasNext()) {
                current = (RemoteTransaction) iterator.next();
                // Age is checked first, so the touch inside isManualCommit only refreshes entries
                // already past the cut-off. With purgeOlderThan = 1,000,000, a transaction last
                // touched at 999,999 is purged and one at 1,000,000 is kept. Only manual commit
                // transactions expire.
                if (current.getLastAccessTime() < purgeOlderThan && current.isManualCommit()) {
                    oldList.add(current);
                }
            }
        }

        // Loop through all transactions that are older than the value passed in
        // Rollback and remove
        for (int i = 0; i < oldList.size(); i++) {
            RemoteTransaction rt = (RemoteTransaction) oldList.get(i);
            StringBuffer sb = new StringBuffer(286);
            sb.append("TransactionFactory.purgeOldTransactions() : ");
            sb.append("WARNING - Transaction timed out. Rolling back: ");
            sb.append(rt.getID());
            sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, null);
            // rollback also removes the transaction from the map.
            rt.rollback();
        }
    }

}
