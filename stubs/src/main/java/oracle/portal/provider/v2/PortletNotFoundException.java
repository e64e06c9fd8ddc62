/*
 * Stand-in for the portal provider API (JPDK): PortletNotFoundException, the portal knows no such portlet.
 */
package oracle.portal.provider.v2;

public class PortletNotFoundException extends PortletException {

	public PortletNotFoundException(String message) {
		super(message);
	}
}
