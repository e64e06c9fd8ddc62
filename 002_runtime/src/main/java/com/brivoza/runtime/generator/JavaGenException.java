/*
 * Builds generator exceptions whose message text comes from JavaGenResourceBundle, keyed by the
 * error code's toString(), with optional arguments for the message placeholders and an optional
 * cause. Each constructor records the code and cause and then logs a severe GENERATOR entry
 * through the static E1Logger, first for the cause if there is one and then for this exception.
 * The stored cause is what getCause returns and what the printStackTrace overrides print ahead of
 * this exception's own trace.
 */
package com.brivoza.runtime.generator;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ChainedThrowable;
import com.brivoza.base.util.FormattedException;
import com.brivoza.runtime.generator.jniinclude.JNIException;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ResourceBundle;

/**
 * This class is the base class for java generator exceptions.
 * It provides support to get the jgen error code which can
 * then be matched against the JavaGenErrorCode constants.
 */

public class JavaGenException extends FormattedException implements ChainedThrowable {

    /**
     * E1Logger logger object.
     */
    private static E1Logger sE1Logger =
        JdeLog.getE1Logger(JavaGenException.class.getName());


    /**
     * Loaded once when the class initializes; every constructor hands it to FormattedException
     * together with the code's string as the message key.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = JavaGenResourceBundle.getBundle();

	public JavaGenException( JavaGenErrorCode pErrorCode )
	{
		super( RESOURCE_BUNDLE, pErrorCode.toString() );
		mErrorCode = pErrorCode;
        dump();
	}

	/**
	 * Uses JNI_EXCEPTION as the code, puts the JNI exception's message into its {0}, and keeps the
	 * JNI exception itself as the cause.
	 */
	public JavaGenException( JNIException pException )
	{
		super( RESOURCE_BUNDLE, JavaGenErrorCode.JNI_EXCEPTION.toString(), new Object[]{ pException.getMessage() } );
		setInternalParams( JavaGenErrorCode.JNI_EXCEPTION, pException );
        dump();
	}

	/**
	 * Wraps the single argument in a one-element array so it fills {0}; the cause stays null.
	 */
	public JavaGenException( JavaGenErrorCode pErrorCode, Object pObject )
	{
		super( RESOURCE_BUNDLE, pErrorCode.toString(), new Object[]{ pObject } );
		setInternalParams( pErrorCode, null );
	}

	public JavaGenException( JavaGenErrorCode pErrorCode, Object[] pObjects )
	{
		super( RESOURCE_BUNDLE, pErrorCode.toString(), pObjects );
		setInternalParams( pErrorCode, null );
	}

	/**
	 * Passes no message arguments, so it suits codes whose text has no placeholders, such as
	 * ER_DATABASE_ACCESS_FAILURE.
	 */
	public JavaGenException( JavaGenErrorCode pErrorCode, Throwable pCause )
	{
		super( RESOURCE_BUNDLE, pErrorCode.toString() );
		setInternalParams( pErrorCode, pCause );
	}

	public JavaGenException( JavaGenErrorCode pErrorCode, Throwable pCause, Object pObject )
	{
		super( RESOURCE_BUNDLE, pErrorCode.toString(), new Object[]{ pObject } );
		setInternalParams( pErrorCode, pCause );
	}

	public JavaGenException( JavaGenErrorCode pErrorCode, Throwable pCause, Object[] pObjects )
	{
		super( RESOURCE_BUNDLE, pErrorCode.toString(), pObjects );
		setInternalParams( pErrorCode, pCause );
	}

	public JavaGenErrorCode getErrorCode()
	{
		return mErrorCode;
	}

	/**
	 * @see ChainedThrowable
	 */
	public Throwable getCause()
	{
		return mCause;
	}

    /**
     * @see Throwable
     */
    public void printStackTrace()
    {
        // The cause's trace is printed before this one, so the underlying failure appears first in
        // the output.
        if( mCause != null )
        {
            mCause.printStackTrace();
        }
        super.printStackTrace();
    }

    /**
     * @see Throwable
     */
    public void printStackTrace( PrintStream pOut )
    {
        if( mCause != null )
        {
            mCause.printStackTrace( pOut );
        }
        super.printStackTrace( pOut );
    }

    /**
     * @see Throwable
     */
    public void printStackTrace( PrintWriter pOut )
    {
        if( mCause != null )
        {
            mCause.printStackTrace( pOut );
        }
        super.printStackTrace( pOut );
    }

    
    /**
     * The cause is logged as its own entry before this exception, so the log holds both traces.
     */
    private void dump() {
        if (null != mCause)
            dump("Cause exception", mCause);
        dump("JavaGen error code = " + mErrorCode, this);
    }
    
    
    private static void dump(String s, Throwable pThrowable) {
        sE1Logger.severe(JdeLogComponent.GENERATOR, s, null, null, pThrowable);
    }
    

    /**
     * Every constructor except the first goes through here; the first sets the code itself and
     * leaves the cause null.
     */
    private void setInternalParams(JavaGenErrorCode pErrorCode, Throwable pCause)
    {
        mErrorCode = pErrorCode;
        mCause = pCause;
        dump();
    }


    private JavaGenErrorCode mErrorCode = null;
	private Throwable        mCause = null;
}
