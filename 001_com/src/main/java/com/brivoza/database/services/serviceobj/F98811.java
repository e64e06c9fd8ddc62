package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Singleton for table F98811 with 18 columns. INSTANCE must stay above the field constants because
 * each JDBField is built with INSTANCE, and static initializers run in textual order. Declared
 * below them, every field would receive null.
 */
public class F98811 extends JDBTable
{
    //-------------------------------------------------
    // Static Fields and Constants
    //-------------------------------------------------

    /* The singleton instance of this class. */
    private static final F98811 INSTANCE = new F98811();

    //-------------------------------------------------
    // List of public static OpenTable JDBField members
    //-------------------------------------------------
    /** Field Member: "F98811.PRDTYP". */
    public static final JDBField PRDTYP_FIELD = new JDBField(INSTANCE, "PRDTYP");

    /** Field Member: "F98811.APPLID". */
    public static final JDBField APPLID_FIELD = new JDBField(INSTANCE, "APPLID");

    /** Field Member: "F98811.FORMID". */
    public static final JDBField FORMID_FIELD = new JDBField(INSTANCE, "FORMID");

    /** Field Member: "F98811.CTRLID". */
    public static final JDBField CTRLID_FIELD = new JDBField(INSTANCE, "CTRLID");

    /** Field Member: "F98811.WEVENT". */
    public static final JDBField WEVENT_FIELD = new JDBField(INSTANCE, "WEVENT");

    /** Field Member: "F98811.ERID3". */
    public static final JDBField ERID3_FIELD = new JDBField(INSTANCE, "ERID3");

    /** Field Member: "F98811.EVSPEC". */
    public static final JDBField EVSPEC_FIELD = new JDBField(INSTANCE, "EVSPEC");

    /** Field Member: "F98811.EVSK". */
    public static final JDBField EVSK_FIELD = new JDBField(INSTANCE, "EVSK");

    /** Field Member: "F98811.ERBLOB". */
    public static final JDBField ERBLOB_FIELD = new JDBField(INSTANCE, "ERBLOB");

    /** Field Member: "F98811.PROCNAME". */
    public static final JDBField PROCNAME_FIELD = new JDBField(INSTANCE, "PROCNAME");

    /** Field Member: "F98811.ACTNAME". */
    public static final JDBField ACTNAME_FIELD = new JDBField(INSTANCE, "ACTNAME");

    /** Field Member: "F98811.PROCVER". */
    public static final JDBField PROCVER_FIELD = new JDBField(INSTANCE, "PROCVER");

    /** Field Member: "F98811.ACTUID". */
    public static final JDBField ACTUID_FIELD = new JDBField(INSTANCE, "ACTUID");

    /** Field Member: "F98811.USER". */
    public static final JDBField USER_FIELD = new JDBField(INSTANCE, "USER");

    /** Field Member: "F98811.PID". */
    public static final JDBField PID_FIELD = new JDBField(INSTANCE, "PID");

    /** Field Member: "F98811.JOBN". */
    public static final JDBField JOBN_FIELD = new JDBField(INSTANCE, "JOBN");

    /** Field Member: "F98811.UPMJ". */
    public static final JDBField UPMJ_FIELD = new JDBField(INSTANCE, "UPMJ");

    /** Field Member: "F98811.TDAY". */
    public static final JDBField TDAY_FIELD = new JDBField(INSTANCE, "TDAY");

    //-------------------------------------------------
    // OpenTable Indexes
    //-------------------------------------------------
    static final String TABLE_NAME = "F98811";
    /**
     * The prefix is handed, with TABLE_NAME, to the JDBTableSpec at the end of SPECS.
     */
    static final String TABLE_PREFIX = "AT";

    /** An array containing all of the JDBField objects in this table. */
    public static final JDBField[] FIELDS = { PRDTYP_FIELD, APPLID_FIELD, FORMID_FIELD, CTRLID_FIELD, WEVENT_FIELD, ERID3_FIELD,
    EVSPEC_FIELD, EVSK_FIELD, ERBLOB_FIELD, PROCNAME_FIELD, ACTNAME_FIELD, PROCVER_FIELD, ACTUID_FIELD, USER_FIELD, PID_FIELD,
    JOBN_FIELD, UPMJ_FIELD, TDAY_FIELD };

    /**
     * Each index vector holds a column name followed by its "A" flag, so its size is always twice
     * its column count. Index 1 holds 10 entries for five columns.
     */
    static final Vector INDEX_DETAIL_1 = new Vector();
    static final Vector INDEX_DETAIL_2 = new Vector();
    static final Vector INDEX_DETAIL_3 = new Vector();
    static final Hashtable INDEX_INFO = new Hashtable();
    /**
     * This block must run before SPECS is built, since SPECS reads INDEX_INFO. Placed below SPECS,
     * the table spec would see empty vectors.
     */
    static
    {
        INDEX_DETAIL_1.add(PRDTYP_FIELD.getField());
        INDEX_DETAIL_1.add("A");
        INDEX_DETAIL_1.add(APPLID_FIELD.getField());
        INDEX_DETAIL_1.add("A");
        INDEX_DETAIL_1.add(FORMID_FIELD.getField());
        INDEX_DETAIL_1.add("A");
        INDEX_DETAIL_1.add(CTRLID_FIELD.getField());
        INDEX_DETAIL_1.add("A");
        INDEX_DETAIL_1.add(WEVENT_FIELD.getField());
        INDEX_DETAIL_1.add("A");
        // Index 2 lists the same five columns, in the same order, as PRIMARY_KEY; change both
        // together.
        INDEX_DETAIL_2.add(PRDTYP_FIELD.getField());
        INDEX_DETAIL_2.add("A");
        INDEX_DETAIL_2.add(PROCNAME_FIELD.getField());
        INDEX_DETAIL_2.add("A");
        INDEX_DETAIL_2.add(PROCVER_FIELD.getField());
        INDEX_DETAIL_2.add("A");
        INDEX_DETAIL_2.add(ACTNAME_FIELD.getField());
        INDEX_DETAIL_2.add("A");
        INDEX_DETAIL_2.add(WEVENT_FIELD.getField());
        INDEX_DETAIL_2.add("A");
        // Index 3 covers ACTUID alone.
        INDEX_DETAIL_3.add(ACTUID_FIELD.getField());
        INDEX_DETAIL_3.add("A");
        // Keys are the index numbers 1 to 3. A second put with the same number replaces the
        // earlier vector.
        INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
        INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);
        INDEX_INFO.put(new Integer(3), INDEX_DETAIL_3);
    }
    /**
     * Must stay declared above SPECS, or the table spec would receive null.
     */
    static final JDBField[] PRIMARY_KEY = { PRDTYP_FIELD, PROCNAME_FIELD, PROCVER_FIELD, ACTNAME_FIELD, WEVENT_FIELD };

    //-------------------------------------------------
    // Constructors
    //-------------------------------------------------

    /**
     * The default constructor, which is made private so that there is only
     * ever one instance of this class in the JVM.
     */
    private F98811()
    {
        // TABLE_NAME is a compile-time constant, so it is already set here even though this runs
        // while INSTANCE is initialized, before the later static fields.
        super(TABLE_NAME);
    }

    //-------------------------------------------------
    // Instance Getter
    //-------------------------------------------------

    /**
     * Returns the singleton instance of this class.
     *
     * @return The singleton instance of this class.
     */
    public static F98811 getInstance()
    {
        return INSTANCE;
    }

    //-------------------------------------------------
    // Spec Getter
    //-------------------------------------------------

    /* An array containing the specs for this class, which are
        * the .xml table and data dictionary specs used in the .cab
        * file. */
    private static final Object[] SPECS = new Object[] {
        new JDBDataDictionarySpec(PRDTYP_FIELD, 0, 7) ,
        new JDBDataDictionarySpec(APPLID_FIELD, 0, 7) ,
        new JDBDataDictionarySpec(FORMID_FIELD, 0, 7) ,
        new JDBDataDictionarySpec(CTRLID_FIELD, 0, 7) ,
        new JDBDataDictionarySpec(WEVENT_FIELD, 0, 9) ,
        new JDBDataDictionarySpec(ERID3_FIELD, 0, 7) ,
        new JDBDataDictionarySpec(EVSPEC_FIELD, 0, 7) ,
        new JDBDataDictionarySpec(EVSK_FIELD, 36, 2) ,
        new JDBDataDictionarySpec(ERBLOB_FIELD, 0, 18) ,
        new JDBDataDictionarySpec(PROCNAME_FIELD, 10, 2) ,
        new JDBDataDictionarySpec(ACTNAME_FIELD, 10, 2) ,
        new JDBDataDictionarySpec(PROCVER_FIELD, 0, 9) ,
        new JDBDataDictionarySpec(ACTUID_FIELD, 64, 2) ,
        new JDBDataDictionarySpec(USER_FIELD, 10, 2) ,
        new JDBDataDictionarySpec(PID_FIELD, 10, 2) ,
        new JDBDataDictionarySpec(JOBN_FIELD, 10, 2) ,
        new JDBDataDictionarySpec(UPMJ_FIELD, 0, 11) ,
        new JDBDataDictionarySpec(TDAY_FIELD, 0, 9) , 
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
        };

    /**
     * Returns an array containing the specs for this class, which are
     * the .xml table and data dictionary specs used in the .cab file.
     * 
     * @return The relevant .xml properties for this class.
     */
    public static Object[] getSpecs()
    {
        // SPECS holds one data dictionary spec per column, in FIELDS order, then the table spec
        // last. The shared array itself is returned, so a change to an element is seen by every
        // caller.
        return SPECS;
    }
}
