package com.drarirex.e1.container;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * The render request of a maflet of the Http container. After an action, the maflet sees the
 * render parameters the action set instead of those of the request.
 */
class HttpMafletRenderRequest extends HttpMafletRequest implements MafletRenderRequest
{
  /**
   * Held for this request but not read by any method of this class.
   */
  private HttpMafletRenderResponse mResponse = null;

  /**
   * No override, so the maflet's parameters are those of the servlet request.
   */
  HttpMafletRenderRequest(HttpServletRequest req)
  {
    super(req, null);
  }

  /**
   * @param renderParameters the render parameters of the action, or null
   */
  HttpMafletRenderRequest(HttpServletRequest req, Hashtable renderParameters)
  {
    super(req, renderParameters);
  }

  void setMafletRenderResponse(HttpMafletRenderResponse response) { mResponse = response; }

  private String getMafletPath()
  {
    String path = getRequest().getServletPath();
    // Drops the leading slash, so "/Orders.maf" gives "Orders.maf"; HttpMafletUrl puts a slash
    // back after the context path.
    return path.startsWith("/") ? path.substring(1) : path;
  }

  /**
   * A URL of the given maflet path, such as "Orders.maf".
   */
  protected MafletUrl createUrl(String path, boolean action, boolean external)
  {
    // Every URL carries this request's mode, window state, namespace and render maflet.
    return new HttpMafletUrl(getRequest().getContextPath(), path, getMode(), getWindowState(),
                             getNamespace(), getRenderMafletName(), action, external);
  }

  private MafletUrl createUrl(boolean action, boolean external)
  {
    return createUrl(getMafletPath(), action, external);
  }

  /**
   * All four shortcuts point at the maflet path being served; the flags choose action/render and
   * external.
   */
  public MafletUrl createActionUrl() { return createUrl(true, false); }

  public MafletUrl createExternalActionUrl() { return createUrl(true, true); }

  /**
   * An external action URL of the given maflet path, such as "Orders.maf".
   */
  public MafletUrl createExternalActionUrl(String path) { return createUrl(path, true, true); }

  public MafletUrl createExternalRenderUrl() { return createUrl(false, true); }

  public MafletUrl createRenderUrl() { return createUrl(false, false); }

  /**
   * Standalone pages have no stored preferences.
   */
  public MafletPreferences getPreferences() { return null; }

  /**
   * The parameter name qualified with the namespace of the maflet.
   */
  public String getQualifiedParameter(String name) { return getNamespace() + name; }
}
