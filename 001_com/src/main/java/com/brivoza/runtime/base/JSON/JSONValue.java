package com.brivoza.runtime.base.JSON;

/**
 * A JSON value (string, number, boolean, array, set or object) that writes its JSON text.
 */
public abstract class JSONValue {

	/**
	 * Appends the JSON text of the value.
	 */
	protected abstract void appendTo(StringBuffer buffer);

	public StringBuffer toJSONStringBuffer() {
		StringBuffer buffer = new StringBuffer();
		appendTo(buffer);
		return buffer;
	}

	/**
	 * Builds a new buffer on each call; nothing is cached.
	 */
	public String toString() {
		return toJSONStringBuffer().toString();
	}

	/**
	 * Appends s as a JSON string: quoted, with quotes, backslashes and control characters escaped.
	 */
	static void appendString(StringBuffer buffer, String s) {
		// A null string is written bare, not as the quoted text "null".
		if (s == null) {
			buffer.append("null");
			return;
		}
		buffer.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': buffer.append("\\\""); break;
			case '\\': buffer.append("\\\\"); break;
			case '\n': buffer.append("\\n"); break;
			case '\r': buffer.append("\\r"); break;
			case '\t': buffer.append("\\t"); break;
			case '\b': buffer.append("\\b"); break;
			case '\f': buffer.append("\\f"); break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029') {
					String hex = Integer.toHexString(c);
					buffer.append("\\u");
					for (int pad = hex.length(); pad < 4; pad++) {
						buffer.append('0');
					}
					buffer.append(hex);
				} else {
					buffer.append(c);
				}
			}
		}
		buffer.append('"');
	}
}
