/*
 * Describes the D1100011 structure layout for CanonicalDataStructureMetadata: one string field,
 * szBranchPlant, followed by fifteen MathNumeric domestic amounts, sixteen fields in all. Index
 * and name constants identify each field. Three parallel arrays of names, item ids and defaults
 * are passed in index order to the superclass. A single instance is created during class
 * initialization, returned by getInstance, and substituted back by readResolve after
 * deserialization.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * Structure name: D1100011
 */
public final class D1100011Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

	public static final int SZ_BRANCH_PLANT_PROPERTY_INDEX = 0;
	public static final String SZ_BRANCH_PLANT_PROPERTY_NAME = "szBranchPlant";

	/**
	 * Here domestic amount n sits at index n, whereas D1100010Metadata puts the constant with the
	 * same name at n + 2. Index constants must therefore come from the metadata class of the
	 * structure being accessed.
	 */
	public static final int MN_DOMESTIC_AMOUNT01_PROPERTY_INDEX = 1;
	public static final String MN_DOMESTIC_AMOUNT01_PROPERTY_NAME = "mnDomesticAmount01";
	public static final int MN_DOMESTIC_AMOUNT02_PROPERTY_INDEX = 2;
	public static final String MN_DOMESTIC_AMOUNT02_PROPERTY_NAME = "mnDomesticAmount02";
	public static final int MN_DOMESTIC_AMOUNT03_PROPERTY_INDEX = 3;
	public static final String MN_DOMESTIC_AMOUNT03_PROPERTY_NAME = "mnDomesticAmount03";
	public static final int MN_DOMESTIC_AMOUNT04_PROPERTY_INDEX = 4;
	public static final String MN_DOMESTIC_AMOUNT04_PROPERTY_NAME = "mnDomesticAmount04";
	public static final int MN_DOMESTIC_AMOUNT05_PROPERTY_INDEX = 5;
	public static final String MN_DOMESTIC_AMOUNT05_PROPERTY_NAME = "mnDomesticAmount05";
	public static final int MN_DOMESTIC_AMOUNT06_PROPERTY_INDEX = 6;
	public static final String MN_DOMESTIC_AMOUNT06_PROPERTY_NAME = "mnDomesticAmount06";
	public static final int MN_DOMESTIC_AMOUNT07_PROPERTY_INDEX = 7;
	public static final String MN_DOMESTIC_AMOUNT07_PROPERTY_NAME = "mnDomesticAmount07";
	public static final int MN_DOMESTIC_AMOUNT08_PROPERTY_INDEX = 8;
	public static final String MN_DOMESTIC_AMOUNT08_PROPERTY_NAME = "mnDomesticAmount08";
	public static final int MN_DOMESTIC_AMOUNT09_PROPERTY_INDEX = 9;
	public static final String MN_DOMESTIC_AMOUNT09_PROPERTY_NAME = "mnDomesticAmount09";
	public static final int MN_DOMESTIC_AMOUNT10_PROPERTY_INDEX = 10;
	public static final String MN_DOMESTIC_AMOUNT10_PROPERTY_NAME = "mnDomesticAmount10";
	public static final int MN_DOMESTIC_AMOUNT11_PROPERTY_INDEX = 11;
	public static final String MN_DOMESTIC_AMOUNT11_PROPERTY_NAME = "mnDomesticAmount11";
	public static final int MN_DOMESTIC_AMOUNT12_PROPERTY_INDEX = 12;
	public static final String MN_DOMESTIC_AMOUNT12_PROPERTY_NAME = "mnDomesticAmount12";
	public static final int MN_DOMESTIC_AMOUNT13_PROPERTY_INDEX = 13;
	public static final String MN_DOMESTIC_AMOUNT13_PROPERTY_NAME = "mnDomesticAmount13";
	public static final int MN_DOMESTIC_AMOUNT14_PROPERTY_INDEX = 14;
	public static final String MN_DOMESTIC_AMOUNT14_PROPERTY_NAME = "mnDomesticAmount14";
	public static final int MN_DOMESTIC_AMOUNT15_PROPERTY_INDEX = 15;
	public static final String MN_DOMESTIC_AMOUNT15_PROPERTY_NAME = "mnDomesticAmount15";

	/**
	 * Entry i must be the name whose index constant is i, and the length, 16, has to match
	 * ITEM_IDS and DEFAULT_VALUES.
	 */
	private static final String[] ALL_PROPERTY_NAMES = {
		SZ_BRANCH_PLANT_PROPERTY_NAME,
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
	};

	/**
	 * The item id equals the index plus one; for example, mnDomesticAmount15 has index 15 and item
	 * id 16.
	 */
	private static final int[] ITEM_IDS = {
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
	};

	/**
	 * Position 0 defaults to the empty string for szBranchPlant, and positions 1 to 15 each get
	 * their own new MathNumeric.
	 */
	private static final Object[] DEFAULT_VALUES = {
		"", new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
	};

	/**
	 * This line must stay below the three arrays, because static fields initialize in textual
	 * order and the constructor reads those arrays.
	 */
	private static final D1100011Metadata INSTANCE = new D1100011Metadata();

	private D1100011Metadata() {
		super("D1100011", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
	}

	public static D1100011Metadata getInstance() {
		return INSTANCE;
	}

	/**
	 * Java serialization calls this after reading an instance. Returning INSTANCE keeps the one
	 * shared object that the static field holds.
	 */
	private Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}
}
