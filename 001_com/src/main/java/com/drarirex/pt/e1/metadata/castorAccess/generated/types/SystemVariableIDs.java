/*
 * Defines eleven identifier constants as a type-safe enumeration whose names are numeric strings
 * such as "101" and "126". Each name is paired with a zero-based int code in declaration order. A
 * static table keyed by those strings backs valueOf, and toString returns the string. readResolve
 * routes deserialized copies through valueOf, so only the declared instances remain in use.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * Valid values for SystemVariableID used when getting system variables.
 *
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.types.SystemVariableIDs
 */
@SuppressWarnings("unused")
public class SystemVariableIDs implements Serializable {
	/**
	 * The internal int representation
	 */
	public static final int VALUE_101_TYPE = 0;

	/**
	 * The int code is the position in this list, not the number in the name: VALUE_101 has code 0
	 * and VALUE_126 has code 10.
	 */
	public static final SystemVariableIDs VALUE_101 = new SystemVariableIDs(
			VALUE_101_TYPE, "101");

	/**
	 * The internal int representation
	 */
	public static final int VALUE_102_TYPE = 1;

	public static final SystemVariableIDs VALUE_102 = new SystemVariableIDs(
			VALUE_102_TYPE, "102");

	/**
	 * The internal int representation
	 */
	public static final int VALUE_103_TYPE = 2;

	public static final SystemVariableIDs VALUE_103 = new SystemVariableIDs(
			VALUE_103_TYPE, "103");

	/**
	 * The internal int representation
	 */
	public static final int VALUE_104_TYPE = 3;

	public static final SystemVariableIDs VALUE_104 = new SystemVariableIDs(
			VALUE_104_TYPE, "104");

	/**
	 * The internal int representation
	 */
	public static final int VALUE_105_TYPE = 4;

	public static final SystemVariableIDs VALUE_105 = new SystemVariableIDs(
			VALUE_105_TYPE, "105");

	/**
	 * The internal int representation
	 */
	public static final int VALUE_108_TYPE = 5;

	public static final SystemVariableIDs VALUE_108 = new SystemVariableIDs(
			VALUE_108_TYPE, "108");

	/**
	 * The internal int representation
	 */
	public static final int VALUE_109_TYPE = 6;

	public static final SystemVariableIDs VALUE_109 = new SystemVariableIDs(
			VALUE_109_TYPE, "109");

	/**
	 * The internal int representation
	 */
	public static final int VALUE_110_TYPE = 7;

	public static final SystemVariableIDs VALUE_110 = new SystemVariableIDs(
			VALUE_110_TYPE, "110");

	/**
	 * The internal int representation
	 */
	public static final int VALUE_111_TYPE = 8;

	public static final SystemVariableIDs VALUE_111 = new SystemVariableIDs(
			VALUE_111_TYPE, "111");

	/**
	 * The internal int representation
	 */
	public static final int VALUE_125_TYPE = 9;

	public static final SystemVariableIDs VALUE_125 = new SystemVariableIDs(
			VALUE_125_TYPE, "125");

	/**
	 * The internal int representation
	 */
	public static final int VALUE_126_TYPE = 10;

	public static final SystemVariableIDs VALUE_126 = new SystemVariableIDs(
			VALUE_126_TYPE, "126");

	/**
	 * Declared after all the constants so that init sees them already built; placed earlier, init
	 * would pass nulls to Hashtable.put and class initialization would fail.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;

	private String stringValue = null;

	private SystemVariableIDs(int type, String value) {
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
		// Keys are the exact strings passed to the constructors. Because the sequence has gaps (no
		// "106", "107" or "112" to "124"), valueOf rejects those strings.
		members.put("101", VALUE_101);
		members.put("102", VALUE_102);
		members.put("103", VALUE_103);
		members.put("104", VALUE_104);
		members.put("105", VALUE_105);
		members.put("108", VALUE_108);
		members.put("109", VALUE_109);
		members.put("110", VALUE_110);
		members.put("111", VALUE_111);
		members.put("125", VALUE_125);
		members.put("126", VALUE_126);
		return members;
	}

	/**
	 * 
	 * @return the constant
	 */
	private Object readResolve() {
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
	public static SystemVariableIDs valueOf(String string) {
		Object obj = null;
		if (string != null) {
			// The key is matched as text, not parsed as a number: valueOf("108") returns
			// VALUE_108, whose getType() is 5, while "0108" or " 108" are not found.
			obj = _memberTable.get(string);
		}
		// Covers both null input and unlisted strings; each ends in IllegalArgumentException
		// rather than a null return.
		if (obj == null) {
			String err = ("'" + string + "' is not a valid SystemVariableIDs");
			throw new IllegalArgumentException(err);
		}
		return ((SystemVariableIDs) obj);
	}
}
