package com.brivoza.system.lib;

/**
 * Base JDE Exception Class
 * 
 * 
 */

public class JdeException extends java.lang.Exception
{
	/**
	 * Constructor for JdeException.
	 */
	public JdeException()
	{
		// A checked exception that callers must declare or catch.
		super();
	}

	/**
	 * Constructor for JdeException.
	 * @param msg Message
	 */
	public JdeException(String msg)
	{
		super(msg);
	}

}
