package com.drarirex.e1.container;

import javax.portlet.RenderRequest;

/**
 * The render request of a maflet in the portlet container; its URLs are those of the portlet.
 */
class PortletMafletRenderRequest extends PortletMafletRequest implements MafletRenderRequest
{
  private final RenderRequest mRenderRequest;
  private final PortletMafletRenderResponse mResponse;

  PortletMafletRenderRequest(RenderRequest req, PortletMafletRenderResponse response)
  {
    // The response is passed up as well, so getNamespace can read the portlet namespace from it.
    super(req, response);
    mRenderRequest = req;
    mResponse = response;
  }

  /**
   * URLs come from the response, so they carry the maflet name the response was given.
   */
  public MafletUrl createActionUrl() { return mResponse.createActionUrl(); }

  public MafletUrl createExternalActionUrl() { return mResponse.createExternalActionUrl(); }

  public MafletUrl createExternalActionUrl(String path) { return mResponse.createExternalActionUrl(path); }

  public MafletUrl createExternalRenderUrl() { return mResponse.createExternalRenderUrl(); }

  public MafletUrl createRenderUrl() { return mResponse.createRenderUrl(); }

  /**
   * A new wrapper on each call, over the portlet's preferences.
   */
  public MafletPreferences getPreferences() { return new PortletMafletPreferences(mRenderRequest.getPreferences()); }

  /**
   * The parameter name qualified with the portlet's namespace.
   */
  public String getQualifiedParameter(String name) { return getNamespace() + name; }
}
