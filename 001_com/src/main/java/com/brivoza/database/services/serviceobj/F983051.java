/*
 * Describes a table as a single JDBTable object with the prefix "VR". It declares 28 JDBField
 * columns, a two-column PRIMARY_KEY, and an INDEX_INFO map filled by static blocks. The private
 * SPECS array holds a dictionary entry for each of the 28 fields and ends with the five-argument
 * JDBTableSpec, which receives FIELDS, PRIMARY_KEY and INDEX_INFO. The order of the static code
 * matters: the index map is filled before SPECS is built, and INSTANCE is created last.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F983051 extends JDBTable
{
    final static String TABLE_NAME = "F983051";

    /**
     * This prefix goes into the JDBTableSpec at the end of SPECS, along with TABLE_NAME, FIELDS,
     * PRIMARY_KEY and INDEX_INFO.
     */
    final static String TABLE_PREFIX = "VR";

    /**
     * Maps to column PID and is the first column of both PRIMARY_KEY and index 1.
     */
    public static final JDBField REPORT_NAME_FIELD = new JDBField("PID");

    public static final JDBField VERSION_NAME_FIELD = new JDBField("VERS");

    /**
     * REPORTID, VERSIONID, PROPTMID and POID have entries in SPECS but are not in FIELDS. The
     * JDBTableSpec column list therefore holds 24 of the 28 fields declared here.
     */
    public static final JDBField REPORTID_FIELD = new JDBField("REPORTID");

    public static final JDBField VERSIONID_FIELD = new JDBField("VERSIONID");

    public static final JDBField TITLE_FIELD = new JDBField("JD");

    public static final JDBField EXCL_FIELD = new JDBField("EXCL");

    public static final JDBField USER_FIELD = new JDBField("USER");

    public static final JDBField VCD_FIELD = new JDBField("VCD");

    public static final JDBField VED_FIELD = new JDBField("VED");

    public static final JDBField PROPTMID_FIELD = new JDBField("PROPTMID");

    public static final JDBField POID_FIELD = new JDBField("POID");

    public static final JDBField OPCR_FIELD = new JDBField("OPCR");

    public static final JDBField VLISTMODE_FIELD = new JDBField("VLISTMODE");

    public static final JDBField TEXT_ID_FIELD = new JDBField("VERTXTID");

    public static final JDBField CHECKOUT_STATUS_FIELD = new JDBField("CHKOUTSTS");

    public static final JDBField CHECKOUT_DATE_FIELD = new JDBField("CHKOUTDAT");

    public static final JDBField USR0_FIELD = new JDBField("USR0");

    public static final JDBField AVAILABLE_FIELD = new JDBField("VRSAVAIL");

    public static final JDBField ENVIRONMENT_FIELD = new JDBField("ENHV");

    public static final JDBField MACHINE_KEY_FIELD = new JDBField("MKEY");

    public static final JDBField PODATA_FIELD = new JDBField("PODATA");

    public static final JDBField PO_NAME_FIELD = new JDBField("DSTNM");

    public static final JDBField VCC1_FIELD = new JDBField("VCC1");

    public static final JDBField VCC2_FIELD = new JDBField("VCC2");

    public static final JDBField VCC3_FIELD = new JDBField("VCC3");

    public static final JDBField VCC4_FIELD = new JDBField("VCC4");

    public static final JDBField VCC5_FIELD = new JDBField("VCC5");

    public static final JDBField FORMAT_STRING_FIELD = new JDBField("FRMTSTR");

    /**
     * The column order passed to JDBTableSpec. It matches the order of the matching SPECS entries,
     * with the four fields noted above skipped.
     */
    public static final JDBField[] FIELDS =
    {
        REPORT_NAME_FIELD,
        VERSION_NAME_FIELD,
        TITLE_FIELD,
        EXCL_FIELD,
        USER_FIELD,
        VCD_FIELD,
        VED_FIELD,
        OPCR_FIELD,
        VLISTMODE_FIELD,
        TEXT_ID_FIELD,
        CHECKOUT_STATUS_FIELD,
        CHECKOUT_DATE_FIELD ,
        USR0_FIELD,
        AVAILABLE_FIELD,
        ENVIRONMENT_FIELD,
        MACHINE_KEY_FIELD,
        PODATA_FIELD,
        PO_NAME_FIELD,
        VCC1_FIELD,
        VCC2_FIELD,
        VCC3_FIELD,
        VCC4_FIELD,
        VCC5_FIELD,
        FORMAT_STRING_FIELD
    };

    /**
     * Lists the same two columns, in the same order, as index 1 in INDEX_INFO.
     */
    static final JDBField[] PRIMARY_KEY = { REPORT_NAME_FIELD, VERSION_NAME_FIELD };

    /**
     * Maps an Integer index number to a Vector that alternates a column name with the string "A".
     * Only keys 1 and 3 are put in, so Hashtable.get with 2 returns null.
     */
    static final Hashtable INDEX_INFO = new Hashtable();

    static final Vector INDEX_1 = new Vector();
    /**
     * Static blocks run in textual order, after INDEX_INFO exists and before SPECS is built. Both
     * index entries are therefore in the map when JDBTableSpec receives it. A block placed after
     * SPECS would run only after that call.
     */
    static
    {
        // Each column name from getField() is followed by "A". INDEX_1 thus ends with four
        // elements for its two columns.
        INDEX_1.add(REPORT_NAME_FIELD.getField());
        INDEX_1.add("A");
        INDEX_1.add(VERSION_NAME_FIELD.getField());
        INDEX_1.add("A");
        // The key is an Integer, so a lookup must use an Integer equal to 1. A Long or String key
        // finds nothing.
        INDEX_INFO.put(new Integer(1), INDEX_1);
    }

    static final Vector INDEX_3 = new Vector();
    static
    {
        // Index 3 covers ENHV and then CHKOUTSTS, with the same name-then-"A" layout as index 1.
        INDEX_3.add(ENVIRONMENT_FIELD.getField());
        INDEX_3.add("A");
        INDEX_3.add(CHECKOUT_STATUS_FIELD.getField());
        INDEX_3.add("A");
        INDEX_INFO.put(new Integer(3), INDEX_3);
    }
    
    //attributes:  name, size, type
    private static final Object[] SPECS =
    {
        new JDBDataDictionarySpec(REPORT_NAME_FIELD, 10, 2),
        new JDBDataDictionarySpec(VERSION_NAME_FIELD, 10, 2),
        new JDBDataDictionarySpec(REPORTID_FIELD, 0, 7),
        new JDBDataDictionarySpec(VERSIONID_FIELD, 0, 7),
        new JDBDataDictionarySpec(TITLE_FIELD, 50, 2),
        new JDBDataDictionarySpec(EXCL_FIELD, 1, 1),
        new JDBDataDictionarySpec(USER_FIELD, 10, 2),
        new JDBDataDictionarySpec(VCD_FIELD, 0, 11), 
        new JDBDataDictionarySpec(VED_FIELD, 0, 11),
        new JDBDataDictionarySpec(PROPTMID_FIELD, 0, 7),
        new JDBDataDictionarySpec(POID_FIELD, 0, 7),
        new JDBDataDictionarySpec(OPCR_FIELD, 1, 1),
        new JDBDataDictionarySpec(VLISTMODE_FIELD, 0, 15),
        new JDBDataDictionarySpec(TEXT_ID_FIELD, 0, 7),
        new JDBDataDictionarySpec(CHECKOUT_STATUS_FIELD, 1, 1),
        new JDBDataDictionarySpec(CHECKOUT_DATE_FIELD, 0, 11),
        new JDBDataDictionarySpec(USR0_FIELD, 10, 2),
        new JDBDataDictionarySpec(AVAILABLE_FIELD, 1, 1),
        new JDBDataDictionarySpec(ENVIRONMENT_FIELD, 10, 2),
        new JDBDataDictionarySpec(MACHINE_KEY_FIELD, 15, 2),
        new JDBDataDictionarySpec(PODATA_FIELD, 0, 18),
        new JDBDataDictionarySpec(PO_NAME_FIELD, 10, 2),
        new JDBDataDictionarySpec(VCC1_FIELD, 3, 2),
        new JDBDataDictionarySpec(VCC2_FIELD, 3, 2),
        new JDBDataDictionarySpec(VCC3_FIELD, 3, 2),
        new JDBDataDictionarySpec(VCC4_FIELD, 3, 2),
        new JDBDataDictionarySpec(VCC5_FIELD, 3, 2),
        new JDBDataDictionarySpec(FORMAT_STRING_FIELD, 254, 2),
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
    };

    /**
     * INSTANCE comes after SPECS here, unlike in F9651, so the constructor runs after every static
     * field above has its value.
     */
    private static final F983051 INSTANCE = new F983051();

    /**
     * The private constructor keeps INSTANCE the only object of this class. It passes only the
     * table name to JDBTable.
     */
    private F983051()
    {
        super(TABLE_NAME);
    }

    public static F983051 getInstance()
    {
        return INSTANCE;
    }
    
    /**
     * Returns the SPECS array itself: 28 column entries and then the JDBTableSpec as the last
     * element. Changes to the array are seen by every caller.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
