/*
 * Tests how a log section's keys become handler properties, and that a file handler opens a file
 * whose configured name lacks the .log suffix.
 */
package com.brivoza.base.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivoza.base.logging.log4j.FileHandler;
import com.brivoza.base.logging.log4j.JdeLogger;
import com.brivoza.base.logging.log4j.LogUtils;

import java.io.File;
import java.nio.file.Files;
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
        // Each key of section S turns into the property jdelog.handler.S.KEY; a key absent from
        // the section yields no property.
        assertEquals("TRUE", handlers.getProperty("jdelog.handler.USERLOG.USERLOGGING"));
        assertNull(handlers.getProperty("jdelog.handler.USERLOG.USERID"));
    }

    /** A section [TXTLOG] whose FILE has no ".log" (jde.txt) still gets its log file. */
    @Test
    public void aLogFileWithoutTheLogSuffixIsOpened() throws Exception
    {
        File dir = Files.createTempDirectory("jdelog").toFile();
        Hashtable section = new Hashtable();
        section.put("FILE", new File(dir, "jde.txt").getPath());
        // A logger name unique to this test keeps its handlers away from other tests' loggers.
        JdeLogger logger = (JdeLogger) JdeLog.getE1Logger("JdeLogTest.TXTLOG");
        LogUtils.configureHandlers(JdeLog.configProperties("TXTLOG", section), "TXTLOG",
            FileHandler.class.getName(), logger);
        logger.removeAllHandlers();
        // Exactly one file must exist whose name keeps jde.txt whole, followed by an underscore,
        // and ends in _0.log.
        assertEquals(1, dir.list((d, name) -> name.startsWith("jde.txt_") && name.endsWith("_0.log")).length);
    }
}
