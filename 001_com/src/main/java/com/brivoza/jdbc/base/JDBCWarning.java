/*
 * Builds a SQLWarning whose text comes from the driver's message bundle, keyed by a JDBCErrorCode
 * and optionally formatted with up to three arguments or an argument array, and logs the warning
 * at warn level as soon as it is constructed. Constructors that also take a Throwable delegate to
 * the matching message constructor and then record it as the cause. getCause returns that cause,
 * and the printStackTrace overrides print it ahead of this warning's own trace.
 */
package com.brivoza.jdbc.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ChainedThrowable;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.SQLWarning;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Base implementation of SQLWarning, extended to support error codes and chained exceptions.
 */
class JDBCWarning extends SQLWarning implements ChainedThrowable
{
    public JDBCWarning( JDBCErrorCode errorCode )
    {
        // The message is used as stored, without MessageFormat, so any {0} placeholder in it stays
        // literal; an unknown resource key makes getString throw MissingResourceException.
        super( resourceBundle.getString( errorCode.getResourceKey() ) );
        this.errorCode = errorCode;
        
        dump();
    }
    
    public JDBCWarning( JDBCErrorCode errorCode, Object argument )
    {
        // MessageFormat fills {0} with the argument; for example, COLUMN_NOT_FOUND with CUSTNO
        // gives Column CUSTNO is not found.
        super( MessageFormat.format( resourceBundle.getString( errorCode.getResourceKey() ), argument ) );
        this.errorCode = errorCode;
        
        dump();
    }
    
    public JDBCWarning( JDBCErrorCode errorCode, Object argument1, Object argument2 )
    {
        super( MessageFormat.format( resourceBundle.getString( errorCode.getResourceKey() ), argument1, argument2 ) );
        this.errorCode = errorCode;
        
        dump();
    }
    
    public JDBCWarning( JDBCErrorCode errorCode, Object argument1, Object argument2, Object argument3 )
    {
        super( MessageFormat.format( resourceBundle.getString( errorCode.getResourceKey() ), argument1, argument2, argument3 ) );
        this.errorCode = errorCode;
        
        dump();
    }
    
    public JDBCWarning( JDBCErrorCode errorCode, Object[] arguments )
    {
        super( MessageFormat.format( resourceBundle.getString( errorCode.getResourceKey() ), arguments ) );
        this.errorCode = errorCode;
        
        dump();
    }

    public JDBCWarning( JDBCErrorCode errorCode, Throwable causeException )
    {
        this( errorCode );
        this.cause = causeException;
    }

    public JDBCWarning( JDBCErrorCode errorCode, Throwable causeException, Object argument )
    {
        this( errorCode, argument );
        this.cause = causeException;
    }

    public JDBCWarning( JDBCErrorCode errorCode, Throwable causeException, Object argument1, Object argument2 )
    {
        this( errorCode, argument1, argument2 );
        this.cause = causeException;
    }

    public JDBCWarning( JDBCErrorCode errorCode, Throwable causeException, Object[] arguments )
    {
        this( errorCode, arguments );
        this.cause = causeException;
    }
    
    /**
     * Private function for dumping this exception instance and for all chained exceptions.
     * Called by every constructor.
     */
    private void dump()
    {
        // Dump the cause first, so that the error code itself will appear last.
        
        if ( cause != null )
        {
            dump( "Cause exception", cause );
        }
        
        // The title is built from the string form of errorCode, and this instance is passed to the
        // logger as the throwable.
        dump( "JDBC error code = " + errorCode + ".", this );
    }
    
    /**
     * Private function for dumping a chained exception.
     * Constructor should call above dump() function, not this one.
     */
    private static void dump( String title, Throwable throwable )
    {
        sE1Logger.warn( JdeLogComponent.INTEROP, title, null, null, throwable );
    }
    
    
    public Throwable getCause()
    {
        return cause;
    }
    
    /**
     * Prints the cause first and then this warning, the same cause-before-code order that dump
     * uses when logging.
     */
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
    
    
    private static final E1Logger          sE1Logger = JdeLog.getE1Logger( JDBCWarning.class.getName() );
    /**
     * Fetched once when the class initializes, so every warning uses the bundle cached by
     * JDBCResourceBundle.getBundle.
     */
    private static final ResourceBundle     resourceBundle = JDBCResourceBundle.getBundle();

    private JDBCErrorCode   errorCode = null;
    /**
     * Stays null for the constructors without a Throwable, in which case the printStackTrace
     * overrides print only this warning.
     */
    private Throwable       cause = null;
}
