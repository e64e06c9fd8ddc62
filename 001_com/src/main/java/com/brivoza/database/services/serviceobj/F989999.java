package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
 * Internal table.
 */
public class F989999 extends JDBTable
{

    /* The singleton instance of this class. */
    private static final F989999 INSTANCE = new F989999();

    public static final String DEFAULT_USER = "DEFAULT";

    /**
     * A compile-time constant, so the constructor sees it although INSTANCE is created above this
     * line.
     */
    static final String TABLE_NAME = "F989999";

    static final String TABLE_PREFIX = "WB";

    //-------------------------------------------------
    // Public Static Final JDBField Members
    //-------------------------------------------------

    /** Field Member: "F989999.JPO". */
    public static final JDBField JPO_FIELD = new JDBField(INSTANCE, "JPO");

    /** Field Member: "F989999.LANGUAGE". */
    public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "LNGPREF");

    /** Field Member: "F989999.OBJECT_ID". */
    public static final JDBField OBJECT_ID_FIELD = new JDBField(INSTANCE, "OID");

    /** Field Member: "F989999.USER". */
    public static final JDBField USER_FIELD = new JDBField(INSTANCE, "UID");

    /** Field Member: "F989999.OBJECT_TYPE". */
    public static final JDBField OBJECT_TYPE_FIELD = new JDBField(INSTANCE, "JVER");

    static final int JPO_LENGTH = 0;

    /**
     * Lengths for LNGPREF and UID; the member names differ from the column names.
     */
    static final int LANGUAGE_LENGTH = 3;

    /**
     * Equal to F989998.OBJECT_ID_LENGTH; VSPEC joins the two "OID" columns.
     */
    static final int OBJECT_ID_LENGTH = 50;

    static final int USER_LENGTH = 20;

    static final int OBJECT_TYPE_LENGTH = 0;

    /**
     * Order differs from declaration order; SPECS lists the dictionary specs in this order, and
     * the table spec receives this array.
     */
    public static final JDBField[] FIELDS = { JPO_FIELD, USER_FIELD, OBJECT_ID_FIELD, LANGUAGE_FIELD, OBJECT_TYPE_FIELD };

    /**
     * Constructor
     */
    private F989999()
    {
        super(TABLE_NAME);
    }

    //-------------------------------------------------
    // Accessors
    //-------------------------------------------------

    /**
     * Returns the singleton instance of this class.
     *
     * @return The singleton instance of this class.
     */
    public static F989999 getInstance()
    {
        return INSTANCE;
    }

    //-------------------------------------------------
    // Specs
    //-------------------------------------------------

    /* An array containing the specs for this class, which are
     * the .xml table and data dictionary specs used in the .cab
     * file. */
    private static final Object[] SPECS = new Object[] {
        new JDBDataDictionarySpec(JPO_FIELD, JPO_LENGTH, 18),
        new JDBDataDictionarySpec(USER_FIELD, USER_LENGTH, 2),
        new JDBDataDictionarySpec(OBJECT_ID_FIELD, OBJECT_ID_LENGTH, 2),
        new JDBDataDictionarySpec(LANGUAGE_FIELD, LANGUAGE_LENGTH, 2),
        new JDBDataDictionarySpec(OBJECT_TYPE_FIELD, OBJECT_TYPE_LENGTH, 9),
        // No index is declared for this table.
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
    };

    /**
     * Returns an array containing the specs for this class, which are
     * the .xml table and data dictionary specs used in the .cab file.
     * 
     * @return The relevant .xml properties for this class.
     */
    public static Object[] getSpecs()
    {
        // No primary key or index is passed to the table spec. The shared array is returned, not a
        // copy.
        return SPECS;
    }
}
