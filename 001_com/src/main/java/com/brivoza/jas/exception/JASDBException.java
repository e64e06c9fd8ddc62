package com.brivoza.jas.exception;

import com.brivoza.jas.JASException;

/**
 * Thrown when a database request of a JAS server component fails; carries the error id and its severity.
 */
public class JASDBException extends JASException
{
	public JASDBException(String errorItemMsg, int severity)
	{
		// The message is the error item id; the severity is passed on unchanged.
		super(errorItemMsg, severity);
	}
}
