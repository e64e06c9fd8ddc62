package com.brivoza.base.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Hashtable;
import java.util.Properties;

import org.junit.Test;

public class JdeLogTest
{
    /** A jdelog.properties section [USERLOG] with USERLOGGING=TRUE and no USERID. */
    @Test
    public void aUserLoggingSectionWithoutAUserIdIsStillConfigured()
    {
        Hashtable section = new Hashtable();
        section.put("USERLOGGING", "TRUE");
        Properties handlers = JdeLog.configProperties("USERLOG", section);
        assertEquals("TRUE", handlers.getProperty("jdelog.handler.USERLOG.USERLOGGING"));
        assertNull(handlers.getProperty("jdelog.handler.USERLOG.USERID"));
    }
}
