package com.brivoza.system.kernel;

import com.brivoza.system.lib.JdeException;

public class CallObjectException extends JdeException
{
	/**
	 * The wrapped cause is kept here rather than passed to the superclass.
	 */
	private Exception mChainedException;

	/**
	 * Constructs a CallObjectException
	 */
	public CallObjectException()
	{
		super();
	}

	/**
	 * CallObjectException Constructor
	 *
	 * @param message the detail message string
	 */
	public CallObjectException(String message)
	{
		super(message);
	}

	/**
	 * CallObjectExcection Constructor
	 *
	 * @param exception Exception for this CallObjectException
	 */
	public CallObjectException(Exception exception)
	{
		// The message is taken from the wrapped exception, so that exception must not be null.
		this(exception, exception.getMessage());
	}

	/**
	 * CallObjectException Constructor
	 *
	 * @param exception Exception for this CallObjectExcection
	 * @param message the detail message string
	 */
	public CallObjectException(Exception exception, String message)
	{
		super(message);
		mChainedException = exception;
	}

	/**
	 * Generic function for retriving error code
	 *
	 * @return error code
	 */
	public int getErrorCode()
	{
		// This class always reports -1.
		return -1;
	}
}
