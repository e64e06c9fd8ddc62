package com.drarirex.pt.e1.ppm.api;

/**
 * Summary Transaction type.  
 * 
 */
public interface IPSPerfSummaryTrans
{
	/**
	 * Bit mask for the filter.  Allows severity to occupy the 
	 * top flags.
	 */
	public static final int FILTER_BIT_MASK = 0xF;

	/**
	 * Inherit the filter from levels up.
	 */
	public static final int FILTER_NO_OVERRIDE = 0;
	
	/**
	 * Log this information when all minimum severities are enabled.
	 */
	public static final int FILTER_STANDBY = 1;

	/**
	 * Log this information when all common (&gt;=) severities are enabled.
	 */	
	public static final int FILTER_STANDARD = 4;
	
	/**
	 * Log this information when all extra performance severities are enabled.
	 */	
	public static final int FILTER_VERBOSE = 5;

	/**
	 * Log this information when debugging levels are enabled.
	 */
	public static final int FILTER_DEBUG = 6;

	/**
	 * Sampling by the agent is ok 
	 */
	public static final int ALLOW_SAMPLING = 16;
	

	
	/**
	 * Sampling by the agent is NOT ok
	 */
	public static final int DISALLOW_SAMPLING = 0;	
	
	
	/**
	 * Allocates a new IPSPerfContexts to run through this transaction.
	 * 
	 * @return A new IPSPerfContexts for transaction.
	 */
	public IPSPerfContexts newContexts();
	
	/**
	 * Returns a new IPSPerfParams for the transaction.
	 * 
	 * @return A new IPSPerfParams for the transaction.
	 */
	public IPSPerfParams newParams();

	/**
	 * Send for the current time.
	 * 
	 * @param sName					The transaction name
	 * @param nStatus				The status of the transaction
	 * @param p						The metrics to send
	 * @param sCorrelator			Any transactions with a common correlator are related.
	 * @param context				A context containing context values and ID's
	 */
	public void send(String sName, 
			int nStatus, 
			IPSPerfParams p, 
			IPSPerfContexts context, 
			String sCorrelator);
	
	/**
	 * Send for the specified time.
	 * 
	 * @param sName					The transaction name
	 * @param nStartTime			The start time
	 * @param nStatus				The status of the transaction
	 * @param p						The metrics to send
	 * @param sCorrelator			Any transactions with a common correlator are related.
	 * @param context				A context containing context values and ID's
	 */
	public void send(String sName, 
			long nStartTime, 
			int nStatus, 
			IPSPerfParams p, 
			IPSPerfContexts context, 
			String sCorrelator);
	
	/**
	 * Tells whether this transaction is currently masked by the agent, in which case building its
	 * params and contexts is wasted work.
	 */
	public boolean isTransactionMasked();
}
