/*
 * Describes a sixteen-property data structure identified as "D4301010": a supplier number followed
 * by fifteen numbered domestic amounts, all with MathNumeric defaults. Three parallel arrays of
 * names, item ids and defaults are built when the class loads and passed once to the
 * CanonicalDataStructureMetadata constructor. The public index constants point into those arrays
 * by position. One shared instance exists; getInstance returns it, and the private constructor and
 * readResolve keep it the only one.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public final class D4301010Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    /**
     * Each INDEX constant is the position of its NAME constant in ALL_PROPERTY_NAMES, and of the
     * matching entries in ITEM_IDS and DEFAULT_VALUES, so adding or reordering a property means
     * editing all four places together.
     */
    public static final int MN_SUPPLIER_NUMBER_PROPERTY_INDEX = 0;
    public static final String MN_SUPPLIER_NUMBER_PROPERTY_NAME = "mnSupplierNumber";

    /**
     * The amounts follow in numeric order, so amount n sits at index n; for example,
     * MN_DOMESTIC_AMOUNT07 has index 7.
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
     * Array order defines property order: entry i is the property whose INDEX constant equals i.
     * Its length of sixteen must match the other two arrays.
     */
    private static final String[] ALL_PROPERTY_NAMES = {
        MN_SUPPLIER_NUMBER_PROPERTY_NAME,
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
     * Here each id is one more than the property index, so index 0 maps to id 1 and index 15 maps
     * to id 16. D7600580BMetadata shows that this offset is not a general rule.
     */
    private static final int[] ITEM_IDS = {
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
    };

    /**
     * There is one default per property, each a separate no-argument MathNumeric object created
     * once when the class initializes.
     */
    private static final Object[] DEFAULT_VALUES = {
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
        (Object)new MathNumeric(),
    };
    /**
     * This field must stay below the three arrays. Static fields initialize in textual order, so
     * moving it above them would pass null arrays to the superclass constructor.
     */
    private static final D4301010Metadata INSTANCE = new D4301010Metadata();


    public static D4301010Metadata getInstance () {
        return INSTANCE;
    }

    /**
     * Java serialization calls this after reading an object, so a deserialized copy is replaced by
     * INSTANCE and identity checks against getInstance still hold.
     */
    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    /**
     * The constructor is private so that INSTANCE stays the only object. It passes the identifier
     * "D4301010" together with the three parallel arrays.
     */
    private D4301010Metadata () {
        super("D4301010", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }
}
