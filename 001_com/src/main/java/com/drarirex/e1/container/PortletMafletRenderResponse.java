/*
 * Adapts a portlet RenderResponse for maflet rendering. Output, content type, properties and
 * namespace go to the RenderResponse, and action and render URLs are portlet URLs wrapped in
 * PortletMafletUrl. The action URL with a path and the service URL are Http container URLs built
 * on the request's context path. The name given through setMafletName goes into each of these
 * URLs.
 */
package com.drarirex.e1.container;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

/**
 * The render response of a maflet in the portlet container. Its action and render URLs are
 * portlet URLs that name the maflet (parameter "RENDER_MAFLET").
 */
class PortletMafletRenderResponse implements MafletRenderResponse
{
  /**
   * Cleared by release along with mResp; URL and output calls after release fail with a
   * NullPointerException.
   */
  private RenderRequest mReq;
  private RenderResponse mResp;
  private String mMafletName = null;

  PortletMafletRenderResponse(RenderRequest req, RenderResponse resp)
  {
    mReq = req;
    mResp = resp;
  }

  void setMafletName(String name) { mMafletName = name; }

  RenderResponse getRenderResponse() { return mResp; }

  public String encodeURL(String url) { return mResp.encodeURL(url); }

  public void setProperty(String name, String value) { mResp.setProperty(name, value); }

  public void addProperty(String name, String value) { mResp.addProperty(name, value); }

  public void release()
  {
    mReq = null;
    mResp = null;
  }

  public PrintWriter getWriter() throws IOException { return mResp.getWriter(); }

  public OutputStream getOutputStream() throws IOException { return mResp.getPortletOutputStream(); }

  public void setContentType(String type) { mResp.setContentType(type); }

  /**
   * Headers become portlet response properties, the same as setProperty.
   */
  public void setHeader(String name, String value) { mResp.setProperty(name, value); }

  public String getNamespace() { return mResp.getNamespace(); }

  /**
   * Rendering always answers 200 (OK).
   */
  public int getStatus() { return 200; }

  /**
   * Adds the maflet name as the PARAM_RENDERMAFLET parameter only when one was set, so a wrapped
   * URL made before setMafletName carries no name.
   */
  private MafletUrl wrap(PortletURL url)
  {
    PortletMafletUrl u = new PortletMafletUrl(url);
    if (mMafletName != null)
      u.setParameter(MafletUrl.PARAM_RENDERMAFLET, mMafletName);
    return u;
  }

  public MafletUrl createActionUrl() { return wrap(mResp.createActionURL()); }

  /**
   * In this container, external URLs are the same portlet URLs as internal ones.
   */
  public MafletUrl createExternalActionUrl() { return createActionUrl(); }

  /**
   * An action URL of the Http container for the given maflet path, such as "Orders.maf".
   */
  public MafletUrl createExternalActionUrl(String path)
  {
    // Always VIEW and MAXIMIZED, the only mode and window state that HttpMafletUtilities supports.
    return new HttpMafletUrl(mReq.getContextPath(), path, MafletMode.VIEW, MafletWindowState.MAXIMIZED,
                             getNamespace(), mMafletName, true, true);
  }

  public MafletUrl createRenderUrl() { return wrap(mResp.createRenderURL()); }

  public MafletUrl createExternalRenderUrl() { return createRenderUrl(); }

  public MafletServiceUrl createServiceUrl(String name)
  {
    // Unlike the action URL with a path, this keeps the current portlet mode and window state,
    // converted by name.
    return new HttpMafletServiceUrl(mReq.getContextPath(), name, new MafletMode(mReq.getPortletMode().toString()),
                                    new MafletWindowState(mReq.getWindowState().toString()), getNamespace(), mMafletName);
  }

  /**
   * A MafletUrl over a PortletURL.
   */
  static class PortletMafletUrl implements MafletUrl
  {
    private final PortletURL mUrl;

    PortletMafletUrl(PortletURL url)
    {
      mUrl = url;
    }

    public void setParameter(String name, String value) { mUrl.setParameter(name, value); }

    public void setParameter(String name, String[] values) { mUrl.setParameter(name, values); }

    /**
     * Values may be Strings or String arrays.
     */
    public void setParameters(Map parameters)
    {
      // Same mapping as the action response: arrays are kept as they are, and anything else goes
      // through String.valueOf, so null becomes "null".
      for (Iterator it = parameters.entrySet().iterator(); it.hasNext();)
      {
        Map.Entry e = (Map.Entry)it.next();
        Object v = e.getValue();
        if (v instanceof String[])
          mUrl.setParameter((String)e.getKey(), (String[])v);
        else
          mUrl.setParameter((String)e.getKey(), String.valueOf(v));
      }
    }

    public void setMafletMode(MafletMode mode) throws MafletModeException
    {
      try
      {
        mUrl.setPortletMode(new PortletMode(mode.toString()));
      }
      catch (PortletModeException e)
      {
        throw new MafletModeException(e.getMessage());
      }
    }

    public void setMafletWindowState(MafletWindowState state) throws MafletWindowStateException
    {
      try
      {
        // A state the portal does not allow raises WindowStateException, which is rethrown with
        // its message only.
        mUrl.setWindowState(new WindowState(state.toString()));
      }
      catch (WindowStateException e)
      {
        throw new MafletWindowStateException(e.getMessage());
      }
    }

    /**
     * Both forms give the portlet URL's own text, so this class has no separate internal form.
     */
    public String toString() { return mUrl.toString(); }

    public String toInternalString() { return mUrl.toString(); }
  }
}
