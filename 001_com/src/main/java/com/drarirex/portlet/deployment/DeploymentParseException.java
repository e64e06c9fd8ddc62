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
	 * Only a wrapped throwable is delegated to: the no-argument and String forms are their own
	 * parent, and Throwable's constructor fills in the stack trace before the field is set.
	 */
	private boolean wraps()
	{
		return mMyParentException != null && mMyParentException != this;
	}

	/**
	 * @param obj
	 * @return
	 * @see java.lang.Throwable#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		return wraps() ? mMyParentException.equals(obj) : super.equals(obj);
	}

	/**
	 * @param s
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream s)
	{
		if (wraps()) mMyParentException.printStackTrace(s); else super.printStackTrace(s);
	}

	/**
	 * @return
	 * @see java.lang.Throwable#fillInStackTrace()
	 */
	public Throwable fillInStackTrace()
	{
		return wraps() ? mMyParentException.fillInStackTrace() : super.fillInStackTrace();
	}

	/**
	 * @return
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage()
	{
		return wraps() ? mMyParentException.getMessage() : super.getMessage();
	}

	/**
	 * @return
	 * @see java.lang.Throwable#toString()
	 */
	public String toString()
	{
		return wraps() ? mMyParentException.toString() : super.toString();
	}

	/**
	 * @return
	 * @see java.lang.Throwable#getLocalizedMessage()
	 */
	public String getLocalizedMessage()
	{
		return wraps() ? mMyParentException.getLocalizedMessage() : super.getLocalizedMessage();
	}

	/**
	 * @return
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		return wraps() ? mMyParentException.hashCode() : super.hashCode();
	}

	/**
	 * @param s
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter s)
	{
		if (wraps()) mMyParentException.printStackTrace(s); else super.printStackTrace(s);
	}

	/**
	 * 
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace()
	{
		if (wraps()) mMyParentException.printStackTrace(); else super.printStackTrace();
	}

}
