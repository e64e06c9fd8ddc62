/*
 * Describes the fixed layout of the D1100010 structure for the base
 * CanonicalDataStructureMetadata: three string fields, then fifteen domestic and fifteen foreign
 * MathNumeric amounts, 33 fields in all. Each field has an index constant and a name constant.
 * Three parallel arrays carry the names, item ids and default values in index order to the
 * superclass constructor. One shared instance is built during class initialization and returned by
 * getInstance, and readResolve stops deserialization from producing a second copy.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * Structure name: D1100010
 */
public final class D1100010Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

	/**
	 * Type of Ledger
	 */
	public static final int SZ_LEDGER_TYPE_PROPERTY_INDEX = 0;
	/**
	 * Each name constant must match the string at its index in ALL_PROPERTY_NAMES, so the index
	 * constant above and this name find the same field by position.
	 */
	public static final String SZ_LEDGER_TYPE_PROPERTY_NAME = "szLedgerType";

	/**
	 * Company
	 */
	public static final int SZ_COMPANY_PROPERTY_INDEX = 1;
	public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";

	/**
	 * From Currency Code
	 */
	public static final int SZ_CURRENCY_CODE_FROM_PROPERTY_INDEX = 2;
	/**
	 * The three string fields take indexes 0 to 2 and default to the empty string in
	 * DEFAULT_VALUES; the numeric amounts start at index 3.
	 */
	public static final String SZ_CURRENCY_CODE_FROM_PROPERTY_NAME = "szCurrencyCodeFrom";

	/**
	 * Domestic Unit Amount (domestic currency units)
	 */
	public static final int MN_DOMESTIC_AMOUNT01_PROPERTY_INDEX = 3;
	/**
	 * Domestic amounts 01 to 15 take consecutive indexes 3 to 17, so domestic amount n sits at
	 * index n + 2.
	 */
	public static final String MN_DOMESTIC_AMOUNT01_PROPERTY_NAME = "mnDomesticAmount01";
	public static final int MN_DOMESTIC_AMOUNT02_PROPERTY_INDEX = 4;
	public static final String MN_DOMESTIC_AMOUNT02_PROPERTY_NAME = "mnDomesticAmount02";
	public static final int MN_DOMESTIC_AMOUNT03_PROPERTY_INDEX = 5;
	public static final String MN_DOMESTIC_AMOUNT03_PROPERTY_NAME = "mnDomesticAmount03";
	public static final int MN_DOMESTIC_AMOUNT04_PROPERTY_INDEX = 6;
	public static final String MN_DOMESTIC_AMOUNT04_PROPERTY_NAME = "mnDomesticAmount04";
	public static final int MN_DOMESTIC_AMOUNT05_PROPERTY_INDEX = 7;
	public static final String MN_DOMESTIC_AMOUNT05_PROPERTY_NAME = "mnDomesticAmount05";
	public static final int MN_DOMESTIC_AMOUNT06_PROPERTY_INDEX = 8;
	public static final String MN_DOMESTIC_AMOUNT06_PROPERTY_NAME = "mnDomesticAmount06";
	public static final int MN_DOMESTIC_AMOUNT07_PROPERTY_INDEX = 9;
	public static final String MN_DOMESTIC_AMOUNT07_PROPERTY_NAME = "mnDomesticAmount07";
	public static final int MN_DOMESTIC_AMOUNT08_PROPERTY_INDEX = 10;
	public static final String MN_DOMESTIC_AMOUNT08_PROPERTY_NAME = "mnDomesticAmount08";
	public static final int MN_DOMESTIC_AMOUNT09_PROPERTY_INDEX = 11;
	public static final String MN_DOMESTIC_AMOUNT09_PROPERTY_NAME = "mnDomesticAmount09";
	public static final int MN_DOMESTIC_AMOUNT10_PROPERTY_INDEX = 12;
	public static final String MN_DOMESTIC_AMOUNT10_PROPERTY_NAME = "mnDomesticAmount10";
	public static final int MN_DOMESTIC_AMOUNT11_PROPERTY_INDEX = 13;
	public static final String MN_DOMESTIC_AMOUNT11_PROPERTY_NAME = "mnDomesticAmount11";
	public static final int MN_DOMESTIC_AMOUNT12_PROPERTY_INDEX = 14;
	public static final String MN_DOMESTIC_AMOUNT12_PROPERTY_NAME = "mnDomesticAmount12";
	public static final int MN_DOMESTIC_AMOUNT13_PROPERTY_INDEX = 15;
	public static final String MN_DOMESTIC_AMOUNT13_PROPERTY_NAME = "mnDomesticAmount13";
	public static final int MN_DOMESTIC_AMOUNT14_PROPERTY_INDEX = 16;
	public static final String MN_DOMESTIC_AMOUNT14_PROPERTY_NAME = "mnDomesticAmount14";
	public static final int MN_DOMESTIC_AMOUNT15_PROPERTY_INDEX = 17;
	public static final String MN_DOMESTIC_AMOUNT15_PROPERTY_NAME = "mnDomesticAmount15";

	/**
	 * Unit Amount (foreign currency units)
	 */
	public static final int MN_FOREIGN_AMOUNT01_PROPERTY_INDEX = 18;
	/**
	 * Foreign amounts 01 to 15 follow directly at indexes 18 to 32, so foreign amount n sits at
	 * index n + 17; inserting a field anywhere before them would shift every one of these indexes.
	 */
	public static final String MN_FOREIGN_AMOUNT01_PROPERTY_NAME = "mnForeignAmount01";
	public static final int MN_FOREIGN_AMOUNT02_PROPERTY_INDEX = 19;
	public static final String MN_FOREIGN_AMOUNT02_PROPERTY_NAME = "mnForeignAmount02";
	public static final int MN_FOREIGN_AMOUNT03_PROPERTY_INDEX = 20;
	public static final String MN_FOREIGN_AMOUNT03_PROPERTY_NAME = "mnForeignAmount03";
	public static final int MN_FOREIGN_AMOUNT04_PROPERTY_INDEX = 21;
	public static final String MN_FOREIGN_AMOUNT04_PROPERTY_NAME = "mnForeignAmount04";
	public static final int MN_FOREIGN_AMOUNT05_PROPERTY_INDEX = 22;
	public static final String MN_FOREIGN_AMOUNT05_PROPERTY_NAME = "mnForeignAmount05";
	public static final int MN_FOREIGN_AMOUNT06_PROPERTY_INDEX = 23;
	public static final String MN_FOREIGN_AMOUNT06_PROPERTY_NAME = "mnForeignAmount06";
	public static final int MN_FOREIGN_AMOUNT07_PROPERTY_INDEX = 24;
	public static final String MN_FOREIGN_AMOUNT07_PROPERTY_NAME = "mnForeignAmount07";
	public static final int MN_FOREIGN_AMOUNT08_PROPERTY_INDEX = 25;
	public static final String MN_FOREIGN_AMOUNT08_PROPERTY_NAME = "mnForeignAmount08";
	public static final int MN_FOREIGN_AMOUNT09_PROPERTY_INDEX = 26;
	public static final String MN_FOREIGN_AMOUNT09_PROPERTY_NAME = "mnForeignAmount09";
	public static final int MN_FOREIGN_AMOUNT10_PROPERTY_INDEX = 27;
	public static final String MN_FOREIGN_AMOUNT10_PROPERTY_NAME = "mnForeignAmount10";
	public static final int MN_FOREIGN_AMOUNT11_PROPERTY_INDEX = 28;
	public static final String MN_FOREIGN_AMOUNT11_PROPERTY_NAME = "mnForeignAmount11";
	public static final int MN_FOREIGN_AMOUNT12_PROPERTY_INDEX = 29;
	public static final String MN_FOREIGN_AMOUNT12_PROPERTY_NAME = "mnForeignAmount12";
	public static final int MN_FOREIGN_AMOUNT13_PROPERTY_INDEX = 30;
	public static final String MN_FOREIGN_AMOUNT13_PROPERTY_NAME = "mnForeignAmount13";
	public static final int MN_FOREIGN_AMOUNT14_PROPERTY_INDEX = 31;
	public static final String MN_FOREIGN_AMOUNT14_PROPERTY_NAME = "mnForeignAmount14";
	public static final int MN_FOREIGN_AMOUNT15_PROPERTY_INDEX = 32;
	public static final String MN_FOREIGN_AMOUNT15_PROPERTY_NAME = "mnForeignAmount15";

	/**
	 * This order defines the positions the index constants refer to: entry i must be the name
	 * whose index constant is i. The array length, 33, must equal the lengths of ITEM_IDS and
	 * DEFAULT_VALUES.
	 */
	private static final String[] ALL_PROPERTY_NAMES = {
		SZ_LEDGER_TYPE_PROPERTY_NAME,
		SZ_COMPANY_PROPERTY_NAME,
		SZ_CURRENCY_CODE_FROM_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT01_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT02_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT03_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT04_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT05_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT06_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT07_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT08_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT09_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT10_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT11_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT12_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT13_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT14_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT15_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT01_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT02_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT03_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT04_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT05_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT06_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT07_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT08_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT09_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT10_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT11_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT12_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT13_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT14_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT15_PROPERTY_NAME,
	};

	/**
	 * Item ids run from 1 to 33 and are always one above the property index; for example,
	 * mnForeignAmount01 has index 18 and item id 19.
	 */
	private static final int[] ITEM_IDS = {
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33,
	};

	/**
	 * Defaults line up with the names by position: three empty strings for the string fields, then
	 * thirty separate new MathNumeric objects for the amounts.
	 */
	private static final Object[] DEFAULT_VALUES = {
		"", "", "", new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
	};

	/**
	 * This line must stay after the arrays. Static fields initialize in textual order, so moving
	 * it above them would run the constructor while the arrays are still null.
	 */
	private static final D1100010Metadata INSTANCE = new D1100010Metadata();

	private D1100010Metadata() {
		// Passes the structure name together with the three arrays; this class gives the
		// superclass no other description of the fields.
		super("D1100010", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
	}

	/**
	 * The private constructor and this accessor make every caller share the one instance created
	 * when the class loads.
	 */
	public static D1100010Metadata getInstance() {
		return INSTANCE;
	}

	/**
	 * Java serialization calls this after reading an object of this class. Returning INSTANCE
	 * replaces the freshly read copy, so identity checks against getInstance() still hold.
	 */
	private Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}
}
