/*
 * Singleton descriptor for a three-column table with prefix "ID". Each column gets a JDBField
 * handle and FIELDS fixes their order. SPECS gives the columns lengths 10, 30 and 20, all with
 * code 2, followed by the table spec built from the name, prefix and FIELDS.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F95800 extends JDBTable
{
    private static final F95800 INSTANCE = new F95800();

    static final String TABLE_NAME = "F95800";
    private static final String TABLE_PREFIX = "ID";

    public static final JDBField BUSINESS_VIEW_FIELD = new JDBField("TXTBSVW");
    public static final JDBField DATA_SOURCE_FIELD = new JDBField("TXTDAT");
    public static final JDBField ACTIVE_INSTANCE_FIELD = new JDBField( "TXTACTIN");

    public static final JDBField[] FIELDS = {
            BUSINESS_VIEW_FIELD,
            DATA_SOURCE_FIELD,
            ACTIVE_INSTANCE_FIELD
    };

    /**
     * getSpecs hands out this array itself, not a copy, so entries must be left unchanged by
     * callers.
     */
    private static final Object[] SPECS = {
            new JDBDataDictionarySpec(BUSINESS_VIEW_FIELD, 10, 2),
            new JDBDataDictionarySpec(DATA_SOURCE_FIELD, 30, 2),
            new JDBDataDictionarySpec(ACTIVE_INSTANCE_FIELD, 20, 2),
            new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
    };

    private F95800()
    {
        super(TABLE_NAME);
    }

    public static F95800 getInstance()
    {
        return INSTANCE;
    }

    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
