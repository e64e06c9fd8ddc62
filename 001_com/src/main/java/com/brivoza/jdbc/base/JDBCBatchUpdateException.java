package com.brivoza.jdbc.base;

import java.sql.BatchUpdateException;
import java.text.MessageFormat;

/**
 * The BatchUpdateException of the driver: the update counts of the statements run before the
 * failure, with the JDBCResourceBundle message of the error code.
 */
public class JDBCBatchUpdateException extends BatchUpdateException
{
    private JDBCErrorCode errorCode;

    /**
     * The code's message takes exactly one argument, as {0}. A single quote in the message text
     * must be doubled for MessageFormat.
     */
    public JDBCBatchUpdateException( JDBCErrorCode errorCode, int[] updateCounts, Throwable cause, Object argument )
    {
        super( MessageFormat.format( JDBCResourceBundle.getBundle().getString( errorCode.getResourceKey() ), new Object[] { argument } ),
               updateCounts, cause );
        this.errorCode = errorCode;
    }

}
