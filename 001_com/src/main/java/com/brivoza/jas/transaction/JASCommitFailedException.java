package com.brivoza.jas.transaction;

/**
 * Thrown by RemoteTransaction.commit after it has already rolled the transaction back.
 */
public class JASCommitFailedException extends JASTransactionException {
	/**
	 * Constructor 
	 * 
	 * @param s - exception message
	 */
	public JASCommitFailedException(String s) {
		super(s);
	}

	/**
	 * Constructor 
	 * 
	 * @param s - exception message
	 * @param e - original exception
	 */
	public JASCommitFailedException(String s, Exception e) {
		super(s, e);
	}

}
