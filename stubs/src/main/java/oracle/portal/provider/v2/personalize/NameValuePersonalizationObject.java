/*
 * Stand-in for the portal provider API (JPDK): NameValuePersonalizationObject, a portlet's personalisation
 * data as names and string values.
 */
package oracle.portal.provider.v2.personalize;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class NameValuePersonalizationObject implements Serializable {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public Iterator getNames() {
		return values.keySet().iterator();
	}

	public String getString(String name) {
		return values.get(name);
	}

	public void putString(String name, String value) {
		values.put(name, value);
	}
}
