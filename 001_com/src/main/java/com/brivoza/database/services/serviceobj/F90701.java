/*
 * Describes the F90701 table to the database layer: column constants, EVNTNAME as the single
 * primary-key column, two indexes recorded in INDEX_INFO, and SPECS. SPECS gives each column a
 * length and data type code and ends with a JDBTableSpec combining name, prefix, FIELDS,
 * PRIMARY_KEY and INDEX_INFO. Static initializers run top to bottom, so the index vectors are
 * filled and stored in INDEX_INFO before SPECS is built. getInstance and getSpecs give callers the
 * shared table object and its specs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F90701 extends JDBTable
{

    static final String TABLE_NAME = "F90701";

    /**
     * Built during class initialization. Its constructor reads only TABLE_NAME, a compile-time
     * constant, so its position among the static fields does not affect the name it receives.
     */
    private static final F90701 INSTANCE = new F90701();

    private static final String TABLE_PREFIX = "ED";

    /**
     * Column constants are created from the name alone, without a table instance. Several column
     * strings, such as EVNTSTATU for EVNTSTATUS_FIELD, differ from the constant's name, so search
     * by the string when matching columns.
     */
    public static final JDBField EVNTNAME_FIELD =
      new JDBField("EVNTNAME");
    public static final JDBField EVNTDESC_FIELD =
      new JDBField("EVNTDESC");
    public static final JDBField EVNTTYPE_FIELD =
      new JDBField("EVNTTYPE");
    public static final JDBField EVNTAGG_FIELD =
      new JDBField("EVNTAGG");
    public static final JDBField EVNTSTATUS_FIELD =
      new JDBField("EVNTSTATU");
    public static final JDBField EVNTDEL_FIELD =
      new JDBField("EVNTDEL");
    public static final JDBField DTOT_FIELD =
      new JDBField("DTOT");
    public static final JDBField EVNTDS_FIELD =
      new JDBField("EVNTDS");
    public static final JDBField EVNTDSD_FIELD =
      new JDBField("EVNTDSD");
    public static final JDBField SY_FIELD =
      new JDBField("SY");
    public static final JDBField EVNTCONTXT_FIELD =
      new JDBField("EVNTCONTX");
    public static final JDBField EVNTSCOPE_FIELD =
      new JDBField("EVNTSCOPE");
    public static final JDBField OBNM_FIELD =
      new JDBField("OBNM");
    public static final JDBField DLO1_FIELD =
      new JDBField("DLO1");
    public static final JDBField FUTUSEBLOB_FIELD =
      new JDBField("FUTUSEBLO");
    public static final JDBField FUTUSE01_FIELD =
      new JDBField("FUTUSE01");
    public static final JDBField FUTUSE03_FIELD =
      new JDBField("FUTUSE03");
    public static final JDBField FUTUSE04_FIELD =
      new JDBField("FUTUSE04");
    public static final JDBField UPMJ_FIELD =
      new JDBField("UPMJ");
    public static final JDBField UPMT_FIELD =
      new JDBField("UPMT");
    public static final JDBField PID_FIELD =
      new JDBField("PID");
    public static final JDBField USER_FIELD =
      new JDBField("USER");
    public static final JDBField JOBN_FIELD =
      new JDBField("JOBN");

    public static final JDBField[] FIELDS =
    {
        EVNTNAME_FIELD, EVNTDESC_FIELD, EVNTTYPE_FIELD,
        EVNTAGG_FIELD, EVNTSTATUS_FIELD, EVNTDEL_FIELD,
        DTOT_FIELD, EVNTDS_FIELD, EVNTDSD_FIELD,
        SY_FIELD, EVNTCONTXT_FIELD, EVNTSCOPE_FIELD,
        OBNM_FIELD, DLO1_FIELD, FUTUSEBLOB_FIELD,
        FUTUSE01_FIELD, FUTUSE03_FIELD, FUTUSE04_FIELD,
        UPMJ_FIELD, UPMT_FIELD, PID_FIELD,
        USER_FIELD, JOBN_FIELD
    };

    /**
     * Single-column primary key on EVNTNAME, passed to JDBTableSpec alongside INDEX_INFO.
     */
    static final JDBField[] PRIMARY_KEY =
    {
        EVNTNAME_FIELD
    };

    // Index number mapped to alternating column names and sort directions
    static final Hashtable INDEX_INFO = new Hashtable();

    /**
     * Index 1 covers EVNTNAME alone, held as what getField returns followed by the direction
     * marker A.
     */
    static final Vector INDEX_1 = new Vector();
    static
    {
        // Stores what getField returns rather than the JDBField object itself; each such entry is
        // followed by its direction marker.
        INDEX_1.add(EVNTNAME_FIELD.getField());
        INDEX_1.add("A");
        // Keyed by a boxed Integer, so lookups must use Integer 1, not a String or Long key.
        INDEX_INFO.put(new Integer(1), INDEX_1);
    }

    static final Vector INDEX_2 = new Vector();
    static
    {
        // Index 2 spans two columns, EVNTTYPE first and then EVNTNAME, each followed by the marker
        // A, so the vector ends with four entries in name, direction order.
        INDEX_2.add(EVNTTYPE_FIELD.getField());
        INDEX_2.add("A");
        INDEX_2.add(EVNTNAME_FIELD.getField());
        INDEX_2.add("A");
        // Runs after the first static block, so INDEX_INFO holds keys 1 and 2 before SPECS passes
        // it on.
        INDEX_INFO.put(new Integer(2), INDEX_2);
    }

    // Field, length and data type code of each column, followed by the table spec
    private static final Object[] SPECS =
    {
        new JDBDataDictionarySpec(
          EVNTNAME_FIELD, 10, 2),
        new JDBDataDictionarySpec(
          EVNTDESC_FIELD, 30, 2),
        new JDBDataDictionarySpec(
          EVNTTYPE_FIELD, 5, 2),
        new JDBDataDictionarySpec(
          EVNTAGG_FIELD, 10, 2),
        new JDBDataDictionarySpec(
          EVNTSTATUS_FIELD, 1, 1),
        new JDBDataDictionarySpec(
          EVNTDEL_FIELD, 1, 1),
        new JDBDataDictionarySpec(
          DTOT_FIELD, 11, 9),
        new JDBDataDictionarySpec(
          EVNTDS_FIELD, 10, 2),
        new JDBDataDictionarySpec(
          EVNTDSD_FIELD, 30, 2),
        new JDBDataDictionarySpec(
          SY_FIELD, 4, 2),
        new JDBDataDictionarySpec(
          EVNTCONTXT_FIELD, 1, 1),
        new JDBDataDictionarySpec(
          EVNTSCOPE_FIELD, 30, 2),
        new JDBDataDictionarySpec(
          OBNM_FIELD, 10, 2),
        new JDBDataDictionarySpec(
          DLO1_FIELD, 30, 2),
        new JDBDataDictionarySpec(
          FUTUSEBLOB_FIELD, 999, 18),
        new JDBDataDictionarySpec(
          FUTUSE01_FIELD, 1, 1),
        new JDBDataDictionarySpec(
          FUTUSE03_FIELD, 20, 2),
        new JDBDataDictionarySpec(
          FUTUSE04_FIELD, 5, 9),
        new JDBDataDictionarySpec(
          UPMJ_FIELD, 6, 11),
        new JDBDataDictionarySpec(
          UPMT_FIELD, 6, 9),
        new JDBDataDictionarySpec(
          PID_FIELD, 10, 2),
        new JDBDataDictionarySpec(
          USER_FIELD, 10, 2),
        new JDBDataDictionarySpec(
          JOBN_FIELD, 10, 2),
        new JDBTableSpec(
          F90701.TABLE_NAME, F90701.TABLE_PREFIX,
          F90701.FIELDS, F90701.PRIMARY_KEY, F90701.INDEX_INFO)
    };

    /**
     * Constructor for F90701
     */
    private F90701()
    {
        // Passes the table name to JDBTable. The constructor is private, so INSTANCE is the only
        // object this class creates.
        super(F90701.TABLE_NAME);
    }

    public static F90701 getInstance()
    {
        return F90701.INSTANCE;
    }

    public static Object[] getSpecs()
    {
        // Returns the shared SPECS array itself, not a copy, so changes a caller makes to it are
        // seen by later callers.
        return F90701.SPECS;
    }

}
