package com.brivoza.runtime.base.JSON;

/**
 * A JSON string; null is written as null.
 */
public class JSONString extends JSONValue {

	private String mValue;

	public JSONString(String value) {
		mValue = value;
	}

	protected void appendTo(StringBuffer buffer) {
		// Quoting, escaping and null are handled by appendString.
		appendString(buffer, mValue);
	}
}
