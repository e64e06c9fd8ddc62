package com.brivoza.database.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
        JDBException e = new JDBException(JDBErrorCode.DUPLICATE_KEY_ERROR, new SQLException("dup"), "F0101");

        assertSame(JDBErrorCode.DUPLICATE_KEY_ERROR, e.getErrorCode());
        assertEquals("Duplicate key error obtained for table F0101.", e.getMessage());
        assertEquals("dup", e.getCause().getMessage());
    }

    @Test
    public void wrappedSQLExceptionBecomesSQLExceptionOccurred()
    {
        JDBException e = new JDBException(new SQLException("boom"));

        assertSame(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e.getErrorCode());
    }

    /**
     * A property refuses (RUNTIME_PROPERTY_NOT_VALID) only values its validate rejects; its own
     * default is never one of them.
     */
    @Test
    public void everyPropertyAcceptsItsOwnDefault()
    {
        JDBPropertyName[] names = JDBPropertyName.getPropertyNames();
        for (int i = 0; i < names.length; i++)
        {
            if (names[i].getDefaultValue() != null)
                assertTrue(names[i].toString(), names[i].validate(names[i].getDefaultValue()));
        }
    }
}
