/*
 * An exception for spec access failures that carries a JDESpecErrorCode and an optional cause, and
 * formats its message from a shared resource bundle with the code's toString() as key plus
 * optional arguments. It logs itself at severe level as soon as it is built: every constructor
 * ends in dump, and all but the single-argument one reach it through setInternalParams.
 * Stack-trace printing shows the cause's trace before this exception's own.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ChainedThrowable;
import com.brivoza.base.util.FormattedException;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ResourceBundle;

public class JDESpecException extends FormattedException implements ChainedThrowable
{
  private static final E1Logger sE1Logger = JdeLog.getE1Logger( JDESpecException.class.getName() );
	private static final ResourceBundle RESOURCE_BUNDLE = JDESpecResourceBundle.getBundle();

  private JDESpecErrorCode mErrorCode = null;
  private Throwable        mCause     = null;

  /**
   * Assigns the code itself and leaves mCause null, so dump logs only this exception.
   */
  public JDESpecException( JDESpecErrorCode pEC )
  {
    super( RESOURCE_BUNDLE, pEC.toString() );
    mErrorCode = pEC;

    dump();

  }

  public JDESpecException( JDESpecErrorCode pEC, Object pO )
    {
      // A single argument is wrapped in a one-element array for message formatting.
      super( RESOURCE_BUNDLE, pEC.toString(), new Object[] { pO } );
      setInternalParams( pEC, null );
    }

  public JDESpecException( JDESpecErrorCode pEC, Object[] pO )
  {
    super( RESOURCE_BUNDLE, pEC.toString(), pO );
    setInternalParams( pEC, null );
  }

  public JDESpecException( JDESpecErrorCode pEC, Throwable pCause )
  {
    super( RESOURCE_BUNDLE, pEC.toString() );
    setInternalParams( pEC, pCause );
  }

  public JDESpecException( JDESpecErrorCode pEC, Throwable pCause, Object pO )
  {
    super( RESOURCE_BUNDLE, pEC.toString(), new Object[] { pO } );
    setInternalParams( pEC, pCause );
  }

  public JDESpecException( JDESpecErrorCode pEC, Throwable pCause, Object[] pO )
  {
    super( RESOURCE_BUNDLE, pEC.toString(), pO );
    setInternalParams( pEC, pCause );
  }

  public JDESpecErrorCode getErrorCode()
  {
    return mErrorCode;
  }

  /**
   * Returns the cause kept in mCause; none of the superclass constructors here receive it.
   */
  public Throwable getCause()
  {
    return mCause;
  }

  /**
   * Prints the cause's trace first, if any, then this exception's own; the stream and writer forms
   * below follow the same order.
   */
  public void printStackTrace()
  {
    if ( mCause != null )
    {
      mCause.printStackTrace();
    }

    super.printStackTrace();
  }

  public void printStackTrace( PrintStream pS )
  {
    if ( mCause != null )
    {
      mCause.printStackTrace( pS );
    }

    super.printStackTrace( pS );
  }

  public void printStackTrace( PrintWriter pW )
  {
    if ( mCause != null )
    {
      mCause.printStackTrace( pW );
    }

    super.printStackTrace( pW );
  }

  /**
   * Logs the cause first, if set, then this exception tagged with its error code, each as a
   * separate severe entry.
   */
  private void dump()
  {
    if ( mCause != null )
    {
      dump( "Cause exception", mCause );
    }

    dump( "JDESpec error code = " + mErrorCode, this );
  }

  private static void dump( String pMsg, Throwable pThrowable )
  {
    sE1Logger.severe( JdeLogComponent.METADATA, pMsg, null, null, pThrowable);
  }

  /**
   * Both fields must be set before dump so the log entries include the code and the cause.
   */
  private void setInternalParams( JDESpecErrorCode pEC, Throwable pCause )
  {
    mErrorCode = pEC;
    mCause     = pCause;

    dump();
  }

}
