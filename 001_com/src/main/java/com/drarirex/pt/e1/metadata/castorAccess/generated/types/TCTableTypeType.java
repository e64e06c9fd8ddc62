/*
 * Defines four table-kind constants as a type-safe enumeration. Their string names are mixed case
 * ("E1Table", "E1View", "ForeignTable", "TextFile") and differ from the upper-case field names.
 * valueOf, toString and readResolve all work through those mixed-case strings via the static
 * table.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * Various types of tables
 *
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCTableTypeType
 */
@SuppressWarnings("unused")
public class TCTableTypeType implements Serializable {
	/**
	 * The internal int representation
	 */
	public static final int E1TABLE_TYPE = 0;

	/**
	 * E1Table
	 */
	public static final TCTableTypeType E1TABLE = new TCTableTypeType(
			E1TABLE_TYPE, "E1Table");

	/**
	 * The internal int representation
	 */
	public static final int E1VIEW_TYPE = 1;

	/**
	 * E1View
	 */
	public static final TCTableTypeType E1VIEW = new TCTableTypeType(E1VIEW_TYPE,
			"E1View");

	/**
	 * The internal int representation
	 */
	public static final int FOREIGNTABLE_TYPE = 2;

	/**
	 * ForeignTable
	 */
	public static final TCTableTypeType FOREIGNTABLE = new TCTableTypeType(
			FOREIGNTABLE_TYPE, "ForeignTable");

	/**
	 * The internal int representation
	 */
	public static final int TEXTFILE_TYPE = 3;

	/**
	 * Text File Table
	 */
	public static final TCTableTypeType TEXTFILE = new TCTableTypeType(
			TEXTFILE_TYPE, "TextFile");

	/**
	 * Must follow the four constants so that init finds them already built.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;

	private String stringValue = null;

	private TCTableTypeType(int type, String value) {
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
		// Keys use the constructor strings, so valueOf("E1Table") returns E1TABLE with getType()
		// 0, but valueOf("E1TABLE") throws.
		members.put("E1Table", E1TABLE);
		members.put("E1View", E1VIEW);
		members.put("ForeignTable", FOREIGNTABLE);
		members.put("TextFile", TEXTFILE);
		return members;
	}

	/**
	 * 
	 * @return the constant
	 */
	private Object readResolve() {
		// Resolves a deserialized copy by its stored name and returns the shared constant in its
		// place.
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
	public static TCTableTypeType valueOf(String string) {
		Object obj = null;
		if (string != null) {
			// The match is exact and case-sensitive; a field name such as "FOREIGNTABLE" is not a
			// key, only "ForeignTable" is.
			obj = _memberTable.get(string);
		}
		if (obj == null) {
			String err = ("'" + string + "' is not a valid TCTableTypeType");
			throw new IllegalArgumentException(err);
		}
		return ((TCTableTypeType) obj);
	}
}
