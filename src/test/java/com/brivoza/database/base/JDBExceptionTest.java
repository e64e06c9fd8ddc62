package com.brivoza.database.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.sql.SQLException;

import org.junit.Test;

/**
 * Every database failure reaches callers as a JDBException whose code selects its message.
 */
public class JDBExceptionTest
{
    @Test
    public void messageIsTheBundleEntryOfTheCodeFilledWithTheParameters()
    {
        // "F0101" fills the table placeholder of the message.
        JDBException e = new JDBException(JDBErrorCode.DUPLICATE_KEY_ERROR, new SQLException("dup"), "F0101");

        assertSame(JDBErrorCode.DUPLICATE_KEY_ERROR, e.getErrorCode());
        assertEquals("Duplicate key error obtained for table F0101.", e.getMessage());
        assertEquals("dup", e.getCause().getMessage());
    }

    @Test
    public void wrappedSQLExceptionBecomesSQLExceptionOccurred()
    {
        // Without an explicit code, a wrapped SQLException is reported as SQL_EXCEPTION_OCCURRED.
        JDBException e = new JDBException(new SQLException("boom"));

        assertSame(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e.getErrorCode());
    }
}
