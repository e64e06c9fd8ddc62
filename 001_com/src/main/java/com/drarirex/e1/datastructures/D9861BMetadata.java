package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

import java.io.ObjectStreamException;

/**
 * The class that is the metadata for the {@link D9861B}
 * data structure.
 *
 * @see  CanonicalDataStructureMetadata
 * @see  D9861B
 */
public final class D9861BMetadata
    extends CanonicalDataStructureMetadata
    implements DataStructureMetadata
{

    /**
     * The data object index of the <code>cClientIsWTS</code>
     * property.
     */
    public static final int C_CLIENT_IS_W_T_S_PROPERTY_INDEX = 0;

    /**
     * The data object name of the <code>cClientIsWTS</code>
     * property.
     */
    public static final String C_CLIENT_IS_W_T_S_PROPERTY_NAME = "cClientIsWTS";
    /**
     * The three arrays are parallel: position 0 holds the name, item identifier 1 and default
     * value of cClientIsWTS, matching C_CLIENT_IS_W_T_S_PROPERTY_INDEX.
     */
    private static final String[] ALL_PROPERTY_NAMES = { "cClientIsWTS" };
    private static final int[] ITEM_IDS = { 1 };
    private static final Object[] DEFAULT_VALUES = { "" };
    /**
     * Must stay below the arrays: static fields initialize in textual order, so moving this line
     * up would hand null arrays to the constructor.
     */
    private static final D9861BMetadata INSTANCE = new D9861BMetadata();

    private D9861BMetadata()
    {
        super("D9861B", D9861BMetadata.ALL_PROPERTY_NAMES, D9861BMetadata.ITEM_IDS, D9861BMetadata.DEFAULT_VALUES);
    } // D9861BMetadata

    /**
     * Returns the <code>D9861BMetadata</code> singleton instance.
     *
     * @return  the singleton.
     */
    public static D9861BMetadata getInstance()
    {
        return D9861BMetadata.INSTANCE;
    } // getInstance

    private Object readResolve()
        throws ObjectStreamException
    {

        return D9861BMetadata.INSTANCE;
    } // readResolve
} // D9861BMetadata
