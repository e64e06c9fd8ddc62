/*
 * Checked exception a business method throws to report failure, optionally with a message and a
 * cause.
 */
package com.drarirex.e1.appsdk.bizmethod;

public class BusinessMethodException extends Exception
{
	public BusinessMethodException()
	{
		super();
	}

	public BusinessMethodException(String arg0)
	{
		super(arg0);
	}

	public BusinessMethodException(Throwable arg0)
	{
		super(arg0);
	}

	public BusinessMethodException(String arg0, Throwable arg1)
	{
		super(arg0, arg1);
	}
}
