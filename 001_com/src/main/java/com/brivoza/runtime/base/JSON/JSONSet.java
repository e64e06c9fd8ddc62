package com.brivoza.runtime.base.JSON;

import java.util.Iterator;
import java.util.Set;

/**
 * A set of values written as a JSON array of strings (each element's text).
 */
public class JSONSet extends JSONValue {

	private Set mValues;

	public JSONSet(Set values) {
		mValues = values;
	}

	protected void appendTo(StringBuffer buffer) {
		buffer.append('[');
		// A null set gives an empty array.
		if (mValues != null) {
			for (Iterator i = mValues.iterator(); i.hasNext();) {
				Object value = i.next();
				// Each element is written as its toString text, quoted; the order is the set's
				// iteration order.
				appendString(buffer, value == null ? null : value.toString());
				if (i.hasNext()) {
					buffer.append(',');
				}
			}
		}
		buffer.append(']');
	}
}
