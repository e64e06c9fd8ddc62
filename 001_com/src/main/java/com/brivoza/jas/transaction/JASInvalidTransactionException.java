package com.brivoza.jas.transaction;

/**
 * Thrown when a dead transaction is asked for a connection or context, or when an ID is not in the
 * factory.
 */
public class JASInvalidTransactionException extends JASTransactionException {
	/**
	 * Constructor 
	 * 
	 * @param s - exception message
	 */
	public JASInvalidTransactionException(String s) {
		super(s);
	}

	/**
	 * Constructor 
	 * 
	 * @param s - exception message
	 * @param e - original exception
	 */
	public JASInvalidTransactionException(String s, Exception e) {
		super(s, e);
	}

}
