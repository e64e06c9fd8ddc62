/*
 * Stand-in for the portal provider API (JPDK): HttpPortletRendererUtil, names a parameter for one portlet on
 * a page shared by several.
 */
package oracle.portal.provider.v2.render.http;

import oracle.portal.provider.v2.render.PortletRenderRequest;

public class HttpPortletRendererUtil {

	/** The portlet page reference and a dot before the name. */
	public static String portletParameter(PortletRenderRequest request, String name) {
		return request.getRenderContext().getPortletPageReference() + "." + name;
	}
}
