/*
 * Describes the three-property structure "D95401A": two String properties followed by a
 * MathNumeric sequence number. The constructor passes the names, ids and defaults as
 * position-aligned arrays to CanonicalDataStructureMetadata, and getInstance returns the one
 * shared instance.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public final class D95401AMetadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    public static final int SZ_APP_FAIL_CREATOR_PROPERTY_INDEX = 0;
    public static final String SZ_APP_FAIL_CREATOR_PROPERTY_NAME = "szAppFailCreator";

    public static final int SZ_APP_FAIL_LABEL_PROPERTY_INDEX = 1;
    public static final String SZ_APP_FAIL_LABEL_PROPERTY_NAME = "szAppFailLabel";

    public static final int MN_SEQUENCE_NUMBER_PROPERTY_INDEX = 2;
    public static final String MN_SEQUENCE_NUMBER_PROPERTY_NAME = "mnSequenceNumber";

    private static final String[] ALL_PROPERTY_NAMES = {
        SZ_APP_FAIL_CREATOR_PROPERTY_NAME,
        SZ_APP_FAIL_LABEL_PROPERTY_NAME,
        MN_SEQUENCE_NUMBER_PROPERTY_NAME,
    };

    /**
     * Each id is the index plus one, so index 2 (the sequence number) maps to id 3.
     */
    private static final int[] ITEM_IDS = {
        1, 2, 3,
    };

    /**
     * Each default matches its property's type: empty strings for the two String properties and a
     * no-argument MathNumeric for the sequence number.
     */
    private static final Object[] DEFAULT_VALUES = {
        (Object)"",
        (Object)"",
        (Object)new MathNumeric(),
    };
    /**
     * This field must be declared after the arrays, or the constructor would receive nulls during
     * static initialization.
     */
    private static final D95401AMetadata INSTANCE = new D95401AMetadata();


    public static D95401AMetadata getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D95401AMetadata () {
        super("D95401A", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }
}
