package com.brivoza.system.lib;

/**
 * Base JDE Error Class
 * 
 * 
 */

public class JdeError extends Error
{
	/**
	 * Constructor for JdeError.
	 */
	public JdeError()
	{
		// Extends Error, so catch (Exception) blocks do not trap it.
		super();
	}

	/**
	 * Constructor for JdeError.
	 * @param msg Message
	 */
	public JdeError(String msg)
	{
		super(msg);
	}

}
