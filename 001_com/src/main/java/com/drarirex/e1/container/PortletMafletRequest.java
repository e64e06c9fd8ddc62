/*
 * Adapts a JSR 168 PortletRequest to the container's MafletRequest and LoginRequest views. Most
 * methods forward straight to the wrapped request, while mode and window state are turned into
 * maflet types by name. Values the portlet API cannot give, such as cookies, remote host and
 * servlet path, come back as null. The paired response supplies the namespace and the request URL,
 * which only a render response can give. release drops the wrapped request, so it must come after
 * the last call that reads it.
 */
package com.drarirex.e1.container;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletContext;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.WindowState;
import javax.servlet.http.Cookie;

/**
 * The base of the requests of the portlet container, over the PortletRequest. Request
 * properties stand for the HTTP headers. The login code reaches it as a LoginRequest.
 */
abstract class PortletMafletRequest implements MafletRequest, LoginRequest
{
  /**
   * Not final because release clears it; once that happens, every method that forwards to it
   * throws NullPointerException.
   */
  private PortletRequest mReq;
  private final MafletResponse mResponse;

  PortletMafletRequest(PortletRequest req, MafletResponse response)
  {
    mReq = req;
    mResponse = response;
  }

  PortletRequest getPortletRequest() { return mReq; }

  /**
   * The namespace of the portlet, known from the render response.
   */
  public String getNamespace()
  {
    // Outside the render phase, for example during an action, the namespace is "", so
    // createServiceUrl then builds URLs with no namespace.
    return (mResponse instanceof MafletRenderResponse) ? ((MafletRenderResponse)mResponse).getNamespace() : "";
  }

  public MafletServiceUrl createServiceUrl(String name)
  {
    // Mode and window state are read from the current request, so the URL keeps the portlet in the
    // view it has now.
    return new HttpMafletServiceUrl(mReq.getContextPath(), name, getMode(), getWindowState(), getNamespace(), null);
  }

  public String getParameter(String name) { return mReq.getParameter(name); }

  public void removeParameter(String name)
  {
    // Parameters of a portlet request cannot change, so removal always throws instead of quietly
    // doing nothing.
    throw new IllegalArgumentException("Cannot remove parameter from PortletRequest");
  }

  public String[] getParameterValues(String name) { return mReq.getParameterValues(name); }

  public Enumeration getParameterNames() { return mReq.getParameterNames(); }

  /**
   * The copy lets callers change the returned map without touching the portlet request, whose own
   * parameter map the portlet API gives as unmodifiable.
   */
  public Map getParameterMap() { return new HashMap(mReq.getParameterMap()); }

  public Object getAttribute(String name) { return mReq.getAttribute(name); }

  public Enumeration getAttributeNames() { return mReq.getAttributeNames(); }

  public void setAttribute(String name, Object value) { mReq.setAttribute(name, value); }

  public void removeAttribute(String name) { mReq.removeAttribute(name); }

  /**
   * A new wrapper is made on each call; getPortletSession() with no argument creates the portlet
   * session when none exists yet.
   */
  public MafletSession getSession() { return new PortletMafletSession(mReq.getPortletSession()); }

  public String getUserAgent() { return mReq.getProperty("User-Agent"); }

  public Locale getLocale() { return mReq.getLocale(); }

  public MafletResourceUrl createResourceUrl(String path) { return getResourceUrlBuilder().createUrl(path); }

  public MafletResourceUrl createResourceInternalUrl(String path) { return getResourceUrlBuilder().createInternalUrl(path); }

  public MafletResourceUrlBuilder getResourceUrlBuilder()
  {
    return MafletResourceUrlBuilderImpl.getResourceUrlBuilder(this, mReq.getContextPath());
  }

  public String getUserId() { return mReq.getRemoteUser(); }

  public boolean isWindowStateAllowed(MafletWindowState state)
  {
    // Conversion goes through the state's name, so a MafletWindowState only matches a portlet
    // WindowState spelled the same; isModeAllowed, getWindowState and getMode convert the same
    // way.
    return mReq.isWindowStateAllowed(new WindowState(state.toString()));
  }

  public boolean isModeAllowed(MafletMode mode) { return mReq.isPortletModeAllowed(new PortletMode(mode.toString())); }

  public MafletWindowState getWindowState() { return new MafletWindowState(mReq.getWindowState().toString()); }

  public MafletMode getMode() { return new MafletMode(mReq.getPortletMode().toString()); }

  public boolean isSecure() { return mReq.isSecure(); }

  public String getRequestedSessionId() { return mReq.getRequestedSessionId(); }

  public boolean isRequestedSessionIdValid() { return mReq.isRequestedSessionIdValid(); }

  public Enumeration getLocales() { return mReq.getLocales(); }

  public String getScheme() { return mReq.getScheme(); }

  public String getServerName() { return mReq.getServerName(); }

  public int getServerPort() { return mReq.getServerPort(); }

  public boolean isExternal() { return false; }

  public String getProperty(String name) { return mReq.getProperty(name); }

  public Enumeration getProperties(String name) { return mReq.getProperties(name); }

  public Enumeration getPropertyNames() { return mReq.getPropertyNames(); }

  /**
   * The portlet request carries no cookies: null.
   */
  public Cookie[] getCookies() { return null; }

  /**
   * The portlet request does not know the client's address: null.
   */
  public String getRemoteAddr() { return null; }

  public String getRemoteHost() { return null; }

  public String getRemoteUser() { return mReq.getRemoteUser(); }

  /**
   * getHeader and getHeaderVar do the same lookup; a header the portal does not pass on comes back
   * as null.
   */
  public String getHeader(String name) { return mReq.getProperty(name); }

  public String getHeaderVar(String name) { return mReq.getProperty(name); }

  public String getContextPath() { return mReq.getContextPath(); }

  /**
   * Includes through the portlet context that MafletPortletContainer keeps in the request
   * attribute "PORTLETCONTAINERCONTEXT".
   */
  public MafletRequestDispatcher getRequestDispatcher(String path)
  {
    // Precondition: the container must set this attribute before any include; without it context
    // is null and the next line throws NullPointerException.
    PortletContext context = (PortletContext)mReq.getAttribute("PORTLETCONTAINERCONTEXT");
    return new PortletMafletRequestDispatcher(context.getRequestDispatcher(path));
  }

  /**
   * A portlet request has no URL of its own: the render URL of the portlet.
   */
  public StringBuffer getRequestURL()
  {
    // Precondition: valid only while the paired response is a MafletRenderResponse; in any other
    // phase the cast throws ClassCastException.
    return new StringBuffer(((MafletRenderResponse)mResponse).createRenderUrl().toString());
  }

  /**
   * Call once the request is finished; afterwards only the methods that return a constant or null
   * still work.
   */
  public void release() { mReq = null; }

  /**
   * A portlet request has no servlet path: null.
   */
  public String getServletRequestPath() { return null; }
}
