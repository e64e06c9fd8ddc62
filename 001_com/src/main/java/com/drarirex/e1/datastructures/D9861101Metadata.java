/*
 * Describes the one-property structure "D9861101" by passing a single name, id 1 and an
 * empty-string default as aligned arrays to CanonicalDataStructureMetadata. The private
 * constructor runs once, and getInstance returns that shared instance.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

public final class D9861101Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    public static final int SZ_DATABASEPATH_PROPERTY_INDEX = 0;
    public static final String SZ_DATABASEPATH_PROPERTY_NAME = "szDatabasepath";

    private static final String[] ALL_PROPERTY_NAMES = {
        SZ_DATABASEPATH_PROPERTY_NAME,
    };

    private static final int[] ITEM_IDS = {
        1,
    };

    private static final Object[] DEFAULT_VALUES = {
        (Object)"",
    };
    /**
     * Keep this field below the arrays, because static initialization runs top to bottom and the
     * constructor reads them.
     */
    private static final D9861101Metadata INSTANCE = new D9861101Metadata();


    public static D9861101Metadata getInstance () {
        return INSTANCE;
    }

    private Object readResolve() throws java.io.ObjectStreamException {
        return INSTANCE;
    }

    private D9861101Metadata () {
        super("D9861101", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }
}
