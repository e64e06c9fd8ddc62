package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.JASServiceDispatcher;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetRequestCarrier;
import com.brivoza.system.security.SecurityServer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.util.Hashtable;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The JAS servlet. At init it starts the server side (through a ServletProxyWrapper, which
 * reads jas.ini, loads the SERVER COMPONENTS and keeps the JAS sessions) and registers itself as
 * the ServletProxyInstance, so the in-process NetManagers dispatch through it. Remote Java clients
 * (JASNetURLDispatcher) POST a session id and a NetRequestCarrier[] as serialized objects and read
 * back the Object[] of responses; a GET answers the latency ping. A posted batch is read before any
 * sign-on, so only the classes a request carries are read from it (REQUEST_CLASSES).
 */
public class ServletProxy extends BaseServlet implements JASServiceDispatcher, ServerComponent, BaseServletProxy
{
    private static E1Logger e1logger = JdeLog.getE1Logger(ServletProxy.class.getName());

    // context path of the web application: web.xml's /jde, and the servlet's own once init sets it
    private static String contextPath = "/jde";

    // what a request batch carries: the project's classes, the JDK's values, collections, calendars
    // and formats, the AWT and Swing models of the forms, and arrays of these and of primitives
    private static final Pattern REQUEST_CLASSES = Pattern.compile("\\[*([BCDFIJSZ]|L?(java\\.(lang|util|math|text|sql)\\.[^.]+"
        + "|(java\\.awt|javax\\.swing|com\\.brivoza|com\\.drarirex)\\..+|sun\\.util\\.calendar\\.ZoneInfo);?)");

    private ServletProxyWrapper wrapper = null;
    private Hashtable jmiMethods = new Hashtable();

    /**
     * Context path of the web application this servlet runs in ("/jde" before init and on a client).
     */
    public static String getContextPath()
    {
        return contextPath;
    }

    public void init() throws ServletException
    {
        // The wrapper reads jas.ini from the default_path system property; the servlet's init
        // parameter supplies it when the server was started without one.
        String defaultPath = getInitParameter("default_path");
        if (System.getProperty("default_path") == null && defaultPath != null)
            System.setProperty("default_path", defaultPath);

        String path = getServletContext().getContextPath();
        contextPath = path == null ? "" : path;

        wrapper = new ServletProxyWrapper();
        wrapper.loadedComponentsByClassName.put(getClass().getName(), this);
        serverInit(this);
        ServletProxyInstance.setInstance(this);
        e1logger.severe(JdeLogComponent.JAS, "ServletProxy started, context path '" + contextPath + "'", null, null, null);
    }

    public void destroy()
    {
        if (wrapper != null)
            wrapper.destroy();
        if (ServletProxyInstance.getInstance() == this)
            ServletProxyInstance.setInstance(null);
    }

    /**
     * POST: one batch of serialized requests; anything else: an empty answer used as a ping.
     */
    protected void myService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        if (!"POST".equalsIgnoreCase(request.getMethod()))
        {
            response.setStatus(HttpServletResponse.SC_OK);
            response.setContentLength(0);
            return;
        }

        registerServletInfo(request);
        try
        {
            ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(request.getInputStream()))
            {
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    if (!REQUEST_CLASSES.matcher(desc.getName()).matches())
                        throw new InvalidClassException(desc.getName(), "not a class of a request");
                    return super.resolveClass(desc);
                }
            };
            long sessionID = in.readLong();
            NetRequestCarrier[] requests = (NetRequestCarrier[]) in.readObject();
            Object[] results = dispatch(sessionID, requests);

            response.setContentType("application/octet-stream");
            ObjectOutputStream out = new ObjectOutputStream(response.getOutputStream());
            out.writeObject(results);
            out.flush();
        }
        catch (ClassNotFoundException | InvalidClassException e)
        {
            e1logger.severe(JdeLogComponent.JAS, "ServletProxy: unknown or refused class in request", null, null, e);
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }
        catch (JASServiceException e)
        {
            e1logger.severe(JdeLogComponent.JAS, "ServletProxy: dispatch failed", null, null, e);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
        }
        finally
        {
            unregisterServletInfo();
        }
    }

    //--------------------------
    // JASServiceDispatcher and BaseServletProxy, answered by the wrapper
    //--------------------------

    public Object[] dispatch(long id, NetRequestCarrier[] list) throws JASServiceException
    {
        return wrapper.dispatch(id, list);
    }

    public URL getHostURL()
    {
        return null;
    }

    public long getLatencyMillis()
    {
        return 0;
    }

    public JASSession getJASSession(Long sessionId)
    {
        return wrapper.getJASSession(sessionId);
    }

    public ServerComponent getServerComponent(String componentName)
    {
        return wrapper.getServerComponent(componentName);
    }

    public SecurityServer getSecurityServer()
    {
        return wrapper.getSecurityServer();
    }

    public void registerJASSession(JASSession session)
    {
        wrapper.registerJASSession(session);
    }

    public String getJASDefaultPath()
    {
        return wrapper.getJASDefaultPath();
    }

    public void invalidateJASSession(Object session)
    {
        wrapper.invalidateJASSession(session);
    }

    public long getSystemStatus()
    {
        return wrapper == null ? ServletProxyWrapper.SYS_NOT_STARTED : wrapper.getSystemStatus();
    }

    public String getMOQueuePath()
    {
        return wrapper.getMOQueuePath();
    }

    //--------------------------
    // ServerComponent
    //--------------------------

    public boolean serverInit(BaseServletProxy servletProxy)
    {
        JMIMethod.registerMethods(jmiMethods, getClass().getMethods(),
            new JMIMethod[] {
                new JMIMethod("isSessionValid", (byte) 3, (byte) 0),
            });
        return true;
    }

    public JMIMethod getJMIMethod(String methodName)
    {
        return (JMIMethod) jmiMethods.get(methodName);
    }

    public void notifyShutdown()
    {
    }

    /**
     * Reached only through a session of access type USER, so the session is valid.
     */
    public boolean isSessionValid(UserSession session)
    {
        return true;
    }
}
