package com.brivoza.jas.exception;

import com.brivoza.jas.JASException;

/**
 * Thrown when the business logic container spec of a business function cannot be found; carries the error id and its severity.
 */
public class BLCSpecNullException extends JASException
{
	public BLCSpecNullException(String errorItemMsg, int severity)
	{
		// The message is the error item id; the severity is passed on unchanged.
		super(errorItemMsg, severity);
	}
}
