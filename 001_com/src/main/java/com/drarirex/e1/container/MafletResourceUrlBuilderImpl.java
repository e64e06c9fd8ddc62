package com.drarirex.e1.container;

import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is responsible for creating the URL links that will be used to retrieve resources from the HTTP Servlet, such as images, document files, etc..
 * <p/>
 */
class MafletResourceUrlBuilderImpl implements MafletResourceUrlBuilder, MafletResourceUrlBuilderFactory {


    private String mProtocol; // http / https
    private String mServerName; // Machine
    /**
     * The empty default lets a port of -1 leave nothing after the colon in the full path.
     */
    private String mServerPort = ""; // port
    private String mContextPath; // /jde
    /**
     * Filled once in the constructor. The protocol, server, port and context path setters change
     * their fields but not this buffer, so full-path URLs keep the constructor values.
     */
    private StringBuffer mFullPathBuffer = new StringBuffer(50);
    private boolean mIsWSRP = false;

    private boolean mIsContextOnly = true;

    private String mSessionId = null;

    /**
     * The first builder created through any of the static methods, or a copy of it without the
     * session id, becomes the process-wide default for getInstance. Later builders never replace it.
     */
    private static MafletResourceUrlBuilder sResourceUrlBuilder = null;

    /**
     * Returns one builder per session, where path is the context path. Host and port come from the
     * WSRP producer session attributes when present, and otherwise from the request. The builder
     * is stored in the session, in the login environment and on the request.
     */
    static MafletResourceUrlBuilder getResourceUrlBuilder(MafletRequest req, String path) {
        
        try {
            MafletResourceUrlBuilder urlBuilder = (MafletResourceUrlBuilder)req.getSession().getAttribute(MAFLET_RES_URL_ATTR);
            if (urlBuilder == null) {
                String wsrp_host = (String)req.getSession().getAttribute("wsrp_producer_host");
                if(wsrp_host == null)
                    wsrp_host = req.getServerName();
                Integer wsrp_port = (Integer)req.getSession().getAttribute("wsrp_producer_port");
                int port ;
                if(wsrp_port == null)
                    port = req.getServerPort();
                else
                    port = wsrp_port.intValue();
                String jsessionid = (String) req.getSession().getAttribute("JSESSIONID");
                // The scheme is lowercased, so "HTTPS" becomes "https".
                urlBuilder = new MafletResourceUrlBuilderImpl(req.getScheme().toLowerCase(), wsrp_host, port, path, jsessionid);
                if (sResourceUrlBuilder == null)
                    sResourceUrlBuilder = (jsessionid == null) ? urlBuilder
                            : new MafletResourceUrlBuilderImpl(req.getScheme().toLowerCase(), wsrp_host, port, path);
                req.getSession().setAttribute(MAFLET_RES_URL_ATTR, urlBuilder);
		
                // Also store the builder in the login environment, when one is available.
                LoginEnvironment env = null;
                // A LoginException is ignored. The builder is then kept only in the session and on
                // the request.
                try {
                    env = Login.quickProcessLogin(req.getSession()).getLoginEnvironment();
                } catch (LoginException e) {
                }
                if (env != null)
                    env.setAttribute(MAFLET_RES_URL_ATTR, urlBuilder);
            }
            if (sResourceUrlBuilder == null)
                sResourceUrlBuilder = urlBuilder;
            req.setAttribute(MAFLET_RES_URL_ATTR, urlBuilder);
            return urlBuilder;
        } catch (Throwable t) {
            return new ContingencyUrlBuilder(t);
        }
    }

    /**
     * Servlet variant that takes the context path from the request and builds URLs without a
     * session id.
     */
    static MafletResourceUrlBuilder getResourceUrlBuilder(HttpServletRequest req) {
        try {
            MafletResourceUrlBuilder urlBuilder = (MafletResourceUrlBuilder)req.getSession().getAttribute(MAFLET_RES_URL_ATTR);
            if (urlBuilder == null) {
                urlBuilder = new MafletResourceUrlBuilderImpl(req.getScheme().toLowerCase(), req.getServerName(), req.getServerPort(), req.getContextPath());
                req.getSession().setAttribute(MAFLET_RES_URL_ATTR, urlBuilder);
            }

            if (sResourceUrlBuilder == null)
                sResourceUrlBuilder = urlBuilder;
            req.setAttribute(MAFLET_RES_URL_ATTR, urlBuilder);
            return urlBuilder;
        } catch (Throwable t) {
            return new ContingencyUrlBuilder(t);
        }
    }

    /**
     * Builders created here are not stored in any session.
     */
    static MafletResourceUrlBuilder newResourceUrlBuilder(String protocol, String serverName, int serverPort, String contextPath) {
        try {
            MafletResourceUrlBuilderImpl builder = new MafletResourceUrlBuilderImpl(protocol, serverName, serverPort, contextPath);
            if (sResourceUrlBuilder == null)
                sResourceUrlBuilder = builder;
            return builder;
        } catch (Throwable t) {
            return new ContingencyUrlBuilder(t);
        }
    }

    /**
     * Creates the session's builder eagerly, so later lookups by session find it.
     */
    static void sessionInit(MafletRequest req, String path) {
        getResourceUrlBuilder(req, path);
    }

    /**
     * Returns the ContextPath URL Builder
     *
     * @return ResourceUrlBuilder object
     */
    static MafletResourceUrlBuilder getMafletResourceUrlBuilder(MafletSession session) {
        // Never creates a builder. If the session has none, a ContingencyUrlBuilder is returned.
        try {
            MafletResourceUrlBuilder urlBuilder = (MafletResourceUrlBuilder)session.getAttribute(MAFLET_RES_URL_ATTR);

            if (urlBuilder != null)
                return urlBuilder;
            else
                return new ContingencyUrlBuilder();
        } catch (Throwable t) {
            return new ContingencyUrlBuilder(t);
        }
    }

    /**
     * Package protected so that only the MafletResourceUrlBuilderFactory implementations in this package have access to this empty constructor.
     */
    MafletResourceUrlBuilderImpl() {
    }


    /**
     * Constructor of class
     *
     * @param protocol The http protocol.
     * @param serverName The host name.
     * @param serverPort The port.
     * @param contextPath The context path.
     */
    private MafletResourceUrlBuilderImpl(String protocol, String serverName, int serverPort, String contextPath) {
        this(protocol, serverName, serverPort, contextPath, null);
    }


    /**
     * Constructor of class
     *
     * @param protocol The http protocol.
     * @param serverName The host name.
     * @param serverPort The port.
     * @param contextPath The context path.
     * @param sessionId The session id when not null, the session id will be added to the url
     */
    private MafletResourceUrlBuilderImpl(String protocol, String serverName, int serverPort, String contextPath,
                                         String sessionId) {

        mProtocol = protocol;
        mServerName = serverName;
        // A port of -1 leaves mServerPort empty.
        if(serverPort != -1)
            mServerPort = String.valueOf(serverPort);
        mContextPath = contextPath;
        mSessionId = sessionId;

        // Initialize buffer with context path concatenated.
        mFullPathBuffer.append(mProtocol);
        mFullPathBuffer.append("://");
        mFullPathBuffer.append(mServerName);
        mFullPathBuffer.append(":");
        mFullPathBuffer.append(mServerPort);
        mFullPathBuffer.append(mContextPath);
    }


    /**
     * Creates a resource URL carrying the session id and WSRP flag of this builder. The full path is
     * used unless the context only flag is set.
     */
    @Override
    public MafletResourceUrl createUrl(String resource) {

        String pathToUse;

        // The context-only flag defaults to true, so URLs stay relative, as in "/jde/img/a.gif",
        // unless setContextOnly(false) is called.
        if (isContextOnly()) {
            pathToUse = mContextPath;
        }
        else {
            pathToUse = mFullPathBuffer.toString();
        }

        MafletResourceUrlImpl url = new MafletResourceUrlImpl(resource, pathToUse);
        url.setSessionId(mSessionId);
        url.setIsWSRP(mIsWSRP);
        return url;
    }


    /**
     * Creates a resource URL without session id or WSRP rewriting. The full path is used unless the
     * context only flag is set.
     */
    @Override
    public MafletResourceUrl createInternalUrl(String resource) {

        // Unlike createUrl, this URL never carries a session id or WSRP wrapping.
        MafletResourceUrlImpl urlImpl;

        if (isContextOnly()) {
            urlImpl = new MafletResourceUrlImpl(resource, mContextPath);
        }
        else {
            urlImpl = new MafletResourceUrlImpl(resource, mFullPathBuffer.toString());
        }

        return urlImpl;
    }

    private boolean isWSRP() {
        return mIsWSRP;
    }

    /**
     * Sets the wsrp flag
     *
     * @param wsrp boolean
     */
    public void setIsWSRP(boolean wsrp) {
        mIsWSRP = wsrp;
    }

    /**
     * Returns the ContextPath
     *
     * @return String object
     */
    public String getContextPath() {
        return mContextPath;
    }

    /**
     * Sets the ContextPath
     *
     * @param contextPath String
     */
    public void setContextPath(String contextPath) {
        mContextPath = contextPath;
    }

    /**
     * Returns the Protocol
     *
     * @return String object
     */
    public String getProtocol() {
        return mProtocol;
    }

    /**
     * Sets the Protocol
     *
     * @param protocol String
     */
    public void setProtocol(String protocol) {
        mProtocol = protocol;
    }

    public String getServerName() {
        return mServerName;
    }

    public void setServerName(String sname) {
        mServerName = sname;
    }

    public String getServerPort() {
        return mServerPort;
    }

    public void setServerPort(String sport) {
        mServerPort = sport;
    }


    /**
     * Gets the context path only flag
     *
     * @return boolean
     */
    @Override
    public boolean isContextOnly() {
        return mIsContextOnly;
    }

    /**
     * Sets the context path only flag
     *
     * @param isContextOnly boolean
     */
    @Override
    public void setContextOnly(boolean isContextOnly) {
        mIsContextOnly = isContextOnly;
    }

    /**
     * For use with the MafletResourceUrlBuilderFactory, this method will return a new instance of MafletResourceUrlBuilderImpl.
     *
     * @param protocol The http protocol.
     * @param serverName The host name.
     * @param serverPort The port.
     * @param contextPath The Context Path.
     * @return An instance of MafletResourceUrlBuilder.
     */
    @Override
    public MafletResourceUrlBuilder newInstance(String protocol, String serverName, int serverPort, String contextPath) {
        return newResourceUrlBuilder(protocol, serverName, serverPort, contextPath);
    }


    /**
     * For use with the MafletResourceUrlBuilderFactory, this method will return the static MafletResourceUrlBuilder,
     * or a ContingencyUrlBuilder when none is set.
     *
     * @return An instance of MafletResourceUrlBuilder.
     */
    @Override
    public MafletResourceUrlBuilder getInstance() {
        // When no builder has been created yet, each call returns a new contingency builder.
        return (sResourceUrlBuilder == null) ? new ContingencyUrlBuilder() : sResourceUrlBuilder;
    }

    /**
     * Fallback builder whose URLs always use "/jde" as the context path, ignoring the context-only
     * flag. It logs a stack trace for every URL it creates.
     */
    public static class ContingencyUrlBuilder implements MafletResourceUrlBuilder {
        Throwable mException = null;
        boolean isContextOnly;

        ContingencyUrlBuilder() {
        }

        ContingencyUrlBuilder(Throwable e) {
            mException = e;
        }

        @Override
        public void setContextOnly(boolean isContextOnly) {
            this.isContextOnly = isContextOnly;
        }

        @Override
        public boolean isContextOnly() {
            return isContextOnly;
        }

        @Override
        public MafletResourceUrl createInternalUrl(String resource) {
            log();
            return new MafletResourceUrlImpl(resource, "/jde");
        }

        @Override
        public MafletResourceUrl createUrl(String resource) {
            log();
            return new MafletResourceUrlImpl(resource, "/jde");
        }

        private void log() {
            if (mException == null) {
                // With no causing exception, a new AssertionError is printed only to show the
                // caller's stack.
                System.err.println("Use case with no static MafletResourceUrlBuilder set.  Might cause broken images.  See call stack below.");
                (new AssertionError("ContingencyUrlBuilder Used.  Might be responsible for broken images.")).printStackTrace(System.err);
            } else {
                System.err.println("An exception caused the ContingencyUrlBuilder to be used.  Might cause broken images.  See call stack below.");
                mException.printStackTrace(System.err);
            }
        }

    }

}
