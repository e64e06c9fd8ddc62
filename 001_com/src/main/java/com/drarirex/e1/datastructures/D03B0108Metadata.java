/*
 * Describes the two-property "D03B0108" structure once, as a singleton. Names, item ids and
 * defaults line up by the PROPERTY_INDEX constants and go to the superclass constructor.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

public final class D03B0108Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    public static final int SZ_DESCRIPTION02_PROPERTY_INDEX = 0;
    public static final String SZ_DESCRIPTION02_PROPERTY_NAME = "szDescription02";

    public static final int MN_ADDRESS_NUMBER_PROPERTY_INDEX = 1;
    public static final String MN_ADDRESS_NUMBER_PROPERTY_NAME = "mnAddressNumber";

    private static final String[] ALL_PROPERTY_NAMES = {SZ_DESCRIPTION02_PROPERTY_NAME, MN_ADDRESS_NUMBER_PROPERTY_NAME};
    /**
     * Item ids start at 5 rather than 1, so index 0 (szDescription02) maps to 5 and index 1
     * (mnAddressNumber) maps to 6.
     */
    private static final int[] ITEM_IDS = {5, 6};
    private static final Object[] DEFAULT_VALUES = {"", new MathNumeric()};
    /**
     * Declared last so the arrays exist when the constructor runs.
     */
    private static final D03B0108Metadata INSTANCE = new D03B0108Metadata();

    private D03B0108Metadata() {
        super("D03B0108", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }

    public static D03B0108Metadata getInstance() {
        return INSTANCE;
    }

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

}
