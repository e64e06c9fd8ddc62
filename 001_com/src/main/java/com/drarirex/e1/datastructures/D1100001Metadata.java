/*
 * Singleton layout for the "D1100001" structure: four properties indexed 0 to 3 with item ids 1 to
 * 4. They are held in parallel name, id and default arrays that are given to the superclass
 * constructor once.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

import java.io.ObjectStreamException;

public final class D1100001Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    public static final int ID_BHVR_ERROR_ID_PROPERTY_INDEX = 0;
    public static final String ID_BHVR_ERROR_ID_PROPERTY_NAME = "idBhvrErrorId";

    public static final int SZ_BEHAVIOR_EDIT_STRING_PROPERTY_INDEX = 1;
    public static final String SZ_BEHAVIOR_EDIT_STRING_PROPERTY_NAME = "szBehaviorEditString";

    public static final int SZ_DESCRIPTION_PROPERTY_INDEX = 2;
    public static final String SZ_DESCRIPTION_PROPERTY_NAME = "szDescription";

    public static final int SZ_CURRENCY_CODE_PROPERTY_INDEX = 3;
    public static final String SZ_CURRENCY_CODE_PROPERTY_NAME = "szCurrencyCode";

    private static final String[] ALL_PROPERTY_NAMES = {ID_BHVR_ERROR_ID_PROPERTY_NAME, SZ_BEHAVIOR_EDIT_STRING_PROPERTY_NAME, SZ_DESCRIPTION_PROPERTY_NAME, SZ_CURRENCY_CODE_PROPERTY_NAME};
    private static final int[] ITEM_IDS = {1, 2, 3, 4};
    /**
     * The Integer property defaults to a boxed zero rather than a MathNumeric, matching the
     * Integer accessor type in D1100001; the three string slots default to empty strings.
     */
    private static final Object[] DEFAULT_VALUES = {new Integer(0), "", "", ""};
    /**
     * Must follow the arrays in source order, or the constructor would read them before they are
     * assigned.
     */
    private static final D1100001Metadata INSTANCE = new D1100001Metadata();

    private D1100001Metadata() {
        super("D1100001", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }

    public static D1100001Metadata getInstance() {
        return INSTANCE;
    }

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

}
