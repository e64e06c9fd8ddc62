package com.drarirex.e1.container;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The action response of a maflet shown through a WSRP consumer: redirects go through the
 * consumer.
 */
class WSRPMafletActionResponse extends HttpMafletActionResponse
{
  private final HttpServletRequest mReq;

  WSRPMafletActionResponse(HttpServletRequest req, HttpServletResponse resp)
  {
    super(resp);
    mReq = req;
  }

  /**
   * Redirect targets go through the consumer. A relative location is made absolute with the
   * scheme, host and port of the request kept here.
   */
  public void sendRedirect(String location) throws IOException
  {
    super.sendRedirect(WSRPUtil.rewrite(location, mReq));
  }
}
