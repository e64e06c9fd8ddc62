/*
 * Describes the F98720 table for the JDBTable layer. One shared instance owns eight JDBField
 * columns, two single-column ascending indexes and a primary key on OBNM alone. The static
 * initializers build these in declaration order, and SPECS combines them into a JDBTableSpec.
 * Neither BLOB_FIELD nor any of the remaining columns after it takes part in an index or in the
 * key.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Table model for table F98720
 */
public class F98720 extends JDBTable {

    /**
     * Created before the fields because each JDBField below is constructed with it; reordered,
     * they would get null.
     */
    private static final F98720 INSTANCE = new F98720();

    public static final JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM");
    public static final JDBField OBJECTID_FIELD = new JDBField(INSTANCE, "BVID");
    public static final JDBField BLOB_FIELD = new JDBField(INSTANCE, "BVBLOB");
    public static final JDBField VERSION_FIELD = new JDBField(INSTANCE, "JDEVERS");
    public static final JDBField MODIFICATION_FIELD = new JDBField(INSTANCE, "MRGMOD");
    public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE, "MRGOPT");
    public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "FFU1");
    public static final JDBField FUTURE_FIELD = new JDBField(INSTANCE, "FFU2");

    static final String TABLE_NAME = "F98720";
    static final String TABLE_PREFIX = "BV";

    public static final JDBField[] FIELDS = {
             OBNM_FIELD,
             OBJECTID_FIELD,
             BLOB_FIELD,
             VERSION_FIELD,
             MODIFICATION_FIELD,
             MERGEOPTION_FIELD,
             LANGUAGE_FIELD,
             FUTURE_FIELD
        };

    
    /**
     * Each index covers one column, so each vector holds just two elements: a field name and "A".
     */
    static final Vector INDEX_DETAIL_1 = new Vector();
    static final Vector INDEX_DETAIL_2 = new Vector();

    static final Hashtable INDEX_INFO = new Hashtable();

    // each index lists field names, each followed by its sort order ("A" = ascending)
    static {
    INDEX_DETAIL_1.add(OBJECTID_FIELD.getField());
    INDEX_DETAIL_1.add("A");

    INDEX_DETAIL_2.add(OBNM_FIELD.getField());
    INDEX_DETAIL_2.add("A");

        INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
        INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);
    }
    /**
     * A single-column key that matches index 2, while index 1 covers the BVID column instead.
     */
    static final JDBField[] PRIMARY_KEY = {
        OBNM_FIELD
    };


    /**
     * Eight data dictionary specs in FIELDS order, followed by the table spec, which receives
     * INDEX_INFO already filled by the static block above.
     */
    private static final Object[] SPECS = {

                new JDBDataDictionarySpec(OBNM_FIELD,10,2),
            new JDBDataDictionarySpec(OBJECTID_FIELD,0,7),
            new JDBDataDictionarySpec(BLOB_FIELD,0,18),
            new JDBDataDictionarySpec(VERSION_FIELD,10,2),
            new JDBDataDictionarySpec(MODIFICATION_FIELD,1,1),
            new JDBDataDictionarySpec(MERGEOPTION_FIELD,1,1),
            new JDBDataDictionarySpec(LANGUAGE_FIELD,1,1),
            new JDBDataDictionarySpec(FUTURE_FIELD,1,1),
            new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
        };

    
    /**
     * Private, so only INSTANCE exists; the compile-time constant TABLE_NAME is usable here
     * despite being declared later.
     */
    private F98720() {
        super(TABLE_NAME);
    }

    
        /**
         * returns the singleton instance of the table model
         */
    public static F98720 getInstance() {
        return INSTANCE;
    }

    
    
    
        /**
         * returns the field specs and the table spec
         */
    public static Object[] getSpecs() {
        // Hands back the shared array rather than a copy, so any element change is visible to
        // every caller.
        return SPECS;
    }
}
