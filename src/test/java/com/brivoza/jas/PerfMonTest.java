package com.brivoza.jas;

import static org.junit.Assert.assertTrue;

import com.brivoza.runtime.generator.WebFormTestData;
import com.brivoza.system.lib.JdeProperty;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * The performance monitor at a file: URL (jas.ini [PERFMON] monitorUrl, set before the web app
 * starts, in a JVM of its own: surefire execution perfmon): ServletProxy loads PerfMonInit, whose
 * agents register in the file, and a signed-on client's form open and Find reach it with the
 * database layer's select, the form's transaction with the signed-on user among its contexts.
 */
public class PerfMonTest
{
    private String cookie;

    @Test(timeout = 120000)
    public void formAndDatabaseTransactionsReachTheMonitorFile() throws Exception
    {
        File log = new File("target/perfmon-test.log");
        log.delete();
        JdeProperty.setProperty("PERFMON", "monitorUrl", log.toURI() + "?FilterMask=6");
        WebFormTestData.store();
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        Configuration.ClassList.setServerDefault(server).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
            "org.eclipse.jetty.annotations.AnnotationConfiguration");
        WebAppContext webapp = new WebAppContext("001_com/src/main/webapp", "/jde");
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        try
        {
            server.start();
            String host = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/jde/";
            String launch = host + "E1VirtualClient.mafService?launchAction=launchForm&OID=P5518_W5518B";
            request(launch, null);
            String page = request(host + "E1VirtualClient.mafService",
                "launchAction=launchForm&OID=P5518_W5518B&User=JDE&Password=jdetest1&Environment=JDEOPT32&Role=*ALL");
            for (int i = 0; i < 3 && !page.contains("<TITLE>Test Browse</TITLE>"); i++)
                page = request(launch, null);
            page = request(host + "E1VirtualClient.mafService", "cmd=_11&pgIDKey=" + value(page, "pgIDKey") + "&RID=" + value(page, "RID"));
            assertTrue(page, page.contains("\"3\",\"Gamma\")"));

            String monitor = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            assertTrue(monitor, monitor.startsWith("URL:\t" + log.toURI() + "?FilterMask=6"));
            assertTrue(monitor, has(monitor, "300\\s+Action:\tstart", "Context0\tID:\t5300\tValue:\tJDEJDEOPT32\\*ALL\\s+"
                + "Context1\tID:\t5301\tValue:\tP5518\\s+Context2\tID:\t5302\tValue:\tW5518B"));
            assertTrue(monitor, has(monitor, "302\\s+Action:\tstop", "Context0\tID:\t5305\tValue:\tV5518"));
            assertTrue(monitor, has(monitor, "201\\s+Action:\tstop", "ExtraData:\tSELECT [^\n]* FROM JDE.F5518"));
        }
        finally
        {
            server.stop();
            WebFormTestData.remove();
        }
    }

    /** Whether a record of the transaction (its id and action) holds what rest matches. */
    private static boolean has(String monitor, String transaction, String rest)
    {
        return Pattern.compile("TransID:\t" + transaction + "(?:(?!TransID:).)*?" + rest, Pattern.DOTALL)
            .matcher(monitor).find();
    }

    private String request(String url, String post) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        if (post != null)
        {
            c.setDoOutput(true);
            c.getOutputStream().write(post.getBytes("UTF-8"));
        }
        c.setInstanceFollowRedirects(false);
        if (c.getHeaderField("Set-Cookie") != null)
            cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        return c.getResponseCode() == 302 ? request(c.getHeaderField("Location"), null) : new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    private static String value(String page, String name)
    {
        Matcher m = Pattern.compile("NAME=" + name + " VALUE=\"([^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }
}
