package com.brivoza.jas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivoza.jas.net.JASNetURLDispatcher;
import com.brivoza.jas.net.NetRequestCarrier;
import com.brivoza.runtime.generator.WebFormTestData;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web client's form jobs in the webapp (as WebAppStartTest starts it), on the forms of
 * WebFormTestData generated into F989999: a signed-on launch answers the form's page, the page's
 * post of the changed fields the user left and a button click runs their exit rules and the
 * button's event rules and answers the changed page, a find/browse form's Find fills its grid from
 * the table's rows, and a form that cannot be loaded is answered with the code's error.
 */
public class WebFormLaunchTest
{
    private static Server server;
    private static String host;
    private String cookie;

    @BeforeClass
    public static void start() throws Exception
    {
        WebFormTestData.store();
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        Configuration.ClassList.setServerDefault(server).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
            "org.eclipse.jetty.annotations.AnnotationConfiguration");
        WebAppContext webapp = new WebAppContext("001_com/src/main/webapp", "/jde");
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        host = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/jde/";
    }

    @AfterClass
    public static void stop() throws Exception
    {
        try
        {
            // the sessions signed off (in the background) leave no user online
            JASNetURLDispatcher client = new JASNetURLDispatcher(host.substring(0, host.length() - 5));
            NetRequestCarrier[] count = { new NetRequestCarrier("com.brivoza.jas.UserManager", "getNumOnlineUsers", new Object[0]) };
            for (int i = 0; i < 100 && !new Integer(0).equals(client.dispatch(0L, count)[0]); i++)
                Thread.sleep(100);
            server.stop();
        }
        finally
        {
            WebFormTestData.remove();
        }
    }

    /** Signs the session off (the logout servlet ends it). */
    @After
    public void signOff() throws Exception
    {
        if (cookie != null)
            request("servlet/com.brivoza.services.login.LogoutServlet", null);
    }

    /** Answers a GET (post null) or a POST of the session (path relative to the webapp's URL). */
    private String request(String path, String post) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(new URL(host), path).openConnection();
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        if (post != null)
        {
            c.setDoOutput(true);
            c.getOutputStream().write(post.getBytes("UTF-8"));
        }
        c.setInstanceFollowRedirects(false);
        int status = c.getResponseCode();
        // the sign-on moves the session to a new id and redirects to the launch
        if (c.getHeaderField("Set-Cookie") != null)
            cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        if (status == 302)
            return request(c.getHeaderField("Location"), null);
        assertEquals(200, status);
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Signs on with the launch of the form and answers its page. */
    String launch(String oid) throws Exception
    {
        request("E1VirtualClient.mafService?launchAction=launchForm&OID=" + oid, null);
        return request("E1VirtualClient.mafService", "launchAction=launchForm&OID=" + oid
            + "&User=JDE&Password=jdetest1&Environment=JDEOPT32&Role=*ALL");
    }

    /** Posts the page's event as its script does: the changed controls and cmd, with its ids. */
    String post(String page, String event) throws Exception
    {
        return request("E1VirtualClient.mafService", event + "&pgIDKey=" + value(page, "pgIDKey") + "&RID=" + value(page, "RID"));
    }

    private static String value(String page, String name)
    {
        Matcher m = Pattern.compile("NAME=" + name + " ID=" + name + " VALUE=\"([^\"]*)\"|NAME=" + name + " VALUE=\"([^\"]*)\"").matcher(page);
        assertTrue(name, m.find());
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    /** The values of W5518A's fields Name, Result and Echo on the page. */
    private static void assertFields(String page, String name, String result, String echo)
    {
        assertEquals(name + "/" + result + "/" + echo, value(page, "_1") + "/" + value(page, "_3") + "/" + value(page, "_4"));
    }

    @Test(timeout = 120000)
    public void launchedFormAnswersItsPageAndRunsItsEventRules() throws Exception
    {
        String page = launch("P5518_W5518A");
        assertTrue(page, page.contains("<TITLE>Test Form</TITLE>"));
        assertTrue(page, page.contains("insertFormHeader(\"\",\"W5518A\",\"\",\"P5518\",\"Test Form\""));
        assertFields(page, "", "", "");
        assertTrue(page, page.contains("onClick=\"oc('', '_2')\"") && page.contains(">F<u>i</u>nd</BUTTON>"));

        // Name typed and left, Find pressed: Name's exit rule copies it into Echo, the button's
        // event rules into Result; each time Name is changed again
        page = post(page, "cmd=_2&_1=Smith&evtSeq=_1&activeElement=_2");
        assertFields(page, "Smith", "Smith", "Smith");
        page = post(page, "cmd=_2&_1=Jones&evtSeq=_1&activeElement=_2");
        assertFields(page, "Jones", "Jones", "Jones");
        // Result changed and left runs its own exit rule (before the click); a click with no
        // change runs none
        page = post(page, "cmd=_2&_3=Brown&evtSeq=_3&activeElement=_2");
        assertFields(page, "Jones", "Jones", "Brown");
        page = post(page, "cmd=_2&activeElement=_2");
        assertFields(page, "Jones", "Jones", "Brown");

        // the services of the open form
        String about = request("About.mafService?stackId=InternalSingleOWVirtualKey", null);
        assertTrue(about, about.contains("<td>Form</td><td>W5518A</td>"));
        assertEquals("<spellcheckresult>{\"event\":\"refresh\"}</spellcheckresult>",
            request("SpellChecker.mafService?stackId=InternalSingleOWVirtualKey", null).trim());
    }

    @Test(timeout = 120000)
    public void launcherPageFormOpensTheFormOfItsOID() throws Exception
    {
        request("E1VirtualClient.mafService", "User=JDE&Password=jdetest1&Environment=JDEOPT32&Role=*ALL");
        String page = request("Login.mafService", null);
        // the page's form as the browser posts it: its action, its fields (the empty ones too), the
        // OID typed and the launchAction its Launch Form button's script sets
        Matcher action = Pattern.compile("name=AppLaunchForm action='([^']*)'").matcher(page);
        assertTrue(page, action.find());
        StringBuilder post = new StringBuilder();
        Matcher field = Pattern.compile("<input type=(?:hidden|text) (?:id=\\w+ )?name=(\\w+)(?: value=['\"]([^'\"]*))?",
            Pattern.CASE_INSENSITIVE).matcher(page);
        while (field.find())
        {
            String value = "OID".equals(field.group(1)) ? "P5518_W5518A" : "launchAction".equals(field.group(1)) ? "launchForm"
                : field.group(2) == null ? "" : field.group(2);
            post.append(field.group(1)).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
        }
        assertTrue(post.toString(), post.indexOf("RID=") >= 0 && post.indexOf("mode=&") >= 0);
        page = request(action.group(1), post.toString());
        assertTrue(page, page.contains("insertFormHeader(\"\",\"W5518A\",\"\",\"P5518\",\"Test Form\""));
    }

    @Test(timeout = 120000)
    public void findFillsTheGridWithTheTableRows() throws Exception
    {
        String page = launch("P5518_W5518B");
        assertTrue(page, page.contains("var colHeads_2 = new Array(\"Id\",\"Name\");"));
        assertTrue(page, page.contains("var gridData_2=new Array();"));
        page = post(page, "cmd=_11"); // the Find tool bar item
        assertTrue(page, page.contains("\"1\",\"Alpha\")") && page.contains("\"2\",\"Beta\")")
            && page.contains("\"3\",\"Gamma\")"));
    }

    @Test(timeout = 120000)
    public void formNotStoredAnswersTheError() throws Exception
    {
        String page = launch("P5518_W5518Z");
        assertTrue(page, page.contains("window.location = '/jde/Login.mafService"));
        page = request("Login.mafService", null);
        assertTrue(page, page.contains("Please use the latest Java generator to regenerate the following application:  P5518_W5518Z"));
        // no form open and no stack named: the spell checker answers the refresh event
        assertEquals("<spellcheckresult>{\"event\":\"refresh\"}</spellcheckresult>", request("SpellChecker.mafService", null).trim());
    }
}
