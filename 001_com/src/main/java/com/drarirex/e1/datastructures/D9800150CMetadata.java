/*
 * Describes the two-property structure "D9800150C" through aligned arrays of names, ids 1 and 2,
 * and empty-string defaults. These are given to CanonicalDataStructureMetadata by a private
 * constructor and used through the single instance returned by getInstance.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

public final class D9800150CMetadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    /**
     * The constant name puts an underscore before each capital letter of "szUDCValue", which gives
     * U_D_C.
     */
    public static final int SZ_U_D_C_VALUE_PROPERTY_INDEX = 0;
    public static final String SZ_U_D_C_VALUE_PROPERTY_NAME = "szUDCValue";

    public static final int SZ_LEFT_JUSTIFY_FORMAT_PROPERTY_INDEX = 1;
    public static final String SZ_LEFT_JUSTIFY_FORMAT_PROPERTY_NAME = "szLeftJustifyFormat";

    private static final String[] ALL_PROPERTY_NAMES = {
        SZ_U_D_C_VALUE_PROPERTY_NAME,
        SZ_LEFT_JUSTIFY_FORMAT_PROPERTY_NAME,
    };

    private static final int[] ITEM_IDS = {
        1, 2,
    };

    private static final Object[] DEFAULT_VALUES = {
        (Object)"",
        (Object)"",
    };
    /**
     * This field must follow the arrays in the source because static initialization runs in
     * declaration order.
     */
    private static final D9800150CMetadata INSTANCE = new D9800150CMetadata();


    public static D9800150CMetadata getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D9800150CMetadata () {
        super("D9800150C", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }
}
