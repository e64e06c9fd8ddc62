/*
 * Stand-in for the portal provider API (JPDK): PortletInstance, one placement of a portlet on a page.
 */
package oracle.portal.provider.v2;

public interface PortletInstance {

	PortletDefinition getPortletDefinition();
}
