/*
 * Describes the fields of the data structure named "D1100009" as one shared metadata object: a
 * ledger type string, a denominated currency code string and 45 numeric amounts, mnAmount01
 * through mnAmount45. Each field has a public index constant and a name constant. The index is the
 * field's position in three parallel private arrays of names, item ids and default values. The
 * private constructor hands the structure name and those arrays to the superclass, and callers
 * reach the single instance through getInstance, which deserialization also resolves back to.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * The class is final and its constructor private, so INSTANCE is the only object built by
 * construction; the three arrays below must keep the same length and order, 47 entries each.
 */
public final class D1100009Metadata extends CanonicalDataStructureMetadata
        implements DataStructureMetadata {
    /**
     * Indexes run without gaps from 0 for szLedgerType to 46 for mnAmount45. Each one is the
     * position of the matching name, item id and default value in the arrays below.
     */
    public static final int SZ_LEDGER_TYPE_PROPERTY_INDEX = 0;

    /**
     * ALL_PROPERTY_NAMES uses this constant rather than its own literal, so changing the string
     * here changes the name at position 0 with no other edit.
     */
    public static final String SZ_LEDGER_TYPE_PROPERTY_NAME =
            "szLedgerType";
    /**
     * The currency code at index 1 is the second and last string field; every later index is an
     * amount.
     */
    public static final int SZ_DENOMINATED_CURRENCY_CODE_PROPERTY_INDEX = 1;

    public static final String SZ_DENOMINATED_CURRENCY_CODE_PROPERTY_NAME =
            "szDenominatedCurrencyCode";
    /**
     * Amount indexes are one more than the number in their names: mnAmount01 is index 2, so
     * mnAmountNN is index NN + 1, for example mnAmount10 at index 11.
     */
    public static final int MN_AMOUNT01_PROPERTY_INDEX = 2;

    public static final String MN_AMOUNT01_PROPERTY_NAME =
            "mnAmount01";
    public static final int MN_AMOUNT02_PROPERTY_INDEX = 3;

    public static final String MN_AMOUNT02_PROPERTY_NAME =
            "mnAmount02";
    public static final int MN_AMOUNT03_PROPERTY_INDEX = 4;

    public static final String MN_AMOUNT03_PROPERTY_NAME =
            "mnAmount03";
    public static final int MN_AMOUNT04_PROPERTY_INDEX = 5;

    public static final String MN_AMOUNT04_PROPERTY_NAME =
            "mnAmount04";
    public static final int MN_AMOUNT05_PROPERTY_INDEX = 6;

    public static final String MN_AMOUNT05_PROPERTY_NAME =
            "mnAmount05";
    public static final int MN_AMOUNT06_PROPERTY_INDEX = 7;

    public static final String MN_AMOUNT06_PROPERTY_NAME =
            "mnAmount06";
    public static final int MN_AMOUNT07_PROPERTY_INDEX = 8;

    public static final String MN_AMOUNT07_PROPERTY_NAME =
            "mnAmount07";
    public static final int MN_AMOUNT08_PROPERTY_INDEX = 9;

    public static final String MN_AMOUNT08_PROPERTY_NAME =
            "mnAmount08";
    public static final int MN_AMOUNT09_PROPERTY_INDEX = 10;

    public static final String MN_AMOUNT09_PROPERTY_NAME =
            "mnAmount09";
    public static final int MN_AMOUNT10_PROPERTY_INDEX = 11;

    public static final String MN_AMOUNT10_PROPERTY_NAME =
            "mnAmount10";
    public static final int MN_AMOUNT11_PROPERTY_INDEX = 12;

    public static final String MN_AMOUNT11_PROPERTY_NAME =
            "mnAmount11";
    public static final int MN_AMOUNT12_PROPERTY_INDEX = 13;

    public static final String MN_AMOUNT12_PROPERTY_NAME =
            "mnAmount12";
    public static final int MN_AMOUNT13_PROPERTY_INDEX = 14;

    public static final String MN_AMOUNT13_PROPERTY_NAME =
            "mnAmount13";
    public static final int MN_AMOUNT14_PROPERTY_INDEX = 15;

    public static final String MN_AMOUNT14_PROPERTY_NAME =
            "mnAmount14";
    public static final int MN_AMOUNT15_PROPERTY_INDEX = 16;

    public static final String MN_AMOUNT15_PROPERTY_NAME =
            "mnAmount15";
    public static final int MN_AMOUNT16_PROPERTY_INDEX = 17;

    public static final String MN_AMOUNT16_PROPERTY_NAME =
            "mnAmount16";
    public static final int MN_AMOUNT17_PROPERTY_INDEX = 18;

    public static final String MN_AMOUNT17_PROPERTY_NAME =
            "mnAmount17";
    public static final int MN_AMOUNT18_PROPERTY_INDEX = 19;

    public static final String MN_AMOUNT18_PROPERTY_NAME =
            "mnAmount18";
    public static final int MN_AMOUNT19_PROPERTY_INDEX = 20;

    public static final String MN_AMOUNT19_PROPERTY_NAME =
            "mnAmount19";
    public static final int MN_AMOUNT20_PROPERTY_INDEX = 21;

    public static final String MN_AMOUNT20_PROPERTY_NAME =
            "mnAmount20";
    public static final int MN_AMOUNT21_PROPERTY_INDEX = 22;

    public static final String MN_AMOUNT21_PROPERTY_NAME =
            "mnAmount21";
    public static final int MN_AMOUNT22_PROPERTY_INDEX = 23;

    public static final String MN_AMOUNT22_PROPERTY_NAME =
            "mnAmount22";
    public static final int MN_AMOUNT23_PROPERTY_INDEX = 24;

    public static final String MN_AMOUNT23_PROPERTY_NAME =
            "mnAmount23";
    public static final int MN_AMOUNT24_PROPERTY_INDEX = 25;

    public static final String MN_AMOUNT24_PROPERTY_NAME =
            "mnAmount24";
    public static final int MN_AMOUNT25_PROPERTY_INDEX = 26;

    public static final String MN_AMOUNT25_PROPERTY_NAME =
            "mnAmount25";
    public static final int MN_AMOUNT26_PROPERTY_INDEX = 27;

    public static final String MN_AMOUNT26_PROPERTY_NAME =
            "mnAmount26";
    public static final int MN_AMOUNT27_PROPERTY_INDEX = 28;

    public static final String MN_AMOUNT27_PROPERTY_NAME =
            "mnAmount27";
    public static final int MN_AMOUNT28_PROPERTY_INDEX = 29;

    public static final String MN_AMOUNT28_PROPERTY_NAME =
            "mnAmount28";
    public static final int MN_AMOUNT29_PROPERTY_INDEX = 30;

    public static final String MN_AMOUNT29_PROPERTY_NAME =
            "mnAmount29";
    public static final int MN_AMOUNT30_PROPERTY_INDEX = 31;

    public static final String MN_AMOUNT30_PROPERTY_NAME =
            "mnAmount30";
    public static final int MN_AMOUNT31_PROPERTY_INDEX = 32;

    public static final String MN_AMOUNT31_PROPERTY_NAME =
            "mnAmount31";
    public static final int MN_AMOUNT32_PROPERTY_INDEX = 33;

    public static final String MN_AMOUNT32_PROPERTY_NAME =
            "mnAmount32";
    public static final int MN_AMOUNT33_PROPERTY_INDEX = 34;

    public static final String MN_AMOUNT33_PROPERTY_NAME =
            "mnAmount33";
    public static final int MN_AMOUNT34_PROPERTY_INDEX = 35;

    public static final String MN_AMOUNT34_PROPERTY_NAME =
            "mnAmount34";
    public static final int MN_AMOUNT35_PROPERTY_INDEX = 36;

    public static final String MN_AMOUNT35_PROPERTY_NAME =
            "mnAmount35";
    public static final int MN_AMOUNT36_PROPERTY_INDEX = 37;

    public static final String MN_AMOUNT36_PROPERTY_NAME =
            "mnAmount36";
    public static final int MN_AMOUNT37_PROPERTY_INDEX = 38;

    public static final String MN_AMOUNT37_PROPERTY_NAME =
            "mnAmount37";
    public static final int MN_AMOUNT38_PROPERTY_INDEX = 39;

    public static final String MN_AMOUNT38_PROPERTY_NAME =
            "mnAmount38";
    public static final int MN_AMOUNT39_PROPERTY_INDEX = 40;

    public static final String MN_AMOUNT39_PROPERTY_NAME =
            "mnAmount39";
    public static final int MN_AMOUNT40_PROPERTY_INDEX = 41;

    public static final String MN_AMOUNT40_PROPERTY_NAME =
            "mnAmount40";
    public static final int MN_AMOUNT41_PROPERTY_INDEX = 42;

    public static final String MN_AMOUNT41_PROPERTY_NAME =
            "mnAmount41";
    public static final int MN_AMOUNT42_PROPERTY_INDEX = 43;

    public static final String MN_AMOUNT42_PROPERTY_NAME =
            "mnAmount42";
    public static final int MN_AMOUNT43_PROPERTY_INDEX = 44;

    public static final String MN_AMOUNT43_PROPERTY_NAME =
            "mnAmount43";
    public static final int MN_AMOUNT44_PROPERTY_INDEX = 45;

    public static final String MN_AMOUNT44_PROPERTY_NAME =
            "mnAmount44";
    /**
     * mnAmount45 at index 46 is the last property; a new one would take index 47 and need an entry
     * appended to each of the three arrays.
     */
    public static final int MN_AMOUNT45_PROPERTY_INDEX = 46;

    public static final String MN_AMOUNT45_PROPERTY_NAME =
            "mnAmount45";

    /**
     * The order here defines the positions the index constants refer to; position 11 holds
     * MN_AMOUNT10_PROPERTY_NAME, matching MN_AMOUNT10_PROPERTY_INDEX = 11. Inserting a name
     * anywhere but the end would shift every later position and break that match for all following
     * constants.
     */
    private static final String[] ALL_PROPERTY_NAMES =
            {SZ_LEDGER_TYPE_PROPERTY_NAME,
                    SZ_DENOMINATED_CURRENCY_CODE_PROPERTY_NAME, MN_AMOUNT01_PROPERTY_NAME,
                    MN_AMOUNT02_PROPERTY_NAME, MN_AMOUNT03_PROPERTY_NAME, MN_AMOUNT04_PROPERTY_NAME,
                    MN_AMOUNT05_PROPERTY_NAME, MN_AMOUNT06_PROPERTY_NAME, MN_AMOUNT07_PROPERTY_NAME,
                    MN_AMOUNT08_PROPERTY_NAME, MN_AMOUNT09_PROPERTY_NAME, MN_AMOUNT10_PROPERTY_NAME,
                    MN_AMOUNT11_PROPERTY_NAME, MN_AMOUNT12_PROPERTY_NAME, MN_AMOUNT13_PROPERTY_NAME,
                    MN_AMOUNT14_PROPERTY_NAME, MN_AMOUNT15_PROPERTY_NAME, MN_AMOUNT16_PROPERTY_NAME,
                    MN_AMOUNT17_PROPERTY_NAME, MN_AMOUNT18_PROPERTY_NAME, MN_AMOUNT19_PROPERTY_NAME,
                    MN_AMOUNT20_PROPERTY_NAME, MN_AMOUNT21_PROPERTY_NAME, MN_AMOUNT22_PROPERTY_NAME,
                    MN_AMOUNT23_PROPERTY_NAME, MN_AMOUNT24_PROPERTY_NAME, MN_AMOUNT25_PROPERTY_NAME,
                    MN_AMOUNT26_PROPERTY_NAME, MN_AMOUNT27_PROPERTY_NAME, MN_AMOUNT28_PROPERTY_NAME,
                    MN_AMOUNT29_PROPERTY_NAME, MN_AMOUNT30_PROPERTY_NAME, MN_AMOUNT31_PROPERTY_NAME,
                    MN_AMOUNT32_PROPERTY_NAME, MN_AMOUNT33_PROPERTY_NAME, MN_AMOUNT34_PROPERTY_NAME,
                    MN_AMOUNT35_PROPERTY_NAME, MN_AMOUNT36_PROPERTY_NAME, MN_AMOUNT37_PROPERTY_NAME,
                    MN_AMOUNT38_PROPERTY_NAME, MN_AMOUNT39_PROPERTY_NAME, MN_AMOUNT40_PROPERTY_NAME,
                    MN_AMOUNT41_PROPERTY_NAME, MN_AMOUNT42_PROPERTY_NAME, MN_AMOUNT43_PROPERTY_NAME,
                    MN_AMOUNT44_PROPERTY_NAME, MN_AMOUNT45_PROPERTY_NAME};

    /**
     * Each item id is the index plus one: position 0 (szLedgerType) has id 1 and position 46
     * (mnAmount45) has id 47. Tracing mnAmount10: index 11, name at ALL_PROPERTY_NAMES[11], id
     * ITEM_IDS[11] = 12.
     */
    private static final int[] ITEM_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
            31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
            41, 42, 43, 44, 45, 46, 47};

    /**
     * Defaults follow the same positions: the two string fields start as empty strings, and each
     * amount as a MathNumeric built by its no-argument constructor. Every amount gets its own
     * object rather than one shared reference, and all of them are created once, when the class is
     * initialized.
     */
    private static final Object[] DEFAULT_VALUES =
            {"", "", new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric(), new MathNumeric(), new MathNumeric(),
                    new MathNumeric()};

    /**
     * Static fields are initialized in textual order, so this field must stay below the three
     * arrays; placed above them, the constructor would run while the arrays are still null.
     */
    private static final D1100009Metadata INSTANCE =
            new D1100009Metadata();

    private D1100009Metadata() {
        // The arrays are passed by reference; no copy is made here, so the superclass receives the
        // same static arrays this class holds.
        super("D1100009",ALL_PROPERTY_NAMES, ITEM_IDS,
                DEFAULT_VALUES);
    }

    /**
     * This returns the eagerly created instance. No locking is needed, because class
     * initialization finishes before any caller can read INSTANCE.
     */
    public static D1100009Metadata getInstance() {
        return INSTANCE;
    }

    // When a singleton type is deserialized, its constructor is not
    // called; readResolve returns the single instance so that the
    // deserialized object is replaced by it.
    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }
}
