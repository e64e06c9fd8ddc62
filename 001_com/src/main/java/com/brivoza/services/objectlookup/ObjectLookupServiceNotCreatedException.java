/*
 * A checked lookup exception built from either a cause or a message, each passed straight to
 * ObjectLookupException.
 */
package com.brivoza.services.objectlookup;

public class ObjectLookupServiceNotCreatedException extends ObjectLookupException {

	/**
	 * @param cause the cause
	 */
	public ObjectLookupServiceNotCreatedException(Throwable cause) {
		super(cause);
	}
	
	public ObjectLookupServiceNotCreatedException(String message) {
		super(message);
	}

}
