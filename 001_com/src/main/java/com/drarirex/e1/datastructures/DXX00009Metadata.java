package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

import java.io.ObjectStreamException;

/**
 * The class that is the metadata for the {@link DXX00009}
 * data structure.
 *
 * @see  CanonicalDataStructureMetadata
 * @see  DXX00009
 */
public final class DXX00009Metadata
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
     * The data object index of the <code>szCostcenter</code>
     * property.
     */
    public static final int SZ_COSTCENTER_PROPERTY_INDEX = 3;

    /**
     * The data object name of the <code>szCostcenter</code>
     * property.
     */
    public static final String SZ_COSTCENTER_PROPERTY_NAME = "szCostcenter";
    /**
     * Parallel arrays: entry i of names, ITEM_IDS and DEFAULT_VALUES describes one property, and i
     * must equal its PROPERTY_INDEX constant. For example, szCostcenter sits at index 3 with item
     * identifier 5 and default "".
     */
    private static final String[] ALL_PROPERTY_NAMES = { "idBhvrErrorId","szBehaviorEditString","szDescription001","szCostcenter" };
    /**
     * Identifiers here run from 2 to 5, so each identifier is its index plus 2; do not mix the two
     * up.
     */
    private static final int[] ITEM_IDS = { 2,3,4,5 };
    /**
     * The Integer default lines up with idBhvrErrorId at index 0; the remaining string defaults
     * cover the three string properties.
     */
    private static final Object[] DEFAULT_VALUES = { new Integer(0),"","","" };
    /**
     * Must follow the arrays: static fields initialize in textual order, so an earlier INSTANCE
     * would pass null arrays to super.
     */
    private static final DXX00009Metadata INSTANCE = new DXX00009Metadata();

    private DXX00009Metadata()
    {
        super("DXX00009", DXX00009Metadata.ALL_PROPERTY_NAMES, DXX00009Metadata.ITEM_IDS, DXX00009Metadata.DEFAULT_VALUES);
    } // DXX00009Metadata

    /**
     * Returns the <code>DXX00009Metadata</code> singleton instance.
     *
     * @return  the singleton.
     */
    public static DXX00009Metadata getInstance()
    {
        return DXX00009Metadata.INSTANCE;
    } // getInstance

    private Object readResolve()
        throws ObjectStreamException
    {

        return DXX00009Metadata.INSTANCE;
    } // readResolve
} // DXX00009Metadata
