package com.brivoza.system.net;

/**
 * This exception is thrown when a JdeNet instance fails to
 * open a connection to a server.
 * The reasons for the failure can vary from a bad network address
 * to a network connection failure.
 */
public class JdeNetConnectFailedException extends JdeNetException
{
	/**
	 * A JdeNetException and so an IOException, so any IOException handler also catches it.
	 */
	public JdeNetConnectFailedException()
	{
		super();
	}
	
	public JdeNetConnectFailedException(String s)
	{
		super(s);
	}
}
