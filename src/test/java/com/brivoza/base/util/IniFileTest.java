/*
 * Parses INI text from a reader and checks the typed lookups: an integer, a boolean read with and
 * without a default, a default for a missing key, and null for a missing section.
 */
package com.brivoza.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.junit.Test;

/**
 * The programs read their settings (jas.ini, jdbj.ini, jde.ini) through IniFile.
 */
public class IniFileTest
{
    @Test
    public void readsSectionsAndTypedValues() throws Exception
    {
        // The input has a semicolon comment line and a blank line between sections, and the keys
        // after them are still found.
        IniFile ini = new IniFile(new StringReader(
            "; comment\n[JDENET]\nserviceNameConnect=6003\n\n[METADATA]\nGenFromJNI=false\nFlag=TRUE\n"));

        assertEquals(6003, ini.getIntValue("JDENET", "serviceNameConnect"));
        // The stored false wins over the default true, so the default is used only when the key is
        // absent.
        assertEquals(false, ini.getBooleanValue("METADATA", "GenFromJNI", true));
        assertTrue(ini.getBooleanValue("METADATA", "Flag"));
        assertEquals("dflt", ini.getValue("JDENET", "missing", "dflt"));
        assertNull(ini.getSection("NOSUCH"));
    }
}
