package com.drarirex.e1.container;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * The render request of a maflet shown through a WSRP consumer: its URLs are written for the
 * consumer to rewrite.
 */
class WSRPMafletRenderRequest extends HttpMafletRenderRequest
{
  WSRPMafletRenderRequest(HttpServletRequest req)
  {
    super(req);
  }

  WSRPMafletRenderRequest(HttpServletRequest req, Hashtable renderParameters)
  {
    super(req, renderParameters);
  }

  protected MafletUrl createUrl(String path, boolean action, boolean external)
  {
    return new HttpMafletUrl(getRequest().getContextPath(), path, getMode(), getWindowState(), getNamespace(),
                             getRenderMafletName(), action, external)
    {
      // The URL is rewritten on every toString, so anything set on it beforehand is part of the
      // consumer's resource URL.
      public String toString()
      {
        return WSRPUtil.rewrite(super.toString(), getRequest());
      }
    };
  }

  public MafletServiceUrl createServiceUrl(String name)
  {
    // Service URLs are rewritten the same way as in WSRPMafletServiceRequest, which this shares.
    return WSRPMafletServiceRequest.createServiceUrl(this, name);
  }
}
