package com.brivoza.jas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivoza.base.ErrorItem;
import com.brivoza.jas.net.JASNetURLDispatcher;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetRequestCarrier;

import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * Starts the webapp (001_com/src/main/webapp/WEB-INF/web.xml) in Jetty on a free loopback port and
 * calls the server side through ServletProxy with the project's own HTTP client, run in a process of
 * its own; the WebGUI init servlet, a service of the maflet service container and the virtual client
 * answer too, and a launch without a session gets the login page, which shows the login error after
 * wrong credentials, and the right credentials sign the session on; two files uploaded in that
 * session download again.
 */
public class WebAppStartTest
{
    @Test(timeout = 60000)
    public void servletProxyStartsTheServerSideAndAnswersOverHttp() throws Exception
    {
        String defaultPath = System.getProperty("default_path");
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        // JSP (apache-jsp) starts through its ServletContainerInitializer, found by the annotation configuration
        Configuration.ClassList.setServerDefault(server).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
            "org.eclipse.jetty.annotations.AnnotationConfiguration");
        WebAppContext webapp = new WebAppContext("001_com/src/main/webapp", "/jde");
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        try
        {
            server.start();
            String host = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            assertTrue(webapp.isAvailable());
            assertEquals("/jde", ServletProxy.getContextPath());
            assertTrue(ServletProxyInstance.getInstance() instanceof ServletProxy);

            // a GET is the latency ping: an empty answer
            HttpURLConnection ping = (HttpURLConnection) new URL(host + "/jde/servlet/com.brivoza.jas.ServletProxy").openConnection();
            ping.setReadTimeout(10000);
            assertEquals(200, ping.getResponseCode());
            assertEquals(0, ping.getContentLength());

            // the remote client in a process of its own, where the webapp's context path is not set
            Process remote = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), RemoteClient.class.getName(), host).redirectErrorStream(true).start();
            String answers = new String(remote.getInputStream().readAllBytes(), "UTF-8");
            assertEquals(answers, 0, remote.waitFor());
            assertTrue(answers, answers.endsWith("answers [0]"));

            // a server component's failure reaches the client as its error answer: a method the
            // component does not have, asked without a signed-on session
            JASNetURLDispatcher client = new JASNetURLDispatcher(host);
            try
            {
                client.dispatch(0L, new NetRequestCarrier[] {
                    new NetRequestCarrier("com.brivoza.jas.UserManager", "noSuchMethod", new Object[0]) });
                fail("an unknown method answered");
            }
            catch (JASServiceException e)
            {
                ErrorItem item = (ErrorItem) e.getErrors().get(0);
                assertEquals("SVPX02", item.getSZError());
                assertEquals(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource").getString("JAS_MSGSVPX02"),
                    item.getAlphaDescription());
            }

            // a batch is read before any sign-on, so one that carries a class no request carries is
            // refused unread instead of dispatched
            HttpURLConnection refused = (HttpURLConnection) new URL(host + "/jde/servlet/com.brivoza.jas.ServletProxy").openConnection();
            refused.setDoOutput(true);
            ObjectOutputStream batch = new ObjectOutputStream(refused.getOutputStream());
            batch.writeLong(0L);
            batch.writeObject(new NetRequestCarrier[] {
                new NetRequestCarrier("com.brivoza.jas.UserManager", "noSuchMethod", new Object[] { new AtomicInteger(1) }) });
            batch.flush();
            assertEquals(400, refused.getResponseCode());

            // the WebGUI servlets find their language bundle nls.CPResource
            HttpURLConnection init = (HttpURLConnection) new URL(host + "/jde/servlet/com.brivoza.webgui.InitServlet").openConnection();
            assertEquals(200, init.getResponseCode());

            // the style sheet servlet reads a cleared number field as 0 and applies the complex form's
            // border text color and tree bullet
            HttpURLConnection css = (HttpURLConnection) new URL(host + "/jde/servlet/com.brivoza.webgui.stylesheet.StyleSheetServlet"
                + "?type=css&mainColorCode=%23336699&mainColorTextColorCode=%23FFFFFF&borderTextColorCode=%23123456"
                + "&treeBulletImageURL=bullet.gif&logoImageWidth=").openConnection();
            assertEquals(200, css.getResponseCode());
            String sheet = new String(css.getInputStream().readAllBytes(), "UTF-8");
            assertTrue(sheet, sheet.contains("#123456") && sheet.contains("bullet.gif"));

            // WEB-INF/maflet.xml deploys the services of the maflet service container
            HttpURLConnection service = (HttpURLConnection) new URL(host + "/jde/LoginVerification.mafService").openConnection();
            assertEquals(200, service.getResponseCode());
            assertEquals("{\"loggedIn\":\"false\"}", new String(service.getInputStream().readAllBytes(), "UTF-8"));

            // the virtual client (E1VirtualClient) asks a silent post without a session to refresh its parent page
            HttpURLConnection vc = (HttpURLConnection) new URL(host + "/jde/E1VirtualClient.mafService?guiChangeOnly=1").openConnection();
            assertTrue(new String(vc.getInputStream().readAllBytes(), "UTF-8").contains("REFRESH_PARENT:\"TRUE\""));

            // a launch without a session gets the login page (share/html4login.jsp), posting back
            // to the virtual client with the launch parameters
            HttpURLConnection launch = (HttpURLConnection) new URL(host
                + "/jde/E1VirtualClient.mafService?launchAction=launchForm&OID=P01012_W01012B").openConnection();
            assertEquals(200, launch.getResponseCode());
            String page = new String(launch.getInputStream().readAllBytes(), "UTF-8");
            assertTrue(page, page.contains("action=\"" + host + "/jde/E1VirtualClient.mafService\""));
            assertTrue(page, page.contains("name=\"OID\" value=\"P01012_W01012B\""));
            assertTrue(page, page.contains("name=\"User\"") && page.contains("name=\"Password\""));
            assertFalse(page, page.contains("loginError"));

            // wrong credentials: the login page again, with the text of the login error
            HttpURLConnection post = (HttpURLConnection) new URL(host + "/jde/E1VirtualClient.mafService").openConnection();
            post.setRequestProperty("Cookie", launch.getHeaderField("Set-Cookie").split(";")[0]);
            post.setDoOutput(true);
            post.getOutputStream().write(
                "launchAction=launchForm&OID=P01012_W01012B&User=NOBODY&Password=wrong&Environment=DV".getBytes("UTF-8"));
            assertEquals(200, post.getResponseCode());
            page = new String(post.getInputStream().readAllBytes(), "UTF-8");
            assertTrue(page, page.contains("name=\"User\" value=\"NOBODY\""));
            String marker = "<p id=\"loginError\">";
            int error = page.indexOf(marker);
            assertTrue(page, error > 0);
            String text = page.substring(error + marker.length(), page.indexOf("</p>", error));
            ResourceBundle bundle = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource");
            boolean known = false;
            for (String key : bundle.keySet())
                known |= key.startsWith("JH_LOGIN_ERROR_") && bundle.getString(key).equals(text);
            assertTrue(text, known);

            // a browser the code does not know, whose name has no version: the login page too
            HttpURLConnection other = (HttpURLConnection) new URL(host
                + "/jde/E1VirtualClient.mafService?launchAction=launchForm&OID=P01012_W01012B").openConnection();
            other.setRequestProperty("User-Agent", "probe");
            assertEquals(200, other.getResponseCode());
            assertTrue(new String(other.getInputStream().readAllBytes(), "UTF-8").contains("name=\"Password\""));

            // a failed encrypted login (no decryptor for its key) shows the login page, whose right
            // credentials then sign that session on
            HttpURLConnection encrypted = (HttpURLConnection) new URL(host + "/jde/E1VirtualClient.mafService"
                + "?launchAction=launchForm&OID=P01012_W01012B&jdelogindecryptor=none&jdeloginvalue=x").openConnection();
            assertTrue(new String(encrypted.getInputStream().readAllBytes(), "UTF-8").contains("name=\"Password\""));
            HttpURLConnection credentials = signOn(host, encrypted);
            assertEquals(302, credentials.getResponseCode());

            // logins disabled once the page is shown: the right credentials do not sign that session on
            HttpURLConnection shown = (HttpURLConnection) new URL(host
                + "/jde/E1VirtualClient.mafService?launchAction=launchForm&OID=P01012_W01012B").openConnection();
            assertEquals(200, shown.getResponseCode());
            UserManager.setLoginDisabledMessage("Logins are disabled.");
            try
            {
                HttpURLConnection disabled = signOn(host, shown);
                assertEquals(200, disabled.getResponseCode());
            }
            finally
            {
                UserManager.setLoginDisabledMessage(null);
            }

            // the right credentials (database host of .ci/start-postgres): no login page, a signed-on session
            HttpURLConnection signon = signOn(host, launch);
            // signed on: the login moves to a new session and redirects to the page that asked for it
            assertEquals(302, signon.getResponseCode());
            String session = null;
            for (String cookie : signon.getHeaderFields().get("Set-Cookie"))
                session = cookie.startsWith("JSESSIONID=") ? cookie.split(";")[0] : session;
            HttpURLConnection verify = (HttpURLConnection) new URL(host + "/jde/LoginVerification.mafService").openConnection();
            verify.setRequestProperty("Cookie", session);
            assertEquals("{\"loggedIn\":\"true\"}", new String(verify.getInputStream().readAllBytes(), "UTF-8"));
            // the virtual client answers the count of open applications
            HttpURLConnection count = (HttpURLConnection) new URL(host + "/jde/E1VirtualClient.mafService?queryOpenAppCount=true").openConnection();
            count.setRequestProperty("Cookie", session);
            assertTrue(new String(count.getInputStream().readAllBytes(), "UTF-8").trim().matches("[0-9]+"));
            // no form launched yet: the spell checker answers the refresh event
            HttpURLConnection spell = (HttpURLConnection) new URL(host + "/jde/SpellChecker.mafService").openConnection();
            spell.setRequestProperty("Cookie", session);
            assertEquals("<spellcheckresult>{\"event\":\"refresh\"}</spellcheckresult>",
                new String(spell.getInputStream().readAllBytes(), "UTF-8").trim());

            // two files uploaded through the maflet service container (FileUpload) come back by their DATA_KEY (FileDownloader)
            String[] files = { "first file\r\nline two", "second,file\n1,2" };
            for (int i = 0; i < files.length; i++)
            {
                HttpURLConnection upload = (HttpURLConnection) new URL(host + "/jde/FileUpload.mafService").openConnection();
                upload.setRequestProperty("Cookie", session);
                upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=part");
                upload.setDoOutput(true);
                upload.getOutputStream().write(("--part\r\nContent-Disposition: form-data; name=\"DATA_KEY\"\r\n\r\nWebAppStartTest" + i
                    + "\r\n--part\r\nContent-Disposition: form-data; name=\"FILE_KEY\"; filename=\"WebAppStartTest" + i
                    + ".txt\"\r\nContent-Type: text/plain\r\n\r\n" + files[i] + "\r\n--part--\r\n").getBytes("UTF-8"));
                page = new String(upload.getInputStream().readAllBytes(), "UTF-8");
                assertTrue(page, page.contains("name=UploadStatus value=\"TRUE\""));
            }
            for (int i = 0; i < files.length; i++)
            {
                HttpURLConnection download = (HttpURLConnection) new URL(host + "/jde/FileDownloader.mafService?DATA_KEY=WebAppStartTest" + i).openConnection();
                download.setRequestProperty("Cookie", session);
                assertEquals(files[i], new String(download.getInputStream().readAllBytes(), "UTF-8"));
            }
            // a form whose DATA_KEY field follows the file
            HttpURLConnection later = (HttpURLConnection) new URL(host + "/jde/FileUpload.mafService").openConnection();
            later.setRequestProperty("Cookie", session);
            later.setRequestProperty("Content-Type", "multipart/form-data; boundary=part");
            later.setDoOutput(true);
            later.getOutputStream().write(("--part\r\nContent-Disposition: form-data; name=\"FILE_KEY\"; filename=\"WebAppStartTestLater.txt\""
                + "\r\nContent-Type: text/plain\r\n\r\nthird file\r\n--part\r\nContent-Disposition: form-data; name=\"DATA_KEY\""
                + "\r\n\r\nWebAppStartTestLater\r\n--part--\r\n").getBytes("UTF-8"));
            page = new String(later.getInputStream().readAllBytes(), "UTF-8");
            assertTrue(page, page.contains("name=UploadStatus value=\"TRUE\""));
            HttpURLConnection download = (HttpURLConnection) new URL(host + "/jde/FileDownloader.mafService?DATA_KEY=WebAppStartTestLater").openConnection();
            download.setRequestProperty("Cookie", session);
            assertEquals("third file", new String(download.getInputStream().readAllBytes(), "UTF-8"));
        }
        finally
        {
            server.stop();
            if (defaultPath == null)
                System.clearProperty("default_path");
            else
                System.setProperty("default_path", defaultPath);
        }
    }

    /**
     * The project's remote client (JASNetURLDispatcher, as the generator's remote connection uses it) given the
     * web server's address: prints the answers of one server component call.
     */
    public static class RemoteClient
    {
        public static void main(String[] args) throws Exception
        {
            Object[] answers = new JASNetURLDispatcher(args[0]).dispatch(0L, new NetRequestCarrier[] {
                new NetRequestCarrier("com.brivoza.jas.UserManager", "getNumOnlineUsers", new Object[0]) });
            System.out.print("answers " + Arrays.toString(answers));
        }
    }

    /** Posts JDE's right credentials in the session of the page that showed the login form. */
    private static HttpURLConnection signOn(String host, HttpURLConnection page) throws Exception
    {
        HttpURLConnection post = (HttpURLConnection) new URL(host + "/jde/E1VirtualClient.mafService").openConnection();
        post.setRequestProperty("Cookie", page.getHeaderField("Set-Cookie").split(";")[0]);
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(("launchAction=launchForm&OID=P01012_W01012B&User=JDE&Password=jdetest1"
            + "&Environment=JDEOPT32&Role=*ALL").getBytes("UTF-8"));
        return post;
    }
}
