package com.drarirex.e1.container;

import javax.servlet.http.HttpServletRequest;

/**
 * The request of a maflet service called through a WSRP consumer: its service URLs are written
 * for the consumer to rewrite.
 */
class WSRPMafletServiceRequest extends HttpMafletServiceRequest
{
  WSRPMafletServiceRequest(HttpServletRequest req)
  {
    super(req);
  }

  public MafletServiceUrl createServiceUrl(String name)
  {
    return createServiceUrl(this, name);
  }

  /**
   * Shared with WSRPMafletRenderRequest. req is final because the anonymous URL reads it again on
   * every toString.
   */
  static MafletServiceUrl createServiceUrl(final HttpMafletRequest req, String name)
  {
    return new HttpMafletServiceUrl(req.getRequest().getContextPath(), name, req.getMode(), req.getWindowState(),
                                    req.getNamespace(), req.getRenderMafletName())
    {
      public String toString()
      {
        return WSRPUtil.rewrite(super.toString(), req.getRequest());
      }
    };
  }
}
