/*
 * Singleton descriptor for a five-column table with prefix "TP", built like the other descriptors.
 * It has JDBField handles, a FIELDS array fixing column order, and a SPECS array that gives each
 * column a length and type code before a closing table spec.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F95820 extends JDBTable
{
    private static final F95820 INSTANCE = new F95820();

    static final String TABLE_NAME = "F95820";
    private static final String TABLE_PREFIX = "TP";

    public static final JDBField PROPERTY_TYPE_FIELD = new JDBField("TXTPRTYP");
    public static final JDBField BUSINESS_VIEW_FIELD = new JDBField("TXTBSVW");
    public static final JDBField DATA_SOURCE_FIELD = new JDBField("TXTDAT");
    public static final JDBField BASE_FOLDER_FIELD = new JDBField("TXTBSFLD");
    public static final JDBField MAX_SEARCH_RESULTS_FIELD = new JDBField("TXTMAX");

    public static final JDBField[] FIELDS = {
            PROPERTY_TYPE_FIELD,
            BUSINESS_VIEW_FIELD,
            DATA_SOURCE_FIELD,
            BASE_FOLDER_FIELD,
            MAX_SEARCH_RESULTS_FIELD
    };

    /**
     * Every column uses type code 2 except MAX_SEARCH_RESULTS_FIELD, which uses 15 with length 8,
     * and BASE_FOLDER_FIELD is the widest at 255. The closing table spec receives FIELDS, whose
     * column order matches these entries.
     */
    private static final Object[] SPECS = {
            new JDBDataDictionarySpec(PROPERTY_TYPE_FIELD, 1, 2),
            new JDBDataDictionarySpec(BUSINESS_VIEW_FIELD, 10, 2),
            new JDBDataDictionarySpec(DATA_SOURCE_FIELD, 30, 2),
            new JDBDataDictionarySpec(BASE_FOLDER_FIELD, 255, 2),
            new JDBDataDictionarySpec(MAX_SEARCH_RESULTS_FIELD, 8, 15),
            new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
    };

    private F95820()
    {
        super(TABLE_NAME);
    }

    public static F95820 getInstance()
    {
        return INSTANCE;
    }

    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
