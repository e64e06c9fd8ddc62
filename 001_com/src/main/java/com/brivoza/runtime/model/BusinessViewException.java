/*
 * Checked exception carrying an optional message and no other state.
 */
package com.brivoza.runtime.model;

public class BusinessViewException extends Exception
{
	public BusinessViewException()
	{
		super();
	}
	public BusinessViewException(String message)
	{
		super(message);
	}
}
