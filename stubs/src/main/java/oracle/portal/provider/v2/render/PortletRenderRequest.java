/*
 * Stand-in for the portal provider API (JPDK): PortletRenderRequest, the request a portal host hands to a
 * portlet while it renders: an HTTP request with the portal's context.
 */
package oracle.portal.provider.v2.render;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletInstance;
import oracle.portal.provider.v2.PortletReference;
import oracle.portal.provider.v2.ProviderSession;
import oracle.portal.provider.v2.ProviderUser;

public interface PortletRenderRequest extends HttpServletRequest {

	RenderContext getRenderContext();

	int getMode();

	ResourceBundle getProviderResource();

	PortletReference getPortletReference();

	PortletInstance getPortletInstance();

	PortletDefinition getPortletDefinition();

	ProviderUser getUser();

	ProviderSession getSession();

	String getOriginalHeader(String name);
}
