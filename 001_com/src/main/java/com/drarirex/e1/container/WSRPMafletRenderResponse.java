package com.drarirex.e1.container;

import javax.servlet.http.HttpServletResponse;

/**
 * The render response of a maflet shown through a WSRP consumer.
 */
class WSRPMafletRenderResponse extends HttpMafletRenderResponse
{
  /**
   * Keeps the Http render response behaviour unchanged.
   */
  WSRPMafletRenderResponse(HttpServletResponse resp, HttpMafletRenderRequest req)
  {
    super(resp, req);
  }
}
