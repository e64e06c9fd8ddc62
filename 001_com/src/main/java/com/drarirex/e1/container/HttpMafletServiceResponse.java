/*
 * Holds the response of a maflet service in the Http container. It keeps the service request so
 * that the parent namespace and the service URLs come from it, including a URL back to this
 * service under its resolved name.
 */
package com.drarirex.e1.container;

import javax.servlet.http.HttpServletResponse;

/**
 * The response of a maflet service of the Http container.
 */
class HttpMafletServiceResponse extends HttpMafletResponse implements MafletServiceResponse
{
  private final HttpMafletServiceRequest mReq;

  HttpMafletServiceResponse(HttpServletResponse resp, HttpMafletServiceRequest req)
  {
    super(resp);
    mReq = req;
  }

  public String getParentNamespace() { return mReq.getNamespace(); }

  public MafletServiceUrl createServiceUrl(String name) { return mReq.createServiceUrl(name); }

  /**
   * The URL of this service.
   */
  public MafletServiceUrl createServiceUrl() { return mReq.createServiceUrl(mReq.getServiceName()); }

  public void setContentLength(int length) { getResponse().setContentLength(length); }

  public void setStatus(int status) { getResponse().setStatus(status); }
}
