/*
 * Checked exception, so callers must catch or declare it; the no-argument form supplies a fixed
 * message.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

public class IllegalCallException extends Exception
{
	public IllegalCallException()
	{
		super("Illegal call exception");
	}
	
	public IllegalCallException( String text )
	{
		super(text);
	}
}
