/*
 * Adapts a portal render request to the maflet request API. The portal request is read from the
 * servlet request attribute "oracle.portal.PortletRenderRequest", and the servlet request itself
 * is also kept. The constructor builds the parameter map, records whether the call is external,
 * and stamps a timestamp attribute. Attribute, session, locale, cookie and scheme calls go to the
 * portal request, while context path, most headers and dispatching go to the servlet request.
 * Window state is fixed at MAXIMIZED. After release() both wrapped requests are null, so most
 * methods then throw NullPointerException.
 */
package com.drarirex.e1.container;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.portal.provider.v2.render.PortletRenderRequest;

class JpdkMafletRequest extends ParameterMapMafletRequest implements LoginRequest, JpdkRequestContainer
{
  JpdkMafletRequest(HttpServletRequest req)
  {
    this(req, null);
  }
  
  
  JpdkMafletRequest(HttpServletRequest req, Map parametersOverride)
  {
    // getParameterMap is static because no instance method can run before super(). It reads the
    // portal request attribute on its own, since mReq is not yet assigned. A non-null override map
    // is used as given and skips the UTF8 setup and the name translation.
    super((parametersOverride != null) ? parametersOverride : getParameterMap(req));
    // Precondition: the attribute must hold a PortletRenderRequest. Otherwise this cast throws
    // ClassCastException, or the next line throws NullPointerException.
    mReq = (PortletRenderRequest)req.getAttribute("oracle.portal.PortletRenderRequest");

    String external = mReq.getParameter(MafletServiceUtilities.PARAM_EXTERNAL);
    // Only the value "true" sets the flag, in any letter case: "TRUE" counts, "yes" or "1" do not.
    if (external != null && "true".equalsIgnoreCase(external))
    {
      mExternal = true;
    }

    //Set a timestamp attribute on the request.
    req.setAttribute(MafletServiceUtilities.PARAM_NEWWIN_TIMESTAMP, new Long(getTimeStamp()));

    // The servlet request is stored last, so no method that uses it runs from this constructor.
    mHttpReq = req;
  }
  
  public MafletServiceUrl createServiceUrl(String name)
  {
    // The requested name is also left on the portal request as attribute "maflet.name", which
    // later code in the same request can read.
    setAttribute("maflet.name", name);
    // The URL gets the current mode, MAXIMIZED, this request's namespace and the RENDER_MAFLET
    // parameter, if any.
    MafletServiceUrl serviceUrl = new JpdkMafletServiceUrl(mReq, name, getMode(), getWindowState(), getNamespace(), getRenderMafletName());
    // The URL's toString merges added parameters after its URL-specific ones, so these two values
    // override entries with the same keys.
    serviceUrl.setParameter("_mode", "6");
    serviceUrl.setParameter("_decoration", "false");
    return  serviceUrl;
  }
  
  public String getNamespace()
  {
    // Each portlet instance on a page gets its own namespace: "jpdk" followed by the portal's page
    // reference.
    return "jpdk" + mReq.getRenderContext().getPortletPageReference();
  }
  
  public Object getAttribute(String name) throws IllegalArgumentException
  {
    // Every attribute accessor validates the name with MafletUtilities.checkname before it
    // delegates, so invalid names fail the same way for get, set and remove.
    MafletUtilities.checkname(name);
    return  mReq.getAttribute(name);
  }
  
  public Enumeration getAttributeNames()
  {
    return  mReq.getAttributeNames();
  }
  
  public void setAttribute(String name, Object object) throws IllegalArgumentException
  {
    MafletUtilities.checkname(name);
    mReq.setAttribute(name, object);
  }
  
  public void removeAttribute(String name) throws IllegalArgumentException
  {
    MafletUtilities.checkname(name);
    mReq.removeAttribute(name);
  }
  
  public MafletSession getSession()
  {
    // A new wrapper is built on each call, but all of them read and write the same provider
    // session, so attributes are shared.
    return new JpdkMafletSession(mReq.getSession());
  }
  
  public String getUserAgent()
  {
    // The value comes from the portal request's original headers, whereas getHeader reads the
    // servlet request.
    return mReq.getOriginalHeader("User-Agent");
  }
  
  public Locale getLocale()
  {
    return mReq.getLocale();
  }
  
  public String getContextPath()
  {
    return mHttpReq.getContextPath();
  }
  
  public String getUserId()
  {
    return mReq.getUser().getName();
  }
  
  public boolean isWindowStateAllowed(MafletWindowState state)
  {
    // Only MAXIMIZED is reported as allowed, matching the fixed getWindowState.
    return MafletWindowState.MAXIMIZED.equals(state);
  }
  
  public boolean isModeAllowed(MafletMode mode)
  {
    // Only VIEW is reported as allowed, although getMode can return EDIT.
    return MafletMode.VIEW.equals(mode);
  }

  public MafletWindowState getWindowState()
  {
    return MafletWindowState.MAXIMIZED;
  }
  
  public MafletMode getMode()
  {
    // A portal mode value of 3 maps to EDIT. Every other value maps to VIEW.
    switch (mReq.getMode())
    {
      case 3:
        return MafletMode.EDIT;
      default:
        return MafletMode.VIEW;
    }
  }
  public boolean isSecure()
  {
    return mHttpReq.isSecure();
  }
  
  public String getRequestedSessionId()
  {
    // The id is that of the portal session, not the id requested by the client.
    return mReq.getSession().getId();
  }
  
  public boolean isRequestedSessionIdValid()
  {
    return mHttpReq.isRequestedSessionIdValid();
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
  
  
  //JpdkRequestContainer interface methods
  public PortletRenderRequest getRequest()
  {
    return mReq;
  }
  
  public HttpServletRequest getHttpServletRequest()
  {
    return mHttpReq;
  }
  
  
  
  /**
   * This is a hook that removes the external parameter in place and returns the same table.
   * JpdkMafletServiceRequest extends it to strip more parameters.
   */
  protected Hashtable getNewMap(Hashtable AllParams)
  {
    MafletServiceUtilities.removeExternalParameter(AllParams);
    return AllParams;
  }
  
  
  public boolean isExternal()
  {
    return  mExternal;
  }
  
  
  public String getProperty(String name)
  {
    return  mReq.getOriginalHeader(name);
  }
  
  public Enumeration getProperties(String name)
  {
    return mHttpReq.getHeaders(name);
  }
  
  public Enumeration getPropertyNames()
  {
    return mHttpReq.getHeaderNames();
  }
  
  public Cookie[] getCookies()
  {
    return mReq.getCookies();
  }
  
  
  
  public MafletRequestDispatcher getRequestDispatcher(String path)
  {
    return  new JpdkMafletRequestDispatcher(mHttpReq.getRequestDispatcher(path));
  }
  
  
  public StringBuffer getRequestURL()
  {
    return new StringBuffer(mReq.getRequestURL());
  }
  
  private static Map getParameterMap(HttpServletRequest req)
  {
    //Ensure all request parameters interpreted as UTF8
    try { req.setCharacterEncoding("UTF8"); } catch (UnsupportedEncodingException e) { e.printStackTrace(); }

    //Translate Portlet Parameters to Maflet Parameters Names.
    PortletRenderRequest portReq = (PortletRenderRequest)req.getAttribute("oracle.portal.PortletRenderRequest");
    // Each key maps to the full String[] of values, so parameters with several values keep all of
    // them.
    Map params = new HashMap();
    for (Enumeration e = portReq.getParameterNames(); e.hasMoreElements();)
    {
      String name = (String)e.nextElement();
      String paramKey = name;
      // The text up to and including the first dot is dropped: "_piref12.foo" becomes "foo". If
      // there is no dot, indexOf gives -1 and the whole name is kept. If both "foo" and
      // "_piref12.foo" arrive, whichever the enumeration yields last wins.
      if (name.startsWith("_piref"))
        paramKey = name.substring(name.indexOf(".") + 1);

      params.put(paramKey, portReq.getParameterValues(name));
    }

    return params;
  }
  
  public void release()
  {
    // This drops both references. Later calls that use them throw NullPointerException, except
    // getServletRequestPath, which returns null.
    mHttpReq = null;
    mReq = null;
  }
  
  
  public String getRemoteAddr()
  {
    return mHttpReq.getRemoteAddr();
  }
  
  public String getRemoteHost()
  {
    return mHttpReq.getRemoteHost();
  }
  
  public String getHeader(String name)
  {
    return mHttpReq.getHeader(name);
  }
  
  private String getRenderMafletName()
  {
    // The value is read from the parameter map built in the constructor.
    return  getParameter("RENDER_MAFLET");
  }
  
  public String getRemoteUser()
  {
    // This always throws, as does getHeaderVar. Callers in this container must not use either
    // method.
    throw new UnsupportedOperationException("getRemoteUser only supported in the Servlet Container.  Oracle Security should only be turned on in the Servlet Container");
  }
  
  public String getHeaderVar(String name)
  {
    throw new UnsupportedOperationException("getHeaderVar only supported in the Servlet Container.  Oracle Access Manager Security should only be turned on in the Servlet Container");    
  }
  
   //URL builders
   public MafletResourceUrl createResourceUrl(String path)
   {
     // Each builder lookup is keyed by a newly built session wrapper over the same provider
     // session.
     return MafletResourceUrlBuilderImpl.getMafletResourceUrlBuilder(getSession()).createUrl(path);
   }
    
    
   public MafletResourceUrl createResourceInternalUrl(String path)
   {
     return MafletResourceUrlBuilderImpl.getMafletResourceUrlBuilder(getSession()).createInternalUrl(path);
   }
    
    
   public MafletResourceUrlBuilder getResourceUrlBuilder()
   {
     return MafletResourceUrlBuilderImpl.getMafletResourceUrlBuilder(getSession());
   }
  
   public String getServletRequestPath() 
   {
       HttpServletRequest httpRequest = getHttpServletRequest();
       // This check keeps the method usable after release(), which nulls the servlet request.
       if (null!=httpRequest)
       {
         return httpRequest.getServletPath(); 
       }
       return null;
   }
   private PortletRenderRequest mReq;
   private HttpServletRequest mHttpReq;
   private boolean mExternal = false;
}
