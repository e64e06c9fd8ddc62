/*
 * Stand-in for the portal provider API (JPDK): EventUtils, links that raise a portal page event.
 */
package oracle.portal.provider.v2.event;

import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.url.UrlUtils;
import oracle.portal.utils.NameValue;

public class EventUtils {

	/** An image link to the page URL carrying the event name and its arguments; no event name is refused. */
	public static String eventImageLink(PortletRenderRequest request, String image, String label,
			String eventName, NameValue[] args, boolean encodeParams, boolean replaceParams) throws PortletException {
		if (eventName == null || eventName.length() == 0) {
			throw new PortletException("no event name");
		}
		NameValue[] all = new NameValue[(args == null ? 0 : args.length) + 1];
		all[0] = new NameValue("_event", eventName);
		for (int i = 1; i < all.length; i++) {
			all[i] = args[i - 1];
		}
		String img = "<IMG SRC=\"" + image + "\" ALT=\"" + label + "\" TITLE=\"" + label + "\" BORDER=\"0\">";
		return UrlUtils.constructHTMLLink(request, UrlUtils.PAGE_LINK, img, "", all, true, replaceParams);
	}
}
