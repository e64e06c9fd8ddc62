package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * The structure that contains a list of amounts and an associated account ID.
 */
public final class D1100013Metadata extends CanonicalDataStructureMetadata implements
		DataStructureMetadata
{
	/**
	 * The zero-based index of the szAccountID property.
	 */
	public static final int SZ_ACCOUNT_I_D_PROPERTY_INDEX = 0;

	/**
	 * The name of the szAccountID property.
	 */
	public static final String SZ_ACCOUNT_I_D_PROPERTY_NAME = "szAccountID";

	/**
	 * The zero-based index of the mnDomesticAmount01 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT01_PROPERTY_INDEX = 1;

	/**
	 * The name of the mnDomesticAmount01 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT01_PROPERTY_NAME = "mnDomesticAmount01";

	/**
	 * The zero-based index of the mnDomesticAmount02 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT02_PROPERTY_INDEX = 2;

	/**
	 * The name of the mnDomesticAmount02 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT02_PROPERTY_NAME = "mnDomesticAmount02";

	/**
	 * The zero-based index of the mnDomesticAmount03 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT03_PROPERTY_INDEX = 3;

	/**
	 * The name of the mnDomesticAmount03 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT03_PROPERTY_NAME = "mnDomesticAmount03";

	/**
	 * The zero-based index of the mnDomesticAmount04 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT04_PROPERTY_INDEX = 4;

	/**
	 * The name of the mnDomesticAmount04 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT04_PROPERTY_NAME = "mnDomesticAmount04";

	/**
	 * The zero-based index of the mnDomesticAmount05 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT05_PROPERTY_INDEX = 5;

	/**
	 * The name of the mnDomesticAmount05 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT05_PROPERTY_NAME = "mnDomesticAmount05";

	/**
	 * The zero-based index of the mnDomesticAmount06 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT06_PROPERTY_INDEX = 6;

	/**
	 * The name of the mnDomesticAmount06 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT06_PROPERTY_NAME = "mnDomesticAmount06";

	/**
	 * The zero-based index of the mnDomesticAmount07 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT07_PROPERTY_INDEX = 7;

	/**
	 * The name of the mnDomesticAmount07 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT07_PROPERTY_NAME = "mnDomesticAmount07";

	/**
	 * The zero-based index of the mnDomesticAmount08 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT08_PROPERTY_INDEX = 8;

	/**
	 * The name of the mnDomesticAmount08 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT08_PROPERTY_NAME = "mnDomesticAmount08";

	/**
	 * The zero-based index of the mnDomesticAmount09 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT09_PROPERTY_INDEX = 9;

	/**
	 * The name of the mnDomesticAmount09 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT09_PROPERTY_NAME = "mnDomesticAmount09";

	/**
	 * The zero-based index of the mnDomesticAmount10 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT10_PROPERTY_INDEX = 10;

	/**
	 * The name of the mnDomesticAmount10 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT10_PROPERTY_NAME = "mnDomesticAmount10";

	/**
	 * The zero-based index of the mnDomesticAmount11 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT11_PROPERTY_INDEX = 11;

	/**
	 * The name of the mnDomesticAmount11 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT11_PROPERTY_NAME = "mnDomesticAmount11";

	/**
	 * The zero-based index of the mnDomesticAmount12 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT12_PROPERTY_INDEX = 12;

	/**
	 * The name of the mnDomesticAmount12 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT12_PROPERTY_NAME = "mnDomesticAmount12";

	/**
	 * The zero-based index of the mnDomesticAmount13 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT13_PROPERTY_INDEX = 13;

	/**
	 * The name of the mnDomesticAmount13 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT13_PROPERTY_NAME = "mnDomesticAmount13";

	/**
	 * The zero-based index of the mnDomesticAmount14 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT14_PROPERTY_INDEX = 14;

	/**
	 * The name of the mnDomesticAmount14 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT14_PROPERTY_NAME = "mnDomesticAmount14";

	/**
	 * The zero-based index of the mnDomesticAmount15 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT15_PROPERTY_INDEX = 15;

	/**
	 * The name of the mnDomesticAmount15 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT15_PROPERTY_NAME = "mnDomesticAmount15";

	/**
	 * Positions here must equal the *_PROPERTY_INDEX constants, so szAccountID sits at 0 and
	 * mnDomesticAmount15 at 15. ITEM_IDS and DEFAULT_VALUES follow the same order. Adding or
	 * moving a name means renumbering every later index constant and editing all three arrays
	 * together. The trailing comma adds no element, so the length stays 16.
	 */
	private static final String[] ALL_PROPERTY_NAMES =
	{
		SZ_ACCOUNT_I_D_PROPERTY_NAME, MN_DOMESTIC_AMOUNT01_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT02_PROPERTY_NAME, MN_DOMESTIC_AMOUNT03_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT04_PROPERTY_NAME, MN_DOMESTIC_AMOUNT05_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT06_PROPERTY_NAME, MN_DOMESTIC_AMOUNT07_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT08_PROPERTY_NAME, MN_DOMESTIC_AMOUNT09_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT10_PROPERTY_NAME, MN_DOMESTIC_AMOUNT11_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT12_PROPERTY_NAME, MN_DOMESTIC_AMOUNT13_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT14_PROPERTY_NAME, MN_DOMESTIC_AMOUNT15_PROPERTY_NAME,
	};

	/**
	 * Item IDs are one-based and equal index + 1. For example, mnDomesticAmount01 (index 1) has ID
	 * 2, and mnDomesticAmount15 (index 15) has ID 16. The array must keep 16 entries, one per
	 * property name.
	 */
	private static final int[] ITEM_IDS =
	{
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
		11, 12, 13, 14, 15, 16
	};

	/**
	 * There is one default per property, in the same order: an empty string for the String
	 * property szAccountID, then a new MathNumeric for each of the fifteen amounts.
	 */
	private static final Object[] DEFAULT_VALUES =
	{
		"", new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
		new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
		new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
		new MathNumeric()
	};

	/**
	 * This line must stay below the three arrays. Static initializers run top to bottom, so placed
	 * earlier it would hand the constructor arrays that are still null.
	 */
	private static final D1100013Metadata INSTANCE = new D1100013Metadata();

	/**
	 * Private, so getInstance is the only way to obtain the metadata.
	 */
	private D1100013Metadata()
	{
		super("D1100013", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
	}

	/**
	 * Returns the single instance of this type's metadata.
	 */
	public static D1100013Metadata getInstance()
	{
		return INSTANCE;
	}

	/**
	 * When an instance is deserialized, this returns INSTANCE in place of the copy, so reference
	 * comparisons with getInstance() still hold.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return INSTANCE;
	}
}
