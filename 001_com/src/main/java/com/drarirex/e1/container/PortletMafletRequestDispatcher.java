package com.drarirex.e1.container;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;

/**
 * Includes a resource of the portlet application (a JSP, a servlet) into the output of a maflet
 * of the portlet container. A portlet renders no service requests.
 */
class PortletMafletRequestDispatcher implements MafletRequestDispatcher
{
  private final PortletRequestDispatcher mDispatcher;

  PortletMafletRequestDispatcher(PortletRequestDispatcher dispatcher)
  {
    mDispatcher = dispatcher;
  }

  public void include(MafletRenderRequest request, MafletRenderResponse response) throws MafletException, IOException
  {
    try
    {
      // Casts to this container's own classes, so a request or response of another container
      // throws a ClassCastException.
      mDispatcher.include((RenderRequest)((PortletMafletRequest)request).getPortletRequest(),
                          ((PortletMafletRenderResponse)response).getRenderResponse());
    }
    catch (PortletException e)
    {
      throw new MafletException("The include failed: " + e.getMessage(), e);
    }
  }

  public void include(MafletServiceRequest request, MafletServiceResponse response) throws MafletException
  {
    // Always throws, whatever the dispatcher wraps.
    throw new MafletException("A portlet has no service requests");
  }
}
