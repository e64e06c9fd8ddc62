package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * Read-only metadata for {@link D1100017} data structures.
 */
public final class D1100017Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata
{
    // Metadata for the "szLedgerType" property.

    /**
     * Index of the "szLedgerType" property.
     */
    public static final int SZ_LEDGER_TYPE_PROPERTY_INDEX = 0;
    /**
     * Name of the "szLedgerType" property.
     */
    public static final String SZ_LEDGER_TYPE_PROPERTY_NAME = "szLedgerType";

    // Metadata for the "szCompany" property.

    /**
     * Index of the "szCompany" property.
     */
    public static final int SZ_COMPANY_PROPERTY_INDEX = SZ_LEDGER_TYPE_PROPERTY_INDEX + 1;
    /**
     * Name of the "szCompany" property.
     */
    public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";

    // Metadata for the "mnDomesticAmount01" property.

    /**
     * Index of the "mnDomesticAmount01" property.
     */
    public static final int MN_DOMESTIC_AMOUNT01_PROPERTY_INDEX = SZ_COMPANY_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount01" property.
     */
    public static final String MN_DOMESTIC_AMOUNT01_PROPERTY_NAME = "mnDomesticAmount01";

    // Metadata for the "mnDomesticAmount02" property.

    /**
     * Index of the "mnDomesticAmount02" property.
     */
    public static final int MN_DOMESTIC_AMOUNT02_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT01_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount02" property.
     */
    public static final String MN_DOMESTIC_AMOUNT02_PROPERTY_NAME = "mnDomesticAmount02";

    // Metadata for the "mnDomesticAmount03" property.

    /**
     * Index of the "mnDomesticAmount03" property.
     */
    public static final int MN_DOMESTIC_AMOUNT03_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT02_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount03" property.
     */
    public static final String MN_DOMESTIC_AMOUNT03_PROPERTY_NAME = "mnDomesticAmount03";

    // Metadata for the "mnDomesticAmount04" property.

    /**
     * Index of the "mnDomesticAmount04" property.
     */
    public static final int MN_DOMESTIC_AMOUNT04_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT03_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount04" property.
     */
    public static final String MN_DOMESTIC_AMOUNT04_PROPERTY_NAME = "mnDomesticAmount04";

    // Metadata for the "mnDomesticAmount05" property.

    /**
     * Index of the "mnDomesticAmount05" property.
     */
    public static final int MN_DOMESTIC_AMOUNT05_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT04_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount05" property.
     */
    public static final String MN_DOMESTIC_AMOUNT05_PROPERTY_NAME = "mnDomesticAmount05";

    // Metadata for the "mnDomesticAmount06" property.

    /**
     * Index of the "mnDomesticAmount06" property.
     */
    public static final int MN_DOMESTIC_AMOUNT06_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT05_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount06" property.
     */
    public static final String MN_DOMESTIC_AMOUNT06_PROPERTY_NAME = "mnDomesticAmount06";

    // Metadata for the "mnDomesticAmount07" property.

    /**
     * Index of the "mnDomesticAmount07" property.
     */
    public static final int MN_DOMESTIC_AMOUNT07_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT06_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount07" property.
     */
    public static final String MN_DOMESTIC_AMOUNT07_PROPERTY_NAME = "mnDomesticAmount07";

    // Metadata for the "mnDomesticAmount08" property.

    /**
     * Index of the "mnDomesticAmount08" property.
     */
    public static final int MN_DOMESTIC_AMOUNT08_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT07_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount08" property.
     */
    public static final String MN_DOMESTIC_AMOUNT08_PROPERTY_NAME = "mnDomesticAmount08";

    // Metadata for the "mnDomesticAmount09" property.

    /**
     * Index of the "mnDomesticAmount09" property.
     */
    public static final int MN_DOMESTIC_AMOUNT09_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT08_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount09" property.
     */
    public static final String MN_DOMESTIC_AMOUNT09_PROPERTY_NAME = "mnDomesticAmount09";

    // Metadata for the "mnDomesticAmount10" property.

    /**
     * Index of the "mnDomesticAmount10" property.
     */
    public static final int MN_DOMESTIC_AMOUNT10_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT09_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount10" property.
     */
    public static final String MN_DOMESTIC_AMOUNT10_PROPERTY_NAME = "mnDomesticAmount10";

    /**
     * Complete list of the names of the properties in this data structure.
     */
    private static final String[] ALL_PROPERTY_NAMES = new String[]
    {
        SZ_LEDGER_TYPE_PROPERTY_NAME,
        SZ_COMPANY_PROPERTY_NAME,
        MN_DOMESTIC_AMOUNT01_PROPERTY_NAME,
        MN_DOMESTIC_AMOUNT02_PROPERTY_NAME,
        MN_DOMESTIC_AMOUNT03_PROPERTY_NAME,
        MN_DOMESTIC_AMOUNT04_PROPERTY_NAME,
        MN_DOMESTIC_AMOUNT05_PROPERTY_NAME,
        MN_DOMESTIC_AMOUNT06_PROPERTY_NAME,
        MN_DOMESTIC_AMOUNT07_PROPERTY_NAME,
        MN_DOMESTIC_AMOUNT08_PROPERTY_NAME,
        MN_DOMESTIC_AMOUNT09_PROPERTY_NAME,
        MN_DOMESTIC_AMOUNT10_PROPERTY_NAME
    };

    /**
     * Complete list of BSFN item IDs for the properties in this data structure.
     */
    private static final int[] ITEM_IDS = new int[]
    {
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
        12
    };

    /**
     * Complete list of the default values for the properties in this
     * data structure.
     */
    private static final Object[] DEFAULT_VALUES = new Object[]
    {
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
        new MathNumeric()
    };

    /**
     * The one and only instance of this class.
     */
    private static final D1100017Metadata INSTANCE = new D1100017Metadata();

    /**
     * Private constructor so that only one instance can be created.
     *
     * @exclude
     */
    private D1100017Metadata()
    {
        // The three arrays are matched by position. Entry i of ALL_PROPERTY_NAMES, ITEM_IDS and
        // DEFAULT_VALUES all describe the property whose *_PROPERTY_INDEX is i, so each array must
        // hold exactly 12 entries in the same order. Here the item ID is index + 1 for every
        // property: szLedgerType is 0 and 1, szCompany is 1 and 2, mnDomesticAmount01 is 2 and 3,
        // and mnDomesticAmount10 is 11 and 12. Inserting a property shifts every later index and
        // needs the same edit in all three arrays. The defaults are empty strings for the two text
        // fields and a MathNumeric for each of the ten amounts. INSTANCE must stay declared below
        // the arrays, because static fields initialize in textual order and the constructor would
        // otherwise receive null arrays.
        super("D1100017", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }

    /**
     * Gets the one and only instance of this class.
     *
     * @return The one and only instance of this class.
     */
    public static D1100017Metadata getInstance()
    {
        // INSTANCE is created during class initialization, so after the class has loaded, this
        // returns the same fully built object to every caller without locking.
        return INSTANCE;
    }

    /**
     * Returns the instance this class always represents.
     * This method is invoked during deserialization instead of readObject()
     * thus guaranteeing that the instance we return defines
     * the true representation of the instance.
     *
     * @return The instance this class always represents.
     * @throws java.io.ObjectStreamException Thrown if the readResolve failed.
     */
    private Object readResolve() throws ObjectStreamException 
    {
        // On deserialization, the copy read from the stream is replaced by the shared instance, so
        // there is still only one metadata object for the class.
        return INSTANCE;
    }
}
