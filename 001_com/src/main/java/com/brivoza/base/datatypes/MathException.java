package com.brivoza.base.datatypes;

/**
 * The MathException class is a general exception for
 * math operations, e.g. overflow or invalid input parameter conditions.
 */
public
class  MathException extends Exception
{
	/**
	 * A checked exception, unlike MathOverflowException. This form leaves getMessage() null.
	 */
	public MathException()
	{
		super();
	}
	
	/**
	 * Constructs a MathException with the specified detail message.
	 * The errorMsg parameter is a helpful description of the error
	 * condition.
	 *
	 * @param errorMsg The human-readable description of the error.
	 */
	public MathException(String errorMsg)
	{
		super(errorMsg);
	}
}
