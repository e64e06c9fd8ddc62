package com.drarirex.e1.container;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Includes a resource of the web application (a JSP, a servlet) into the output of a maflet of
 * an Http container. The maflet request and response stay reachable to the included resource as
 * request attributes.
 */
class HttpMafletRequestDispatcher implements MafletRequestDispatcher
{
  private final RequestDispatcher mDispatcher;

  HttpMafletRequestDispatcher(RequestDispatcher dispatcher)
  {
    mDispatcher = dispatcher;
  }

  /**
   * ServletException is wrapped with its cause kept; IOException passes through unchanged.
   */
  private void include(HttpServletRequest req, HttpServletResponse resp) throws MafletException, IOException
  {
    try
    {
      mDispatcher.include(req, resp);
    }
    catch (ServletException e)
    {
      throw new MafletException("The include failed: " + e.getMessage(), e);
    }
  }

  public void include(MafletRenderRequest request, MafletRenderResponse response) throws MafletException, IOException
  {
    // The casts require objects from the Http containers; any other type throws
    // ClassCastException.
    HttpServletRequest req = ((HttpMafletRequest)request).getRequest();
    // Stored before the include so the included JSP or servlet can find them; they stay on the
    // request after it returns.
    req.setAttribute(MafletRenderRequest.ATTRIBUTE_STRING, request);
    req.setAttribute(MafletRenderResponse.ATTRIBUTE_STRING, response);
    include(req, ((HttpMafletResponse)response).getResponse());
  }

  public void include(MafletServiceRequest request, MafletServiceResponse response) throws MafletException, IOException
  {
    // The same as the render include, under the service attribute names.
    HttpServletRequest req = ((HttpMafletRequest)request).getRequest();
    req.setAttribute(MafletServiceRequest.ATTRIBUTE_STRING, request);
    req.setAttribute(MafletServiceResponse.ATTRIBUTE_STRING, response);
    include(req, ((HttpMafletResponse)response).getResponse());
  }
}
