/*
 * Parses a desktop Firefox string and an IE string for Windows CE through UserAgentFactory, then
 * checks the browser, version and platform properties read from each.
 */
package com.brivoza.webgui.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Browser, version and platform are read from the user agent string, once per string.
 */
public class UserAgentFactoryTest
{
    @Test
    public void readsBrowserVersionAndPlatform()
    {
        String s = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:115.0) Gecko/20100101 Firefox/115.0";
        UserAgent agent = UserAgentFactory.getUserAgent(s);

        assertEquals("Firefox", agent.getProperty("browser"));
        // 115.0 splits into majorver 115 and minorver 0, and a Windows NT string with Win64 still
        // reports platform Win32.
        assertEquals("115", agent.getProperty("majorver"));
        assertEquals("0", agent.getProperty("minorver"));
        assertEquals("Win32", agent.getProperty("platform"));
        // The second lookup of the same string must return the identical object, not a new parse.
        assertSame(agent, UserAgentFactory.getUserAgent(s));

        // For IE the full version property is checked as 6.0, and Windows CE maps to WinCE.
        UserAgent ie = UserAgentFactory.getUserAgent("Mozilla/4.0 (compatible; MSIE 6.0; Windows CE)");
        assertEquals("IE", ie.getProperty("browser"));
        assertEquals("6.0", ie.getProperty("version"));
        assertEquals("WinCE", ie.getProperty("platform"));
    }
}
