/*
 * Writes a boolean as the JSON literal true or false.
 */
package com.brivoza.runtime.base.JSON;

public class JSONBoolean extends JSONValue {

	private boolean mValue;

	public JSONBoolean(boolean value) {
		mValue = value;
	}

	protected void appendTo(StringBuffer buffer) {
		buffer.append(mValue);
	}
}
