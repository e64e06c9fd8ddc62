package com.drarirex.e1.container;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Makes the maflet render request and response of a portlet render request, and keeps them as
 * request attributes for the page parts it includes.
 */
class PortletMafletRenderFactory
{
  private PortletMafletRenderFactory()
  {
  }

  /**
   * @param req a javax.portlet.RenderRequest
   * @param resp a javax.portlet.RenderResponse
   */
  static MafletRenderable newInstance(Object req, Object resp)
  {
    RenderRequest renderRequest = (RenderRequest)req;
    // A later call for the same portlet request returns the pair the first call stored, so
    // included parts share one request and response. resp is then ignored.
    MafletRenderRequest mafletReq = (MafletRenderRequest)renderRequest.getAttribute(MafletRenderRequest.ATTRIBUTE_STRING);
    if (mafletReq != null)
      return new RenderableImpl(mafletReq, (MafletRenderResponse)renderRequest.getAttribute(MafletRenderResponse.ATTRIBUTE_STRING));
    PortletMafletRenderResponse mafletResp = new PortletMafletRenderResponse(renderRequest, (RenderResponse)resp);
    mafletReq = new PortletMafletRenderRequest(renderRequest, mafletResp);
    // Stored before returning, so later calls for this portlet request find the pair.
    renderRequest.setAttribute(MafletRenderRequest.ATTRIBUTE_STRING, mafletReq);
    renderRequest.setAttribute(MafletRenderResponse.ATTRIBUTE_STRING, mafletResp);
    return new RenderableImpl(mafletReq, mafletResp);
  }

  /**
   * A maflet render request with its response.
   */
  static class RenderableImpl implements MafletRenderable
  {
    private MafletRenderRequest mReq;
    private MafletRenderResponse mResp;

    RenderableImpl(MafletRenderRequest req, MafletRenderResponse resp)
    {
      mReq = req;
      mResp = resp;
    }

    public MafletRenderRequest getRenderRequest() { return mReq; }

    public MafletRenderResponse getRenderResponse() { return mResp; }

    /**
     * Every RenderableImpl over the stored pair shares the same objects, so releasing one releases
     * them for all. The fields are cleared, so a second call does nothing.
     */
    public void release()
    {
      if (mReq != null)
        mReq.release();
      if (mResp != null)
        mResp.release();
      mReq = null;
      mResp = null;
    }
  }
}
