/*
 * Holds JSON objects in insertion order and writes them as a bracketed, comma-separated JSON
 * array.
 */
package com.brivoza.runtime.base.JSON;

import java.util.ArrayList;

/**
 * A JSON array of objects, in the order they were added.
 */
public class JSONArray extends JSONValue {

	private ArrayList mItems = new ArrayList();

	public JSONArray add(JSONObject item) {
		mItems.add(item);
		return this;
	}

	protected void appendTo(StringBuffer buffer) {
		buffer.append('[');
		for (int i = 0; i < mItems.size(); i++) {
			// A comma goes before every element except the first, so an empty array is written as
			// [].
			if (i > 0) {
				buffer.append(',');
			}
			JSONObject item = (JSONObject) mItems.get(i);
			// A null element added through add is written as the literal null.
			if (item == null) {
				buffer.append("null");
			} else {
				item.appendTo(buffer);
			}
		}
		buffer.append(']');
	}
}
