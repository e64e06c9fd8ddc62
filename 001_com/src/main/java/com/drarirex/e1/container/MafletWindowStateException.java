package com.drarirex.e1.container;

/**
 * This exception will be thrown by MAFlets if they do not support the 
 * specified window state. It should be thrown if a call is made to 
 * MafletResponse.setWindowState(MafletWindowState) on a Maflet that does 
 * not support the window state specified. An exception should also be 
 * thrown if a window state that is not supported by the Maflet 
 * specification is passed in. 
 * <p>
 * It should be noted that this class is defined to allow exception conditions
 * to occur.  However, not all exception conditions will cause this exception
 * to be thrown.  If an exception occurs that is not exceptional enough to 
 * cause the method to throw an exception but may be unexpected, a more 
 * benign logging or warning tool should be used.
 * </p>
 * 
 */

public class MafletWindowStateException extends MafletException
{
	/**
	 * Constructor
	 */
	public MafletWindowStateException()
	{
		// Neither a message nor a cause is set. In the WSRP container this exception falls into
		// the MafletException branch and reaches callers wrapped in a RuntimeException.
		super();
	}

	/**
	 * Constructor with a string exception message
	 */
	public MafletWindowStateException(String msg)
	{
		super(msg);
	}

	/**
	 * Constructor with a string exception message and embedded exception.
	 * The embedded exception is the exception that this exception is wrapping.
	 */
	public MafletWindowStateException(String msg, Throwable e)
	{
		// The message is kept and e is passed up as the wrapped cause.
		super(msg, e);
	}

	/**
	 * Constructor with an embedded exception. The embedded exception is the
	 * exception that this exception is wrapping. 
	 */
	public MafletWindowStateException(Throwable e)
	{
		super(e);
	}
}
