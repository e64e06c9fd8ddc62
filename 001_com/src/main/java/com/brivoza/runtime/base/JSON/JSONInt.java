/*
 * Writes an int as a decimal JSON number, such as -42.
 */
package com.brivoza.runtime.base.JSON;

public class JSONInt extends JSONValue {

	private int mValue;

	public JSONInt(int value) {
		mValue = value;
	}

	protected void appendTo(StringBuffer buffer) {
		buffer.append(mValue);
	}
}
