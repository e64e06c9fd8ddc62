/*
 * Fixed, shared layout for the "D1100005" structure, sixteen properties in all: the company code
 * at index 0 and domestic amounts 01 to 15 at indexes 1 to 15. Names, item ids and defaults are
 * parallel arrays aligned by the PROPERTY_INDEX constants. They are handed to the superclass once,
 * when the class initializes, and getInstance and readResolve both yield that single object.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

public final class D1100005Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    /**
     * Only the string property takes index 0, which is why each amount's index equals its number
     * suffix.
     */
    public static final int SZ_COMPANY_PROPERTY_INDEX = 0;
    public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";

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

    /**
     * Index 15 is the highest, so all three arrays must have exactly sixteen entries.
     */
    public static final int MN_DOMESTIC_AMOUNT15_PROPERTY_INDEX = 15;
    public static final String MN_DOMESTIC_AMOUNT15_PROPERTY_NAME = "mnDomesticAmount15";

    /**
     * The order here defines the meaning of each index and must follow the constants exactly.
     */
    private static final String[] ALL_PROPERTY_NAMES = {SZ_COMPANY_PROPERTY_NAME, MN_DOMESTIC_AMOUNT01_PROPERTY_NAME, MN_DOMESTIC_AMOUNT02_PROPERTY_NAME, MN_DOMESTIC_AMOUNT03_PROPERTY_NAME, MN_DOMESTIC_AMOUNT04_PROPERTY_NAME, MN_DOMESTIC_AMOUNT05_PROPERTY_NAME, MN_DOMESTIC_AMOUNT06_PROPERTY_NAME, MN_DOMESTIC_AMOUNT07_PROPERTY_NAME, MN_DOMESTIC_AMOUNT08_PROPERTY_NAME, MN_DOMESTIC_AMOUNT09_PROPERTY_NAME, MN_DOMESTIC_AMOUNT10_PROPERTY_NAME, MN_DOMESTIC_AMOUNT11_PROPERTY_NAME, MN_DOMESTIC_AMOUNT12_PROPERTY_NAME, MN_DOMESTIC_AMOUNT13_PROPERTY_NAME, MN_DOMESTIC_AMOUNT14_PROPERTY_NAME, MN_DOMESTIC_AMOUNT15_PROPERTY_NAME};
    /**
     * Each item id is the index plus one: index 0 maps to 1, and mnDomesticAmount15 at index 15
     * maps to 16.
     */
    private static final int[] ITEM_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    /**
     * Slot 0 is the empty-string default for szCompany, and slots 1 to 15 each get their own
     * MathNumeric object created here.
     */
    private static final Object[] DEFAULT_VALUES = {"", new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric()};
    /**
     * Kept after the arrays because static fields initialize in textual order; placed earlier, the
     * constructor would pass nulls.
     */
    private static final D1100005Metadata INSTANCE = new D1100005Metadata();

    /**
     * Private, so other classes reach the metadata through getInstance.
     */
    private D1100005Metadata() {
        super("D1100005", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }

    public static D1100005Metadata getInstance() {
        return INSTANCE;
    }

    /**
     * Substitutes the singleton for any deserialized instance.
     */
    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

}
