/*
 * Stand-in for the portal provider API (JPDK): BiDiUtils, writing direction of a locale.
 */
package oracle.portal.utils;

import java.util.Locale;

public class BiDiUtils {

	public static boolean isBiDi(Locale locale) {
		String lang = locale == null ? "" : locale.getLanguage();
		return "ar".equals(lang) || "he".equals(lang) || "iw".equals(lang) || "fa".equals(lang) || "ur".equals(lang);
	}

	/** The side given for a left-to-right locale, mirrored for a right-to-left one. */
	public static String getAlignment(Locale locale, String side) {
		if (!isBiDi(locale)) {
			return side;
		}
		return "right".equalsIgnoreCase(side) ? "left" : "left".equalsIgnoreCase(side) ? "right" : side;
	}

	public static String getDirAttribute(Locale locale) {
		return isBiDi(locale) ? "DIR=\"RTL\"" : "DIR=\"LTR\"";
	}
}
