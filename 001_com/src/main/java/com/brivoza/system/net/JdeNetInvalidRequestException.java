package com.brivoza.system.net;

/**
 * This exception thrown a request is issued for information that is not
 * available, such as a name is supplied that does not exist.
 */
public class JdeNetInvalidRequestException extends JdeNetException
{
	/**
	 * A JdeNetException and so an IOException to callers.
	 */
	public JdeNetInvalidRequestException()
	{
		super();
	}

	public JdeNetInvalidRequestException(String s)
	{
		super(s);
	}
}
