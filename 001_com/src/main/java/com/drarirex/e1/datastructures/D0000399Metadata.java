/*
 * Describes the layout of the D0000399 data structure as one shared metadata object holding 62
 * properties, each with a name, a numeric item ID and a default value. These come from three
 * parallel static arrays, which the private constructor hands to CanonicalDataStructureMetadata.
 * Public index and name constants let callers address a property directly, and each index must
 * match that name's position in ALL_PROPERTY_NAMES. Callers reach the object only through
 * getInstance, and readResolve turns a deserialized copy back into that object. The properties are
 * a company and a currency code, then fifteen domestic amount/data-item pairs, then fifteen
 * foreign pairs.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * Final, with a private constructor, so the object held in INSTANCE is the only one this code
 * creates. The class adds no behavior of its own beyond supplying the arrays and returning that
 * object.
 */
public final class D0000399Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

	/**
	 * Each _PROPERTY_INDEX is a zero-based position in ALL_PROPERTY_NAMES, ITEM_IDS and
	 * DEFAULT_VALUES, and each _PROPERTY_NAME repeats the string stored at that position. Because
	 * each literal is written twice, renaming or reordering a property means editing the constant
	 * pair and the matching entry in every array together.
	 */
	public static final int SZ_COMPANY_PROPERTY_INDEX = 0;
	public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";
	/**
	 * Index 1 resolves to the name "szCurrencyCode", item ID 2 and default "" in the three arrays.
	 */
	public static final int SZ_CURRENCY_CODE_PROPERTY_INDEX = 1;
	public static final String SZ_CURRENCY_CODE_PROPERTY_NAME = "szCurrencyCode";
	/**
	 * Domestic pairs start at index 2: amount n sits at index 2n and its data item at 2n+1, so
	 * amount 01 is at 2 and data item 15 is at 31. Every amount has a MathNumeric default and
	 * every data item an empty-string default.
	 */
	public static final int MN_DOMESTIC_AMOUNT01_PROPERTY_INDEX = 2;
	public static final String MN_DOMESTIC_AMOUNT01_PROPERTY_NAME = "mnDomesticAmount01";
	public static final int SZ_DOMESTIC_DATA_ITEM01_PROPERTY_INDEX = 3;
	public static final String SZ_DOMESTIC_DATA_ITEM01_PROPERTY_NAME = "szDomesticDataItem01";
	public static final int MN_DOMESTIC_AMOUNT02_PROPERTY_INDEX = 4;
	public static final String MN_DOMESTIC_AMOUNT02_PROPERTY_NAME = "mnDomesticAmount02";
	public static final int SZ_DOMESTIC_DATA_ITEM02_PROPERTY_INDEX = 5;
	public static final String SZ_DOMESTIC_DATA_ITEM02_PROPERTY_NAME = "szDomesticDataItem02";
	public static final int MN_DOMESTIC_AMOUNT03_PROPERTY_INDEX = 6;
	public static final String MN_DOMESTIC_AMOUNT03_PROPERTY_NAME = "mnDomesticAmount03";
	public static final int SZ_DOMESTIC_DATA_ITEM03_PROPERTY_INDEX = 7;
	public static final String SZ_DOMESTIC_DATA_ITEM03_PROPERTY_NAME = "szDomesticDataItem03";
	public static final int MN_DOMESTIC_AMOUNT04_PROPERTY_INDEX = 8;
	public static final String MN_DOMESTIC_AMOUNT04_PROPERTY_NAME = "mnDomesticAmount04";
	public static final int SZ_DOMESTIC_DATA_ITEM04_PROPERTY_INDEX = 9;
	public static final String SZ_DOMESTIC_DATA_ITEM04_PROPERTY_NAME = "szDomesticDataItem04";
	public static final int MN_DOMESTIC_AMOUNT05_PROPERTY_INDEX = 10;
	public static final String MN_DOMESTIC_AMOUNT05_PROPERTY_NAME = "mnDomesticAmount05";
	public static final int SZ_DOMESTIC_DATA_ITEM05_PROPERTY_INDEX = 11;
	public static final String SZ_DOMESTIC_DATA_ITEM05_PROPERTY_NAME = "szDomesticDataItem05";
	public static final int MN_DOMESTIC_AMOUNT06_PROPERTY_INDEX = 12;
	public static final String MN_DOMESTIC_AMOUNT06_PROPERTY_NAME = "mnDomesticAmount06";
	public static final int SZ_DOMESTIC_DATA_ITEM06_PROPERTY_INDEX = 13;
	public static final String SZ_DOMESTIC_DATA_ITEM06_PROPERTY_NAME = "szDomesticDataItem06";
	public static final int MN_DOMESTIC_AMOUNT07_PROPERTY_INDEX = 14;
	public static final String MN_DOMESTIC_AMOUNT07_PROPERTY_NAME = "mnDomesticAmount07";
	public static final int SZ_DOMESTIC_DATA_ITEM07_PROPERTY_INDEX = 15;
	public static final String SZ_DOMESTIC_DATA_ITEM07_PROPERTY_NAME = "szDomesticDataItem07";
	public static final int MN_DOMESTIC_AMOUNT08_PROPERTY_INDEX = 16;
	public static final String MN_DOMESTIC_AMOUNT08_PROPERTY_NAME = "mnDomesticAmount08";
	public static final int SZ_DOMESTIC_DATA_ITEM08_PROPERTY_INDEX = 17;
	public static final String SZ_DOMESTIC_DATA_ITEM08_PROPERTY_NAME = "szDomesticDataItem08";
	public static final int MN_DOMESTIC_AMOUNT09_PROPERTY_INDEX = 18;
	public static final String MN_DOMESTIC_AMOUNT09_PROPERTY_NAME = "mnDomesticAmount09";
	public static final int SZ_DOMESTIC_DATA_ITEM09_PROPERTY_INDEX = 19;
	public static final String SZ_DOMESTIC_DATA_ITEM09_PROPERTY_NAME = "szDomesticDataItem09";
	public static final int MN_DOMESTIC_AMOUNT10_PROPERTY_INDEX = 20;
	public static final String MN_DOMESTIC_AMOUNT10_PROPERTY_NAME = "mnDomesticAmount10";
	public static final int SZ_DOMESTIC_DATA_ITEM10_PROPERTY_INDEX = 21;
	public static final String SZ_DOMESTIC_DATA_ITEM10_PROPERTY_NAME = "szDomesticDataItem10";
	public static final int MN_DOMESTIC_AMOUNT11_PROPERTY_INDEX = 22;
	public static final String MN_DOMESTIC_AMOUNT11_PROPERTY_NAME = "mnDomesticAmount11";
	public static final int SZ_DOMESTIC_DATA_ITEM11_PROPERTY_INDEX = 23;
	public static final String SZ_DOMESTIC_DATA_ITEM11_PROPERTY_NAME = "szDomesticDataItem11";
	public static final int MN_DOMESTIC_AMOUNT12_PROPERTY_INDEX = 24;
	public static final String MN_DOMESTIC_AMOUNT12_PROPERTY_NAME = "mnDomesticAmount12";
	public static final int SZ_DOMESTIC_DATA_ITEM12_PROPERTY_INDEX = 25;
	public static final String SZ_DOMESTIC_DATA_ITEM12_PROPERTY_NAME = "szDomesticDataItem12";
	public static final int MN_DOMESTIC_AMOUNT13_PROPERTY_INDEX = 26;
	public static final String MN_DOMESTIC_AMOUNT13_PROPERTY_NAME = "mnDomesticAmount13";
	public static final int SZ_DOMESTIC_DATA_ITEM13_PROPERTY_INDEX = 27;
	public static final String SZ_DOMESTIC_DATA_ITEM13_PROPERTY_NAME = "szDomesticDataItem13";
	public static final int MN_DOMESTIC_AMOUNT14_PROPERTY_INDEX = 28;
	public static final String MN_DOMESTIC_AMOUNT14_PROPERTY_NAME = "mnDomesticAmount14";
	public static final int SZ_DOMESTIC_DATA_ITEM14_PROPERTY_INDEX = 29;
	public static final String SZ_DOMESTIC_DATA_ITEM14_PROPERTY_NAME = "szDomesticDataItem14";
	public static final int MN_DOMESTIC_AMOUNT15_PROPERTY_INDEX = 30;
	public static final String MN_DOMESTIC_AMOUNT15_PROPERTY_NAME = "mnDomesticAmount15";
	public static final int SZ_DOMESTIC_DATA_ITEM15_PROPERTY_INDEX = 31;
	public static final String SZ_DOMESTIC_DATA_ITEM15_PROPERTY_NAME = "szDomesticDataItem15";
	/**
	 * Foreign pairs follow straight after the domestic ones: amount n is at index 30+2n and its
	 * data item at 31+2n. So foreign amount 01 is at 32 and foreign data item 15 is at 61.
	 */
	public static final int MN_FOREIGN_AMOUNT01_PROPERTY_INDEX = 32;
	public static final String MN_FOREIGN_AMOUNT01_PROPERTY_NAME = "mnForeignAmount01";
	public static final int SZ_FOREIGN_DATA_ITEM01_PROPERTY_INDEX = 33;
	public static final String SZ_FOREIGN_DATA_ITEM01_PROPERTY_NAME = "szForeignDataItem01";
	public static final int MN_FOREIGN_AMOUNT02_PROPERTY_INDEX = 34;
	public static final String MN_FOREIGN_AMOUNT02_PROPERTY_NAME = "mnForeignAmount02";
	public static final int SZ_FOREIGN_DATA_ITEM02_PROPERTY_INDEX = 35;
	public static final String SZ_FOREIGN_DATA_ITEM02_PROPERTY_NAME = "szForeignDataItem02";
	public static final int MN_FOREIGN_AMOUNT03_PROPERTY_INDEX = 36;
	public static final String MN_FOREIGN_AMOUNT03_PROPERTY_NAME = "mnForeignAmount03";
	public static final int SZ_FOREIGN_DATA_ITEM03_PROPERTY_INDEX = 37;
	public static final String SZ_FOREIGN_DATA_ITEM03_PROPERTY_NAME = "szForeignDataItem03";
	public static final int MN_FOREIGN_AMOUNT04_PROPERTY_INDEX = 38;
	public static final String MN_FOREIGN_AMOUNT04_PROPERTY_NAME = "mnForeignAmount04";
	public static final int SZ_FOREIGN_DATA_ITEM04_PROPERTY_INDEX = 39;
	public static final String SZ_FOREIGN_DATA_ITEM04_PROPERTY_NAME = "szForeignDataItem04";
	public static final int MN_FOREIGN_AMOUNT05_PROPERTY_INDEX = 40;
	public static final String MN_FOREIGN_AMOUNT05_PROPERTY_NAME = "mnForeignAmount05";
	public static final int SZ_FOREIGN_DATA_ITEM05_PROPERTY_INDEX = 41;
	public static final String SZ_FOREIGN_DATA_ITEM05_PROPERTY_NAME = "szForeignDataItem05";
	public static final int MN_FOREIGN_AMOUNT06_PROPERTY_INDEX = 42;
	public static final String MN_FOREIGN_AMOUNT06_PROPERTY_NAME = "mnForeignAmount06";
	public static final int SZ_FOREIGN_DATA_ITEM06_PROPERTY_INDEX = 43;
	public static final String SZ_FOREIGN_DATA_ITEM06_PROPERTY_NAME = "szForeignDataItem06";
	public static final int MN_FOREIGN_AMOUNT07_PROPERTY_INDEX = 44;
	public static final String MN_FOREIGN_AMOUNT07_PROPERTY_NAME = "mnForeignAmount07";
	public static final int SZ_FOREIGN_DATA_ITEM07_PROPERTY_INDEX = 45;
	public static final String SZ_FOREIGN_DATA_ITEM07_PROPERTY_NAME = "szForeignDataItem07";
	public static final int MN_FOREIGN_AMOUNT08_PROPERTY_INDEX = 46;
	public static final String MN_FOREIGN_AMOUNT08_PROPERTY_NAME = "mnForeignAmount08";
	public static final int SZ_FOREIGN_DATA_ITEM08_PROPERTY_INDEX = 47;
	public static final String SZ_FOREIGN_DATA_ITEM08_PROPERTY_NAME = "szForeignDataItem08";
	public static final int MN_FOREIGN_AMOUNT09_PROPERTY_INDEX = 48;
	public static final String MN_FOREIGN_AMOUNT09_PROPERTY_NAME = "mnForeignAmount09";
	public static final int SZ_FOREIGN_DATA_ITEM09_PROPERTY_INDEX = 49;
	public static final String SZ_FOREIGN_DATA_ITEM09_PROPERTY_NAME = "szForeignDataItem09";
	public static final int MN_FOREIGN_AMOUNT10_PROPERTY_INDEX = 50;
	public static final String MN_FOREIGN_AMOUNT10_PROPERTY_NAME = "mnForeignAmount10";
	public static final int SZ_FOREIGN_DATA_ITEM10_PROPERTY_INDEX = 51;
	public static final String SZ_FOREIGN_DATA_ITEM10_PROPERTY_NAME = "szForeignDataItem10";
	public static final int MN_FOREIGN_AMOUNT11_PROPERTY_INDEX = 52;
	public static final String MN_FOREIGN_AMOUNT11_PROPERTY_NAME = "mnForeignAmount11";
	public static final int SZ_FOREIGN_DATA_ITEM11_PROPERTY_INDEX = 53;
	public static final String SZ_FOREIGN_DATA_ITEM11_PROPERTY_NAME = "szForeignDataItem11";
	public static final int MN_FOREIGN_AMOUNT12_PROPERTY_INDEX = 54;
	public static final String MN_FOREIGN_AMOUNT12_PROPERTY_NAME = "mnForeignAmount12";
	public static final int SZ_FOREIGN_DATA_ITEM12_PROPERTY_INDEX = 55;
	public static final String SZ_FOREIGN_DATA_ITEM12_PROPERTY_NAME = "szForeignDataItem12";
	public static final int MN_FOREIGN_AMOUNT13_PROPERTY_INDEX = 56;
	public static final String MN_FOREIGN_AMOUNT13_PROPERTY_NAME = "mnForeignAmount13";
	public static final int SZ_FOREIGN_DATA_ITEM13_PROPERTY_INDEX = 57;
	public static final String SZ_FOREIGN_DATA_ITEM13_PROPERTY_NAME = "szForeignDataItem13";
	public static final int MN_FOREIGN_AMOUNT14_PROPERTY_INDEX = 58;
	public static final String MN_FOREIGN_AMOUNT14_PROPERTY_NAME = "mnForeignAmount14";
	public static final int SZ_FOREIGN_DATA_ITEM14_PROPERTY_INDEX = 59;
	public static final String SZ_FOREIGN_DATA_ITEM14_PROPERTY_NAME = "szForeignDataItem14";
	public static final int MN_FOREIGN_AMOUNT15_PROPERTY_INDEX = 60;
	public static final String MN_FOREIGN_AMOUNT15_PROPERTY_NAME = "mnForeignAmount15";
	/**
	 * Index 61 is the highest; each array holds exactly 62 entries, so a new property needs an
	 * entry appended to all three arrays at index 62, plus a new constant pair.
	 */
	public static final int SZ_FOREIGN_DATA_ITEM15_PROPERTY_INDEX = 61;
	public static final String SZ_FOREIGN_DATA_ITEM15_PROPERTY_NAME = "szForeignDataItem15";
	
	/**
	 * Property names in index order; a name's position here is the value of its _PROPERTY_INDEX
	 * constant. The three arrays describe one property per position, so their lengths are kept
	 * equal at 62 each.
	 */
	private static final String[] ALL_PROPERTY_NAMES = new String[] {
		"szCompany",
		"szCurrencyCode",
		"mnDomesticAmount01",
		"szDomesticDataItem01",
		"mnDomesticAmount02",
		"szDomesticDataItem02",
		"mnDomesticAmount03",
		"szDomesticDataItem03",
		"mnDomesticAmount04",
		"szDomesticDataItem04",
		"mnDomesticAmount05",
		"szDomesticDataItem05",
		"mnDomesticAmount06",
		"szDomesticDataItem06",
		"mnDomesticAmount07",
		"szDomesticDataItem07",
		"mnDomesticAmount08",
		"szDomesticDataItem08",
		"mnDomesticAmount09",
		"szDomesticDataItem09",
		"mnDomesticAmount10",
		"szDomesticDataItem10",
		"mnDomesticAmount11",
		"szDomesticDataItem11",
		"mnDomesticAmount12",
		"szDomesticDataItem12",
		"mnDomesticAmount13",
		"szDomesticDataItem13",
		"mnDomesticAmount14",
		"szDomesticDataItem14",
		"mnDomesticAmount15",
		"szDomesticDataItem15",
		"mnForeignAmount01",
		"szForeignDataItem01",
		"mnForeignAmount02",
		"szForeignDataItem02",
		"mnForeignAmount03",
		"szForeignDataItem03",
		"mnForeignAmount04",
		"szForeignDataItem04",
		"mnForeignAmount05",
		"szForeignDataItem05",
		"mnForeignAmount06",
		"szForeignDataItem06",
		"mnForeignAmount07",
		"szForeignDataItem07",
		"mnForeignAmount08",
		"szForeignDataItem08",
		"mnForeignAmount09",
		"szForeignDataItem09",
		"mnForeignAmount10",
		"szForeignDataItem10",
		"mnForeignAmount11",
		"szForeignDataItem11",
		"mnForeignAmount12",
		"szForeignDataItem12",
		"mnForeignAmount13",
		"szForeignDataItem13",
		"mnForeignAmount14",
		"szForeignDataItem14",
		"mnForeignAmount15",
		"szForeignDataItem15"
	};

	/**
	 * Item IDs run from 1 to 62, each one higher than its index: "mnDomesticAmount01" at index 2
	 * has ID 3, and "szForeignDataItem15" at index 61 has ID 62. The offset is not shared by every
	 * structure; D0000580Metadata starts its IDs at 4 for index 0.
	 */
	private static final int[] ITEM_IDS = new int[] {
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9,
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
		35,
		36,
		37,
		38,
		39,
		40,
		41,
		42,
		43,
		44,
		45,
		46,
		47,
		48,
		49,
		50,
		51,
		52,
		53,
		54,
		55,
		56,
		57,
		58,
		59,
		60,
		61,
		62
	};

	/**
	 * Defaults by position: "" for the company, the currency code and every data item, and a
	 * MathNumeric for every amount, which gives the alternating MathNumeric/"" pattern from index
	 * 2 onward. Each MathNumeric here is constructed once, when the class initializes.
	 */
	private static final Object[] DEFAULT_VALUES = new Object[] {
		"",
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		"",
		new MathNumeric(),
		""
	};
	
	/**
	 * Must stay below the three arrays. Static fields initialize in textual order, so moving this
	 * line above them would run the constructor while ALL_PROPERTY_NAMES, ITEM_IDS and
	 * DEFAULT_VALUES are still null.
	 */
	private static final D0000399Metadata INSTANCE = new D0000399Metadata();
	
	/**
	 * Private so that outside code cannot create another instance; the only call is the INSTANCE
	 * initializer.
	 */
	private D0000399Metadata() {
		super("D0000399", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
	}
	
	/**
	 * Returns the same object on every call. No lazy creation or locking is needed, because class
	 * initialization has already built it.
	 */
	public static D0000399Metadata getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Serialization hook: if an instance is read back through Java object serialization, the
	 * stream's copy is replaced by INSTANCE. This keeps identity comparisons against getInstance()
	 * valid after deserialization.
	 */
	private Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}
}
