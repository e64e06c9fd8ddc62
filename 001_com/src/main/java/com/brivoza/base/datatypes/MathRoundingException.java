package com.brivoza.base.datatypes;

/**
 * The MathRoundingException class signals a rounding failure.
 * The message is written to standard error and not kept as
 * the exception's detail message.
 */

public class
MathRoundingException extends Exception
{
	public MathRoundingException(String message)
	{
		// Prints even if never thrown. getMessage() returns null.
		System.err.println("Math Rounding failed! " + message);
	}
}
