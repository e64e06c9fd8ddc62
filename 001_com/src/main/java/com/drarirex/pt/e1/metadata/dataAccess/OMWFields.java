package com.drarirex.pt.e1.metadata.dataAccess;

/**
 * <p>Title: OMWFields </p>
 * <p>Description: For any file containing OMW Version data, used by OMWDataImpl
 *                 to unmarshal JDBFieldMap field values into the fields of an
 *                 OMWDataImpl object. JDBFieldMap aliases are determined from
 *                 information stored in this class and used to construct a
 *                 OMWDataImpl object.</p>
 *
 */
public class OMWFields
{
    /**
     * Built without a prefix, so getFullName is null. The second argument is a DataTypes.EVDT_
     * value, as ColType's constructor requires.
     */
    static final ColType FUTURE_FLAG_FIELD =
        new ColType("FFU2", 1);

    static final ColType LANGUAGE_FLAG_FIELD =
        new ColType("FFU1", 1);

    static final ColType MERGEOPTION_FIELD =
        new ColType("MRGOPT", 1);

    static final ColType MODIFICATION_FLAG_FIELD =
        new ColType("MRGMOD", 1);

    /**
     * VERSION_FIELD is the only column here with type 2; the other four use type 1.
     */
    static final ColType VERSION_FIELD =
        new ColType("JDEVERS", 2);

    /**
     * Contains OMW EXT UPD columns that are used by JDBFieldMap to extract
     * OMW data values from a file.
     */
    public static final ColType[] COL_TYPES =
        {   VERSION_FIELD,
            MODIFICATION_FLAG_FIELD,
            MERGEOPTION_FIELD,
            LANGUAGE_FLAG_FIELD,
            FUTURE_FLAG_FIELD };

    /**
     * Contains OMW EXT UPD column aliases that are used by JDBFieldMap to extract
     * OMW data values from a file.
     */
    public static final String ALIASES[];

    /**
     * This block must stay after COL_TYPES so the array is set when it runs. ALIASES[i] is always
     * the name of COL_TYPES[i], so both arrays share one order: JDEVERS, MRGMOD, MRGOPT, FFU1,
     * FFU2.
     */
    static
    {
        String aliases[] = new String[COL_TYPES.length];
        for (int i = 0; i < COL_TYPES.length; i++)
        {
            aliases[i] = COL_TYPES[i].getName();
        }
        ALIASES = aliases;
    }
}
