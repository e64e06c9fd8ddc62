/*
 * Stand-in for the portal provider API (JPDK): PortletRendererUtil, titles and personalisation data of the
 * portlet being rendered. The portal host keeps no store here: the edit data lives in the
 * provider session, one entry per portlet page reference.
 */
package oracle.portal.provider.v2.render;

import java.io.IOException;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.provider.v2.security.AccessControlException;

public class PortletRendererUtil {

	private static final String EDIT_DATA = "oracle.portal.editData.";

	private static final String[] MODE_TITLES = { "Show", "Show", "About", "Customize", "Help",
			"Preview", "Details", "Link", "Customize Defaults" };

	public static String getModeTitle(PortletRenderRequest request) {
		int mode = request.getMode();
		return mode >= 0 && mode < MODE_TITLES.length ? MODE_TITLES[mode] : "";
	}

	public static String getTitle(PortletRenderRequest request) throws AccessControlException {
		PortletDefinition def = request.getPortletInstance().getPortletDefinition();
		String title = def.getTitle(request.getLocale() == null ? def.getDefaultLocale() : request.getLocale().getLanguage());
		return title != null ? title : def.getTitle(def.getDefaultLocale());
	}

	public static Object getEditData(PortletRenderRequest request)
			throws IOException, AccessControlException, PortletNotFoundException {
		if (request.getRenderContext() == null) {
			throw new PortletNotFoundException("no portlet is being rendered");
		}
		Object data = request.getSession().getAttribute(EDIT_DATA + request.getRenderContext().getPortletPageReference());
		return data != null ? data : new NameValuePersonalizationObject();
	}

	public static void submitEditData(PortletRenderRequest request, Object data)
			throws IOException, AccessControlException {
		request.getSession().setAttribute(EDIT_DATA + request.getRenderContext().getPortletPageReference(), data);
	}
}
