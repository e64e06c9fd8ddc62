/*
 * Adapts the servlet response to the action phase of a maflet in the Http container. URL encoding,
 * headers and redirects go straight to the HttpServletResponse. Mode and window state changes are
 * only checked against what the container supports and are not stored. Render parameters are
 * collected in a table that the caller reads through getParameterMap and hands to the render
 * request that follows the action.
 */
package com.drarirex.e1.container;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * The action response of a maflet of the Http container. The render parameters the action sets
 * are handed to the render request that follows (getParameterMap).
 */
class HttpMafletActionResponse implements MafletActionResponse, ParameterMapper
{
  private HttpServletResponse mResp;
  /**
   * Maps each name to a String[]; setRenderParameters converts single values, so every stored
   * entry holds an array.
   */
  private final Hashtable mRenderParameters = new Hashtable();

  HttpMafletActionResponse(HttpServletResponse resp)
  {
    mResp = resp;
  }

  public String encodeURL(String url) { return mResp.encodeURL(url); }

  public void setProperty(String name, String value) { mResp.setHeader(name, value); }

  public void addProperty(String name, String value) { mResp.addHeader(name, value); }

  public void release() { mResp = null; }

  public void sendRedirect(String location) throws IOException { mResp.sendRedirect(location); }

  /**
   * A supported mode is accepted with no effect, and an unsupported one throws.
   */
  public void setMafletMode(MafletMode mode) throws MafletModeException
  {
    if (!HttpMafletUtilities.isMafletModeSupported(mode))
      throw new MafletModeException("Only view is supported by the Http Maflet Container");
  }

  public void setMafletWindowState(MafletWindowState state) throws MafletWindowStateException
  {
    if (!HttpMafletUtilities.isMafletWindowStateSupported(state))
      throw new MafletWindowStateException("Only MAXIMIZED is supported by the Http Maflet Container");
  }

  public void setRenderParameter(String name, String value)
  {
    setRenderParameter(name, new String[] { value });
  }

  public void setRenderParameter(String name, String[] values)
  {
    if (name == null || values == null)
      throw new NullPointerException("A render parameter needs a name and values");
    mRenderParameters.put(name, values);
  }

  /**
   * Values may be Strings or String arrays.
   */
  public void setRenderParameters(Map parameters)
  {
    for (Iterator it = parameters.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry e = (Map.Entry)it.next();
      Object v = e.getValue();
      // A non-array value becomes a one-element array of its String.valueOf form, so the Integer 5
      // is stored as {"5"}.
      setRenderParameter((String)e.getKey(), (v instanceof String[]) ? (String[])v : new String[] { String.valueOf(v) });
    }
  }

  /**
   * Returns the live table, not a copy, so later setRenderParameter calls show through to whoever
   * holds it.
   */
  public Hashtable getParameterMap() { return mRenderParameters; }
}
