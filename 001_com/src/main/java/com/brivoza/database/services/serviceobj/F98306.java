/*
 * Describes one database table as a single shared JDBTable object and a static array of column and
 * table specifications. Class loading creates the instance and binds thirteen JDBField columns to
 * it. It then builds two index column lists and a five-column primary key. Last, it packs one
 * dictionary spec per column and a closing JDBTableSpec into SPECS. Callers reach the table
 * through getInstance and the metadata through getSpecs, and both return objects built once when
 * the class loads.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F98306
    extends JDBTable
{
    /**
     * Declared before the fields because static initialisers run in source order. Each JDBField
     * below receives this reference, so moving this line under them would hand every field null.
     */
    private static final F98306 INSTANCE = new F98306();

    public static final JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM");
    public static final JDBField POTP_FIELD = new JDBField(INSTANCE, "POTP");
    public static final JDBField ITNUM_FIELD = new JDBField(INSTANCE, "ITNUM");
    public static final JDBField SQNUM_FIELD = new JDBField(INSTANCE, "SQNUM");
    public static final JDBField LNGP_FIELD = new JDBField(INSTANCE, "LNGP");
    public static final JDBField CRTU_FIELD = new JDBField(INSTANCE, "CRTU");
    public static final JDBField UPMJ_FIELD = new JDBField(INSTANCE, "UPMJ");
    public static final JDBField TDAY_FIELD = new JDBField(INSTANCE, "TDAY");
    public static final JDBField POTX_FIELD = new JDBField(INSTANCE, "POTX");
    public static final JDBField PGTX_FIELD = new JDBField(INSTANCE, "PGTX");
    public static final JDBField GKEY_FIELD = new JDBField(INSTANCE, "GKEY");
    public static final JDBField HELPID1_FIELD = new JDBField(INSTANCE, "HELPID1");
    public static final JDBField HFNAME_FIELD = new JDBField(INSTANCE, "HFNAME");

    static final String TABLE_NAME = "F98306";
    static final String TABLE_PREFIX = "PT";

    /**
     * SPECS follows this column order one-for-one and then appends the table spec, so it holds 14
     * entries for these 13 fields.
     */
    public static final JDBField[] FIELDS =
    { OBNM_FIELD, POTP_FIELD, ITNUM_FIELD, SQNUM_FIELD, LNGP_FIELD, CRTU_FIELD, UPMJ_FIELD, TDAY_FIELD, POTX_FIELD,
        PGTX_FIELD, GKEY_FIELD, HELPID1_FIELD, HFNAME_FIELD };

    private static final Object[] SPECS;

    static final Vector INDEX_DETAIL_1 = new Vector();

    static final Vector INDEX_DETAIL_2 = new Vector();

    static final Hashtable INDEX_INFO = new Hashtable();

    /**
     * Uses the same five columns, in the same order, as index 1.
     */
    static final JDBField[] PRIMARY_KEY = { OBNM_FIELD, POTP_FIELD, ITNUM_FIELD, SQNUM_FIELD, LNGP_FIELD };

    /**
     * SPECS is assigned only at the end of this block, so JDBTableSpec receives INDEX_INFO after
     * both index lists have been filled and registered.
     */
    static
    {
        // Each index is a list of column name / sort order pairs
        INDEX_DETAIL_1.add(OBNM_FIELD.getField());
        INDEX_DETAIL_1.add("A");
        INDEX_DETAIL_1.add(POTP_FIELD.getField());
        INDEX_DETAIL_1.add("A");
        INDEX_DETAIL_1.add(ITNUM_FIELD.getField());
        INDEX_DETAIL_1.add("A");
        INDEX_DETAIL_1.add(SQNUM_FIELD.getField());
        INDEX_DETAIL_1.add("A");
        INDEX_DETAIL_1.add(LNGP_FIELD.getField());
        INDEX_DETAIL_1.add("A");
        // Index 2 covers only OBNM and LNGP. Traced through, index 1 ends with ten entries (five
        // getField() values, each followed by "A") and index 2 ends with four.
        INDEX_DETAIL_2.add(OBNM_FIELD.getField());
        INDEX_DETAIL_2.add("A");
        INDEX_DETAIL_2.add(LNGP_FIELD.getField());
        INDEX_DETAIL_2.add("A");
        // Index numbers are boxed Integer keys, and each maps to its name/order list.
        INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
        INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);

        SPECS = new Object[]
        { new JDBDataDictionarySpec(OBNM_FIELD, 10, 2), new JDBDataDictionarySpec(POTP_FIELD, 1, 1),
            new JDBDataDictionarySpec(ITNUM_FIELD, 0, 9), new JDBDataDictionarySpec(SQNUM_FIELD, 0, 9),
            new JDBDataDictionarySpec(LNGP_FIELD, 2, 2), new JDBDataDictionarySpec(CRTU_FIELD, 10, 2),
            new JDBDataDictionarySpec(UPMJ_FIELD, 0, 11), new JDBDataDictionarySpec(TDAY_FIELD, 0, 9),
            new JDBDataDictionarySpec(POTX_FIELD, 30000, 20), new JDBDataDictionarySpec(PGTX_FIELD, 255, 20),
            new JDBDataDictionarySpec(GKEY_FIELD, 10, 2), new JDBDataDictionarySpec(HELPID1_FIELD, 0, 7),
            new JDBDataDictionarySpec(HFNAME_FIELD, 10, 2),
            new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO) };
    }

    private F98306()
    {
        // TABLE_NAME is a compile-time constant, so it already holds its value here even though
        // INSTANCE is created before its declaration is reached.
        super(TABLE_NAME);
    }

    public static F98306 getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns the shared array itself rather than a copy, so an element a caller replaces changes
     * the metadata for every other caller.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }

}
