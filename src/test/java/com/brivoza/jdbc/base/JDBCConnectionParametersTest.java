/*
 * Builds connection parameters from a URL and a property set and checks three things. The mode and
 * target are read from the parts after the fixed URL prefix. Acceptance depends on that prefix.
 * Property names are stored lower-cased, so lookups must use lower case.
 */
package com.brivoza.jdbc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

/**
 * The driver accepts jdbc:oracle:&lt;mode&gt;[:&lt;target&gt;] URLs and looks properties up by lower-case
 * name.
 */
public class JDBCConnectionParametersTest
{
    @Test
    public void splitsModeAndTargetAndLowerCasesPropertyNames()
    {
        Properties info = new Properties();
        // The key is set in mixed case, so the lower-case lookup below shows the name was
        // lower-cased, not just copied.
        info.setProperty("User", "JDE");

        JDBCConnectionParameters parameters = new JDBCConnectionParameters("jdbc:oracle:enterpriseone:JDV920", info);

        assertTrue(parameters.isAcceptable());
        assertEquals("enterpriseone", parameters.getConnectionMode());
        assertEquals("JDV920", parameters.getConnectionTarget());
        assertEquals("JDE", parameters.getConnectionProperties().getProperty("user"));
        // A URL with another scheme, built without properties, is refused rather than throwing.
        assertFalse(new JDBCConnectionParameters("jdbc:postgresql://host/db").isAcceptable());
    }
}
