package com.brivoza.jas.transaction;

public class JASTransactionException extends Exception {


	/**
	 * The cause is kept only here and never passed to Exception, so getCause() does not return it;
	 * callers must use getOriginalException.
	 */
	protected Exception originalException = null;


	/**
	 * Constructor 
	 * 
	 * @param s - exception message
	 */
	public JASTransactionException(String s) {
		super(s);
	}

	/**
	 * Constructor 
	 * 
	 * @param s - exception message
	 * @param originalException - original exception
	 */
	public JASTransactionException(String s, Exception originalException) {
		this(s);
		this.originalException = originalException;
	}

	/**
	 * Return the original exception
	 * @return Exception - original exception
	 */
	public Exception getOriginalException() {
		return originalException;
	}
}
