package com.brivoza.runtime.base.JSON;

/**
 * A JSON number; NaN and infinities, which JSON cannot hold, are written as null.
 */
public class JSONFloat extends JSONValue {

	private float mValue;

	public JSONFloat(float value) {
		mValue = value;
	}

	protected void appendTo(StringBuffer buffer) {
		if (Float.isNaN(mValue) || Float.isInfinite(mValue)) {
			buffer.append("null");
		} else {
			// Uses Java's float text; 1e10f gives 1.0E10, which is still a JSON number.
			buffer.append(mValue);
		}
	}
}
