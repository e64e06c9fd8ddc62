/*
 * Stand-in for the portal provider API (JPDK): PortletReference, the reference of a portlet instance.
 */
package oracle.portal.provider.v2;

import java.util.Locale;

public interface PortletReference {

	Locale getLocale();
}
