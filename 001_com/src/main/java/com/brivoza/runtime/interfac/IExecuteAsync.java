package com.brivoza.runtime.interfac;

import com.brivoza.jas.transaction.TransactionID;

/**
 * Work queued on the client's asynchronous queue (a commit, a form state whose event rules run
 * later, a form closing). The queue calls executeAsync and reports failures through logError.
 */
public interface IExecuteAsync {

	void executeAsync();

	/**
	 * Receives the failure that executeAsync raised while running on the queue.
	 */
	void logError(Exception ex);

	/**
	 * True when the manual transaction this work belongs to was rolled back.
	 */
	boolean isTransactionRolledBack();

	/**
	 * The manual transaction the work runs in, or null when it runs outside one.
	 */
	TransactionID getManualTransactionID();
}
