package com.brivoza.system.net;

/**
 * This exception is thrown when a JdeNet instance receives
 * an I/O exception on the network socket or socket stream.
 */
public class JdeNetConnectionClosedException extends JdeNetException
{
	/**
	 * A JdeNetException, so IOException handlers also catch it.
	 */
	public JdeNetConnectionClosedException()
	{
		super();
	}
	public JdeNetConnectionClosedException(String s)
	{
		super(s);
	}
}
