/*
 * Describes the F98713 table for the JDBTable layer, using the same layout as the other table
 * models. A single shared instance owns fourteen JDBField columns, which are exposed as FIELDS.
 * Seven ascending indexes and a three-column primary key are published through one spec array.
 * Static initializers run in declaration order: INSTANCE comes before the fields, the index
 * vectors are filled before SPECS is built, and SPECS passes everything to a JDBTableSpec. Only
 * six of the columns (TBID, OBNM, INID, DDID, OBND, CMPI) appear in any index.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Table model for table F98713
 */
public class F98713 extends JDBTable {

    /**
     * Must stay above the field declarations, which are all built with this object; otherwise they
     * would receive null.
     */
    private static final F98713 INSTANCE = new F98713();

    public static final JDBField TABLEID_FIELD = new JDBField(INSTANCE, "TBID");
    public static final JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM");
    public static final JDBField INID_FIELD = new JDBField(INSTANCE, "INID");
    public static final JDBField DESC_FIELD = new JDBField(INSTANCE, "DESC");
    public static final JDBField DDID_FIELD = new JDBField(INSTANCE, "DDID");
    public static final JDBField OBND_FIELD = new JDBField(INSTANCE, "OBND");
    public static final JDBField CMPI_FIELD = new JDBField(INSTANCE, "CMPI");
    public static final JDBField SRTO_FIELD = new JDBField(INSTANCE, "SRTO");
    public static final JDBField CFLD_FIELD = new JDBField(INSTANCE, "CFLD");
    public static final JDBField VERSION_FIELD = new JDBField(INSTANCE, "JDEVERS");
    public static final JDBField MODIFICATION_FIELD = new JDBField(INSTANCE, "MRGMOD");
    public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE, "MRGOPT");
    public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "FFU1");
    public static final JDBField FUTURE_FIELD = new JDBField(INSTANCE, "FFU2");

    static final String TABLE_NAME = "F98713";
    static final String TABLE_PREFIX = "TL";

    /**
     * Column order handed to JDBTableSpec; SPECS lists its data dictionary specs in this same
     * order.
     */
    public static final JDBField[] FIELDS = {
             TABLEID_FIELD,
             OBNM_FIELD,
             INID_FIELD,
             DESC_FIELD,
             DDID_FIELD,
             OBND_FIELD,
             CMPI_FIELD,
             SRTO_FIELD,
             CFLD_FIELD,
             VERSION_FIELD,
             MODIFICATION_FIELD,
             MERGEOPTION_FIELD,
             LANGUAGE_FIELD,
             FUTURE_FIELD
        };

    
    /**
     * Seven indexes of three or four columns each; every vector holds a field name followed by its
     * sort flag, so its size is twice the column count.
     */
    static final Vector INDEX_DETAIL_1 = new Vector();
    static final Vector INDEX_DETAIL_2 = new Vector();
    static final Vector INDEX_DETAIL_3 = new Vector();
    static final Vector INDEX_DETAIL_4 = new Vector();
    static final Vector INDEX_DETAIL_5 = new Vector();
    static final Vector INDEX_DETAIL_6 = new Vector();
    static final Vector INDEX_DETAIL_7 = new Vector();

    static final Hashtable INDEX_INFO = new Hashtable();

    // each index lists field names, each followed by its sort order ("A" = ascending)
    static {
    // Indexes 1 and 3 both start with TBID then INID and differ only in the third column, DDID
    // here and CMPI in index 3.
    INDEX_DETAIL_1.add(TABLEID_FIELD.getField());
    INDEX_DETAIL_1.add("A");
    INDEX_DETAIL_1.add(INID_FIELD.getField());
    INDEX_DETAIL_1.add("A");
    INDEX_DETAIL_1.add(DDID_FIELD.getField());
    INDEX_DETAIL_1.add("A");

    // Four columns give eight elements: DDID, "A", CMPI, "A", INID, "A", TBID, "A". Index 5 shares
    // the first three columns but ends with OBNM instead of TBID.
    INDEX_DETAIL_2.add(DDID_FIELD.getField());
    INDEX_DETAIL_2.add("A");
    INDEX_DETAIL_2.add(CMPI_FIELD.getField());
    INDEX_DETAIL_2.add("A");
    INDEX_DETAIL_2.add(INID_FIELD.getField());
    INDEX_DETAIL_2.add("A");
    INDEX_DETAIL_2.add(TABLEID_FIELD.getField());
    INDEX_DETAIL_2.add("A");

    INDEX_DETAIL_3.add(TABLEID_FIELD.getField());
    INDEX_DETAIL_3.add("A");
    INDEX_DETAIL_3.add(INID_FIELD.getField());
    INDEX_DETAIL_3.add("A");
    INDEX_DETAIL_3.add(CMPI_FIELD.getField());
    INDEX_DETAIL_3.add("A");

    // Index 4 leads with OBNM, like indexes 6 and 7, but puts DDID second.
    INDEX_DETAIL_4.add(OBNM_FIELD.getField());
    INDEX_DETAIL_4.add("A");
    INDEX_DETAIL_4.add(DDID_FIELD.getField());
    INDEX_DETAIL_4.add("A");
    INDEX_DETAIL_4.add(INID_FIELD.getField());
    INDEX_DETAIL_4.add("A");

    INDEX_DETAIL_5.add(DDID_FIELD.getField());
    INDEX_DETAIL_5.add("A");
    INDEX_DETAIL_5.add(CMPI_FIELD.getField());
    INDEX_DETAIL_5.add("A");
    INDEX_DETAIL_5.add(INID_FIELD.getField());
    INDEX_DETAIL_5.add("A");
    INDEX_DETAIL_5.add(OBNM_FIELD.getField());
    INDEX_DETAIL_5.add("A");

    INDEX_DETAIL_6.add(OBNM_FIELD.getField());
    INDEX_DETAIL_6.add("A");
    INDEX_DETAIL_6.add(INID_FIELD.getField());
    INDEX_DETAIL_6.add("A");
    INDEX_DETAIL_6.add(CMPI_FIELD.getField());
    INDEX_DETAIL_6.add("A");

    // Same columns in the same order as PRIMARY_KEY, giving the key a matching ascending index.
    INDEX_DETAIL_7.add(OBNM_FIELD.getField());
    INDEX_DETAIL_7.add("A");
    INDEX_DETAIL_7.add(OBND_FIELD.getField());
    INDEX_DETAIL_7.add("A");
    INDEX_DETAIL_7.add(INID_FIELD.getField());
    INDEX_DETAIL_7.add("A");

        // Keys 1 to 7 as Integer objects, each matching the number in its vector's name.
        INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
        INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);
        INDEX_INFO.put(new Integer(3), INDEX_DETAIL_3);
        INDEX_INFO.put(new Integer(4), INDEX_DETAIL_4);
        INDEX_INFO.put(new Integer(5), INDEX_DETAIL_5);
        INDEX_INFO.put(new Integer(6), INDEX_DETAIL_6);
        INDEX_INFO.put(new Integer(7), INDEX_DETAIL_7);
    }
    /**
     * A row is identified by OBNM, OBND and INID together; TBID is not part of the key even though
     * it leads indexes 1 and 3.
     */
    static final JDBField[] PRIMARY_KEY = {
        OBNM_FIELD,
        OBND_FIELD,
        INID_FIELD
    };


    /**
     * Fourteen data dictionary specs in FIELDS order, then the table spec last. It is declared
     * after the static block, so INDEX_INFO already holds all seven indexes when JDBTableSpec
     * receives it.
     */
    private static final Object[] SPECS = {

                new JDBDataDictionarySpec(TABLEID_FIELD,0,7),
            new JDBDataDictionarySpec(OBNM_FIELD,10,2),
            new JDBDataDictionarySpec(INID_FIELD,0,7),
            new JDBDataDictionarySpec(DESC_FIELD,30,2),
            new JDBDataDictionarySpec(DDID_FIELD,0,7),
            new JDBDataDictionarySpec(OBND_FIELD,11,2),
            new JDBDataDictionarySpec(CMPI_FIELD,0,9),
            new JDBDataDictionarySpec(SRTO_FIELD,1,1),
            new JDBDataDictionarySpec(CFLD_FIELD,0,9),
            new JDBDataDictionarySpec(VERSION_FIELD,10,2),
            new JDBDataDictionarySpec(MODIFICATION_FIELD,1,1),
            new JDBDataDictionarySpec(MERGEOPTION_FIELD,1,1),
            new JDBDataDictionarySpec(LANGUAGE_FIELD,1,1),
            new JDBDataDictionarySpec(FUTURE_FIELD,1,1),
            new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
        };

    
    /**
     * Private, so INSTANCE is the only object. TABLE_NAME is a compile-time constant, so its value
     * is available here even though INSTANCE is created before its declaration.
     */
    private F98713() {
        super(TABLE_NAME);
    }

    
        /**
         * returns the singleton instance of the table model
         */
    public static F98713 getInstance() {
        return INSTANCE;
    }

    
    
    
        /**
         * returns the field specs and the table spec
         */
    public static Object[] getSpecs() {
        // The same array is returned on every call, so changes a caller makes to its elements
        // reach all other callers.
        return SPECS;
    }
}
