package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * The structure used with a report design and the report design detail to
 * determine the sort of actions to perform on the characters and lines in a
 * report.
 *
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType
 */
@SuppressWarnings("unused")
public class RDAType implements Serializable {
	/**
	 * The internal int representation
	 */
	public static final int INCLUSION_TYPE = 0;

	/**
	 * Inclusion
	 */
	public static final RDAType INCLUSION = new RDAType(
			INCLUSION_TYPE, "INCLUSION");

	/**
	 * The internal int representation
	 */
	public static final int CALCULATION_TYPE = 1;

	/**
	 * Calculation
	 */
	public static final RDAType CALCULATION = new RDAType(
			CALCULATION_TYPE, "CALCULATION");

	/**
	 * The internal int representation
	 */
	public static final int TEXT_TYPE = 2;

	/**
	 * Text
	 */
	public static final RDAType TEXT = new RDAType(TEXT_TYPE, "TEXT");

	/**
	 * The internal int representation
	 */
	public static final int UNDERLINE_TYPE = 3;

	/**
	 * Underline
	 */
	public static final RDAType UNDERLINE = new RDAType(
			UNDERLINE_TYPE, "UNDERLINE");

	/**
	 * The internal int representation
	 */
	public static final int SUM_TYPE = 4;

	/**
	 * Sum
	 */
	public static final RDAType SUM = new RDAType(SUM_TYPE, "SUM");

	/**
	 * Must stay below the five constants because init() reads them. A constant still null at this
	 * point would make Hashtable.put throw and fail class loading.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;

	private String stringValue = null;

	private RDAType(int type, String value) {
		this.type = type;
		stringValue = value;
	}

	/**
	 * Elements come back in hash order, not declaration order. Sort on getType() if INCLUSION to
	 * SUM sequence matters.
	 */
	public static Enumeration enumerate() {
		return (_memberTable.elements());
	}

	public int getType() {
		return (type);
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("INCLUSION", INCLUSION);
		members.put("CALCULATION", CALCULATION);
		members.put("TEXT", TEXT);
		members.put("UNDERLINE", UNDERLINE);
		members.put("SUM", SUM);
		return members;
	}

	/**
	 * 
	 * @return the constant
	 */
	private Object readResolve() {
		// Swaps a deserialized copy for the shared constant so == comparisons keep working.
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
	public static RDAType valueOf(String string) {
		Object obj = null;
		if (string != null) {
			obj = _memberTable.get(string);
		}
		// Both null and unmatched names end here. Matching is exact and case-sensitive, so "sum"
		// is rejected.
		if (obj == null) {
			String err = ("'" + string + "' is not a valid RDAType");
			throw new IllegalArgumentException(err);
		}
		return ((RDAType) obj);
	}
}
