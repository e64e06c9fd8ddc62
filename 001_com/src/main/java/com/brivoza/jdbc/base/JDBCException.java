/*
 * Builds the driver's SQLException from an error code. The code's bundle pattern is formatted with
 * MessageFormat and the arguments, the cause is kept in a field, and every construction logs a
 * warning through the platform logger. All shorter constructors lead to the one that takes a cause
 * and an argument array. getCause and the three printStackTrace overrides expose the kept cause,
 * printing its trace before this exception's own.
 */
package com.brivoza.jdbc.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ChainedThrowable;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The SQLException the JDBC driver throws; its message is the JDBCResourceBundle entry of the
 * error code, filled with the given arguments.
 */
public class JDBCException extends SQLException implements ChainedThrowable
{
    public JDBCException( JDBCErrorCode errorCode )
    {
        // The cast to Throwable selects the constructor that takes a cause and an argument array,
        // so the empty array becomes the format arguments.
        this( errorCode, (Throwable) null, new Object[0] );
    }

    public JDBCException( JDBCErrorCode errorCode, Object argument )
    {
        this( errorCode, (Throwable) null, new Object[] { argument } );
    }

    public JDBCException( JDBCErrorCode errorCode, Object argument1, Object argument2 )
    {
        this( errorCode, (Throwable) null, new Object[] { argument1, argument2 } );
    }

    public JDBCException( JDBCErrorCode errorCode, Object[] arguments )
    {
        this( errorCode, (Throwable) null, arguments );
    }

    /**
     * The cause's message fills the message's argument (BASE_JDBJ_ERROR is "{0}").
     */
    public JDBCException( JDBCErrorCode errorCode, Throwable causeException )
    {
        this( errorCode, causeException, new Object[] { causeException == null ? null : causeException.getMessage() } );
    }

    public JDBCException( JDBCErrorCode errorCode, Throwable causeException, Object argument )
    {
        this( errorCode, causeException, new Object[] { argument } );
    }

    public JDBCException( JDBCErrorCode errorCode, Throwable causeException, Object argument1, Object argument2 )
    {
        this( errorCode, causeException, new Object[] { argument1, argument2 } );
    }

    public JDBCException( JDBCErrorCode errorCode, Throwable causeException, Object[] arguments )
    {
        // The message is fixed here, before the fields are set. A missing bundle key throws
        // MissingResourceException from getString, and MessageFormat renders a null argument as
        // the text null, as with INVALID_CONNECTION_MODE and a null mode.
        super( MessageFormat.format( resourceBundle.getString( errorCode.getResourceKey() ), arguments ) );
        this.errorCode = errorCode;
        // super receives only the message, so the cause lives in this field and getCause below
        // must return it.
        this.cause = causeException;

        // Logging happens inside the constructor, so an exception that is created and then caught
        // is still logged.
        dump();
    }

    private void dump()
    {
        if ( cause != null )
        {
            sE1Logger.warn( JdeLogComponent.INTEROP, "Cause exception", null, null, cause );
        }
        // This is logged after the cause, so in the log the cause's trace comes first.
        sE1Logger.warn( JdeLogComponent.INTEROP, "JDBC error code = " + errorCode + ".", null, null, this );
    }

    public Throwable getCause()
    {
        return cause;
    }

    public void printStackTrace()
    {
        if ( cause != null )
        {
            cause.printStackTrace();
        }
        super.printStackTrace();
    }

    public void printStackTrace( PrintStream s )
    {
        if ( cause != null )
        {
            cause.printStackTrace( s );
        }
        super.printStackTrace( s );
    }

    public void printStackTrace( PrintWriter s )
    {
        if ( cause != null )
        {
            cause.printStackTrace( s );
        }
        super.printStackTrace( s );
    }

    /**
     * Static initializers run before the first constructor call, so both fields are ready for the
     * format and for dump even though they are declared after the constructors.
     */
    private static final E1Logger       sE1Logger = JdeLog.getE1Logger( JDBCException.class.getName() );
    private static final ResourceBundle resourceBundle = JDBCResourceBundle.getBundle();

    private JDBCErrorCode errorCode = null;
    private Throwable     cause = null;
}
