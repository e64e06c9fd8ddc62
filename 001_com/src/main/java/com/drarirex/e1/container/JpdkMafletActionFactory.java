package com.drarirex.e1.container;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Makes the maflet action request and response of a JPDK portlet request; the response keeps
 * the render parameters for the render that follows.
 */
class JpdkMafletActionFactory
{
  private JpdkMafletActionFactory()
  {
  }

  static MafletActionable newInstance(Object request, Object response)
  {
    // Non-Http objects throw ClassCastException here.
    return newInstance((HttpServletRequest)request, (HttpServletResponse)response);
  }

  static MafletActionable newInstance(HttpServletRequest request, HttpServletResponse response)
  {
    // Cached on the request, so every call within one request returns the same request and
    // response and the render parameters stay together.
    MafletActionable actionable = (MafletActionable)request.getAttribute(MafletActionFactory.MAFLET_ACTIONABLE);
    if (actionable == null)
    {
      actionable = new MafletActionFactory.ActionableImpl(new JpdkMafletActionRequest(request),
                                                          new HttpMafletActionResponse(response));
      request.setAttribute(MafletActionFactory.MAFLET_ACTIONABLE, actionable);
    }
    return actionable;
  }
}
