package com.drarirex.e1.container;

import javax.servlet.http.HttpServletResponse;

/**
 * The render response of a maflet of the Http container; its URLs are made by the request.
 */
class HttpMafletRenderResponse extends HttpMafletResponse implements MafletRenderResponse
{
  /** The request attribute holding the maflet being rendered */
  static final String MAFLET_RENDER_RESPONSE_MAFLET_ATTR = "com.drarirex.e1.container.RenderResponseMaflet";

  /**
   * URL creation is delegated to this request, so response URLs always match the request's mode,
   * state and namespace.
   */
  private final HttpMafletRenderRequest mReq;

  HttpMafletRenderResponse(HttpServletResponse resp, HttpMafletRenderRequest req)
  {
    super(resp);
    mReq = req;
  }

  HttpMafletRenderRequest getMafletRequest() { return mReq; }

  /**
   * The namespace is always the request's.
   */
  public String getNamespace() { return mReq.getNamespace(); }

  /**
   * Rendering always answers 200 (OK).
   */
  public int getStatus() { return HttpServletResponse.SC_OK; }

  public MafletUrl createActionUrl() { return mReq.createActionUrl(); }

  public MafletUrl createExternalActionUrl() { return mReq.createExternalActionUrl(); }

  public MafletUrl createExternalActionUrl(String path) { return mReq.createExternalActionUrl(path); }

  public MafletUrl createRenderUrl() { return mReq.createRenderUrl(); }

  public MafletUrl createExternalRenderUrl() { return mReq.createExternalRenderUrl(); }

  /**
   * Service URLs come from the request too, carrying the same container parameters.
   */
  public MafletServiceUrl createServiceUrl(String name) { return mReq.createServiceUrl(name); }
}
