package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * Specifies which total should be reported on
 *
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType
 */
@SuppressWarnings("unused")
public class TotalType implements Serializable {
	/**
	 * The internal int representation
	 */
	public static final int SUM_TYPE = 0;

	/**
	 * Sum
	 */
	public static final TotalType SUM = new TotalType(SUM_TYPE, "SUM");

	/**
	 * The internal int representation
	 */
	public static final int AVG_TYPE = 1;

	/**
	 * Average
	 */
	public static final TotalType AVG = new TotalType(AVG_TYPE, "AVG");

	/**
	 * The internal int representation
	 */
	public static final int MIN_TYPE = 2;

	/**
	 * Min
	 */
	public static final TotalType MIN = new TotalType(MIN_TYPE, "MIN");

	/**
	 * The internal int representation
	 */
	public static final int MAX_TYPE = 3;

	/**
	 * Max
	 */
	public static final TotalType MAX = new TotalType(MAX_TYPE, "MAX");

	/**
	 * The internal int representation
	 */
	public static final int CNT_TYPE = 4;

	/**
	 * Count
	 */
	public static final TotalType CNT = new TotalType(CNT_TYPE, "CNT");

	/**
	 * Kept below the five constants, since init() reads them and put throws on a null value.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;

	private String stringValue = null;

	private TotalType(int type, String value) {
		this.type = type;
		stringValue = value;
	}

	public static Enumeration enumerate() {
		return (_memberTable.elements());
	}

	/**
	 * SUM here has code 0 and is a different object from RDAType.SUM, though both print "SUM".
	 * Compare values within one type only.
	 */
	public int getType() {
		return (type);
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("SUM", SUM);
		members.put("AVG", AVG);
		members.put("MIN", MIN);
		members.put("MAX", MAX);
		members.put("CNT", CNT);
		return members;
	}

	/**
	 * 
	 * @return the constant
	 */
	private Object readResolve() {
		// Replaces the deserialized copy with the shared constant so == comparisons hold.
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
	public static TotalType valueOf(String string) {
		Object obj = null;
		if (string != null) {
			obj = _memberTable.get(string);
		}
		// Null and unknown names throw. Matching is case-sensitive, so "avg" or "COUNT" fails
		// while "CNT" works.
		if (obj == null) {
			String err = ("'" + string + "' is not a valid TotalType");
			throw new IllegalArgumentException(err);
		}
		return ((TotalType) obj);
	}
}
