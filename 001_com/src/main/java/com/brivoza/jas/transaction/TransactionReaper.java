/*
 * Runs one low-priority daemon thread that wakes at a configured interval and purges transactions
 * older than a configured age. The purge goes to the supplied listener if there is one, otherwise
 * to TransactionFactory. The StartReaper methods create the instance only while the static thread
 * field is still null, and the constructor sets that field, so only the first call starts a
 * thread. A SHUTDOWN notification sets a flag and then interrupts the thread, so run ends quietly
 * instead of printing the interrupt.
 */
package com.brivoza.jas.transaction;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.JASProperty;
import com.brivoza.system.lib.JdeEvent;
import com.brivoza.system.lib.JdeEventListener;
import com.brivoza.system.lib.NotificationManager;

/**
 * TransactionReaper runs on a daemon thread that periodically checks for and removes transactions that are older than a set time.
 * 
 */
public class TransactionReaper implements Runnable, JdeEventListener
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(TransactionReaper.class);

	/**
	 * Milliseconds between purges, read in minutes from TRANSACTIONS/ReapInterval; the default of
	 * 5 gives 300000.
	 */
	protected long transactionReapInterval;
	/**
	 * Cut-off age in milliseconds, read in minutes from TRANSACTIONS/MaxAge; the default of 10
	 * gives 600000.
	 */
	protected long maxTransactionAge;
	private static java.lang.Thread Reaper;
	/**
	 * Set by notifyEvent before the interrupt, so run can tell a shutdown from any other
	 * interrupt.
	 */
	protected boolean shutdownJob;
	private TransactionReaperListener mListener;

	public static synchronized void StartReaper()
	{
		StartReaper(null);
	}

	public static synchronized void StartReaper(TransactionReaperListener listener)
	{
		// The constructor assigns Reaper, so a later call does nothing and its listener is
		// ignored.
		if (Reaper == null)
			new TransactionReaper(listener);
	}

	private TransactionReaper(TransactionReaperListener listener)
	{
		mListener=listener;
		NotificationManager.add("SHUTDOWN", this);
		Reaper = new java.lang.Thread(this);
		Reaper.setName(Reaper.getName() + "-TransactionReaper");
		Reaper.setPriority(Thread.MIN_PRIORITY);
		transactionReapInterval = JASProperty.getProperty("TRANSACTIONS", "ReapInterval", 5) * 60 * 1000;
		maxTransactionAge = JASProperty.getProperty("TRANSACTIONS", "MaxAge", 10) * 60 * 1000;
		Reaper.setDaemon(true);
		Reaper.start();
	}

	public void run()
	{
		if (sE1Logger.isDebug())
		{
			StringBuffer debugMsg = new StringBuffer(286);
			debugMsg.append("DEBUG - TransactionReaper maintenance thread started."); 
			debugMsg.append(" Reap Interval: "); 
			debugMsg.append((transactionReapInterval / 60 / 1000)); 
			debugMsg.append(" Minute(s).  Maximum Age: "); 
			debugMsg.append(maxTransactionAge / 60 / 1000); 
			debugMsg.append(" Minute(s)");
			sE1Logger.debug(JdeLogComponent.JAS, debugMsg.toString(), null, null, null);
		}		
		try
		{
			while (true)
			{
				// Sleeping before purging means the first purge runs one full interval after
				// start.
				java.lang.Thread.sleep(transactionReapInterval);
				removeOldTransactions();
			}
		} catch (java.lang.InterruptedException e)
		{
			// The catch is outside the loop, so any interrupt ends the thread; only a non-shutdown
			// interrupt prints its trace.
			if (shutdownJob)
				return;
			else
				e.printStackTrace();
		}
	}

	protected void removeOldTransactions()
	{
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.JAS, "Removing old transactions", null, null, null);//$NON-NLS-1$
		try
		{
			// The cut-off is now minus the maximum age, so with the default 10 minutes anything
			// older than 600000 ms is purged.
			if (mListener!=null)
				mListener.purgeOldTransactions(System.currentTimeMillis() - maxTransactionAge);
			else
				TransactionFactory.purgeOldTransactions(System.currentTimeMillis() - maxTransactionAge);
		} catch (Exception e)
		{
			sE1Logger.severe(JdeLogComponent.JAS, "TransactionReaper.removeOldTransactions()" +//$NON-NLS-1$
					"Exception occured while removing of old transactions", null, null, e); 
		}
	}

	public void notifyEvent(JdeEvent in_event)
	{
		// The flag must be set before interrupting, or run's catch would treat the shutdown as an
		// error.
		shutdownJob = true;
		Reaper.interrupt();
	}
}
