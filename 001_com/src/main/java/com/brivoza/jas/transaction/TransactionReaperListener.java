package com.brivoza.jas.transaction;

/**
 * TransactionReaperListener is an interface that allows classes to remove "old" transactions.
 * 
 */
public interface TransactionReaperListener
{
	/**
	 * purgeOldTransactions() removes old transactions from the transaction pool
	 * @param oldAge long - Specifying the maximum age of transactions
	 */
	public void purgeOldTransactions(long oldAge);
}
