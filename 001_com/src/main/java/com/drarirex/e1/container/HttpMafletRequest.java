/*
 * Forms the base of the Http container's action, render and service requests over an
 * HttpServletRequest. The constructor hands the maflet-visible parameters to
 * ParameterMapMafletRequest and separately reads the container parameters out of a copy of the
 * request's parameters, keeping their values in final fields. The window state is fixed at
 * MAXIMIZED. Most other methods delegate to the servlet request, and attribute accessors first
 * check the name with MafletUtilities.checkname.
 */
package com.drarirex.e1.container;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * The base of the requests of the Http maflet containers, over the HttpServletRequest. The
 * container parameters (mode, window state, namespace, render maflet, external) are read from
 * the request and kept out of the maflet's parameters.
 */
abstract class HttpMafletRequest extends ParameterMapMafletRequest implements LoginRequest
{
  private HttpServletRequest mReq;
  private final MafletMode mMode;
  private final MafletWindowState mState;
  private final String mNamespace;
  private final String mRenderMaflet;
  private final boolean mExternal;

  /**
   * @param parametersOverride the maflet's parameters, or null for those of the request
   */
  HttpMafletRequest(HttpServletRequest req, Map parametersOverride)
  {
    // After an action, the render parameters that the action set replace the request's own;
    // otherwise the request's parameter map is used.
    super((parametersOverride != null) ? parametersOverride : req.getParameterMap());
    mReq = req;
    // The parameters are copied into a Hashtable so the remove helpers work on a mutable map,
    // leaving the servlet request's own map unchanged.
    Map params = new Hashtable(req.getParameterMap());
    // The container parameters come from the servlet request even when an override map is given,
    // so mode, namespace, render maflet and the external flag follow the request itself.
    mMode = MafletServiceUtilities.removeMafletModeParameter(params);
    // No window state parameter is read, because the Http container supports only MAXIMIZED.
    mState = MafletWindowState.MAXIMIZED;
    mNamespace = MafletServiceUtilities.removeMafletNamespaceParameter(params);
    mRenderMaflet = MafletServiceUtilities.removeRenderMafletParameter(params);
    mExternal = MafletServiceUtilities.removeExternalParameter(params);
  }

  /**
   * Removes the container parameters from the given table in place and returns the same table.
   * These include the action marker and the action timestamp that HttpMafletUrl and
   * HttpMafletActionUrl add.
   */
  protected Hashtable getNewMap(Hashtable parameters)
  {
    MafletServiceUtilities.removeMafletModeParameter(parameters);
    MafletServiceUtilities.removeMafletWindowStateParameter(parameters);
    MafletServiceUtilities.removeMafletNamespaceParameter(parameters);
    MafletServiceUtilities.removeExternalParameter(parameters);
    parameters.remove(HttpMafletUrl.PARAM_ACTION);
    parameters.remove(HttpMafletUrl.PARAM_ACTION_TIMESTAMP);
    return parameters;
  }

  HttpServletRequest getRequest() { return mReq; }

  /**
   * The name of the maflet rendered by the page ("E1Menu" when none is given).
   */
  String getRenderMafletName() { return mRenderMaflet; }

  /**
   * A service URL carries this request's mode, window state, namespace and render maflet, so the
   * service sees the same container context as the page.
   */
  public MafletServiceUrl createServiceUrl(String name)
  {
    return new HttpMafletServiceUrl(mReq.getContextPath(), name, getMode(), getWindowState(), getNamespace(), mRenderMaflet);
  }

  public String getNamespace() { return mNamespace; }

  public Object getAttribute(String name)
  {
    MafletUtilities.checkname(name);
    return mReq.getAttribute(name);
  }

  public Enumeration getAttributeNames() { return mReq.getAttributeNames(); }

  public void setAttribute(String name, Object value)
  {
    MafletUtilities.checkname(name);
    mReq.setAttribute(name, value);
  }

  public void removeAttribute(String name)
  {
    MafletUtilities.checkname(name);
    mReq.removeAttribute(name);
  }

  /**
   * Each call returns a new wrapper, and HttpServletRequest.getSession() creates a session when
   * none exists.
   */
  public MafletSession getSession() { return new HttpMafletSession(mReq.getSession()); }

  public String getUserAgent() { return mReq.getHeader("User-Agent"); }

  public Locale getLocale() { return mReq.getLocale(); }

  public MafletResourceUrl createResourceUrl(String path) { return getResourceUrlBuilder().createUrl(path); }

  public MafletResourceUrl createResourceInternalUrl(String path) { return getResourceUrlBuilder().createInternalUrl(path); }

  /**
   * Built anew on each call from this request and its context path; createResourceUrl and
   * createResourceInternalUrl both go through it.
   */
  public MafletResourceUrlBuilder getResourceUrlBuilder()
  {
    return MafletResourceUrlBuilderImpl.getResourceUrlBuilder(this, mReq.getContextPath());
  }

  /**
   * The authenticated user, or null.
   */
  public String getUserId() { return (mReq.getUserPrincipal() == null) ? null : mReq.getUserPrincipal().getName(); }

  /**
   * These checks use the same HttpMafletUtilities tests that the action response and the URLs
   * apply when a mode or window state is set.
   */
  public boolean isWindowStateAllowed(MafletWindowState state) { return HttpMafletUtilities.isMafletWindowStateSupported(state); }

  public boolean isModeAllowed(MafletMode mode) { return HttpMafletUtilities.isMafletModeSupported(mode); }

  public MafletWindowState getWindowState() { return mState; }

  public MafletMode getMode() { return mMode; }

  public boolean isSecure() { return mReq.isSecure(); }

  public String getRequestedSessionId() { return mReq.getRequestedSessionId(); }

  public boolean isRequestedSessionIdValid() { return mReq.isRequestedSessionIdValid(); }

  public Enumeration getLocales() { return mReq.getLocales(); }

  public String getScheme() { return mReq.getScheme(); }

  public String getServerName() { return mReq.getServerName(); }

  public int getServerPort() { return mReq.getServerPort(); }

  public boolean isExternal() { return mExternal; }

  public String getProperty(String name) { return mReq.getHeader(name); }

  public Enumeration getProperties(String name) { return mReq.getHeaders(name); }

  public Enumeration getPropertyNames() { return mReq.getHeaderNames(); }

  public Cookie[] getCookies() { return mReq.getCookies(); }

  public String getRemoteAddr() { return mReq.getRemoteAddr(); }

  public String getRemoteHost() { return mReq.getRemoteHost(); }

  public String getRemoteUser() { return mReq.getRemoteUser(); }

  public String getHeader(String name) { return mReq.getHeader(name); }

  public String getHeaderVar(String name) { return mReq.getHeader(name); }

  public String getContextPath() { return mReq.getContextPath(); }

  public MafletRequestDispatcher getRequestDispatcher(String path)
  {
    return new HttpMafletRequestDispatcher(mReq.getRequestDispatcher(path));
  }

  public StringBuffer getRequestURL() { return mReq.getRequestURL(); }

  public String getServletRequestPath() { return mReq.getServletPath(); }

  /**
   * Later calls that reach the servlet request throw NullPointerException, while values captured
   * in the constructor (mode, state, namespace, render maflet, external) still answer.
   */
  public void release() { mReq = null; }
}
