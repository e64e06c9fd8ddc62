/*
 * Describes the one-property structure "D9800180": the property name, id 1 and an empty-string
 * default are passed as one-element arrays to CanonicalDataStructureMetadata. A single instance is
 * shared through getInstance, and readResolve substitutes it for any deserialized copy.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

public final class D9800180Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    public static final int SZ_MACHINE_KEY_PROPERTY_INDEX = 0;
    public static final String SZ_MACHINE_KEY_PROPERTY_NAME = "szMachineKey";

    private static final String[] ALL_PROPERTY_NAMES = {
        SZ_MACHINE_KEY_PROPERTY_NAME,
    };

    private static final int[] ITEM_IDS = {
        1,
    };

    private static final Object[] DEFAULT_VALUES = {
        (Object)"",
    };
    /**
     * This field must be declared after the arrays, since the constructor reads them during static
     * initialization.
     */
    private static final D9800180Metadata INSTANCE = new D9800180Metadata();


    public static D9800180Metadata getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D9800180Metadata () {
        super("D9800180", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }
}
