/*
 * Describes the two-property structure "D7600580B" by handing parallel arrays of names, item ids
 * and empty-string defaults to CanonicalDataStructureMetadata once, inside a private constructor
 * behind a single shared instance.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

public final class D7600580BMetadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    public static final int SZ_STRING_PROPERTY_INDEX = 0;
    public static final String SZ_STRING_PROPERTY_NAME = "szString";

    public static final int C_STRING_IS_NUMERIC_Y_N_PROPERTY_INDEX = 1;
    public static final String C_STRING_IS_NUMERIC_Y_N_PROPERTY_NAME = "cStringIsNumericYN";

    private static final String[] ALL_PROPERTY_NAMES = {
        SZ_STRING_PROPERTY_NAME,
        C_STRING_IS_NUMERIC_Y_N_PROPERTY_NAME,
    };

    /**
     * These ids are not the index plus one: index 0 maps to id 3 and index 1 maps to id 4, so an
     * id cannot be worked out from a position.
     */
    private static final int[] ITEM_IDS = {
        3, 4,
    };

    private static final Object[] DEFAULT_VALUES = {
        (Object)"",
        (Object)"",
    };
    /**
     * This field must stay after the arrays, because static initialization runs top to bottom and
     * the constructor reads all three arrays.
     */
    private static final D7600580BMetadata INSTANCE = new D7600580BMetadata();


    public static D7600580BMetadata getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D7600580BMetadata () {
        super("D7600580B", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }
}
