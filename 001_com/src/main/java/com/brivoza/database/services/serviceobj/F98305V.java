/*
 * Describes a 21-column table as a single JDBTable object with the prefix "WV". Unlike F983051,
 * FIELDS lists every declared column. The three-column PRIMARY_KEY and the INDEX_INFO map with
 * indexes 1 and 2 are set up in static code. The private SPECS array holds one entry per column
 * and ends with a five-argument JDBTableSpec that receives all three structures. INSTANCE is
 * created only after SPECS, and getInstance and getSpecs return these fixed objects.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F98305V extends JDBTable
{
    final static String TABLE_NAME = "F98305V";

    /**
     * This prefix is passed into the JDBTableSpec at the end of SPECS.
     */
    final static String TABLE_PREFIX = "WV";

    public static final JDBField OBJECT_NAME_FIELD = new JDBField("OBNM");

    public static final JDBField VERSION_NAME_FIELD = new JDBField("VERS");

    /**
     * The third column of both PRIMARY_KEY and index 1, after OBNM and VERS. SPECS gives it size 1
     * and type code 1.
     */
    public static final JDBField OMW_RECORD_TYPE_FIELD = new JDBField("OMWRCTYP");

    /**
     * OVERS is the second column of index 2, after OBNM.
     */
    public static final JDBField ORIGINAL_VERSION_FIELD = new JDBField("OVERS");

    public static final JDBField DIRTY_FLAG_FIELD = new JDBField("DRTFLG");

    /**
     * The future columns begin with TABLE_PREFIX. SPECS gives the four WVFUS columns size 31 and
     * type code 2. The WVFUN and WVFUD columns have size 0 with type codes 9 and 11.
     */
    public static final JDBField FUTURE_STRING_1_FIELD = new JDBField("WVFUS1");

    public static final JDBField FUTURE_STRING_2_FIELD = new JDBField("WVFUS2");

    public static final JDBField FUTURE_STRING_3_FIELD = new JDBField("WVFUS3");

    public static final JDBField FUTURE_STRING_4_FIELD = new JDBField("WVFUS4");

    public static final JDBField FUTURE_NUMBER_1_FIELD = new JDBField("WVFUN1");

    public static final JDBField FUTURE_NUMBER_2_FIELD = new JDBField("WVFUN2");

    public static final JDBField FUTURE_NUMBER_3_FIELD = new JDBField("WVFUN3");

    public static final JDBField FUTURE_DATE_1_FIELD = new JDBField("WVFUD1");

    public static final JDBField FUTURE_DATE_2_FIELD = new JDBField("WVFUD2");

    public static final JDBField FUTURE_DATE_3_FIELD = new JDBField("WVFUD3");

    public static final JDBField PROGRAM_ID_FIELD = new JDBField("PID");

    public static final JDBField MACHINE_KEY_FIELD = new JDBField("MKEY");

    public static final JDBField USER_FIELD = new JDBField("USER");

    public static final JDBField DATE_UPDATED_FIELD = new JDBField("UPMJ");

    public static final JDBField TIME_UPDATED_FIELD = new JDBField("UPMT");

    public static final JDBField BINARY_DATA_FIELD = new JDBField("BINDTA");

    /**
     * All 21 declared columns appear here, in the same order as the SPECS entries. A new column
     * needs an entry in both places at the same position.
     */
    public static final JDBField[] FIELDS =
    {
        OBJECT_NAME_FIELD,
        VERSION_NAME_FIELD,
        OMW_RECORD_TYPE_FIELD,
        ORIGINAL_VERSION_FIELD,
        DIRTY_FLAG_FIELD,
        FUTURE_STRING_1_FIELD,
        FUTURE_STRING_2_FIELD,
        FUTURE_STRING_3_FIELD,
        FUTURE_STRING_4_FIELD,
        FUTURE_NUMBER_1_FIELD,
        FUTURE_NUMBER_2_FIELD,
        FUTURE_NUMBER_3_FIELD,
        FUTURE_DATE_1_FIELD ,
        FUTURE_DATE_2_FIELD,
        FUTURE_DATE_3_FIELD,
        PROGRAM_ID_FIELD,
        MACHINE_KEY_FIELD,
        USER_FIELD,
        DATE_UPDATED_FIELD,
        TIME_UPDATED_FIELD,
        BINARY_DATA_FIELD
    };

    /**
     * The same three columns, in the same order, that INDEX_1 lists.
     */
    static final JDBField[] PRIMARY_KEY = { OBJECT_NAME_FIELD, VERSION_NAME_FIELD, OMW_RECORD_TYPE_FIELD };

    /**
     * Keyed by Integer 1 and 2. Each value alternates a column name from getField() with "A".
     */
    static final Hashtable INDEX_INFO = new Hashtable();

    static final Vector INDEX_1 = new Vector();
    /**
     * This block and the next run after INDEX_INFO is created and before SPECS is built, so the
     * JDBTableSpec receives a map that already holds both indexes.
     */
    static
    {
        INDEX_1.add(OBJECT_NAME_FIELD.getField());
        INDEX_1.add("A");
        INDEX_1.add(VERSION_NAME_FIELD.getField());
        INDEX_1.add("A");
        // Adding the record type as the third column gives INDEX_1 six elements: three names, each
        // followed by "A".
        INDEX_1.add(OMW_RECORD_TYPE_FIELD.getField());
        INDEX_1.add("A");
        INDEX_INFO.put(new Integer(1), INDEX_1);
    }

    static final Vector INDEX_2 = new Vector();
    static
    {
        // Index 2 shares its first column, OBNM, with index 1 but sorts its second part on OVERS
        // instead of VERS.
        INDEX_2.add(OBJECT_NAME_FIELD.getField());
        INDEX_2.add("A");
        INDEX_2.add(ORIGINAL_VERSION_FIELD.getField());
        INDEX_2.add("A");
        INDEX_INFO.put(new Integer(2), INDEX_2);
    }

    private static final Object[] SPECS =
    {
        new JDBDataDictionarySpec(OBJECT_NAME_FIELD, 10, 2), 
        new JDBDataDictionarySpec(VERSION_NAME_FIELD, 10, 2), 
        new JDBDataDictionarySpec(OMW_RECORD_TYPE_FIELD, 1, 1), 
        new JDBDataDictionarySpec(ORIGINAL_VERSION_FIELD, 10, 2),
        new JDBDataDictionarySpec(DIRTY_FLAG_FIELD, 1, 1), 
        new JDBDataDictionarySpec(FUTURE_STRING_1_FIELD, 31, 2), 
        new JDBDataDictionarySpec(FUTURE_STRING_2_FIELD, 31, 2), 
        new JDBDataDictionarySpec(FUTURE_STRING_3_FIELD, 31, 2), 
        new JDBDataDictionarySpec(FUTURE_STRING_4_FIELD, 31, 2), 
        new JDBDataDictionarySpec(FUTURE_NUMBER_1_FIELD, 0, 9), 
        new JDBDataDictionarySpec(FUTURE_NUMBER_2_FIELD, 0, 9), 
        new JDBDataDictionarySpec(FUTURE_NUMBER_3_FIELD, 0, 9), 
        new JDBDataDictionarySpec(FUTURE_DATE_1_FIELD, 0, 11), 
        new JDBDataDictionarySpec(FUTURE_DATE_2_FIELD, 0, 11), 
        new JDBDataDictionarySpec(FUTURE_DATE_3_FIELD, 0, 11), 
        new JDBDataDictionarySpec(PROGRAM_ID_FIELD, 10, 2), 
        new JDBDataDictionarySpec(MACHINE_KEY_FIELD, 15, 2), 
        new JDBDataDictionarySpec(USER_FIELD, 10, 2),
        new JDBDataDictionarySpec(DATE_UPDATED_FIELD, 0, 11), 
        new JDBDataDictionarySpec(TIME_UPDATED_FIELD, 0, 9),
        new JDBDataDictionarySpec(BINARY_DATA_FIELD, 0, 18),
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
    };

    /**
     * Declared after SPECS, so by the time the constructor runs, every static field above already
     * has its value.
     */
    private static final F98305V INSTANCE = new F98305V();

    /**
     * The private constructor keeps INSTANCE the only object of this class.
     */
    private F98305V()
    {
        super(TABLE_NAME);
    }

    public static F98305V getInstance()
    {
        return INSTANCE;
    }
    
    /**
     * Returns the SPECS array itself, not a copy: 21 column entries and then the JDBTableSpec.
     * Writes into it affect every caller.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
