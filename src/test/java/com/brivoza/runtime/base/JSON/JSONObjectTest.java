/*
 * Builds one JSON object from string, int, boolean, array and set values and compares its
 * serialized text, character for character. The properties are written in the order they were
 * added, and the set is written as an array.
 */
package com.brivoza.runtime.base.JSON;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.Test;

public class JSONObjectTest {

	@Test
	public void writesPropertiesInOrderWithEscapedStrings() {
		JSONObject object = new JSONObject();
		object.add(new JSONProperty("name", new JSONString("a \"quoted\"\nline")));
		object.add(new JSONProperty("count", new JSONInt(3)));
		object.add(new JSONProperty("on", new JSONBoolean(true)));
		JSONArray items = new JSONArray();
		// The value returned by add is what goes into the array, so an object with one property
		// can be built and added in one step.
		items.add(new JSONObject().add(new JSONProperty("id", new JSONInt(1))));
		object.add(new JSONProperty("items", items));
		// A TreeSet keeps the keys sorted, so the set's output order is fixed as k1, k2.
		TreeSet keys = new TreeSet();
		keys.add("k1");
		keys.add("k2");
		object.add(new JSONProperty("keys", new JSONSet(keys)));

		// The quotes and the newline inside the string come out as \" and \n; the text has no
		// spaces between tokens.
		assertEquals("{\"name\":\"a \\\"quoted\\\"\\nline\",\"count\":3,\"on\":true,\"items\":[{\"id\":1}],\"keys\":[\"k1\",\"k2\"]}",
				object.toJSONStringBuffer().toString());
	}
}
