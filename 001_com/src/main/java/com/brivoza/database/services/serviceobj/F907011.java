/*
 * Describes table F907011 as fixed metadata: one shared instance, a descriptor for each of its
 * twelve columns, a two-column primary key with a matching ascending index, and a SPECS array that
 * gives each column a length and type code and ends with a table spec. Class initialization runs
 * top to bottom, so the static block fills INDEX_1 and INDEX_INFO before SPECS passes INDEX_INFO
 * to the table spec. Nothing is changed after class loading, and callers reach the metadata only
 * through getInstance and getSpecs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F907011 extends JDBTable {
    final static String TABLE_NAME = "F907011";
    private final static F907011 INSTANCE = new F907011();
    private final static String TABLE_PREFIX = "DE";
    public final static JDBField EVNTNAME_FIELD = new JDBField("EVNTNAME");
    public final static JDBField EVNTSNAME_FIELD = new JDBField("EVNTSNAME");
    public final static JDBField EVNTTYPE_FIELD = new JDBField("EVNTTYPE");
    public final static JDBField EVNTSCOPE_FIELD = new JDBField("EVNTSCOPE");
    public final static JDBField FUTUSE01_FIELD = new JDBField("FUTUSE01");
    public final static JDBField FUTUSE03_FIELD = new JDBField("FUTUSE03");
    public final static JDBField FUTUSE04_FIELD = new JDBField("FUTUSE04");
    public final static JDBField UPMJ_FIELD = new JDBField("UPMJ");
    public final static JDBField UPMT_FIELD = new JDBField("UPMT");
    public final static JDBField PID_FIELD = new JDBField("PID");
    public final static JDBField USER_FIELD = new JDBField("USER");
    public final static JDBField JOBN_FIELD = new JDBField("JOBN");
    /**
     * The table spec receives the columns in this order, and SPECS lists the same twelve columns
     * in the same order, one entry each.
     */
    public static final JDBField[] FIELDS = {EVNTNAME_FIELD, EVNTSNAME_FIELD, EVNTTYPE_FIELD, EVNTSCOPE_FIELD, FUTUSE01_FIELD, FUTUSE03_FIELD, FUTUSE04_FIELD, UPMJ_FIELD, UPMT_FIELD, PID_FIELD, USER_FIELD, JOBN_FIELD};
    /**
     * Rows are keyed by the pair of EVNTNAME and EVNTSNAME, the same two columns that make up
     * index 1.
     */
    final static JDBField[] PRIMARY_KEY = {EVNTNAME_FIELD, EVNTSNAME_FIELD};
    /**
     * Maps an index number, boxed as an Integer, to its flat vector of alternating column names
     * and directions; only index 1 is registered.
     */
    final static Hashtable INDEX_INFO = new Hashtable();
    final static Vector INDEX_1 = new Vector();

    // Index 1: field name followed by sort direction ("A" = ascending)
    static
    {
        INDEX_1.add(EVNTNAME_FIELD.getField());
        INDEX_1.add("A");

        INDEX_1.add(EVNTSNAME_FIELD.getField());
        INDEX_1.add("A");

        INDEX_INFO.put(new Integer(1), INDEX_1);
    }

    // Each field spec: length and column type code
    private static final Object[] SPECS =
     { new JDBDataDictionarySpec(EVNTNAME_FIELD, 10, 2),
     new JDBDataDictionarySpec(EVNTSNAME_FIELD, 10, 2),
     new JDBDataDictionarySpec(EVNTTYPE_FIELD, 5, 2),
     new JDBDataDictionarySpec(EVNTSCOPE_FIELD, 30, 2),
     new JDBDataDictionarySpec(FUTUSE01_FIELD, 1, 1),
     new JDBDataDictionarySpec(FUTUSE03_FIELD, 20, 2),
     new JDBDataDictionarySpec(FUTUSE04_FIELD, 5, 9),
     new JDBDataDictionarySpec(UPMJ_FIELD, 6, 11),
     new JDBDataDictionarySpec(UPMT_FIELD, 6, 9),
     new JDBDataDictionarySpec(PID_FIELD, 10, 2),
     new JDBDataDictionarySpec(USER_FIELD, 10, 2),
     new JDBDataDictionarySpec(JOBN_FIELD, 10, 2),
     new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
     };

    /**
     * Private, so INSTANCE stays the only object, and JDBTable receives the table name.
     */
    private F907011() {
        super(TABLE_NAME);
    }

    public static F907011 getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same array on every call, not a copy, so a change to an element is seen by every
     * later caller; the JDBTableSpec is the last element, after the column specs.
     */
    public static Object[] getSpecs() {
        return SPECS;
    }
}
