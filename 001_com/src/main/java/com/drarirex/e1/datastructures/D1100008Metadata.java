/*
 * Describes a fixed 32-field data structure registered as "D1100008": two string fields, then
 * fifteen domestic and fifteen foreign MathNumeric amounts. Three parallel static arrays hold the
 * property names, item ids and default values, and the one shared instance passes them to the
 * superclass constructor. The index constants give each property's position in all three arrays.
 * Static initializers run in textual order, so the arrays are filled before the instance is built,
 * and readResolve folds any deserialized copy back into that instance.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * The class is final and its constructor private, so INSTANCE is the only object created here;
 * deserialization is routed back to it through readResolve.
 */
public final class D1100008Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {
	/**
	 * Each index constant is a position shared by all three arrays; for example, index 0 pairs
	 * "szBaseCurrencyCode" with item id 1 and default "".
	 */
	public static final int SZ_BASE_CURRENCY_CODE_PROPERTY_INDEX = 0;
	public static final String SZ_BASE_CURRENCY_CODE_PROPERTY_NAME = "szBaseCurrencyCode";

	public static final int SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_INDEX = 1;
	public static final String SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_NAME = "szTransactionCurrencyCode";

	/**
	 * Domestic amounts take indices 2 through 16. Index 2 maps to item id 3, and index 16 maps to
	 * item id 20, as read from ITEM_IDS.
	 */
	public static final int MN_DOMESTIC_AMOUNT01_PROPERTY_INDEX = 2;
	public static final String MN_DOMESTIC_AMOUNT01_PROPERTY_NAME = "mnDomesticAmount01";

	public static final int MN_DOMESTIC_AMOUNT02_PROPERTY_INDEX = 3;
	public static final String MN_DOMESTIC_AMOUNT02_PROPERTY_NAME = "mnDomesticAmount02";

	public static final int MN_DOMESTIC_AMOUNT03_PROPERTY_INDEX = 4;
	public static final String MN_DOMESTIC_AMOUNT03_PROPERTY_NAME = "mnDomesticAmount03";

	public static final int MN_DOMESTIC_AMOUNT04_PROPERTY_INDEX = 5;
	public static final String MN_DOMESTIC_AMOUNT04_PROPERTY_NAME = "mnDomesticAmount04";

	public static final int MN_DOMESTIC_AMOUNT05_PROPERTY_INDEX = 6;
	public static final String MN_DOMESTIC_AMOUNT05_PROPERTY_NAME = "mnDomesticAmount05";

	public static final int MN_DOMESTIC_AMOUNT06_PROPERTY_INDEX = 7;
	public static final String MN_DOMESTIC_AMOUNT06_PROPERTY_NAME = "mnDomesticAmount06";

	public static final int MN_DOMESTIC_AMOUNT07_PROPERTY_INDEX = 8;
	public static final String MN_DOMESTIC_AMOUNT07_PROPERTY_NAME = "mnDomesticAmount07";

	public static final int MN_DOMESTIC_AMOUNT08_PROPERTY_INDEX = 9;
	public static final String MN_DOMESTIC_AMOUNT08_PROPERTY_NAME = "mnDomesticAmount08";

	public static final int MN_DOMESTIC_AMOUNT09_PROPERTY_INDEX = 10;
	public static final String MN_DOMESTIC_AMOUNT09_PROPERTY_NAME = "mnDomesticAmount09";

	public static final int MN_DOMESTIC_AMOUNT10_PROPERTY_INDEX = 11;
	public static final String MN_DOMESTIC_AMOUNT10_PROPERTY_NAME = "mnDomesticAmount10";

	public static final int MN_DOMESTIC_AMOUNT11_PROPERTY_INDEX = 12;
	public static final String MN_DOMESTIC_AMOUNT11_PROPERTY_NAME = "mnDomesticAmount11";

	public static final int MN_DOMESTIC_AMOUNT12_PROPERTY_INDEX = 13;
	public static final String MN_DOMESTIC_AMOUNT12_PROPERTY_NAME = "mnDomesticAmount12";

	public static final int MN_DOMESTIC_AMOUNT13_PROPERTY_INDEX = 14;
	public static final String MN_DOMESTIC_AMOUNT13_PROPERTY_NAME = "mnDomesticAmount13";

	public static final int MN_DOMESTIC_AMOUNT14_PROPERTY_INDEX = 15;
	public static final String MN_DOMESTIC_AMOUNT14_PROPERTY_NAME = "mnDomesticAmount14";

	public static final int MN_DOMESTIC_AMOUNT15_PROPERTY_INDEX = 16;
	public static final String MN_DOMESTIC_AMOUNT15_PROPERTY_NAME = "mnDomesticAmount15";

	/**
	 * Foreign amounts take indices 17 through 31, which map to item ids 21 through 35. Each has a
	 * fresh MathNumeric default.
	 */
	public static final int MN_FOREIGN_AMOUNT01_PROPERTY_INDEX = 17;
	public static final String MN_FOREIGN_AMOUNT01_PROPERTY_NAME = "mnForeignAmount01";

	public static final int MN_FOREIGN_AMOUNT02_PROPERTY_INDEX = 18;
	public static final String MN_FOREIGN_AMOUNT02_PROPERTY_NAME = "mnForeignAmount02";

	public static final int MN_FOREIGN_AMOUNT03_PROPERTY_INDEX = 19;
	public static final String MN_FOREIGN_AMOUNT03_PROPERTY_NAME = "mnForeignAmount03";

	public static final int MN_FOREIGN_AMOUNT04_PROPERTY_INDEX = 20;
	public static final String MN_FOREIGN_AMOUNT04_PROPERTY_NAME = "mnForeignAmount04";

	public static final int MN_FOREIGN_AMOUNT05_PROPERTY_INDEX = 21;
	public static final String MN_FOREIGN_AMOUNT05_PROPERTY_NAME = "mnForeignAmount05";

	public static final int MN_FOREIGN_AMOUNT06_PROPERTY_INDEX = 22;
	public static final String MN_FOREIGN_AMOUNT06_PROPERTY_NAME = "mnForeignAmount06";

	public static final int MN_FOREIGN_AMOUNT07_PROPERTY_INDEX = 23;
	public static final String MN_FOREIGN_AMOUNT07_PROPERTY_NAME = "mnForeignAmount07";

	public static final int MN_FOREIGN_AMOUNT08_PROPERTY_INDEX = 24;
	public static final String MN_FOREIGN_AMOUNT08_PROPERTY_NAME = "mnForeignAmount08";

	public static final int MN_FOREIGN_AMOUNT09_PROPERTY_INDEX = 25;
	public static final String MN_FOREIGN_AMOUNT09_PROPERTY_NAME = "mnForeignAmount09";

	public static final int MN_FOREIGN_AMOUNT10_PROPERTY_INDEX = 26;
	public static final String MN_FOREIGN_AMOUNT10_PROPERTY_NAME = "mnForeignAmount10";

	public static final int MN_FOREIGN_AMOUNT11_PROPERTY_INDEX = 27;
	public static final String MN_FOREIGN_AMOUNT11_PROPERTY_NAME = "mnForeignAmount11";

	public static final int MN_FOREIGN_AMOUNT12_PROPERTY_INDEX = 28;
	public static final String MN_FOREIGN_AMOUNT12_PROPERTY_NAME = "mnForeignAmount12";

	public static final int MN_FOREIGN_AMOUNT13_PROPERTY_INDEX = 29;
	public static final String MN_FOREIGN_AMOUNT13_PROPERTY_NAME = "mnForeignAmount13";

	public static final int MN_FOREIGN_AMOUNT14_PROPERTY_INDEX = 30;
	public static final String MN_FOREIGN_AMOUNT14_PROPERTY_NAME = "mnForeignAmount14";

	public static final int MN_FOREIGN_AMOUNT15_PROPERTY_INDEX = 31;
	public static final String MN_FOREIGN_AMOUNT15_PROPERTY_NAME = "mnForeignAmount15";

	/**
	 * Entries must match the _PROPERTY_NAME constants in both spelling and order, because a
	 * property's index constant is its position here.
	 */
	private static final String[] ALL_PROPERTY_NAMES;

	static {
		// There are 32 names. ITEM_IDS and DEFAULT_VALUES must have the same length and the same
		// order, or an index would pair a name with the wrong id or default.
		ALL_PROPERTY_NAMES = new String[] {
			"szBaseCurrencyCode",
			"szTransactionCurrencyCode",
			"mnDomesticAmount01",
			"mnDomesticAmount02",
			"mnDomesticAmount03",
			"mnDomesticAmount04",
			"mnDomesticAmount05",
			"mnDomesticAmount06",
			"mnDomesticAmount07",
			"mnDomesticAmount08",
			"mnDomesticAmount09",
			"mnDomesticAmount10",
			"mnDomesticAmount11",
			"mnDomesticAmount12",
			"mnDomesticAmount13",
			"mnDomesticAmount14",
			"mnDomesticAmount15",
			"mnForeignAmount01",
			"mnForeignAmount02",
			"mnForeignAmount03",
			"mnForeignAmount04",
			"mnForeignAmount05",
			"mnForeignAmount06",
			"mnForeignAmount07",
			"mnForeignAmount08",
			"mnForeignAmount09",
			"mnForeignAmount10",
			"mnForeignAmount11",
			"mnForeignAmount12",
			"mnForeignAmount13",
			"mnForeignAmount14",
			"mnForeignAmount15"
		};
	}

	/**
	 * Item ids for each property are held at the same positions as the names.
	 */
	private static final int[] ITEM_IDS;

	static {
		// The ids are not contiguous: they run 1 to 6, then continue from 10. From index 6 onward,
		// id equals index plus 4, so index 31 gives 35.
		ITEM_IDS = new int[] {
			1,
			2,
			3,
			4,
			5,
			6,
			10,
			11,
			12,
			13,
			14,
			15,
			16,
			17,
			18,
			19,
			20,
			21,
			22,
			23,
			24,
			25,
			26,
			27,
			28,
			29,
			30,
			31,
			32,
			33,
			34,
			35
		};
	}

	/**
	 * Default values are kept at the same positions as the names: strings for the first two slots
	 * and MathNumeric for the rest.
	 */
	private static final Object[] DEFAULT_VALUES;

	static {
		// Each amount slot gets its own new MathNumeric object, so no two slots share a default
		// instance.
		DEFAULT_VALUES = new Object[] {
			"",
			"",
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric(),
			new MathNumeric()
		};
	}

	/**
	 * Declared after the three arrays on purpose. Its initializer runs last, so the constructor
	 * sees filled arrays instead of null.
	 */
	private static final D1100008Metadata INSTANCE;

	static {
		// If this block were moved above any array initializer, the constructor would pass null
		// for that array to the superclass.
		INSTANCE = new D1100008Metadata();
	}

	/**
	 * Private D1100008Metadata constructor.
	 */
	private D1100008Metadata() {
		// Hands the structure name and the three parallel arrays to the superclass, which receives
		// them all at once in this single call.
		super("D1100008", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
	}

	/**
	 * @return a D1100008Metadata singleton instance.
	 */
	public static D1100008Metadata getInstance() {
		// Returns the same object on every call, so callers can compare metadata by identity.
		return INSTANCE;
	}

	/**
	 * This method still returns the same instance when deserializing.
	 * 
	 * @return a D1100008Metadata singleton instance.
	 * @throws java.io.ObjectStreamException if a serialization error occurs.
	 */
	private Object readResolve() throws ObjectStreamException {
		// Java serialization calls this after reading an object. Returning INSTANCE discards the
		// freshly read copy, so only one instance stays reachable.
		return INSTANCE;
	}
}
