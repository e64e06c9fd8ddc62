package com.brivoza.system.net;

/**
 * This exception is thrown when a JdeNet instance attempts
 * to resolve a host's address but fails or the host name
 * supplied to the JdeNet constructor is not valid.
 */
public class JdeNetHostException extends JdeNetException
{
	/**
	 * A JdeNetException, so callers also see an IOException.
	 */
	public JdeNetHostException()
	{
		super();
	}
	
	public JdeNetHostException(String s)
	{
		super(s);
	}
}
