/*
 * Stand-in for the portal provider API (JPDK): UrlUtils, links back to the portal page.
 */
package oracle.portal.provider.v2.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.utils.NameValue;

public class UrlUtils {

	public static final int PAGE_LINK = 0;

	public static final int DESIGN_LINK = 1;

	/**
	 * An anchor to the page (type 0) or design (type 1) URL of the request, with the given
	 * parameters added; the text is written as given.
	 */
	public static String constructHTMLLink(PortletRenderRequest request, int linkType, String text,
			String target, NameValue[] params, boolean encodeParams, boolean replaceParams) {
		String base = linkType == DESIGN_LINK ? request.getRenderContext().getDesignURL()
				: request.getRenderContext().getPageURL();
		StringBuilder url = new StringBuilder(base == null ? "" : base);
		for (int i = 0; params != null && i < params.length; i++) {
			url.append(url.indexOf("?") < 0 ? '?' : '&').append(params[i].getName()).append('=');
			url.append(encodeParams ? encode(params[i].getValue()) : params[i].getValue());
		}
		StringBuilder a = new StringBuilder("<A HREF=\"").append(url).append('"');
		if (target != null && target.length() > 0) {
			a.append(" TARGET=\"").append(target).append('"');
		}
		return a.append('>').append(text).append("</A>").toString();
	}

	static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
