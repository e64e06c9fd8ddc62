package com.brivoza.runtime.base.JSON;

/**
 * A name and value pair of a JSON object.
 */
public class JSONProperty {

	private String mName;
	private JSONValue mValue;

	public JSONProperty(String name, JSONValue value) {
		mName = name;
		mValue = value;
	}

	void appendTo(StringBuffer buffer) {
		// The name is quoted and escaped the same way as string values.
		JSONValue.appendString(buffer, mName);
		buffer.append(':');
		// A null value is written as JSON null.
		if (mValue == null) {
			buffer.append("null");
		} else {
			mValue.appendTo(buffer);
		}
	}
}
