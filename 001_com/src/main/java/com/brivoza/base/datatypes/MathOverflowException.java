package com.brivoza.base.datatypes;

/**
 * The MathOverflowException class is an unchecked runtime exception
 * signalling an overflow condition in a mathematical operation.
 */
public
class  MathOverflowException extends RuntimeException
{
	/**
	 * Unchecked, so methods may throw it without declaring it. This form leaves the message null.
	 */
	public MathOverflowException()
	{
		super();
	}
	
	/**
	 * Constructs a MathOverflowException with the specified detail message.
	 * The s parameter is a helpful description of the error
	 * condition.
	 *
	 * @param s The human-readable description of the error.
	 */
	public MathOverflowException(String s)
	{
		super(s);
	}
}
