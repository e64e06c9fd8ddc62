package com.brivoza.jas.exception;

import com.brivoza.jas.JASException;

/**
 * Thrown when a business function data structure template (DSTR spec) cannot be found; carries the error id and its severity.
 */
public class DSTemplateNullException extends JASException
{
	public DSTemplateNullException(String errorItemMsg, int severity)
	{
		// The message is the error item id; the severity is passed on unchanged.
		super(errorItemMsg, severity);
	}
}
