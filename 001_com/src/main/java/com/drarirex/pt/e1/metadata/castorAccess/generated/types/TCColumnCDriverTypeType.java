package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * Derivation of the D/BFunctions. Allows column data to be converted into C builtin types for
 * storage.
 *
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCColumnCDriverTypeType
 */
@SuppressWarnings("unused")
public class TCColumnCDriverTypeType implements Serializable {
	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_DOUBLE_TYPE = 0;

	/**
	 * Double in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_DOUBLE = new TCColumnCDriverTypeType(
			JDEDB_C_DOUBLE_TYPE, "JDEDB_C_DOUBLE");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_LONG_TYPE = 1;

	/**
	 * Long Integer in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_LONG = new TCColumnCDriverTypeType(
			JDEDB_C_LONG_TYPE, "JDEDB_C_LONG");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_ULONG_TYPE = 2;

	/**
	 * Unsigned Long Int in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_ULONG = new TCColumnCDriverTypeType(
			JDEDB_C_ULONG_TYPE, "JDEDB_C_ULONG");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_SHORT_TYPE = 3;

	/**
	 * Short Int in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_SHORT = new TCColumnCDriverTypeType(
			JDEDB_C_SHORT_TYPE, "JDEDB_C_SHORT");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_USHORT_TYPE = 4;

	/**
	 * Unsigned Short Int in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_USHORT = new TCColumnCDriverTypeType(
			JDEDB_C_USHORT_TYPE, "JDEDB_C_USHORT");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_CHAR_TYPE = 5;

	/**
	 * Character in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_CHAR = new TCColumnCDriverTypeType(
			JDEDB_C_CHAR_TYPE, "JDEDB_C_CHAR");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_BINARY_TYPE = 6;

	/**
	 * Buffer in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_BINARY = new TCColumnCDriverTypeType(
			JDEDB_C_BINARY_TYPE, "JDEDB_C_BINARY");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_DATETIME_TYPE = 7;

	/**
	 * DateTime in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_DATETIME = new TCColumnCDriverTypeType(
			JDEDB_C_DATETIME_TYPE, "JDEDB_C_DATETIME");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_VARCHAR_TYPE = 8;

	/**
	 * Varchar in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_VARCHAR = new TCColumnCDriverTypeType(
			JDEDB_C_VARCHAR_TYPE, "JDEDB_C_VARCHAR");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_VARBINARY_TYPE = 9;

	/**
	 * VarBinary in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_VARBINARY = new TCColumnCDriverTypeType(
			JDEDB_C_VARBINARY_TYPE, "JDEDB_C_VARBINARY");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_LONGVARCHAR_TYPE = 10;

	/**
	 * LongVarchar in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_LONGVARCHAR = new TCColumnCDriverTypeType(
			JDEDB_C_LONGVARCHAR_TYPE, "JDEDB_C_LONGVARCHAR");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_LONGVARBINARY_TYPE = 11;

	/**
	 * LongVarBinary in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_LONGVARBINARY = new TCColumnCDriverTypeType(
			JDEDB_C_LONGVARBINARY_TYPE, "JDEDB_C_LONGVARBINARY");

	/**
	 * The internal int representation
	 */
	public static final int JDEDB_C_INVALID_TYPE = 12;

	/**
	 * Invalid Type in C
	 */
	public static final TCColumnCDriverTypeType JDEDB_C_INVALID = new TCColumnCDriverTypeType(
			JDEDB_C_INVALID_TYPE, "JDEDB_C_INVALID");

	/**
	 * Placed after the thirteen constants because init() reads them. If it ran first, put would
	 * get null and throw, and class loading would fail.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;

	private String stringValue = null;

	/**
	 * Private so only the thirteen constants exist, which keeps identity comparison with ==
	 * reliable.
	 */
	private TCColumnCDriverTypeType(int type, String value) {
		this.type = type;
		stringValue = value;
	}

	/**
	 * The enumeration follows hash order, not the 0 to 12 codes. It includes JDEDB_C_INVALID like
	 * any other member.
	 */
	public static Enumeration enumerate() {
		return (_memberTable.elements());
	}

	/**
	 * Values are the explicit literals above, 0 for JDEDB_C_DOUBLE through 12 for JDEDB_C_INVALID.
	 * Nothing here checks them for uniqueness, so a new constant needs its own unused number.
	 */
	public int getType() {
		return (type);
	}

	/**
	 * Every key must match its constant's stringValue. A missing entry makes valueOf reject that
	 * name and breaks readResolve for it.
	 */
	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("JDEDB_C_DOUBLE", JDEDB_C_DOUBLE);
		members.put("JDEDB_C_LONG", JDEDB_C_LONG);
		members.put("JDEDB_C_ULONG", JDEDB_C_ULONG);
		members.put("JDEDB_C_SHORT", JDEDB_C_SHORT);
		members.put("JDEDB_C_USHORT", JDEDB_C_USHORT);
		members.put("JDEDB_C_CHAR", JDEDB_C_CHAR);
		members.put("JDEDB_C_BINARY", JDEDB_C_BINARY);
		members.put("JDEDB_C_DATETIME", JDEDB_C_DATETIME);
		members.put("JDEDB_C_VARCHAR", JDEDB_C_VARCHAR);
		members.put("JDEDB_C_VARBINARY", JDEDB_C_VARBINARY);
		members.put("JDEDB_C_LONGVARCHAR", JDEDB_C_LONGVARCHAR);
		members.put("JDEDB_C_LONGVARBINARY", JDEDB_C_LONGVARBINARY);
		members.put("JDEDB_C_INVALID", JDEDB_C_INVALID);
		return members;
	}

	/**
	 * 
	 * @return the constant
	 */
	private Object readResolve() {
		// Returns the shared constant instead of the deserialized copy so == keeps working.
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
	public static TCColumnCDriverTypeType valueOf(String string) {
		Object obj = null;
		if (string != null) {
			obj = _memberTable.get(string);
		}
		// Null and unknown names throw here. "JDEDB_C_INVALID" is a real member, so it is returned
		// normally rather than rejected.
		if (obj == null) {
			String err = ("'" + string + "' is not a valid TCColumnCDriverTypeType");
			throw new IllegalArgumentException(err);
		}
		return ((TCColumnCDriverTypeType) obj);
	}
}
