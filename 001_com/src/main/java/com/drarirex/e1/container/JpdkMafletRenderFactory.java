package com.drarirex.e1.container;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Makes the maflet render request and response of a JPDK portlet request.
 */
class JpdkMafletRenderFactory
{
  private JpdkMafletRenderFactory()
  {
  }

  /**
   * @param params the render parameters of the action, or null for those of the request
   */
  static MafletRenderable newInstance(HttpServletRequest req, HttpServletResponse resp, Hashtable params)
  {
    JpdkMafletRenderRequest creq = new JpdkMafletRenderRequest(req, params);
    JpdkMafletRenderResponse cresp = new JpdkMafletRenderResponse(resp, creq);
    // Stored so included JSPs can reach them; unlike the action factory, each call makes a new
    // pair and replaces the earlier attributes.
    req.setAttribute(MafletRenderRequest.ATTRIBUTE_STRING, creq);
    req.setAttribute(MafletRenderResponse.ATTRIBUTE_STRING, cresp);
    return new PortletMafletRenderFactory.RenderableImpl(creq, cresp);
  }
}
