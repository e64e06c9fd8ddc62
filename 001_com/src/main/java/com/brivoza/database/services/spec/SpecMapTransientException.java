package com.brivoza.database.services.spec;

import com.brivoza.base.util.BaseChainedException;

/**
 * Thrown when any transient fault occurs in accessing the server side resource.
 */
public class SpecMapTransientException extends BaseChainedException {

	/**
	 * Constructor.
	 * 
	 * @param msg A description of the message
	 */
	public SpecMapTransientException(String msg) {
		// For faults with only a description and no underlying exception.
		super(msg);
	}

	/**
	 * Constructor.
	 * 
	 * @param cause The exception that has caused the erroneous condition.
	 */
	public SpecMapTransientException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor.
	 * 
	 * @param msg A description of the message.
	 * @param cause An exception that indicates the cause of the erroneous condition
	 */
	public SpecMapTransientException(String msg, Throwable cause) {
		// Keeps both the description and the originating exception in the chain.
		super(msg, cause);
	}

}
