package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * Specifies which direction the sort order should be reported on
 *
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType
 */
@SuppressWarnings("unused")
public class SortOrderType implements Serializable {
	/**
	 * The internal int representation
	 */
	public static final int A_TYPE = 0;

	/**
	 * Ascending
	 */
	public static final SortOrderType A = new SortOrderType(A_TYPE, "A");

	/**
	 * The internal int representation
	 */
	public static final int D_TYPE = 1;

	/**
	 * Descending
	 */
	public static final SortOrderType D = new SortOrderType(D_TYPE, "D");

	/**
	 * Must follow A and D, since init() stores them and a null value would make put throw.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;

	private String stringValue = null;

	private SortOrderType(int type, String value) {
		this.type = type;
		stringValue = value;
	}

	public static Enumeration enumerate() {
		return (_memberTable.elements());
	}

	public int getType() {
		return (type);
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("A", A);
		members.put("D", D);
		return members;
	}

	/**
	 * 
	 * @return the constant
	 */
	private Object readResolve() {
		// Keeps deserialized values identical to A or D so == holds.
		return valueOf(stringValue);
	}

	@Override
	public String toString() {
		return (stringValue);
	}

	/**
	 * 
	 * @param string
	 *          the name of the constant to return
	 * @return the constant
	 */
	public static SortOrderType valueOf(String string) {
		Object obj = null;
		if (string != null) {
			obj = _memberTable.get(string);
		}
		// Only the exact one-letter keys "A" and "D" pass. Null, "a" and "ASC" are all rejected.
		if (obj == null) {
			String err = ("'" + string + "' is not a valid SortOrderType");
			throw new IllegalArgumentException(err);
		}
		return ((SortOrderType) obj);
	}
}
