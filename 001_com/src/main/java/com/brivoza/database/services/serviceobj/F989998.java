package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
 * Internal table.
 */
public class F989998 extends JDBTable
{
    //-------------------------------------------------
    // Static Constants
    //-------------------------------------------------

    /* The singleton instance of this class. */
    private static final F989998 INSTANCE = new F989998();

    //-------------------------------------------------
    // Public Static JDBField Members
    //-------------------------------------------------

    /** Field Member: "F989998.JOBID". */
    public static final JDBField JOBID_FIELD = new JDBField(INSTANCE, "JOBID");

    /** Field Member: "F989998.OBJECT_ID". */
    public static final JDBField OBJECT_ID_FIELD = new JDBField(INSTANCE, "OID");

    //-------------------------------------------------
    // Private Constants
    //-------------------------------------------------

    static final String TABLE_NAME = "F989998";
    /**
     * OBJECT_ID_FIELD maps to column "OID", the column VSPEC joins F989999 to.
     */
    static final String TABLE_PREFIX = "WB";

    /**
     * Passed as the length of the JOBID dictionary spec.
     */
    static final int JOBID_LENGTH = 50;

    /**
     * Kept at 50, equal to F989999.OBJECT_ID_LENGTH for the same "OID" column.
     */
    static final int OBJECT_ID_LENGTH = 50;

    //-------------------------------------------------
    // Protected Constants
    //-------------------------------------------------

    /** An array containing all of the JDBField objects in this table. */
    public static final JDBField[] FIELDS = { OBJECT_ID_FIELD };

    /**
     * The table spec is built from ACTUAL_FIELDS, not FIELDS, so JOBID is in the spec though
     * FIELDS lists only OBJECT_ID_FIELD. A new column must be added here to reach the spec.
     */
    public static final JDBField[] ACTUAL_FIELDS = new JDBField[]
    {
        JOBID_FIELD, OBJECT_ID_FIELD
    };

    //-------------------------------------------------
    // Constructors
    //-------------------------------------------------

    /**
     * The default constructor, which is made private so that there is only
     * ever one instance of this class in the JVM.
     */
    private F989998()
    {
        // TABLE_NAME is a compile-time constant, so it is set here although INSTANCE is created
        // before the other static fields.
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
    public static F989998 getInstance()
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
        new JDBDataDictionarySpec(JOBID_FIELD, JOBID_LENGTH, 20),
        new JDBDataDictionarySpec(OBJECT_ID_FIELD, OBJECT_ID_LENGTH, 2),
        // No index is declared for this table.
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, ACTUAL_FIELDS)
    };

    /**
     * Returns an array containing the specs for this class, which are
     * the .xml table and data dictionary specs used in the .cab file.
     * 
     * @return The relevant .xml properties for this class.
     */
    public static Object[] getSpecs()
    {
        // The three-argument table spec passes no primary key or index. The shared array is
        // returned, not a copy.
        return SPECS;
    }
}
