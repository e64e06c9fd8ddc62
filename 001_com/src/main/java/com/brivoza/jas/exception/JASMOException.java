package com.brivoza.jas.exception;

import com.brivoza.jas.JASException;

/**
 * Thrown when a media object file, queue or path operation fails; carries the error id and its severity.
 */
public class JASMOException extends JASException
{
	public JASMOException(String errorItemMsg, int severity)
	{
		// The message is the error item id; the severity is passed on unchanged.
		super(errorItemMsg, severity);
	}
}
