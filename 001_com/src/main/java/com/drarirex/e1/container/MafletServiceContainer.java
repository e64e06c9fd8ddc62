/*
 * Servlet that hosts maflet services. init reads a deployment descriptor, instantiates each
 * deployment of type "service" and registers it by name in a static map. GET and POST both go to
 * doService, which wraps the servlet request and response in maflet adapters and publishes them as
 * request attributes. It then resolves the target service from the servlet config, a request
 * attribute or the servlet path, and calls its service method. destroy shuts every registered
 * service down and empties the map. The map and context are static, so all container instances in
 * one class loader share them, and init must run before requests are served.
 */
package com.drarirex.e1.container;

import com.drarirex.e1.container.deployment.MafletApplicationDeployment;
import com.drarirex.e1.container.deployment.MafletContainerType;
import com.drarirex.e1.container.deployment.MafletDeployment;
import com.drarirex.e1.container.deployment.MafletDeploymentParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MafletServiceContainer
  extends HttpServlet
{
  /**
   * Suffix for service URLs; with the servlet-path lookup, a path such as /Foo.mafService resolves
   * to the service named Foo.
   */
  public static final String MAFLET_URL_SUFFIX = ".mafService";

  /**
   * GET and POST requests are handled identically.
   */
  protected void doGet(HttpServletRequest request,
                       HttpServletResponse response)
    throws ServletException, IOException
  {
    doService(request, response);
  }

  protected void doPost(HttpServletRequest request,
                        HttpServletResponse response)
    throws ServletException, IOException
  {
    doService(request, response);
  }

  /**
   * Calls destroy on each registered service and logs its name, then clears the shared map so a
   * later init starts empty; the servlet superclass is shut down last.
   */
  public void destroy()
  {
    MafletContext mctx = mMafletContext;
    mctx.log("Destroying the Maflet Service Container");
    for (Iterator it = mServices.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry entry = (Map.Entry) it.next();
      Object name = entry.getKey();
      mctx.log("Shutting down Maflet Service: " + name, 1);
      MafletService service = (MafletService) entry.getValue();
      service.destroy();
    }
    mServices.clear();
    super.destroy();
  }

  public void init()
    throws ServletException
  {
    super.init();
    // The context is built before the descriptor is loaded so that per-service initialization and
    // errors can be logged through it.
    mMafletContext = new HttpMafletContext(getServletConfig().getServletContext());
    mMafletContext.log("Initializing Maflet Service Container.");
    // A runtime descriptor under WEB-INF takes precedence; when that file is absent, the fallback
    // below switches to maflet.xml.
    String mafletDeplDescriptor = MafletUtilities.getRealPath("/WEB-INF/runtimeMaflet.xml", getServletConfig().getServletContext());
    File file = new File(mafletDeplDescriptor);

    try
    {
      // Fall back to the default descriptor when no runtime descriptor exists
      if(!file.exists())
      {
        mafletDeplDescriptor = MafletUtilities.getRealPath("/WEB-INF/maflet.xml", getServletConfig().getServletContext());
        file = new File(mafletDeplDescriptor);
      }
      // The deployment is one instance per container type; the descriptor is parsed only when that
      // instance is not yet loaded, and the instance is fetched again after parsing.
      mMafletApplicationDeployment = MafletApplicationDeployment.getInstance(MafletContainerType.Service);
      if (!mMafletApplicationDeployment.isLoaded())
      {
        (new MafletDeploymentParser(MafletContainerType.Service)).parse(file);
        mMafletApplicationDeployment = MafletApplicationDeployment.getInstance(MafletContainerType.Service);
      }
    }
    catch (Exception ex)
    {
      // Any failure locating or parsing the descriptor aborts initialization: it is printed and
      // rethrown as a ServletException, so the servlet engine does not put this servlet in
      // service.
      System.err.println("Maflet Container Did Not Initialize");
      ex.printStackTrace();
      throw new ServletException(ex);
    }
    // Only deployments whose type is exactly "service" are instantiated; this container ignores
    // the others.
    for(Enumeration e = mMafletApplicationDeployment.getMafletDeployments(); e.hasMoreElements(); )
    {
      MafletDeployment mafd = (MafletDeployment) e.nextElement();
      if("service".equals(mafd.getType()))
      {
        try
        {
          // The class needs an accessible no-argument constructor and must extend MafletService,
          // otherwise the cast below fails.
          Object o = Class.forName(mafd.getClassName()).newInstance();
          MafletService maflet = (MafletService)o;
          MafletConfig mafConfig = new HttpMafletConfig(getServletConfig(), mafd, mMafletContext);
          // setConfig runs before init so that getConfig and getContext already work inside a
          // service's own init; the base init stores the same config again.
          maflet.setConfig(mafConfig);
          maflet.init(mafConfig);
          // Registration happens only after init returns, so a service whose init throws is never
          // reachable. A later deployment with the same name replaces an earlier one in the map.
          mServices.put(mafd.getName(), maflet);
          mMafletContext.log("Maflet Service " + mafd.getName() + " Initialized. In the Service Container");
        }
        catch(Throwable e1)
        {
          // Throwable is caught so that one broken service, class-loading errors included, does
          // not stop the rest from loading; it is logged and skipped.
          e1.printStackTrace(System.err);
          mMafletContext.log("Error Initializing Maflet Service", e1);
        }
      }
    }
  }

  private void doService(HttpServletRequest request,
                         HttpServletResponse response)
    throws ServletException, IOException
  {
    // The body is decoded as UTF-8; this must run before parameters or the body are read, because
    // the servlet API ignores it afterwards.
    request.setCharacterEncoding( "UTF8" );

    String requestUri = request.getRequestURI();
    String sName = null;
    PureDelegateHttpMafletServiceRequest pdreq = null;
    PureDelegateHttpMafletServiceResponse pdresp = null;
    HttpMafletServiceRequest mreq = null;
    HttpMafletServiceResponse mresp = null;
    // A URI containing "MOStgUpload" gets the pass-through wrapper pair with that fixed service
    // name; every other request gets an HttpMafletServiceRequest-based pair that takes the service
    // name from the request. Only one pair is filled in, and the ternaries below pick whichever it
    // is.
    if(requestUri != null && requestUri.indexOf( "MOStgUpload" ) > -1 )
    {
      sName = "MOStgUpload";
      pdreq = new PureDelegateHttpMafletServiceRequest(request, sName);
      pdresp = new PureDelegateHttpMafletServiceResponse(response, pdreq);
    }
    else if(WSRPUtil.isWSRP(request) )
    {
      // WSRP requests use a request subclass; the response wrapper is the same as for plain HTTP.
      mreq= new WSRPMafletServiceRequest(request);
      sName = mreq.getServiceName();
      mresp = new HttpMafletServiceResponse(response, mreq);
    }
    else
    {
      mreq= new HttpMafletServiceRequest(request);
      sName = mreq.getServiceName();
      mresp = new HttpMafletServiceResponse(response, mreq);
    }
    // The resource-URL builder session is initialized with the chosen request wrapper. Both
    // wrappers are then exposed under the interface attribute keys so that forwarded or included
    // pages can retrieve them.
    MafletResourceUrlBuilderImpl.sessionInit((pdreq == null) ? (MafletServiceRequest)mreq : (MafletServiceRequest)pdreq, request.getContextPath());
    request.setAttribute(MafletServiceRequest.ATTRIBUTE_STRING, (pdreq == null) ? (MafletServiceRequest)mreq : (MafletServiceRequest)pdreq);
    request.setAttribute(MafletServiceResponse.ATTRIBUTE_STRING, (pdreq == null) ? (MafletServiceResponse)mresp : (MafletServiceResponse)pdresp);
    // The service is looked up from servlet config, request attribute or servlet path, not from
    // sName; sName appears only in messages.
    MafletService maflet = getMafletFromServletRequest(request, getServletConfig());
    if(maflet == null)
    {
      mMafletContext.log("No Service found for service requested with name: " + sName);
      throw new ServletException("No Service found for service requested with name:" + sName);
    }
    // The service's config is published as a request attribute for code that runs within this
    // request.
    request.setAttribute("com.drarirex.e1.maflet.mafletconfig.attribute", maflet.getConfig());

    try
    {
      maflet.service( (pdreq == null) ? (MafletServiceRequest)mreq : (MafletServiceRequest)pdreq,
                      (pdreq == null) ? (MafletServiceResponse)mresp : (MafletServiceResponse)pdresp );
    }
    catch ( MafletException ex )
    {
       String message = ex.getLocalizedMessage();

       // If we don't have a localized message for the MafletException, use a ServletException
       //
       ex.printStackTrace();
       if( message == null || message.equals( "" ) )
       {
          throw new ServletException(ex);
       }
       else // Otherwise, send the message back to the servlet engine for display
       {
          // The writer is obtained after service has returned; if the service already used
          // getOutputStream, the servlet API throws IllegalStateException here.
          response.getWriter().write( message );
       }
    }
  }

  /**
   * Resolves the name with this precedence: the config's maflet.name init parameter, then a
   * maflet.name request attribute, then the servlet path. From the path, the text between the
   * first character and the last dot is taken when that dot follows the last slash:
   * /Foo.mafService gives Foo, and /x/Foo.mafService gives x/Foo. A path without such a dot is
   * used whole, slash included. An unknown name throws rather than returning null.
   */
  static MafletService getMafletFromServletRequest(HttpServletRequest request, ServletConfig config)
    throws ServletException
  {
    String mafletName = null;
    if(config != null)
      mafletName = config.getInitParameter("maflet.name");
    if(mafletName == null)
      mafletName = (String)request.getAttribute("maflet.name");
    if(mafletName == null)
    {
      mafletName = request.getServletPath();
      int first = mafletName.lastIndexOf("/");
      int last = mafletName.lastIndexOf(".");
      if(last >= 0 && last > first)
        mafletName = mafletName.substring(1, last);
    }
    MafletService maflet = (MafletService)mServices.get(mafletName);
    if(maflet == null)
      throw new ServletException("Maflet not found for name " + mafletName);
    return maflet;
  }

  /**
   * Response adapter that forwards directly to the servlet response and takes its paired request
   * explicitly, using it for the namespace and for building service URLs.
   */
  class PureDelegateHttpMafletServiceResponse
    implements MafletServiceResponse
  {
    /**
     * Records that a content type was set, so getWriter will not apply its default.
     */
    public void setContentType(String type)
    {
      mResp.setContentType(type);
      this.mContentTypeSet = true;
    }

    public void setHeader(String name, String value)
    {
      mResp.setHeader(name, value);
    }

    /**
     * Drops the servlet response; methods that use mResp must not be called afterwards.
     */
    public void release()
    {
      mResp = null;
    }

    /**
     * addProperty appends a header value, while setProperty and setHeader replace any existing
     * values.
     */
    public void addProperty(String name, String value)
    {
      mResp.addHeader(name, value);
    }

    public String encodeURL(String url)
    {
      return mResp.encodeURL(url);
    }

    public void setProperty(String name, String value)
    {
      mResp.setHeader(name, value);
    }

    public void setStatus(int status)
    {
      mResp.setStatus(status);
    }

    public String getParentNamespace()
    {
      return mReq.getNamespace();
    }

    public OutputStream getOutputStream()
      throws IOException
    {
      return mResp.getOutputStream();
    }

    public PrintWriter getWriter()
      throws IOException
    {
      // Defaults to text/html so that a content type is in place before the servlet writer is
      // created.
      if (!this.mContentTypeSet)
      {
        setContentType("text/html");
      }
      return mResp.getWriter();
    }

    public MafletServiceUrl createServiceUrl()
    {
      return createServiceUrl(this.mReq.getServiceName());
    }

    /**
     * The URL carries the context path, the given service name, and the paired request's mode,
     * window state, namespace and RENDER_MAFLET parameter; for this pair, mode and state are
     * always VIEW and MAXIMIZED.
     */
    public MafletServiceUrl createServiceUrl(String s)
    {
      return new HttpMafletServiceUrl(mReq.getRequest().getContextPath(), s, mReq.getMode(), mReq.getWindowState(), mReq.getNamespace(), getRenderMafletName());
    }

    private String getRenderMafletName()
    {
      return mReq.getParameter("RENDER_MAFLET");
    }

    private HttpServletResponse mResp;
    private PureDelegateHttpMafletServiceRequest mReq;
    /**
     * Starts false and becomes true on the first setContentType call, including the default
     * applied by getWriter.
     */
    private boolean mContentTypeSet;

    public PureDelegateHttpMafletServiceResponse(HttpServletResponse resp, PureDelegateHttpMafletServiceRequest req)
    {
      mContentTypeSet = false;
      mResp = resp;
      mReq = req;
    }

    public void setContentLength(int len)
    {
      mResp.setContentLength(len);
    }
  }

  /**
   * Request adapter that passes most calls straight through to the HttpServletRequest. Its service
   * name is fixed at construction, its mode at VIEW and its window state at MAXIMIZED; namespace
   * and render-maflet name are read from request parameters. Attribute and parameter names go
   * through MafletUtilities.checkname before use.
   */
  static class PureDelegateHttpMafletServiceRequest
    implements MafletServiceRequest
  {
    public String getCharacterEncoding()
    {
      return mReq.getCharacterEncoding();
    }

    public String getContentType()
    {
      return mReq.getContentType();
    }

    public MafletPreferences getPreferences()
    {
      // Each call builds a new preferences object over this request.
      return new MafletPreferencesJpdkImpl(this);
    }

    public int getContentLength()
    {
      return mReq.getContentLength();
    }

    public InputStream getInputStream()
      throws IOException
    {
      return mReq.getInputStream();
    }

    public MafletServiceUrl createServiceUrl(String mafletServiceUrl)
    {
      // The argument takes the service-name position in the URL, as in the response's
      // createServiceUrl(String).
      String bridgeMafletName = getRenderMafletName();
      return new HttpMafletServiceUrl(mReq.getContextPath(), mafletServiceUrl, getMode(), getWindowState(), getNamespace(), bridgeMafletName);
    }

    public String getNamespace()
    {
      // Read from the request parameters on each call, so it is null when the client does not send
      // it.
      return getParameter(MafletServiceUtilities.PARAM_NAMESPACE);
    }

    private String getRenderMafletName()
    {
      return getParameter("RENDER_MAFLET");
    }

    public void release()
    {
      mReq = null;
    }

    private HttpServletRequest mReq;
    private String mServiceName;

    public String getRemoteUser()
    {
      return mReq.getRemoteUser();
    }

    public String getProperty(String name)
    {
      return mReq.getHeader(name);
    }

    public String getContextPathEx()
    {
      return mReq.getContextPath();
    }

    /**
     * Returns null when the request is not authenticated.
     */
    public String getUserId()
    {
      return (mReq.getUserPrincipal() == null) ? null : mReq.getUserPrincipal().getName();
    }

    public boolean isWindowStateAllowed(MafletWindowState state)
    {
      // Only MAXIMIZED and VIEW are accepted, matching the fixed values returned by getWindowState
      // and getMode.
      return MafletWindowState.MAXIMIZED.equals(state);
    }

    public boolean isModeAllowed(MafletMode mode)
    {
      return MafletMode.VIEW.equals(mode);
    }

    public MafletWindowState getWindowState()
    {
      return MafletWindowState.MAXIMIZED;
    }

    public MafletMode getMode()
    {
      return MafletMode.VIEW;
    }

    public boolean isSecure()
    {
      return mReq.isSecure();
    }

    public String getRequestedSessionId()
    {
      return mReq.getRequestedSessionId();
    }

    public boolean isRequestedSessionIdValid()
    {
      return mReq.isRequestedSessionIdValid();
    }

    public String getAcceptLanguage()
    {
      // No Accept-Language value is exposed; the result is null whatever the request header holds.
      return null;
    }

    public Locale getLocale()
    {
      return mReq.getLocale();
    }

    public Enumeration getLocales()
    {
      return mReq.getLocales();
    }

    public String getScheme()
    {
      return mReq.getScheme();
    }

    public String getServerName()
    {
      return mReq.getServerName();
    }

    public int getServerPort()
    {
      return mReq.getServerPort();
    }

    public String getRemoteAddr()
    {
      return mReq.getRemoteAddr();
    }

    public String getRemoteHost()
    {
      return mReq.getRemoteHost();
    }

    public HttpServletRequest getRequest()
    {
      return mReq;
    }

    protected Hashtable getNewMap(Hashtable ht)
    {
      // Passes the table to removeExternalParameter and returns that same table, not a copy.
      MafletServiceUtilities.removeExternalParameter(ht);
      return ht;
    }

    public boolean isExternal()
    {
      return false;
    }

    public String getHeader(String name)
    {
      return mReq.getHeader(name);
    }

    public String getUserAgent()
    {
      return mReq.getHeader("User-Agent");
    }

    /**
     * The service name comes from the caller, not from the request.
     */
    PureDelegateHttpMafletServiceRequest(HttpServletRequest req, String sName)
    {
      mReq = req;
      mServiceName = sName;
    }

    public String getServiceName()
    {
      return mServiceName;
    }

    public String getHeaderVar(String headerName)
    {
      return mReq.getHeader(headerName);
    }

    public Object getAttribute(String name)
      throws IllegalArgumentException
    {
      MafletUtilities.checkname(name);
      return mReq.getAttribute(name);
    }

    public Enumeration getProperties(String name)
    {
      return mReq.getHeaders(name);
    }

    public void setAttribute(String name, Object value)
      throws IllegalArgumentException
    {
      MafletUtilities.checkname(name);
      mReq.setAttribute(name, value);
    }

    public Enumeration getPropertyNames()
    {
      return mReq.getHeaderNames();
    }

    public Enumeration getAttributeNames()
    {
      return mReq.getAttributeNames();
    }

    public MafletSession getSession()
    {
      // Wraps the servlet session anew on each call; the no-argument getSession creates a session
      // when none exists.
      return new HttpMafletSession(mReq.getSession());
    }

    public Cookie[] getCookies()
    {
      return mReq.getCookies();
    }

    public MafletRequestDispatcher getRequestDispatcher(String path)
    {
      return new HttpMafletRequestDispatcher(mReq.getRequestDispatcher(path));
    }

    public StringBuffer getRequestURL()
    {
      return mReq.getRequestURL();
    }

    public void removeAttribute(String name)
      throws IllegalArgumentException
    {
      MafletUtilities.checkname(name);
      mReq.removeAttribute(name);
    }

    public String getParameter(String _name)
      throws IllegalArgumentException
    {
      // Returns the first value, or null when the parameter is absent or has no values;
      // getParameterValues performs the name check.
      String s[] = getParameterValues(_name);
      if (s == null || s.length < 1)
      {
        return null;
      }
      else
      {
        return s[0];
      }
    }

    public boolean isJSONOutputFormat()
    {
        return false;
    }

    public Map getParameterMap()
    {
      // A new HashMap holding the servlet's entries, so callers can change the map without
      // touching the request; the String[] values are shared.
      return new HashMap(mReq.getParameterMap());
    }

    public Enumeration getParameterNames()
    {
      return mReq.getParameterNames();
    }

    public String[] getParameterValues(String _name)
      throws IllegalArgumentException
    {
      MafletUtilities.checkname(_name);
      return mReq.getParameterValues(_name);
    }

    public void removeParameter(String key)
      throws IllegalArgumentException
    {
      // Servlet request parameters are read-only, so removal is always refused.
      throw new IllegalArgumentException("Cannot remove parameter from ServletRequest");
    }

    public MafletResourceUrl createResourceUrl(String resUrl)
    {
      // Each call obtains a builder for this request and its context path, then builds the URL.
      return MafletResourceUrlBuilderImpl.getResourceUrlBuilder(this, mReq.getContextPath()).createUrl(resUrl);
    }

    public MafletResourceUrl createResourceInternalUrl(String resUrl)
    {
      return MafletResourceUrlBuilderImpl.getResourceUrlBuilder(this, mReq.getContextPath()).createInternalUrl(resUrl);
    }

    public MafletResourceUrlBuilder getResourceUrlBuilder()
    {
      return MafletResourceUrlBuilderImpl.getResourceUrlBuilder(this, mReq.getContextPath());
    }

    public String getContextPath()
    {
      // Returns null instead of failing once release has cleared the request.
      return (mReq != null) ? mReq.getContextPath() : null;
    }
    public String getServletRequestPath()
    {
      HttpServletRequest servletReq = getRequest();
      if (servletReq != null)
      {
        return servletReq.getServletPath();
      }
      return null;
    }

  }

  /**
   * Static state shared by every container instance: the attribute manager, the service map keyed
   * by deployment name, the loaded deployment, and the context assigned in init.
   */
  private static Maf2AttributeManageable mAttributeManager;
  private static Map mServices;
  private static MafletApplicationDeployment mMafletApplicationDeployment;
  private static MafletContext mMafletContext;

static {
    // If the attribute manager cannot be created, the error is only printed and the field stays
    // null; the service map is created at class load either way.
    try {
      mAttributeManager = Maf2AttributeManageableFactoryHome.create().getInstance();
    } catch (MafletException e) {
      e.printStackTrace();
    }
    mServices = new HashMap();
  }

}
