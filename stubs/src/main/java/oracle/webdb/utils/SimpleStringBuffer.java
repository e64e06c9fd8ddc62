/*
 * Stand-in for the portal utilities' SimpleStringBuffer (oracle.webdb.utils): an unsynchronised
 * string buffer.
 */
package oracle.webdb.utils;

public class SimpleStringBuffer {

	private final StringBuilder buf;

	public SimpleStringBuffer(int capacity) {
		buf = new StringBuilder(capacity);
	}

	public SimpleStringBuffer append(String s) {
		buf.append(s);
		return this;
	}

	public String toString() {
		return buf.toString();
	}
}
