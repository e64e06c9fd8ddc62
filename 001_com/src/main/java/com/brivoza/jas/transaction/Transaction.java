package com.brivoza.jas.transaction;

import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.TransactionRequest;
import com.brivoza.jas.net.TransactionResponse;

/**
 * Client-side handle for a transaction kept on the JAS server. Each call sends one
 * TransactionRequest through the NetManager.
 */
public class Transaction {

    protected TransactionID transactionID;
    protected NetManager netManager = null;
    private boolean isTransactionCanceled = false;
    /**
     * Static, so one switch covers every Transaction in the JVM. While false, issueRequest returns
     * null without contacting the server.
     */
    private static boolean transactionEnabled = false;


    /**
     * Set transaction enabled flag.  If the enabled flag is set to false
     * no requests are issued and the transaction ID is null.
     * @param enabled
     */
    public static void setTransactionEnabled(boolean enabled) {
       System.out.println("setTransactionEnabled: " + enabled);
       transactionEnabled = enabled;
    }
    
    /**
     * Constructor 
     * 
     * @param appName - application 
     * @param manualCommit - whether the transaction is a manual commit transaction
     * @param netManager - instance of net manager to proxy transaction requests
     */
    public Transaction(String appName, boolean manualCommit, NetManager netManager)
            throws JASTransactionException {


        this.netManager = netManager;
        TransactionRequest tr = new TransactionRequest(appName, manualCommit);

        TransactionResponse response = issueRequest(tr);
        if (response != null) {
            // A null response comes only from the disabled switch; any other reply that is not a
            // TransactionResponse makes issueRequest throw.
            transactionID = (TransactionID) response.getData();
        } else {
            transactionID = null;
        }
    }

    /**
     * Return the transaction ID
     * 
     * @return TransactionID
     */
    public TransactionID getID() {
        return transactionID;
    }

    /**
     * End the transaction   Commits if not previously cancelled (rolledback).
     */
    public void end() throws JASTransactionException {
        this.end(true);
    }

    /**
     * End the transaction. 
     * Allows user to indicate whether to commit on end.
     * 
     * Commits if not previously cancelled (rolledback).
     */
    public void end(boolean commit) throws JASTransactionException {
        TransactionRequest tr = new TransactionRequest(this);
        tr.setEnd(true);
        // A cancelled transaction always ends with a rollback, even when commit is true.
        if (commit && !isTransactionCanceled) {
            tr.setCommit(true);
        } else {
            tr.setRollback(true);
        }
        issueRequest(tr);
    }

    /**
     * Commit the transaction on the JAS Server. 
     */
    public void commit() throws JASTransactionException {
        // After cancel(), commit sends a rollback; nothing here clears the flag.
        if (this.isTransactionCanceled) {
            this.rollback();
        } else {
            TransactionRequest tr = new TransactionRequest(this);
            tr.setCommit(true);
            issueRequest(tr);
        }
    }

    /**
     * Rollback the transaction on the JAS Server. 
     */
    public void rollback() throws JASTransactionException {
        TransactionRequest tr = new TransactionRequest(this);
        tr.setRollback(true);
        issueRequest(tr);
    }

    /**
     * Indicate that during processing the transaction should be
     * rolled back
     */
    public void cancel() {
        // Only sets the flag; nothing is sent until commit or end.
        this.isTransactionCanceled = true;
    }

    public boolean isCanceled() {
        return this.isTransactionCanceled;
    }

    /**
     * Issue a request to the JAS to create, commit or rollback a transaction
     * @param tr - request to proxy
     */
    protected TransactionResponse issueRequest(TransactionRequest tr)
            throws JASTransactionException {

        if (!transactionEnabled) {
            return null;
        }

        try {
            Object response = netManager.invokeTransaction(tr);
            if (response instanceof TransactionResponse) {
                return (TransactionResponse) response;
            }
        } catch (JASServiceException jse) {
            // Only the message of the service exception is carried over.
            throw new JASTransactionException(jse.getMessage());
        }

        // Reached for any reply that is not a TransactionResponse, including null.
        throw new JASTransactionException("Unknown return type from JAS");
    }

    /**
     * Return the string representation of the transaction ID
     * 
     * @return String of the TransactionID
     */
    public String toString() {
        return String.valueOf(transactionID);
    }
}
