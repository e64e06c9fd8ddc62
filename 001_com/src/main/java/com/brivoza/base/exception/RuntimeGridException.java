package com.brivoza.base.exception;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class RuntimeGridException extends RuntimeException
	{
	/**
	 * Constructs a new instance with <code>null</code> as its detail message.
	 */
	public RuntimeGridException()
		{
		}


	/**
	 * Constructs a new instance with the specified detail message.
	 *
	 * @param s the detail message
	 */
	public RuntimeGridException(String s)
		{
		super(s);
		}
	}
