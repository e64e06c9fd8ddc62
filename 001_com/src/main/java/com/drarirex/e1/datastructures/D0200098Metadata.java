/*
 * Single shared description of the "D0200098" structure: four properties whose names, item ids 1
 * to 4 and defaults sit in parallel arrays. Their positions are given by the PROPERTY_INDEX
 * constants, and the arrays are passed once to the superclass constructor.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

public final class D0200098Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    public static final int SZ_USER_ID_PROPERTY_INDEX = 0;
    public static final String SZ_USER_ID_PROPERTY_NAME = "szUserId";

    public static final int MN_ADDRESS_NUMBER_PROPERTY_INDEX = 1;
    public static final String MN_ADDRESS_NUMBER_PROPERTY_NAME = "mnAddressNumber";

    public static final int SZ_ERROR_MESSAGE_ID_PROPERTY_INDEX = 2;
    public static final String SZ_ERROR_MESSAGE_ID_PROPERTY_NAME = "szErrorMessageId";

    public static final int C_SUPPRESS_ERROR_MESSAGE_PROPERTY_INDEX = 3;
    public static final String C_SUPPRESS_ERROR_MESSAGE_PROPERTY_NAME = "cSuppressErrorMessage";

    private static final String[] ALL_PROPERTY_NAMES = {SZ_USER_ID_PROPERTY_NAME, MN_ADDRESS_NUMBER_PROPERTY_NAME, SZ_ERROR_MESSAGE_ID_PROPERTY_NAME, C_SUPPRESS_ERROR_MESSAGE_PROPERTY_NAME};
    private static final int[] ITEM_IDS = {1, 2, 3, 4};
    /**
     * Position 1 holds a MathNumeric for mnAddressNumber; the three string properties default to
     * empty strings.
     */
    private static final Object[] DEFAULT_VALUES = {"", new MathNumeric(), "", ""};
    /**
     * Must stay below the arrays, since static initializers run in order and the constructor reads
     * them.
     */
    private static final D0200098Metadata INSTANCE = new D0200098Metadata();

    private D0200098Metadata() {
        super("D0200098", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }

    public static D0200098Metadata getInstance() {
        return INSTANCE;
    }

    /**
     * Serialization returns the existing singleton instead of the newly read object.
     */
    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

}
