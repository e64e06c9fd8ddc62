/*
 * Builds the database layer's exception from an error code, an optional cause and optional message
 * parameters. Each convenience constructor packs its arguments into an Object array and delegates
 * to the three-argument constructor. That constructor looks up the message by the code's toString
 * in the shared resource bundle, stores the code and the cause, and logs both at debug level. The
 * cause is kept in its own field, returned by getCause and printed ahead of this exception's own
 * stack trace.
 */
package com.brivoza.database.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.util.ChainedThrowable;
import com.brivoza.base.util.FormattedException;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ResourceBundle;

/**
 * Exception thrown by the JDB database layer. The message is the JDBResourceBundle entry of the
 * error code, filled with the given parameters.
 */
public class JDBException extends FormattedException implements ChainedThrowable
{
    /**
     * Shared by all instances; dump checks its debug level on each construction.
     */
    private static E1Logger             sE1Logger = JdeLog.getE1Logger(JDBException.class.getName());
    /**
     * Loaded once when the class is initialised, then handed to the superclass with each error
     * code as the key.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = JDBResourceBundle.getBundle();
    private JDBErrorCode                mErrorCode;
    private Throwable                   mCause;

    public JDBException(JDBErrorCode aErrorCode)
    {
        this(aErrorCode, (Throwable) null, (Object[]) null);
    }

    public JDBException(JDBErrorCode aErrorCode, Object aParam)
    {
        this(aErrorCode, (Throwable) null, new Object[] { aParam });
    }

    public JDBException(JDBErrorCode aErrorCode, Object aParam1, Object aParam2)
    {
        this(aErrorCode, (Throwable) null, new Object[] { aParam1, aParam2 });
    }

    public JDBException(JDBErrorCode aErrorCode, Object aParam1, Object aParam2, Object aParam3)
    {
        this(aErrorCode, (Throwable) null, new Object[] { aParam1, aParam2, aParam3 });
    }

    public JDBException(JDBErrorCode aErrorCode, Object[] aParams)
    {
        this(aErrorCode, (Throwable) null, aParams);
    }

    public JDBException(JDBErrorCode aErrorCode, Throwable aCause)
    {
        this(aErrorCode, aCause, (Object[]) null);
    }

    public JDBException(JDBErrorCode aErrorCode, Throwable aCause, Object aParam)
    {
        this(aErrorCode, aCause, new Object[] { aParam });
    }

    public JDBException(JDBErrorCode aErrorCode, Throwable aCause, Object aParam1, Object aParam2)
    {
        this(aErrorCode, aCause, new Object[] { aParam1, aParam2 });
    }

    public JDBException(JDBErrorCode aErrorCode, Throwable aCause, Object[] aParams)
    {
        // A null parameter array becomes an empty one, so the message is formatted with no
        // arguments rather than with null. The code's toString is the bundle key, so a null code
        // fails here with a NullPointerException.
        super(RESOURCE_BUNDLE, aErrorCode.toString(), aParams == null ? new Object[0] : aParams);
        mErrorCode = aErrorCode;
        mCause = aCause;
        // Runs after both fields are set, so the log lines can show the code and the cause.
        dump();
    }

    /**
     * Wraps a cause: a JDBException keeps its code, anything else becomes INTERNAL_ERROR, or
     * SQL_EXCEPTION_OCCURRED for an SQLException, with the cause's message as parameter.
     */
    public JDBException(Throwable aCause)
    {
        // A null cause matches neither instanceof test, so it gives INTERNAL_ERROR with a single
        // null parameter. A wrapped JDBException passes its own code on, and its message becomes
        // the parameter.
        this(aCause instanceof JDBException ? ((JDBException) aCause).getErrorCode()
                 : (aCause instanceof java.sql.SQLException ? JDBErrorCode.SQL_EXCEPTION_OCCURRED
                                                             : JDBErrorCode.INTERNAL_ERROR),
             aCause, new Object[] { aCause == null ? null : aCause.getMessage() });
    }

    public JDBErrorCode getErrorCode()
    {
        return mErrorCode;
    }

    public Throwable getCause()
    {
        return mCause;
    }

    public void printStackTrace()
    {
        // The cause's trace is written first, to the same destination as this exception's trace.
        if (null != mCause)
        {
            mCause.printStackTrace();
        }
        super.printStackTrace();
    }

    public void printStackTrace(PrintStream aPs)
    {
        if (null != mCause)
        {
            mCause.printStackTrace(aPs);
        }
        super.printStackTrace(aPs);
    }

    public void printStackTrace(PrintWriter aPrintWriter)
    {
        if (null != mCause)
        {
            mCause.printStackTrace(aPrintWriter);
        }
        super.printStackTrace(aPrintWriter);
    }

    private void dump()
    {
        // Nothing is built or logged unless debug is on, so otherwise construction costs only this
        // check.
        if (sE1Logger.isDebug())
        {
            if (null != mCause)
            {
                sE1Logger.debug(JdeLogComponent.JDBJ, "Cause exception", null, null, mCause);
            }
            // Passes this exception itself so the log records the stack where it was created.
            sE1Logger.debug(JdeLogComponent.JDBJ, "JDB error code = " + mErrorCode, null, null, this);
        }
    }
}
