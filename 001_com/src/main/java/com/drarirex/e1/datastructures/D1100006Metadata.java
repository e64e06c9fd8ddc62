package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * Singleton metadata for D1100006. The three arrays passed to the base constructor are parallel:
 * position i of each describes property index i. So all three must keep the same length, 31, and
 * the same order as the index constants above.
 */
public final class D1100006Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {
    /**
     * Contains the property index for Sz_Currency_Code
     */
    public static final int SZ_CURRENCY_CODE_PROPERTY_INDEX = 0;
    /**
     * Contains the property name for Sz_Currency_Code
     */
    public static final String SZ_CURRENCY_CODE_PROPERTY_NAME = "szCurrencyCode";
    /**
     * Contains the property index for Mn_DomOrForn_Amount01
     */
    public static final int MN_DOM_OR_FORN_AMOUNT01_PROPERTY_INDEX = 1;
    /**
     * Contains the property name for Mn_DomOrForn_Amount01
     */
    public static final String MN_DOM_OR_FORN_AMOUNT01_PROPERTY_NAME = "mnDomOrFornAmount01";
    /**
     * Contains the property index for Mn_DomOrForn_Amount02
     */
    public static final int MN_DOM_OR_FORN_AMOUNT02_PROPERTY_INDEX = 2;
    /**
     * Contains the property name for Mn_DomOrForn_Amount02
     */
    public static final String MN_DOM_OR_FORN_AMOUNT02_PROPERTY_NAME = "mnDomOrFornAmount02";
    /**
     * Contains the property index for Mn_DomOrForn_Amount03
     */
    public static final int MN_DOM_OR_FORN_AMOUNT03_PROPERTY_INDEX = 3;
    /**
     * Contains the property name for Mn_DomOrForn_Amount03
     */
    public static final String MN_DOM_OR_FORN_AMOUNT03_PROPERTY_NAME = "mnDomOrFornAmount03";
    /**
     * Contains the property index for Mn_DomOrForn_Amount04
     */
    public static final int MN_DOM_OR_FORN_AMOUNT04_PROPERTY_INDEX = 4;
    /**
     * Contains the property name for Mn_DomOrForn_Amount04
     */
    public static final String MN_DOM_OR_FORN_AMOUNT04_PROPERTY_NAME = "mnDomOrFornAmount04";
    /**
     * Contains the property index for Mn_DomOrForn_Amount05
     */
    public static final int MN_DOM_OR_FORN_AMOUNT05_PROPERTY_INDEX = 5;
    /**
     * Contains the property name for Mn_DomOrForn_Amount05
     */
    public static final String MN_DOM_OR_FORN_AMOUNT05_PROPERTY_NAME = "mnDomOrFornAmount05";
    /**
     * Contains the property index for Mn_DomOrForn_Amount06
     */
    public static final int MN_DOM_OR_FORN_AMOUNT06_PROPERTY_INDEX = 6;
    /**
     * Contains the property name for Mn_DomOrForn_Amount06
     */
    public static final String MN_DOM_OR_FORN_AMOUNT06_PROPERTY_NAME = "mnDomOrFornAmount06";
    /**
     * Contains the property index for Mn_DomOrForn_Amount07
     */
    public static final int MN_DOM_OR_FORN_AMOUNT07_PROPERTY_INDEX = 7;
    /**
     * Contains the property name for Mn_DomOrForn_Amount07
     */
    public static final String MN_DOM_OR_FORN_AMOUNT07_PROPERTY_NAME = "mnDomOrFornAmount07";
    /**
     * Contains the property index for Mn_DomOrForn_Amount08
     */
    public static final int MN_DOM_OR_FORN_AMOUNT08_PROPERTY_INDEX = 8;
    /**
     * Contains the property name for Mn_DomOrForn_Amount08
     */
    public static final String MN_DOM_OR_FORN_AMOUNT08_PROPERTY_NAME = "mnDomOrFornAmount08";
    /**
     * Contains the property index for Mn_DomOrForn_Amount09
     */
    public static final int MN_DOM_OR_FORN_AMOUNT09_PROPERTY_INDEX = 9;
    /**
     * Contains the property name for Mn_DomOrForn_Amount09
     */
    public static final String MN_DOM_OR_FORN_AMOUNT09_PROPERTY_NAME = "mnDomOrFornAmount09";
    /**
     * Contains the property index for Mn_DomOrForn_Amount10
     */
    public static final int MN_DOM_OR_FORN_AMOUNT10_PROPERTY_INDEX = 10;
    /**
     * Contains the property name for Mn_DomOrForn_Amount10
     */
    public static final String MN_DOM_OR_FORN_AMOUNT10_PROPERTY_NAME = "mnDomOrFornAmount10";
    /**
     * Contains the property index for Mn_DomOrForn_Amount11
     */
    public static final int MN_DOM_OR_FORN_AMOUNT11_PROPERTY_INDEX = 11;
    /**
     * Contains the property name for Mn_DomOrForn_Amount11
     */
    public static final String MN_DOM_OR_FORN_AMOUNT11_PROPERTY_NAME = "mnDomOrFornAmount11";
    /**
     * Contains the property index for Mn_DomOrForn_Amount12
     */
    public static final int MN_DOM_OR_FORN_AMOUNT12_PROPERTY_INDEX = 12;
    /**
     * Contains the property name for Mn_DomOrForn_Amount12
     */
    public static final String MN_DOM_OR_FORN_AMOUNT12_PROPERTY_NAME = "mnDomOrFornAmount12";
    /**
     * Contains the property index for Mn_DomOrForn_Amount13
     */
    public static final int MN_DOM_OR_FORN_AMOUNT13_PROPERTY_INDEX = 13;
    /**
     * Contains the property name for Mn_DomOrForn_Amount13
     */
    public static final String MN_DOM_OR_FORN_AMOUNT13_PROPERTY_NAME = "mnDomOrFornAmount13";
    /**
     * Contains the property index for Mn_DomOrForn_Amount14
     */
    public static final int MN_DOM_OR_FORN_AMOUNT14_PROPERTY_INDEX = 14;
    /**
     * Contains the property name for Mn_DomOrForn_Amount14
     */
    public static final String MN_DOM_OR_FORN_AMOUNT14_PROPERTY_NAME = "mnDomOrFornAmount14";
    /**
     * Contains the property index for Mn_DomOrForn_Amount15
     */
    public static final int MN_DOM_OR_FORN_AMOUNT15_PROPERTY_INDEX = 15;
    /**
     * Contains the property name for Mn_DomOrForn_Amount15
     */
    public static final String MN_DOM_OR_FORN_AMOUNT15_PROPERTY_NAME = "mnDomOrFornAmount15";
    /**
     * Contains the property index for Mn_DomOrForn_Amount16
     */
    public static final int MN_DOM_OR_FORN_AMOUNT16_PROPERTY_INDEX = 16;
    /**
     * Contains the property name for Mn_DomOrForn_Amount16
     */
    public static final String MN_DOM_OR_FORN_AMOUNT16_PROPERTY_NAME = "mnDomOrFornAmount16";
    /**
     * Contains the property index for Mn_DomOrForn_Amount17
     */
    public static final int MN_DOM_OR_FORN_AMOUNT17_PROPERTY_INDEX = 17;
    /**
     * Contains the property name for Mn_DomOrForn_Amount17
     */
    public static final String MN_DOM_OR_FORN_AMOUNT17_PROPERTY_NAME = "mnDomOrFornAmount17";
    /**
     * Contains the property index for Mn_DomOrForn_Amount18
     */
    public static final int MN_DOM_OR_FORN_AMOUNT18_PROPERTY_INDEX = 18;
    /**
     * Contains the property name for Mn_DomOrForn_Amount18
     */
    public static final String MN_DOM_OR_FORN_AMOUNT18_PROPERTY_NAME = "mnDomOrFornAmount18";
    /**
     * Contains the property index for Mn_DomOrForn_Amount19
     */
    public static final int MN_DOM_OR_FORN_AMOUNT19_PROPERTY_INDEX = 19;
    /**
     * Contains the property name for Mn_DomOrForn_Amount19
     */
    public static final String MN_DOM_OR_FORN_AMOUNT19_PROPERTY_NAME = "mnDomOrFornAmount19";
    /**
     * Contains the property index for Mn_DomOrForn_Amount20
     */
    public static final int MN_DOM_OR_FORN_AMOUNT20_PROPERTY_INDEX = 20;
    /**
     * Contains the property name for Mn_DomOrForn_Amount20
     */
    public static final String MN_DOM_OR_FORN_AMOUNT20_PROPERTY_NAME = "mnDomOrFornAmount20";
    /**
     * Contains the property index for Mn_DomOrForn_Amount21
     */
    public static final int MN_DOM_OR_FORN_AMOUNT21_PROPERTY_INDEX = 21;
    /**
     * Contains the property name for Mn_DomOrForn_Amount21
     */
    public static final String MN_DOM_OR_FORN_AMOUNT21_PROPERTY_NAME = "mnDomOrFornAmount21";
    /**
     * Contains the property index for Mn_DomOrForn_Amount22
     */
    public static final int MN_DOM_OR_FORN_AMOUNT22_PROPERTY_INDEX = 22;
    /**
     * Contains the property name for Mn_DomOrForn_Amount22
     */
    public static final String MN_DOM_OR_FORN_AMOUNT22_PROPERTY_NAME = "mnDomOrFornAmount22";
    /**
     * Contains the property index for Mn_DomOrForn_Amount23
     */
    public static final int MN_DOM_OR_FORN_AMOUNT23_PROPERTY_INDEX = 23;
    /**
     * Contains the property name for Mn_DomOrForn_Amount23
     */
    public static final String MN_DOM_OR_FORN_AMOUNT23_PROPERTY_NAME = "mnDomOrFornAmount23";
    /**
     * Contains the property index for Mn_DomOrForn_Amount24
     */
    public static final int MN_DOM_OR_FORN_AMOUNT24_PROPERTY_INDEX = 24;
    /**
     * Contains the property name for Mn_DomOrForn_Amount24
     */
    public static final String MN_DOM_OR_FORN_AMOUNT24_PROPERTY_NAME = "mnDomOrFornAmount24";
    /**
     * Contains the property index for Mn_DomOrForn_Amount25
     */
    public static final int MN_DOM_OR_FORN_AMOUNT25_PROPERTY_INDEX = 25;
    /**
     * Contains the property name for Mn_DomOrForn_Amount25
     */
    public static final String MN_DOM_OR_FORN_AMOUNT25_PROPERTY_NAME = "mnDomOrFornAmount25";
    /**
     * Contains the property index for Mn_DomOrForn_Amount26
     */
    public static final int MN_DOM_OR_FORN_AMOUNT26_PROPERTY_INDEX = 26;
    /**
     * Contains the property name for Mn_DomOrForn_Amount26
     */
    public static final String MN_DOM_OR_FORN_AMOUNT26_PROPERTY_NAME = "mnDomOrFornAmount26";
    /**
     * Contains the property index for Mn_DomOrForn_Amount27
     */
    public static final int MN_DOM_OR_FORN_AMOUNT27_PROPERTY_INDEX = 27;
    /**
     * Contains the property name for Mn_DomOrForn_Amount27
     */
    public static final String MN_DOM_OR_FORN_AMOUNT27_PROPERTY_NAME = "mnDomOrFornAmount27";
    /**
     * Contains the property index for Mn_DomOrForn_Amount28
     */
    public static final int MN_DOM_OR_FORN_AMOUNT28_PROPERTY_INDEX = 28;
    /**
     * Contains the property name for Mn_DomOrForn_Amount28
     */
    public static final String MN_DOM_OR_FORN_AMOUNT28_PROPERTY_NAME = "mnDomOrFornAmount28";
    /**
     * Contains the property index for Mn_DomOrForn_Amount29
     */
    public static final int MN_DOM_OR_FORN_AMOUNT29_PROPERTY_INDEX = 29;
    /**
     * Contains the property name for Mn_DomOrForn_Amount29
     */
    public static final String MN_DOM_OR_FORN_AMOUNT29_PROPERTY_NAME = "mnDomOrFornAmount29";
    /**
     * Contains the property index for Mn_DomOrForn_Amount30
     */
    public static final int MN_DOM_OR_FORN_AMOUNT30_PROPERTY_INDEX = 30;
    /**
     * Contains the property name for Mn_DomOrForn_Amount30
     */
    public static final String MN_DOM_OR_FORN_AMOUNT30_PROPERTY_NAME = "mnDomOrFornAmount30";
    /**
     * Array order defines the property indexes. Entry i must be the name whose PROPERTY_INDEX
     * constant is i, and the name of an accessor in D1100006. Reordering puts the public index
     * constants out of step with the names.
     */
    private static final String[] ALL_PROPERTY_NAMES = {
            SZ_CURRENCY_CODE_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT01_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT02_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT03_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT04_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT05_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT06_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT07_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT08_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT09_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT10_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT11_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT12_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT13_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT14_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT15_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT16_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT17_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT18_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT19_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT20_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT21_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT22_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT23_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT24_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT25_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT26_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT27_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT28_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT29_PROPERTY_NAME,
            MN_DOM_OR_FORN_AMOUNT30_PROPERTY_NAME
    };
    /**
     * Item ids are not simply index plus one, because id 10 is skipped. Indexes 0 to 8 map to ids
     * 1 to 9, and indexes 9 to 30 map to ids 11 to 32. For example, Amount08 (index 8) has id 9
     * and Amount09 (index 9) has id 11. Changing an entry changes which item id that property is
     * tied to.
     */
    private static final int[] ITEM_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32};
    /**
     * Defaults by index: the currency code starts as an empty string, and every amount as a new
     * MathNumeric. Each slot holds its own MathNumeric, but these thirty objects are created once,
     * when the class initializes, and are kept by the singleton.
     */
    private static final Object[] DEFAULT_VALUES = {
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
     * This must stay below the three arrays. Static fields initialize in textual order, so if
     * INSTANCE moved above them the constructor would receive null arrays.
     */
    private static final D1100006Metadata INSTANCE = new D1100006Metadata();

    /**
     * Private, so outside deserialization getInstance is the only way to reach this metadata.
     */
    private D1100006Metadata() {
        // The structure name given to the base class. Keep it equal to the name of the D1100006
        // type it describes.
        super("D1100006",
                ALL_PROPERTY_NAMES,
                ITEM_IDS,
                DEFAULT_VALUES);
    }

    /**
     * Returns the canonical instance of this meta data
     */
    public static D1100006Metadata getInstance() {
        // Returns the same object on every call, including after readResolve has run during
        // deserialization.
        return INSTANCE;
    }

    /**
     * Deserialization returns the shared INSTANCE instead of a copy, so identity comparisons with
     * getInstance() keep holding.
     */
    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }
}
