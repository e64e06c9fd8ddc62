package com.drarirex.pt.e1.ppm.api;

/**
 * A transaction type. Each start returns a separate IPSPerfTransInst that is updated and stopped
 * on its own.
 */
public abstract class IPSPerfTrans 
{
	/**
	 * Filter levels occupy the low four bits. ALLOW_SAMPLING (16) is the next bit up, so
	 * FILTER_STANDARD | ALLOW_SAMPLING = 20, and 20 & 0xF gives back 4.
	 */
	public static final int FILTER_BIT_MASK = 0xF;
	
	public static final int FILTER_NO_OVERRIDE = 0;

	public static final int FILTER_STANDBY = 1;
	
	public static final int FILTER_STANDARD = 4;

	public static final int FILTER_VERBOSE = 5;

	public static final int FILTER_DEBUG = 6;

	public static final int ALLOW_SAMPLING = 16;
	
	public static final int DISALLOW_SAMPLING = 0;	

	/**
	 * Allocates a new PerfContexts to run through this transaction.
	 * 
	 * @return A new PerfContexts for transaction.
	 */
	public abstract IPSPerfContexts newContexts();
	
	/**
	 * Returns a new PerfParams for the transaction.
	 * 
	 * @return A new PerfParams for the transaction.
	 */
	public abstract IPSPerfParams newParams();
	
	/**
	 * Mark the start of the transaction for the current time.  Returns
	 * a PerfTransInst that the developer can call update with.
	 * 
	 * @param p						The metrics to save for this transaction
	 * @param context				A context containing context values and ID's
	 * @param sCorrelator			Any transactions with a common correlator are related.
	 * 
	 * @return perfTransInst		A PerfTransInst that updates can be called on
	 */
	public abstract IPSPerfTransInst start(
			IPSPerfParams p, 
			IPSPerfContexts context, 
			String sCorrelator);
	
	/**
	 * Mark the start of the transaction for a specified time.  Returns
	 * a PerfTransInst that the developer can call update with.
	 * 
	 * @param p						The metrics to save for this transaction
	 * @param context				A context containing context values and ID's
	 * @param sCorrelator			Any transactions with a common correlator are related.
	 * 
	 * @return perfTransInst		A PerfTransInst that updates can be called on
	 */	
	public abstract IPSPerfTransInst start(	
			long startTime,
			int action, 
			IPSPerfParams p, 
			IPSPerfContexts context, 
			String sCorrelator);
	
	/** 
	 * Checks if the given transaction is currently masked.
	 */	
    public abstract boolean isTransactionMasked();
}
