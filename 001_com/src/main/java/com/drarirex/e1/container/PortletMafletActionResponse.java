/*
 * Adapts a portlet ActionResponse to the maflet action response. Maflet modes and window states
 * become portlet ones by their names, and portlet exceptions become maflet exceptions that carry
 * the same message.
 */
package com.drarirex.e1.container;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.ActionResponse;
import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

/**
 * The action response of a maflet in the portlet container, over the ActionResponse.
 */
class PortletMafletActionResponse implements MafletActionResponse
{
  /**
   * Not final because release clears it; any call after release fails with a NullPointerException.
   */
  private ActionResponse mResp;

  PortletMafletActionResponse(ActionResponse resp)
  {
    mResp = resp;
  }

  public String encodeURL(String url) { return mResp.encodeURL(url); }

  public void setProperty(String name, String value) { mResp.setProperty(name, value); }

  public void addProperty(String name, String value) { mResp.addProperty(name, value); }

  public void release() { mResp = null; }

  public void sendRedirect(String location) throws IOException { mResp.sendRedirect(location); }

  public void setMafletMode(MafletMode mode) throws MafletModeException
  {
    try
    {
      // The mode crosses by its string name. A mode the portal does not allow raises
      // PortletModeException, which is rethrown below without its cause.
      mResp.setPortletMode(new PortletMode(mode.toString()));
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
      // toString gives the lower-cased name, so MafletWindowState.MAXIMIZED becomes new
      // WindowState("maximized").
      mResp.setWindowState(new WindowState(state.toString()));
    }
    catch (WindowStateException e)
    {
      throw new MafletWindowStateException(e.getMessage());
    }
  }

  public void setRenderParameter(String name, String value) { mResp.setRenderParameter(name, value); }

  public void setRenderParameter(String name, String[] values) { mResp.setRenderParameter(name, values); }

  /**
   * Values may be Strings or String arrays.
   */
  public void setRenderParameters(Map parameters)
  {
    // Each entry is set on its own: a String array is kept as it is, and any other value goes
    // through String.valueOf, so an Integer 5 becomes "5" and null becomes "null".
    for (Iterator it = parameters.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry e = (Map.Entry)it.next();
      Object v = e.getValue();
      if (v instanceof String[])
        mResp.setRenderParameter((String)e.getKey(), (String[])v);
      else
        mResp.setRenderParameter((String)e.getKey(), String.valueOf(v));
    }
  }
}
