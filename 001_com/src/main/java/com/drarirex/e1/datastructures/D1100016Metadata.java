package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * Read-only metadata for {@link D1100016} data structures.
 */
public final class D1100016Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata
{
    // Metadata for the "szCompany" property.

    /**
     * Index of the "szCompany" property.
     */
    public static final int SZ_COMPANY_PROPERTY_INDEX = 0;
    /**
     * Name of the "szCompany" property.
     */
    public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";

    // Metadata for the "szTransactionCurrencyCode" property.

    /**
     * Index of the "szTransactionCurrencyCode" property.
     */
    public static final int SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_INDEX = SZ_COMPANY_PROPERTY_INDEX + 1;
    /**
     * Name of the "szTransactionCurrencyCode" property.
     */
    public static final String SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_NAME = "szTransactionCurrencyCode";

    // Metadata for the "cCurrencyMode" property.

    /**
     * Index of the "cCurrencyMode" property.
     */
    public static final int C_CURRENCY_MODE_PROPERTY_INDEX = SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_INDEX + 1;
    /**
     * Name of the "cCurrencyMode" property.
     */
    public static final String C_CURRENCY_MODE_PROPERTY_NAME = "cCurrencyMode";

    // Metadata for the "mnDomesticAmount01" property.

    /**
     * Index of the "mnDomesticAmount01" property.
     */
    public static final int MN_DOMESTIC_AMOUNT01_PROPERTY_INDEX = C_CURRENCY_MODE_PROPERTY_INDEX + 1;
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

    // Metadata for the "mnDomesticAmount11" property.

    /**
     * Index of the "mnDomesticAmount11" property.
     */
    public static final int MN_DOMESTIC_AMOUNT11_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT10_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount11" property.
     */
    public static final String MN_DOMESTIC_AMOUNT11_PROPERTY_NAME = "mnDomesticAmount11";

    // Metadata for the "mnDomesticAmount12" property.

    /**
     * Index of the "mnDomesticAmount12" property.
     */
    public static final int MN_DOMESTIC_AMOUNT12_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT11_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount12" property.
     */
    public static final String MN_DOMESTIC_AMOUNT12_PROPERTY_NAME = "mnDomesticAmount12";

    // Metadata for the "mnDomesticAmount13" property.

    /**
     * Index of the "mnDomesticAmount13" property.
     */
    public static final int MN_DOMESTIC_AMOUNT13_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT12_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount13" property.
     */
    public static final String MN_DOMESTIC_AMOUNT13_PROPERTY_NAME = "mnDomesticAmount13";

    // Metadata for the "mnDomesticAmount14" property.

    /**
     * Index of the "mnDomesticAmount14" property.
     */
    public static final int MN_DOMESTIC_AMOUNT14_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT13_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount14" property.
     */
    public static final String MN_DOMESTIC_AMOUNT14_PROPERTY_NAME = "mnDomesticAmount14";

    // Metadata for the "mnDomesticAmount15" property.

    /**
     * Index of the "mnDomesticAmount15" property.
     */
    public static final int MN_DOMESTIC_AMOUNT15_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT14_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnDomesticAmount15" property.
     */
    public static final String MN_DOMESTIC_AMOUNT15_PROPERTY_NAME = "mnDomesticAmount15";

    // Metadata for the "mnForeignAmount01" property.

    /**
     * Index of the "mnForeignAmount01" property.
     */
    public static final int MN_FOREIGN_AMOUNT01_PROPERTY_INDEX = MN_DOMESTIC_AMOUNT15_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount01" property.
     */
    public static final String MN_FOREIGN_AMOUNT01_PROPERTY_NAME = "mnForeignAmount01";

    // Metadata for the "mnForeignAmount02" property.

    /**
     * Index of the "mnForeignAmount02" property.
     */
    public static final int MN_FOREIGN_AMOUNT02_PROPERTY_INDEX = MN_FOREIGN_AMOUNT01_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount02" property.
     */
    public static final String MN_FOREIGN_AMOUNT02_PROPERTY_NAME = "mnForeignAmount02";

    // Metadata for the "mnForeignAmount03" property.

    /**
     * Index of the "mnForeignAmount03" property.
     */
    public static final int MN_FOREIGN_AMOUNT03_PROPERTY_INDEX = MN_FOREIGN_AMOUNT02_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount03" property.
     */
    public static final String MN_FOREIGN_AMOUNT03_PROPERTY_NAME = "mnForeignAmount03";

    // Metadata for the "mnForeignAmount04" property.

    /**
     * Index of the "mnForeignAmount04" property.
     */
    public static final int MN_FOREIGN_AMOUNT04_PROPERTY_INDEX = MN_FOREIGN_AMOUNT03_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount04" property.
     */
    public static final String MN_FOREIGN_AMOUNT04_PROPERTY_NAME = "mnForeignAmount04";

    // Metadata for the "mnForeignAmount05" property.

    /**
     * Index of the "mnForeignAmount05" property.
     */
    public static final int MN_FOREIGN_AMOUNT05_PROPERTY_INDEX = MN_FOREIGN_AMOUNT04_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount05" property.
     */
    public static final String MN_FOREIGN_AMOUNT05_PROPERTY_NAME = "mnForeignAmount05";

    // Metadata for the "mnForeignAmount06" property.

    /**
     * Index of the "mnForeignAmount06" property.
     */
    public static final int MN_FOREIGN_AMOUNT06_PROPERTY_INDEX = MN_FOREIGN_AMOUNT05_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount06" property.
     */
    public static final String MN_FOREIGN_AMOUNT06_PROPERTY_NAME = "mnForeignAmount06";

    // Metadata for the "mnForeignAmount07" property.

    /**
     * Index of the "mnForeignAmount07" property.
     */
    public static final int MN_FOREIGN_AMOUNT07_PROPERTY_INDEX = MN_FOREIGN_AMOUNT06_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount07" property.
     */
    public static final String MN_FOREIGN_AMOUNT07_PROPERTY_NAME = "mnForeignAmount07";

    // Metadata for the "mnForeignAmount08" property.

    /**
     * Index of the "mnForeignAmount08" property.
     */
    public static final int MN_FOREIGN_AMOUNT08_PROPERTY_INDEX = MN_FOREIGN_AMOUNT07_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount08" property.
     */
    public static final String MN_FOREIGN_AMOUNT08_PROPERTY_NAME = "mnForeignAmount08";

    // Metadata for the "mnForeignAmount09" property.

    /**
     * Index of the "mnForeignAmount09" property.
     */
    public static final int MN_FOREIGN_AMOUNT09_PROPERTY_INDEX = MN_FOREIGN_AMOUNT08_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount09" property.
     */
    public static final String MN_FOREIGN_AMOUNT09_PROPERTY_NAME = "mnForeignAmount09";

    // Metadata for the "mnForeignAmount10" property.

    /**
     * Index of the "mnForeignAmount10" property.
     */
    public static final int MN_FOREIGN_AMOUNT10_PROPERTY_INDEX = MN_FOREIGN_AMOUNT09_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount10" property.
     */
    public static final String MN_FOREIGN_AMOUNT10_PROPERTY_NAME = "mnForeignAmount10";

    // Metadata for the "mnForeignAmount11" property.

    /**
     * Index of the "mnForeignAmount11" property.
     */
    public static final int MN_FOREIGN_AMOUNT11_PROPERTY_INDEX = MN_FOREIGN_AMOUNT10_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount11" property.
     */
    public static final String MN_FOREIGN_AMOUNT11_PROPERTY_NAME = "mnForeignAmount11";

    // Metadata for the "mnForeignAmount12" property.

    /**
     * Index of the "mnForeignAmount12" property.
     */
    public static final int MN_FOREIGN_AMOUNT12_PROPERTY_INDEX = MN_FOREIGN_AMOUNT11_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount12" property.
     */
    public static final String MN_FOREIGN_AMOUNT12_PROPERTY_NAME = "mnForeignAmount12";

    // Metadata for the "mnForeignAmount13" property.

    /**
     * Index of the "mnForeignAmount13" property.
     */
    public static final int MN_FOREIGN_AMOUNT13_PROPERTY_INDEX = MN_FOREIGN_AMOUNT12_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount13" property.
     */
    public static final String MN_FOREIGN_AMOUNT13_PROPERTY_NAME = "mnForeignAmount13";

    // Metadata for the "mnForeignAmount14" property.

    /**
     * Index of the "mnForeignAmount14" property.
     */
    public static final int MN_FOREIGN_AMOUNT14_PROPERTY_INDEX = MN_FOREIGN_AMOUNT13_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount14" property.
     */
    public static final String MN_FOREIGN_AMOUNT14_PROPERTY_NAME = "mnForeignAmount14";

    // Metadata for the "mnForeignAmount15" property.

    /**
     * Index of the "mnForeignAmount15" property.
     */
    public static final int MN_FOREIGN_AMOUNT15_PROPERTY_INDEX = MN_FOREIGN_AMOUNT14_PROPERTY_INDEX + 1;
    /**
     * Name of the "mnForeignAmount15" property.
     */
    public static final String MN_FOREIGN_AMOUNT15_PROPERTY_NAME = "mnForeignAmount15";

    /**
     * Complete list of the names of the properties in this data structure.
     */
    private static final String[] ALL_PROPERTY_NAMES = new String[]
    {
        SZ_COMPANY_PROPERTY_NAME,
        SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_NAME,
        C_CURRENCY_MODE_PROPERTY_NAME,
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
        MN_FOREIGN_AMOUNT15_PROPERTY_NAME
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
        28,
        29,
        30,
        31,
        32,
        33,
        34
    };

    /**
     * Complete list of the default values for the properties in this
     * data structure.
     */
    private static final Object[] DEFAULT_VALUES = new Object[]
    {
        "",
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

    /**
     * The one and only instance of this class.
     */
    private static final D1100016Metadata INSTANCE = new D1100016Metadata();

    /**
     * Private constructor so that only one instance can be created.
     *
     * @exclude
     */
    private D1100016Metadata()
    {
        super("D1100016", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }

    /**
     * Gets the one and only instance of this class.
     *
     * @return The one and only instance of this class.
     */
    public static D1100016Metadata getInstance()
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
