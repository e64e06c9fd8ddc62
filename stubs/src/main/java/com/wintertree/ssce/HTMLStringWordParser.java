/*
 * Stand-in for the spell-check library's HTMLStringWordParser (com.wintertree.ssce): here only
 * its helper that writes text safely into HTML.
 */
package com.wintertree.ssce;

public class HTMLStringWordParser {

	/** Replaces markup characters and characters beyond ASCII by character entities. */
	public static String encodeCharacterEntities(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			default:
				if (c > 127) {
					out.append("&#").append((int) c).append(';');
				} else {
					out.append(c);
				}
			}
		}
		return out.toString();
	}
}
