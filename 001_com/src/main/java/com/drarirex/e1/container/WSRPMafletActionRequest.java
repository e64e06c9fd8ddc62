package com.drarirex.e1.container;

import javax.servlet.http.HttpServletRequest;

/**
 * The action request of a maflet shown through a WSRP consumer.
 */
class WSRPMafletActionRequest extends HttpMafletActionRequest
{
  /**
   * Only wraps the servlet request; it adds nothing to the Http action request.
   */
  WSRPMafletActionRequest(HttpServletRequest req)
  {
    super(req);
  }
}
