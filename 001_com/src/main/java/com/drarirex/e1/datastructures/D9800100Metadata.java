/*
 * Describes the five-property structure "D9800100" as three aligned arrays passed once to
 * CanonicalDataStructureMetadata: property names, item ids 1 to 5, and type-matched defaults. The
 * index constants address those arrays by position, and a single instance is shared through
 * getInstance and preserved across serialization by readResolve.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public final class D9800100Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    public static final int SZ_USER_NAME_PROPERTY_INDEX = 0;
    public static final String SZ_USER_NAME_PROPERTY_NAME = "szUserName";

    public static final int JD_DATE_PROPERTY_INDEX = 1;
    public static final String JD_DATE_PROPERTY_NAME = "jdDate";

    public static final int MN_TIME_PROPERTY_INDEX = 2;
    public static final String MN_TIME_PROPERTY_NAME = "mnTime";

    /**
     * The constant name has a double underscore because an underscore is added before the capital
     * U that follows the underscore in "szWorkstation_UserId"; the property string itself keeps a
     * single underscore.
     */
    public static final int SZ_WORKSTATION__USER_ID_PROPERTY_INDEX = 3;
    public static final String SZ_WORKSTATION__USER_ID_PROPERTY_NAME = "szWorkstation_UserId";

    public static final int SZ_MACHINE_KEY_PROPERTY_INDEX = 4;
    public static final String SZ_MACHINE_KEY_PROPERTY_NAME = "szMachineKey";

    private static final String[] ALL_PROPERTY_NAMES = {
        SZ_USER_NAME_PROPERTY_NAME,
        JD_DATE_PROPERTY_NAME,
        MN_TIME_PROPERTY_NAME,
        SZ_WORKSTATION__USER_ID_PROPERTY_NAME,
        SZ_MACHINE_KEY_PROPERTY_NAME,
    };

    private static final int[] ITEM_IDS = {
        1, 2, 3, 4, 5,
    };

    /**
     * new java.util.Date(0) is the instant zero milliseconds after the epoch and serves as the
     * date default. The String properties default to empty strings and the time to a no-argument
     * MathNumeric. These must stay aligned with the index constants above.
     */
    private static final Object[] DEFAULT_VALUES = {
        (Object)"",
        (Object)new java.util.Date (0),
        (Object)new MathNumeric(),
        (Object)"",
        (Object)"",
    };
    /**
     * This field stays below the arrays so that they are initialized before the constructor reads
     * them.
     */
    private static final D9800100Metadata INSTANCE = new D9800100Metadata();


    public static D9800100Metadata getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D9800100Metadata () {
        super("D9800100", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }
}
