/*
 * Checked exception that keeps its own cause field and, in every printStackTrace overload, prints
 * the cause's trace before its own.
 */
package com.brivoza.base.util;

import java.io.PrintStream;
import java.io.PrintWriter;

public class BaseChainedException extends Exception implements ChainedThrowable
{
	private Throwable cause = null;
    
    public BaseChainedException( String message )
	{
    	super( message );
    }

    public BaseChainedException( Throwable cause )
	{
        // With a cause and no message, the cause's message becomes this exception's message; a
        // null cause leaves the message null.
        super( cause == null ? null : cause.getMessage() );
        this.cause = cause;
    }

    public BaseChainedException( String message, Throwable t )
	{
        super( message );
        this.cause = t;
    }
    
    /**
     * Returns the cause stored here, which is null after the message-only constructor.
     */
    public Throwable getCause()
	{
        return cause;
    }

    public void printStackTrace()
	{
        if (cause != null)
            cause.printStackTrace();
        super.printStackTrace();
    }

    public void printStackTrace(PrintStream stream)
	{
        if (cause != null)
            cause.printStackTrace(stream);
        super.printStackTrace(stream);
    }

    public void printStackTrace(PrintWriter writer)
	{
        if (cause != null)
            cause.printStackTrace(writer);
        super.printStackTrace(writer);
    }
    
}
