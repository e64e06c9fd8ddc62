package com.brivoza.runtime.base.JSON;

import java.util.ArrayList;

/**
 * A JSON object: its properties in the order they were added.
 */
public class JSONObject extends JSONValue {

	private ArrayList mProperties = new ArrayList();

	/**
	 * Returns this so adds chain; duplicate names are not merged, each one is written in order.
	 */
	public JSONObject add(JSONProperty property) {
		mProperties.add(property);
		return this;
	}

	protected void appendTo(StringBuffer buffer) {
		buffer.append('{');
		for (int i = 0; i < mProperties.size(); i++) {
			if (i > 0) {
				buffer.append(',');
			}
			((JSONProperty) mProperties.get(i)).appendTo(buffer);
		}
		buffer.append('}');
	}

	/**
	 * The JSON text for a log, one property per line.
	 */
	public StringBuffer dump() {
		// Example: properties a=1 and b=2 give "{", "  \"a\":1,", "  \"b\":2", "}" on four lines.
		StringBuffer buffer = new StringBuffer("{\n");
		for (int i = 0; i < mProperties.size(); i++) {
			buffer.append("  ");
			((JSONProperty) mProperties.get(i)).appendTo(buffer);
			// No comma after the last property, so the text stays valid JSON.
			buffer.append(i + 1 < mProperties.size() ? ",\n" : "\n");
		}
		return buffer.append('}');
	}
}
