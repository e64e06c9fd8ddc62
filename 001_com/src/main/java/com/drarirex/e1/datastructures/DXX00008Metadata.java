package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

import java.io.ObjectStreamException;

/**
 * The class that is the metadata for the {@link DXX00008}
 * data structure.
 *
 * @see  CanonicalDataStructureMetadata
 * @see  DXX00008
 */
public final class DXX00008Metadata
    extends CanonicalDataStructureMetadata
    implements DataStructureMetadata
{

    /**
     * The data object index of the <code>idBhvrErrorId</code>
     * property.
     */
    public static final int ID_BHVR_ERROR_ID_PROPERTY_INDEX = 0;

    /**
     * The data object name of the <code>idBhvrErrorId</code>
     * property.
     */
    public static final String ID_BHVR_ERROR_ID_PROPERTY_NAME = "idBhvrErrorId";

    /**
     * The data object index of the <code>szBehaviorEditString</code>
     * property.
     */
    public static final int SZ_BEHAVIOR_EDIT_STRING_PROPERTY_INDEX = 1;

    /**
     * The data object name of the <code>szBehaviorEditString</code>
     * property.
     */
    public static final String SZ_BEHAVIOR_EDIT_STRING_PROPERTY_NAME = "szBehaviorEditString";

    /**
     * The data object index of the <code>szDescription001</code>
     * property.
     */
    public static final int SZ_DESCRIPTION001_PROPERTY_INDEX = 2;

    /**
     * The data object name of the <code>szDescription001</code>
     * property.
     */
    public static final String SZ_DESCRIPTION001_PROPERTY_NAME = "szDescription001";

    /**
     * The data object index of the <code>szCompany</code>
     * property.
     */
    public static final int SZ_COMPANY_PROPERTY_INDEX = 3;

    /**
     * The data object name of the <code>szCompany</code>
     * property.
     */
    public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";
    /**
     * Parallel arrays: entry i of names, ITEM_IDS and DEFAULT_VALUES describes one property, and i
     * must equal its PROPERTY_INDEX constant. For example, szCompany sits at index 3 with item
     * identifier 8 and default "".
     */
    private static final String[] ALL_PROPERTY_NAMES = { "idBhvrErrorId","szBehaviorEditString","szDescription001","szCompany" };
    /**
     * Identifiers here run from 5 to 8, so each identifier is its index plus 5; the two numbers
     * are not interchangeable.
     */
    private static final int[] ITEM_IDS = { 5,6,7,8 };
    /**
     * The first default is an Integer to match the Integer-typed idBhvrErrorId; the other three
     * are strings.
     */
    private static final Object[] DEFAULT_VALUES = { new Integer(0),"","","" };
    /**
     * Declared after the arrays on purpose: static initializers run top to bottom, so placing
     * INSTANCE earlier would pass null arrays to super.
     */
    private static final DXX00008Metadata INSTANCE = new DXX00008Metadata();

    private DXX00008Metadata()
    {
        super("DXX00008", DXX00008Metadata.ALL_PROPERTY_NAMES, DXX00008Metadata.ITEM_IDS, DXX00008Metadata.DEFAULT_VALUES);
    } // DXX00008Metadata

    /**
     * Returns the <code>DXX00008Metadata</code> singleton instance.
     *
     * @return  the singleton.
     */
    public static DXX00008Metadata getInstance()
    {
        return DXX00008Metadata.INSTANCE;
    } // getInstance

    private Object readResolve()
        throws ObjectStreamException
    {

        return DXX00008Metadata.INSTANCE;
    } // readResolve
} // DXX00008Metadata
