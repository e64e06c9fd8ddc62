package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * The structure that contains a ledger type, currency code, company and lists of domestic and foreign amounts.
 */
public final class D1100015Metadata extends CanonicalDataStructureMetadata implements
		DataStructureMetadata
{
	/**
	 * The zero-based index of the szLedgerType property.
	 */
	public static final int SZ_LEDGER_TYPE_PROPERTY_INDEX = 0;

	/**
	 * The name of the szLedgerType property.
	 */
	public static final String SZ_LEDGER_TYPE_PROPERTY_NAME = "szLedgerType";

	/**
	 * The zero-based index of the szTransactionCurrencyCode property.
	 */
	public static final int SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_INDEX = 1;

	/**
	 * The name of the szTransactionCurrencyCode property.
	 */
	public static final String SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_NAME = "szTransactionCurrencyCode";

	/**
	 * The zero-based index of the szCompany property.
	 */
	public static final int SZ_COMPANY_PROPERTY_INDEX = 2;

	/**
	 * The name of the szCompany property.
	 */
	public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";

	/**
	 * The zero-based index of the mnDomesticAmount01 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT01_PROPERTY_INDEX = 3;

	/**
	 * The name of the mnDomesticAmount01 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT01_PROPERTY_NAME = "mnDomesticAmount01";

	/**
	 * The zero-based index of the mnDomesticAmount02 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT02_PROPERTY_INDEX = 4;

	/**
	 * The name of the mnDomesticAmount02 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT02_PROPERTY_NAME = "mnDomesticAmount02";

	/**
	 * The zero-based index of the mnDomesticAmount03 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT03_PROPERTY_INDEX = 5;

	/**
	 * The name of the mnDomesticAmount03 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT03_PROPERTY_NAME = "mnDomesticAmount03";

	/**
	 * The zero-based index of the mnDomesticAmount04 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT04_PROPERTY_INDEX = 6;

	/**
	 * The name of the mnDomesticAmount04 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT04_PROPERTY_NAME = "mnDomesticAmount04";

	/**
	 * The zero-based index of the mnDomesticAmount05 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT05_PROPERTY_INDEX = 7;

	/**
	 * The name of the mnDomesticAmount05 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT05_PROPERTY_NAME = "mnDomesticAmount05";

	/**
	 * The zero-based index of the mnDomesticAmount06 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT06_PROPERTY_INDEX = 8;

	/**
	 * The name of the mnDomesticAmount06 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT06_PROPERTY_NAME = "mnDomesticAmount06";

	/**
	 * The zero-based index of the mnDomesticAmount07 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT07_PROPERTY_INDEX = 9;

	/**
	 * The name of the mnDomesticAmount07 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT07_PROPERTY_NAME = "mnDomesticAmount07";

	/**
	 * The zero-based index of the mnDomesticAmount08 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT08_PROPERTY_INDEX = 10;

	/**
	 * The name of the mnDomesticAmount08 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT08_PROPERTY_NAME = "mnDomesticAmount08";

	/**
	 * The zero-based index of the mnDomesticAmount09 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT09_PROPERTY_INDEX = 11;

	/**
	 * The name of the mnDomesticAmount09 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT09_PROPERTY_NAME = "mnDomesticAmount09";

	/**
	 * The zero-based index of the mnDomesticAmount10 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT10_PROPERTY_INDEX = 12;

	/**
	 * The name of the mnDomesticAmount10 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT10_PROPERTY_NAME = "mnDomesticAmount10";

	/**
	 * The zero-based index of the mnDomesticAmount11 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT11_PROPERTY_INDEX = 13;

	/**
	 * The name of the mnDomesticAmount11 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT11_PROPERTY_NAME = "mnDomesticAmount11";

	/**
	 * The zero-based index of the mnDomesticAmount12 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT12_PROPERTY_INDEX = 14;

	/**
	 * The name of the mnDomesticAmount12 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT12_PROPERTY_NAME = "mnDomesticAmount12";

	/**
	 * The zero-based index of the mnDomesticAmount13 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT13_PROPERTY_INDEX = 15;

	/**
	 * The name of the mnDomesticAmount13 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT13_PROPERTY_NAME = "mnDomesticAmount13";

	/**
	 * The zero-based index of the mnDomesticAmount14 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT14_PROPERTY_INDEX = 16;

	/**
	 * The name of the mnDomesticAmount14 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT14_PROPERTY_NAME = "mnDomesticAmount14";

	/**
	 * The zero-based index of the mnDomesticAmount15 property.
	 */
	public static final int MN_DOMESTIC_AMOUNT15_PROPERTY_INDEX = 17;

	/**
	 * The name of the mnDomesticAmount15 property.
	 */
	public static final String MN_DOMESTIC_AMOUNT15_PROPERTY_NAME = "mnDomesticAmount15";

	/**
	 * The zero-based index of the mnForeignAmount01 property.
	 */
	public static final int MN_FOREIGN_AMOUNT01_PROPERTY_INDEX = 18;

	/**
	 * The name of the mnForeignAmount01 property.
	 */
	public static final String MN_FOREIGN_AMOUNT01_PROPERTY_NAME = "mnForeignAmount01";

	/**
	 * The zero-based index of the mnForeignAmount02 property.
	 */
	public static final int MN_FOREIGN_AMOUNT02_PROPERTY_INDEX = 19;

	/**
	 * The name of the mnForeignAmount02 property.
	 */
	public static final String MN_FOREIGN_AMOUNT02_PROPERTY_NAME = "mnForeignAmount02";

	/**
	 * The zero-based index of the mnForeignAmount03 property.
	 */
	public static final int MN_FOREIGN_AMOUNT03_PROPERTY_INDEX = 20;

	/**
	 * The name of the mnForeignAmount03 property.
	 */
	public static final String MN_FOREIGN_AMOUNT03_PROPERTY_NAME = "mnForeignAmount03";

	/**
	 * The zero-based index of the mnForeignAmount04 property.
	 */
	public static final int MN_FOREIGN_AMOUNT04_PROPERTY_INDEX = 21;

	/**
	 * The name of the mnForeignAmount04 property.
	 */
	public static final String MN_FOREIGN_AMOUNT04_PROPERTY_NAME = "mnForeignAmount04";

	/**
	 * The zero-based index of the mnForeignAmount05 property.
	 */
	public static final int MN_FOREIGN_AMOUNT05_PROPERTY_INDEX = 22;

	/**
	 * The name of the mnForeignAmount05 property.
	 */
	public static final String MN_FOREIGN_AMOUNT05_PROPERTY_NAME = "mnForeignAmount05";

	/**
	 * The zero-based index of the mnForeignAmount06 property.
	 */
	public static final int MN_FOREIGN_AMOUNT06_PROPERTY_INDEX = 23;

	/**
	 * The name of the mnForeignAmount06 property.
	 */
	public static final String MN_FOREIGN_AMOUNT06_PROPERTY_NAME = "mnForeignAmount06";

	/**
	 * The zero-based index of the mnForeignAmount07 property.
	 */
	public static final int MN_FOREIGN_AMOUNT07_PROPERTY_INDEX = 24;

	/**
	 * The name of the mnForeignAmount07 property.
	 */
	public static final String MN_FOREIGN_AMOUNT07_PROPERTY_NAME = "mnForeignAmount07";

	/**
	 * The zero-based index of the mnForeignAmount08 property.
	 */
	public static final int MN_FOREIGN_AMOUNT08_PROPERTY_INDEX = 25;

	/**
	 * The name of the mnForeignAmount08 property.
	 */
	public static final String MN_FOREIGN_AMOUNT08_PROPERTY_NAME = "mnForeignAmount08";

	/**
	 * The zero-based index of the mnForeignAmount09 property.
	 */
	public static final int MN_FOREIGN_AMOUNT09_PROPERTY_INDEX = 26;

	/**
	 * The name of the mnForeignAmount09 property.
	 */
	public static final String MN_FOREIGN_AMOUNT09_PROPERTY_NAME = "mnForeignAmount09";

	/**
	 * The zero-based index of the mnForeignAmount10 property.
	 */
	public static final int MN_FOREIGN_AMOUNT10_PROPERTY_INDEX = 27;

	/**
	 * The name of the mnForeignAmount10 property.
	 */
	public static final String MN_FOREIGN_AMOUNT10_PROPERTY_NAME = "mnForeignAmount10";

	/**
	 * The zero-based index of the mnForeignAmount11 property.
	 */
	public static final int MN_FOREIGN_AMOUNT11_PROPERTY_INDEX = 28;

	/**
	 * The name of the mnForeignAmount11 property.
	 */
	public static final String MN_FOREIGN_AMOUNT11_PROPERTY_NAME = "mnForeignAmount11";

	/**
	 * The zero-based index of the mnForeignAmount12 property.
	 */
	public static final int MN_FOREIGN_AMOUNT12_PROPERTY_INDEX = 29;

	/**
	 * The name of the mnForeignAmount12 property.
	 */
	public static final String MN_FOREIGN_AMOUNT12_PROPERTY_NAME = "mnForeignAmount12";

	/**
	 * The zero-based index of the mnForeignAmount13 property.
	 */
	public static final int MN_FOREIGN_AMOUNT13_PROPERTY_INDEX = 30;

	/**
	 * The name of the mnForeignAmount13 property.
	 */
	public static final String MN_FOREIGN_AMOUNT13_PROPERTY_NAME = "mnForeignAmount13";

	/**
	 * The zero-based index of the mnForeignAmount14 property.
	 */
	public static final int MN_FOREIGN_AMOUNT14_PROPERTY_INDEX = 31;

	/**
	 * The name of the mnForeignAmount14 property.
	 */
	public static final String MN_FOREIGN_AMOUNT14_PROPERTY_NAME = "mnForeignAmount14";

	/**
	 * The zero-based index of the mnForeignAmount15 property.
	 */
	public static final int MN_FOREIGN_AMOUNT15_PROPERTY_INDEX = 32;

	/**
	 * The name of the mnForeignAmount15 property.
	 */
	public static final String MN_FOREIGN_AMOUNT15_PROPERTY_NAME = "mnForeignAmount15";

	/**
	 * Positions here must equal the *_PROPERTY_INDEX constants, 33 names in all. The three strings
	 * sit at 0–2, domestic amounts 01–15 at 3–17, and foreign amounts 01–15 at 18–32. ITEM_IDS and
	 * DEFAULT_VALUES follow the same order. Adding or moving a property means renumbering every
	 * later index constant and editing all three arrays together. The trailing comma adds no
	 * element.
	 */
	private static final String[] ALL_PROPERTY_NAMES =
	{
		SZ_LEDGER_TYPE_PROPERTY_NAME, SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_NAME,
		SZ_COMPANY_PROPERTY_NAME, MN_DOMESTIC_AMOUNT01_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT02_PROPERTY_NAME, MN_DOMESTIC_AMOUNT03_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT04_PROPERTY_NAME, MN_DOMESTIC_AMOUNT05_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT06_PROPERTY_NAME, MN_DOMESTIC_AMOUNT07_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT08_PROPERTY_NAME, MN_DOMESTIC_AMOUNT09_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT10_PROPERTY_NAME, MN_DOMESTIC_AMOUNT11_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT12_PROPERTY_NAME, MN_DOMESTIC_AMOUNT13_PROPERTY_NAME,
		MN_DOMESTIC_AMOUNT14_PROPERTY_NAME, MN_DOMESTIC_AMOUNT15_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT01_PROPERTY_NAME, MN_FOREIGN_AMOUNT02_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT03_PROPERTY_NAME, MN_FOREIGN_AMOUNT04_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT05_PROPERTY_NAME, MN_FOREIGN_AMOUNT06_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT07_PROPERTY_NAME, MN_FOREIGN_AMOUNT08_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT09_PROPERTY_NAME, MN_FOREIGN_AMOUNT10_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT11_PROPERTY_NAME, MN_FOREIGN_AMOUNT12_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT13_PROPERTY_NAME, MN_FOREIGN_AMOUNT14_PROPERTY_NAME,
		MN_FOREIGN_AMOUNT15_PROPERTY_NAME,
	};

	/**
	 * IDs are one-based and equal index + 1. For example, szLedgerType (index 0) is 1,
	 * mnDomesticAmount01 (index 3) is 4, mnForeignAmount01 (index 18) is 19, and mnForeignAmount15
	 * (index 32) is 33. The count must stay at 33.
	 */
	private static final int[] ITEM_IDS =
	{
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
		11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
		21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
		31, 32, 33
	};

	/**
	 * Defaults follow the same order. Empty strings come first for szLedgerType,
	 * szTransactionCurrencyCode and szCompany. Then come 30 new MathNumeric values for the fifteen
	 * domestic and fifteen foreign amounts. That gives 3 + 30 = 33 entries, matching the name and
	 * ID arrays.
	 */
	private static final Object[] DEFAULT_VALUES =
	{
		"", "", "", new MathNumeric(), new MathNumeric(),
		new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
		new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
		new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
		new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
		new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
		new MathNumeric(), new MathNumeric(), new MathNumeric()
	};

	/**
	 * This line has to follow the three arrays. Static initializers run top to bottom, and placed
	 * earlier it would pass null arrays to the constructor.
	 */
	private static final D1100015Metadata INSTANCE = new D1100015Metadata();

	/**
	 * Private, so getInstance is the only way to obtain the metadata; readResolve keeps that true
	 * across serialization.
	 */
	private D1100015Metadata()
	{
		// The type name and the three arrays go in as one set. They must agree in length and order
		// so that a given position describes a single property.
		super("D1100015", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
	}

	/**
	 * Returns the single instance of this type's metadata.
	 */
	public static D1100015Metadata getInstance()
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
