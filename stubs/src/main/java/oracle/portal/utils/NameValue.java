/*
 * Stand-in for the portal provider API (JPDK): NameValue, one name and value pair.
 */
package oracle.portal.utils;

public class NameValue {

	private final String name;

	private final String value;

	public NameValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
