/*
 * Builds the maflet URLs of a JPDK render from the current request's mode, window state and
 * rendered maflet name. Every public create method goes through createUrl, and the URLs differ
 * only by the action and external flags.
 */
package com.drarirex.e1.container;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.provider.v2.render.http.HttpPortletRendererUtil;

/**
 * The render request of a maflet in the JPDK container. Its URLs are portal page URLs; an
 * action URL carries "com.drarirex.e1.container.jpdkaction=true".
 */
class JpdkMafletRenderRequest extends JpdkMafletRequest implements MafletRenderRequest
{
  JpdkMafletRenderRequest(HttpServletRequest req, Map parametersOverride)
  {
    super(req, parametersOverride);
  }

  /**
   * The anonymous subclass adds the action marker to the parameters that the URL class builds, so
   * an action URL differs from a render URL by that one entry. The flag is final so that the
   * subclass can read it.
   */
  private MafletUrl createUrl(String mafletName, final boolean action, boolean external)
  {
    return new JpdkMafletUrl(getRequest(), getMode(), getWindowState(), external, mafletName,
                             getParameter(MafletUrl.PARAM_RENDERMAFLET))
    {
      protected Map getURLSpecificParameters()
      {
        Map params = super.getURLSpecificParameters();
        if (action)
          params.put("com.drarirex.e1.container.jpdkaction", new String[] { "true" });
        return params;
      }
    };
  }

  private String getMafletName()
  {
    String name = getParameter(MafletUrl.PARAM_RENDERMAFLET);
    // When the request names no maflet, URLs target "E1Menu".
    return (name == null) ? "E1Menu" : name;
  }

  public MafletUrl createActionUrl() { return createUrl(getMafletName(), true, false); }

  public MafletUrl createExternalActionUrl() { return createUrl(getMafletName(), true, true); }

  /**
   * Uses the given name as it is, without the "E1Menu" fallback of getMafletName.
   */
  public MafletUrl createExternalActionUrl(String mafletName) { return createUrl(mafletName, true, true); }

  public MafletUrl createExternalRenderUrl() { return createUrl(getMafletName(), false, true); }

  public MafletUrl createRenderUrl() { return createUrl(getMafletName(), false, false); }

  public MafletPreferences getPreferences() { return new MafletPreferencesJpdkImpl(this); }

  /**
   * The parameter name as the portal qualifies it for this portlet.
   */
  public String getQualifiedParameter(String name) { return HttpPortletRendererUtil.portletParameter(getRequest(), name); }
}
