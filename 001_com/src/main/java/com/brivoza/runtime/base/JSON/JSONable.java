package com.brivoza.runtime.base.JSON;

/**
 * An object that can describe itself as a JSON object for the client.
 */
public interface JSONable {

	/**
	 * The object is turned into text with toString or toJSONStringBuffer of JSONValue.
	 */
	JSONObject getJSONObject();
}
