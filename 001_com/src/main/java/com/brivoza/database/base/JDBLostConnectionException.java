package com.brivoza.database.base;

/**
 * Thrown when the physical database connection was lost during an operation.
 */
public class JDBLostConnectionException extends JDBException
{
    public JDBLostConnectionException(Throwable aCause)
    {
        // The driver's failure is kept as the cause so callers can see why the connection dropped.
        super(JDBErrorCode.LOST_CONNECTION, aCause);
    }
}
