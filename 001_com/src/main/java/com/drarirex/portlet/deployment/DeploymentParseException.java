package com.drarirex.portlet.deployment;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Wraps another Throwable. When built from one, message, string form, equality, hash and stack
 * trace printing all come from it.
 */
public class DeploymentParseException extends Exception
{
    private Throwable mMyParentException = null; 

	public DeploymentParseException()
	{
	    mMyParentException = this;
	}

	public DeploymentParseException(String message)
	{
		super(message); 
		mMyParentException = this;
	}

	/**
	 * @param e the exception this one delegates to
	 */
	public DeploymentParseException(Throwable e)
	{
		// The wrapped throwable is not passed to super, so getCause() returns null. It is
		// reachable only through these delegates.
		mMyParentException = e;
	}

	/**
	 * @param obj
	 * @return
	 * @see java.lang.Throwable#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		return mMyParentException.equals(obj);
	}

	/**
	 * @param s
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream s)
	{
		mMyParentException.printStackTrace(s);
	}

	/**
	 * @return
	 * @see java.lang.Throwable#fillInStackTrace()
	 */
	public Throwable fillInStackTrace()
	{
		return mMyParentException.fillInStackTrace();
	}

	/**
	 * @return
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage()
	{
		return mMyParentException.getMessage();
	}

	/**
	 * @return
	 * @see java.lang.Throwable#toString()
	 */
	public String toString()
	{
		return mMyParentException.toString();
	}

	/**
	 * @return
	 * @see java.lang.Throwable#getLocalizedMessage()
	 */
	public String getLocalizedMessage()
	{
		return mMyParentException.getLocalizedMessage();
	}

	/**
	 * @return
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		return mMyParentException.hashCode();
	}

	/**
	 * @param s
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter s)
	{
		mMyParentException.printStackTrace(s);
	}

	/**
	 * 
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace()
	{
		mMyParentException.printStackTrace();
	}

}
