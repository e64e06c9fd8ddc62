package com.brivoza.system.net;

import java.io.IOException;

/**
 * The JdeNetException class is the base class for JDENET.
 */
public class JdeNetException extends IOException
{
	/**
	 * Extending IOException makes every JDENET exception checked and fits throws IOException
	 * signatures.
	 */
	public JdeNetException()
	{
		super();
	}
	public JdeNetException(String s)
	{
		super(s);
	}
}
