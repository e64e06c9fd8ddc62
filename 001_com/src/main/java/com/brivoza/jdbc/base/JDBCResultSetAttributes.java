/*
 * Holds the six result set and statement settings a statement is created with, rejecting any value
 * the driver does not support both at construction and on each later change. Type and concurrency
 * are fixed once the object is built, while fetch direction, fetch size, max rows and max field
 * size can be changed through setters and then copied onto a java.sql.Statement with applyTo.
 */
package com.brivoza.jdbc.base;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A collection of mutable attributes which apply to result sets and/or statements.
 */
public class JDBCResultSetAttributes
{
    /**
     * Every argument is checked before any field is assigned, so a failing check throws
     * JDBCException and no instance is created; for example, a concurrency of
     * ResultSet.CONCUR_UPDATABLE fails with RESULT_SET_CONCURRENCY_NOT_SUPPORTED.
     */
    public JDBCResultSetAttributes( int type, int concurrency, int fetchDirection, int fetchSize, int maxRows, int maxFieldSize ) throws SQLException
    {
        // Validate all attribute values before using any of them.
        validateType( type );
        validateConcurrency( concurrency );
        validateFetchDirection( fetchDirection );
        validateFetchSize( fetchSize );
        validateMaxRows( maxRows );
        validateMaxFieldSize( maxFieldSize );

        this.type           = type;
        this.concurrency    = concurrency;
        this.fetchDirection = fetchDirection;
        this.fetchSize      = fetchSize;
        this.maxRows        = maxRows;
        this.maxFieldSize   = maxFieldSize;
    }

    public int getType()
    {
        return type;
    }

    public int getConcurrency()
    {
        return concurrency;
    }

    public int getFetchDirection()
    {
        return fetchDirection;
    }

    public int getFetchSize()
    {
        return fetchSize;
    }

    public int getMaxRows()
    {
        return maxRows;
    }

    public int getMaxFieldSize()
    {
        return maxFieldSize;
    }

    /**
     * Each setter validates first, so an invalid value throws and leaves the previous setting
     * unchanged.
     */
    public void setFetchDirection( int fetchDirection ) throws SQLException
    {
        validateFetchDirection( fetchDirection );
        this.fetchDirection = fetchDirection;
    }

    public void setFetchSize( int fetchSize ) throws SQLException
    {
        validateFetchSize( fetchSize );
        this.fetchSize = fetchSize;
    }

    public void setMaxRows( int maxRows ) throws SQLException
    {
        validateMaxRows( maxRows );
        this.maxRows = maxRows;
    }

    public void setMaxFieldSize( int maxFieldSize ) throws SQLException
    {
        validateMaxFieldSize( maxFieldSize );
        this.maxFieldSize = maxFieldSize;
    }

    /**
     * Only the four changeable settings are copied, in this order; type and concurrency have no
     * setters on java.sql.Statement and are chosen when the statement is created. Any SQLException
     * from the statement propagates, and settings applied before the failure stay applied.
     */
    public void applyTo( Statement statement ) throws SQLException
    {
        statement.setFetchDirection( fetchDirection );
        statement.setFetchSize( fetchSize );
        statement.setMaxRows( maxRows );
        statement.setMaxFieldSize( maxFieldSize );
    }

    /**
     * Only read-only result sets pass; any other concurrency value is reported with the rejected
     * number as the message argument.
     */
    private static void validateConcurrency( int concurrency ) throws SQLException
    {
        if ( concurrency != ResultSet.CONCUR_READ_ONLY )
        {
            throw new JDBCException( JDBCErrorCode.RESULT_SET_CONCURRENCY_NOT_SUPPORTED, new Integer( concurrency ) );
        }
    }

    private static void validateFetchDirection( int fetchDirection ) throws SQLException
    {
        if (    fetchDirection != ResultSet.FETCH_FORWARD
             && fetchDirection != ResultSet.FETCH_REVERSE
             && fetchDirection != ResultSet.FETCH_UNKNOWN )
        {
            throw new JDBCException( JDBCErrorCode.INVALID_RESULT_SET_ATTRIBUTE, "fetch direction", new Integer( fetchDirection ) );
        }
    }

    /**
     * Zero passes along with every positive value, and only negatives fail; the same bound applies
     * to max field size and max rows, where in JDBC a zero means no limit.
     */
    private static void validateFetchSize( int fetchSize ) throws SQLException
    {
        if ( fetchSize < 0 )
        {
            throw new JDBCException( JDBCErrorCode.INVALID_RESULT_SET_ATTRIBUTE, "fetch size", new Integer( fetchSize ) );
        }
    }

    private static void validateMaxFieldSize( int maxFieldSize ) throws SQLException
    {
        if ( maxFieldSize < 0 )
        {
            throw new JDBCException( JDBCErrorCode.INVALID_RESULT_SET_ATTRIBUTE, "max field size", new Integer( maxFieldSize ) );
        }
    }

    private static void validateMaxRows( int maxRows ) throws SQLException
    {
        if ( maxRows < 0 )
        {
            throw new JDBCException( JDBCErrorCode.INVALID_RESULT_SET_ATTRIBUTE, "max rows", new Integer( maxRows ) );
        }
    }

    private static void validateType( int type ) throws SQLException
    {
        // A switch with a single accepted case: only TYPE_FORWARD_ONLY is allowed, so the
        // scroll-insensitive and scroll-sensitive types are rejected.
        switch ( type )
        {
            case ResultSet.TYPE_FORWARD_ONLY:
                break;

            default:
                throw new JDBCException( JDBCErrorCode.RESULT_SET_TYPE_NOT_SUPPORTED, new Integer( type ) );
        }
    }


    private int         type;
    private int         concurrency;
    private int         fetchDirection;
    private int         fetchSize;
    private int         maxRows;
    private int         maxFieldSize;
}
