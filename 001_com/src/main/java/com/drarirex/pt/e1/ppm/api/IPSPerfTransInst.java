package com.drarirex.pt.e1.ppm.api;

/**
 * Transaction Instance object.
 * 
 * <p>An instance of a Transaction (IPSPerfTrans).  Call update to report
 * progress and stop to complete the transaction.</p>
 */
public interface IPSPerfTransInst
{
	/**
	 * The default status.  Do not use this to mark the end of a
	 * transaction.
	 */
	public static final int STATUS_NOTDONE = 0;
	
	/**
	 * When a transaction completes successfully, use this status to log
	 * completion with a good status.
	 */
	public static final int STATUS_GOOD = 1;
	
	/**
	 * If the transaction aborts (e.g. rollback), use this status to record
	 * the abort condition.
	 */
	public static final int STATUS_ABORT = 2;
	
	/**
	 * If the transaction causes an internal fatal failure, use this status to 
	 * record the failure condition.
	 */
	public static final int STATUS_FAILED = 3;
	
	/**
	 * If the transaction ends and you can't be sure of the goodness, use this status
	 * to indicate that the status is unknown.
	 */
	public static final int STATUS_UNKNOWN = 4;
	
	/**
	 * Start the transaction instance.
	 */
	public static final int ACTION_START = 0;
	
	/**
	 * Update the transaction instance without starting or stopping.
	 */
	public static final int ACTION_UPDATE = 1;
	
	/**
	 * Stop the transaction instance with the specified status.
	 */
	public static final int ACTION_STOP = 2;

	/**
	 * An atomic transaction is a stop followed by a start combined into one operation.
	 */
	public static final int ACTION_ATOMIC = 3;
	
	/**
   	 * Update the transaction with the current time.
  	 *
  	 * @param p				The metrics to update
  	 * @param context		The context to update
  	 * @param sCorrelator	Any transactions with a common correlator are related.
  	 */
	public void update(
		IPSPerfParams p, 
		IPSPerfContexts context, 
		String sCorrelator);
	
   	/**
  	 * Update the transaction reporting the specified time.
  	 *  
  	 * @param nTime			The time of the update
  	 * @param p				The metrics to update
  	 * @param context		The context to update
  	 * @param sCorrelator	Any transactions with a common correlator are related.
  	 */
	public void update(	
		long nTime,
		IPSPerfParams p, 
		IPSPerfContexts context, 
		String sCorrelator);
	
	/**
	 * Stops the transaction.
	 * 
	 * @param nStatus		The status of the transaction
	 * @param p				The metrics to update
	 * @param context		The context to update
	 * @param sCorrelator	Any transactions with a common correlator are related.
	 */
	public void stop(		
		int nStatus, 
		IPSPerfParams p, 
		IPSPerfContexts context, 
		String sCorrelator);
	
	/**
	 * Stops the transaction at an explicit time.
	 * 
	 * @param nStatus		The status of the transaction
	 * @param nTime			An explicit end time
	 * @param p				The metrics to update
	 * @param context		The context to update
	 * @param sCorrelator	Any transactions with a common correlator are related.
	 */
	public void stop(
		int nStatus, 
		long nTime, 
		IPSPerfParams p, 
		IPSPerfContexts context, 
		String sCorrelator);
	
	/**
	 * Returns the correlator of this instance. Transactions that share a correlator are related.
	 */
	public String getCorrelator();

}
