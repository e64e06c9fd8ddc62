/*
 * Stand-in for the portal provider API (JPDK): PortletException, a failure while a portlet renders.
 */
package oracle.portal.provider.v2;

public class PortletException extends Exception {

	public PortletException(String message) {
		super(message);
	}

	public PortletException(Throwable cause) {
		super(cause);
	}
}
