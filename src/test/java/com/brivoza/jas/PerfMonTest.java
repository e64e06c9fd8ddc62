package com.brivoza.jas;

import static org.junit.Assert.assertTrue;

import com.brivoza.system.lib.JdeProperty;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The performance monitor at a file: URL (jas.ini [PERFMON] monitorUrl, set before the web app
 * starts, in a JVM of its own: surefire execution perfmon): ServletProxy loads PerfMonInit, whose
 * agents register in the file, and a signed-on client's form open and Find reach it with the
 * database layer's select, the form's transaction with the signed-on user among its contexts.
 */
public class PerfMonTest
{
    @Test(timeout = 120000)
    public void formAndDatabaseTransactionsReachTheMonitorFile() throws Exception
    {
        File log = new File("target/perfmon-test.log");
        log.delete();
        JdeProperty.setProperty("PERFMON", "monitorUrl", log.toURI() + "?FilterMask=6");
        WebFormLaunchTest.start();
        WebFormLaunchTest client = new WebFormLaunchTest();
        try
        {
            String page = client.launch("P5518_W5518B");
            assertTrue(page, client.post(page, "cmd=_11").contains("\"3\",\"Gamma\")"));
            client.signOff();

            String monitor = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            assertTrue(monitor, monitor.startsWith("URL:\t" + log.toURI() + "?FilterMask=6"));
            assertTrue(monitor, has(monitor, "300\\s+Action:\tstart", "Context0\tID:\t5300\tValue:\tJDEJDEOPT32\\*ALL\\s+"
                + "Context1\tID:\t5301\tValue:\tP5518\\s+Context2\tID:\t5302\tValue:\tW5518B"));
            assertTrue(monitor, has(monitor, "302\\s+Action:\tstop", "Context0\tID:\t5305\tValue:\tV5518"));
            assertTrue(monitor, has(monitor, "201\\s+Action:\tstop", "ExtraData:\tSELECT [^\n]* FROM JDE.F5518"));
        }
        finally
        {
            WebFormLaunchTest.stop();
        }
    }

    /** Whether a record of the transaction (its id and action) holds what rest matches. */
    private static boolean has(String monitor, String transaction, String rest)
    {
        return Pattern.compile("TransID:\t" + transaction + "(?:(?!TransID:).)*?" + rest, Pattern.DOTALL)
            .matcher(monitor).find();
    }
}
