package com.drarirex.e1.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;
import org.springframework.mock.web.portlet.MockPortalContext;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;
import org.springframework.mock.web.portlet.ServletWrappingPortletContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The maflet portlet container renders the maflets of WEB-INF/maflet.xml for a user signed on
 * through the portlet login servlet, with PortletHost (mock portlet requests) playing the
 * portlet container inside the webapp's Jetty; the portal provider renders one through the
 * portal stand-in.
 */
public class MafletPortletContainerTest
{
    @Test(timeout = 90000)
    public void portletRendersTheMafletsOfASignedOnUser() throws Exception
    {
        // The default_path property is saved here and restored or cleared in the finally block, so
        // the test leaves it as it found it.
        String defaultPath = System.getProperty("default_path");
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        // AnnotationConfiguration is placed before JettyWebXmlConfiguration in the server's
        // default list, so annotated classes of the webapp are found when it starts.
        Configuration.ClassList.setServerDefault(server).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
            "org.eclipse.jetty.annotations.AnnotationConfiguration");
        // The webapp directory is a relative path, so it resolves against the working directory
        // the test runs in.
        WebAppContext webapp = new WebAppContext("001_com/src/main/webapp", "/jde");
        // Parent-first loading makes the webapp use the test class path's classes. As a result
        // PortletHost and its nested classes are the same classes this test defines.
        webapp.setParentLoaderPriority(true);
        webapp.addServlet(PortletHost.class, "/portlet/*");
        server.setHandler(webapp);
        try
        {
            server.start();
            // The server was bound to port 0, so the real port is read from the first connector
            // after start.
            String host = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/jde";

            // the portal's user without a session: the token of TokenGen.ini's generator is refused
            // by the security server, and the portlet shows its login form with the error
            HttpURLConnection first = render(host, null);
            // Reading the body sends the request. first is kept for its Set-Cookie header, which
            // holds the session the login rounds reuse.
            String page = new String(first.getInputStream().readAllBytes(), "UTF-8");
            assertTrue(page, page.contains("name=\"E1PortletLogin\"") && page.contains("id=\"loginError\""));

            // a request without a portal user asks no token: the login form, of the portlet and
            // of the portal provider
            page = get(host + "/portlet/WebGuiInit", "", 200);
            assertTrue(page, page.contains("name=\"E1PortletLogin\""));
            page = get(host + "/portal/Info", "", 200);
            assertTrue(page, page.contains("name=\"E1PortletLogin\""));

            // five refused passwords, each posted with the request sequence cookie (CSR) that the
            // portlet's page then sets; the right one, the tenth request of the sequence, follows
            // the ninth: the portlet login servlet signs the session on, moving it to a new session id
            String session = first.getHeaderField("Set-Cookie").split(";")[0];
            // Starts empty. After each round it becomes "; CSR=n", taken from the page rendered
            // after the refused post, so the next post carries the value the last render set.
            String sequence = "";
            for (int i = 0; i < 5; i++)
            {
                page = new String(login(host, session + sequence, "wrong").getInputStream().readAllBytes(), "UTF-8");
                assertTrue(page, page.contains("id=\"loginError\""));
                page = new String(render(host, session + sequence).getInputStream().readAllBytes(), "UTF-8");
                // The greedy prefix makes the expression keep the last CSR=digits in the page.
                // Without a match the whole page is left unchanged.
                sequence = "; " + page.replaceAll("(?s).*(CSR=[0-9]+).*", "$1");
            }
            // After five rounds of a refused post and a render, this post carries the right
            // password.
            HttpURLConnection signon = login(host, session + sequence, "jdetest1");
            // The sequence is the assertion message, so a wrong status shows which CSR value was
            // sent.
            assertEquals(sequence, 302, signon.getResponseCode());
            String cookie = null;
            // The last JSESSIONID header wins, which is the new session id the sign-on moves to.
            // cookie stays null if no such header comes back.
            for (String header : signon.getHeaderFields().get("Set-Cookie"))
                cookie = header.startsWith("JSESSIONID=") ? header.split(";")[0] : cookie;

            page = get(host + "/portlet/WebGuiInit", cookie, 200);
            assertTrue(page, page.contains("id=\"MafletSpan_") && page.contains("name=\"JSR168\""));
            page = get(host + "/portlet/Info", cookie, 200);
            assertTrue(page, page.contains("Stand-Alone WebGUI Version"));
            // A maflet.name that names no maflet makes the render fail. PortletHost answers such
            // failures with 500 and the exception's message.
            page = get(host + "/portlet/Info?maflet.name=Nothing", cookie, 500);
            assertTrue(page, page.contains("Not Found In Maflet Portlet Container"));

            page = get(host + "/portal/Info", cookie, 200);
            assertTrue(page, page.contains("name=\"JPDK\"") && page.contains("Stand-Alone WebGUI Version"));
            // the portal provider shuts down its maflets and services
            webapp.getServletHandler().getServlet("MafletJpdkContainer").getServlet().destroy();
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

    /** Renders the portlet WebGuiInit for the portal's user. */
    private static HttpURLConnection render(String host, String cookie) throws IOException
    {
        // The Portal-User header becomes the render request's remote user. Nothing is sent until
        // the caller reads the connection.
        HttpURLConnection c = (HttpURLConnection) new URL(host + "/portlet/WebGuiInit").openConnection();
        c.setRequestProperty("Portal-User", "jde");
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        return c;
    }

    /** Posts the user's password to the portlet login servlet. */
    private static HttpURLConnection login(String host, String cookie, String password) throws IOException
    {
        HttpURLConnection c = (HttpURLConnection) new URL(host
            + "/servlet/com.drarirex.e1.container.MafletPortletContainerLoginServlet").openConnection();
        c.setRequestProperty("Cookie", cookie);
        // Redirects are not followed, so the caller sees the 302 and its cookies. setDoOutput
        // makes the request a POST carrying the form body.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        // The password is placed in the body without URL encoding, so it must contain no reserved
        // characters.
        c.getOutputStream().write(("User=JDE&Password=" + password + "&Environment=JDEOPT32&Role=*ALL").getBytes("UTF-8"));
        return c;
    }

    /**
     * For status 400 and above the body is read from the error stream, since getInputStream throws
     * there. The status is asserted with the URL and body as the message before the page is
     * returned.
     */
    private static String get(String url, String cookie, int status) throws IOException
    {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Cookie", cookie);
        int code = c.getResponseCode();
        String page = new String((code < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), "UTF-8");
        assertEquals(url + ": " + page, status, code);
        return page;
    }

    /**
     * Plays the portlet container: the portlets of WEB-INF/portlet.xml, each rendered for a request
     * /portlet/&lt;portlet name&gt; with mock portlet requests whose parameters and attributes are
     * those of the HTTP request and whose session lives in the HTTP session; includes write into
     * the portlet's output. The portal user is the "Portal-User" header.
     */
    public static class PortletHost extends HttpServlet
    {
        /**
         * Portlets by portlet name, filled once in init and only read in service.
         */
        private final Map<String, GenericPortlet> mPortlets = new HashMap<String, GenericPortlet>();
        private ServletWrappingPortletContext mContext;

        public void init() throws javax.servlet.ServletException
        {
            // The dispatcher is replaced so that portlet includes and forwards go to the servlet
            // container's dispatcher for the same path.
            mContext = new ServletWrappingPortletContext(getServletContext()) {
                public PortletRequestDispatcher getRequestDispatcher(final String path)
                {
                    return new PortletRequestDispatcher() {
                        public void include(RenderRequest request, RenderResponse response) throws PortletException, IOException
                        {
                            include((PortletRequest) request, (PortletResponse) response);
                        }

                        public void include(PortletRequest request, final PortletResponse response) throws PortletException, IOException
                        {
                            // The cast holds because service builds every portlet request as a
                            // Request carrying the HTTP request and response.
                            Request r = (Request) request;
                            try
                            {
                                // The wrapped response returns the portlet's render writer from
                                // getWriter, so included output lands in the content service
                                // copies out after rendering.
                                getServletContext().getRequestDispatcher(path).include(r.mHttp,
                                    new HttpServletResponseWrapper(r.mHttpResponse) {
                                        public PrintWriter getWriter() throws IOException
                                        {
                                            return ((RenderResponse) response).getWriter();
                                        }
                                    });
                            }
                            catch (javax.servlet.ServletException e)
                            {
                                throw new PortletException(e);
                            }
                        }

                        public void forward(PortletRequest request, PortletResponse response) throws PortletException, IOException
                        {
                            // A forward is handled as an include, so anything the portlet wrote
                            // before it stays in the response.
                            include(request, response);
                        }
                    };
                }
            };
            try
            {
                // getRealPath must give a file path for the parse to work.
                NodeList portlets = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(getServletContext().getRealPath("/WEB-INF/portlet.xml")).getElementsByTagName("portlet");
                for (int i = 0; i < portlets.getLength(); i++)
                {
                    Element portlet = (Element) portlets.item(i);
                    // Each portlet element supplies its name, init parameters and class. Every
                    // portlet is instantiated with its no-argument constructor and initialised
                    // here, before any request arrives.
                    MockPortletConfig config = new MockPortletConfig(mContext, text(portlet, "portlet-name"));
                    NodeList params = portlet.getElementsByTagName("init-param");
                    for (int p = 0; p < params.getLength(); p++)
                        config.addInitParameter(text((Element) params.item(p), "name"), text((Element) params.item(p), "value"));
                    GenericPortlet instance = (GenericPortlet) Class.forName(text(portlet, "portlet-class")).newInstance();
                    instance.init(config);
                    // A later portlet with the same name replaces an earlier one in the map.
                    mPortlets.put(config.getPortletName(), instance);
                }
            }
            catch (Exception e)
            {
                throw new javax.servlet.ServletException(e);
            }
        }

        private static String text(Element parent, String name)
        {
            // Takes the first descendant with that tag, not only direct children, trimmed. A
            // missing tag throws a NullPointerException, which init turns into a ServletException.
            return parent.getElementsByTagName(name).item(0).getTextContent().trim();
        }

        protected void service(HttpServletRequest http, HttpServletResponse httpResponse) throws IOException
        {
            // The path after /portlet/ is the portlet name; for example, /portlet/Info gives Info.
            String name = http.getPathInfo().substring(1);
            // An unknown name leaves portlet null, so the render below throws a
            // NullPointerException, which is answered with 500.
            GenericPortlet portlet = mPortlets.get(name);
            Request request = new Request(mContext, name, http, httpResponse);
            MockRenderResponse response = new MockRenderResponse(request.getPortalContext(), request);
            // The namespace is the portlet name plus an underscore, e.g. Info_.
            response.setNamespace(name + "_");
            try
            {
                portlet.render(request, response);
            }
            catch (PortletException | RuntimeException e)
            {
                // String.valueOf turns a null message into the text null in the error page.
                httpResponse.sendError(500, String.valueOf(e.getMessage()));
                return;
            }
            // The content type is set only after a successful render, and the rendered content is
            // then written in one piece.
            httpResponse.setContentType("text/html; charset=UTF-8");
            httpResponse.getWriter().write(response.getContentAsString());
        }
    }

    /** A render request over the HTTP request. */
    static class Request extends MockRenderRequest
    {
        final HttpServletRequest mHttp;
        final HttpServletResponse mHttpResponse;

        /**
         * Parameters are taken from the HTTP request's parameter map. Attributes are read and
         * written directly on the HTTP request. The session wraps the HTTP session, which
         * getSession creates if absent.
         */
        Request(ServletWrappingPortletContext context, String portlet, HttpServletRequest http, HttpServletResponse httpResponse)
        {
            super(new MockPortalContext(), context);
            mHttp = http;
            mHttpResponse = httpResponse;
            setContextPath(http.getContextPath());
            // The remote user is the Portal-User header, null when it is absent, as in the
            // requests get sends.
            setRemoteUser(http.getHeader("Portal-User"));
            setParameters(http.getParameterMap());
            setSession(new Session(portlet, http.getSession()));
            addResponseContentType("text/html; charset=UTF-8");
        }

        public Object getAttribute(String name) { return mHttp.getAttribute(name); }

        public Enumeration<String> getAttributeNames() { return mHttp.getAttributeNames(); }

        public void setAttribute(String name, Object value) { mHttp.setAttribute(name, value); }

        public void removeAttribute(String name) { mHttp.removeAttribute(name); }
    }

    /** The portlet session kept in the HTTP session, the portlet scope under the portlet's prefix. */
    static class Session extends MockPortletSession
    {
        /**
         * The prefix follows the portlet specification's naming for portlet-scoped attributes in
         * the HTTP session, so Info's attribute a is stored as javax.portlet.p.Info?a.
         */
        private final String mPrefix;
        private final HttpSession mHttp;

        Session(String portlet, HttpSession http)
        {
            mPrefix = "javax.portlet.p." + portlet + "?";
            mHttp = http;
        }

        private String key(String name, int scope)
        {
            // Application-scope names are used as they are; every other scope value gets the
            // portlet prefix.
            return scope == PortletSession.APPLICATION_SCOPE ? name : mPrefix + name;
        }

        public String getId() { return mHttp.getId(); }

        /**
         * The one-argument methods use portlet scope, as the portlet session interface defines.
         */
        public Object getAttribute(String name) { return getAttribute(name, PORTLET_SCOPE); }

        public Object getAttribute(String name, int scope) { return mHttp.getAttribute(key(name, scope)); }

        public void setAttribute(String name, Object value) { setAttribute(name, value, PORTLET_SCOPE); }

        public void setAttribute(String name, Object value, int scope) { mHttp.setAttribute(key(name, scope), value); }

        public void removeAttribute(String name) { removeAttribute(name, PORTLET_SCOPE); }

        public void removeAttribute(String name, int scope) { mHttp.removeAttribute(key(name, scope)); }

        public Enumeration<String> getAttributeNames(int scope)
        {
            // Names are listed only for application scope, where they are all of the HTTP
            // session's names. Portlet scope yields an empty enumeration even when prefixed
            // attributes exist.
            return scope == APPLICATION_SCOPE ? mHttp.getAttributeNames() : Collections.<String>emptyEnumeration();
        }

        /**
         * Invalidating ends the whole HTTP session, so it also removes every other portlet's
         * attributes.
         */
        public void invalidate() { mHttp.invalidate(); }
    }
}
