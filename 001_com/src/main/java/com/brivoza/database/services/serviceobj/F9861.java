/*
 * Describes a three-column table as a singleton JDBTable whose fields are bound to that instance.
 * It publishes one dictionary spec per column, followed by a JDBTableSpec built without a primary
 * key or index map.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F9861
    extends JDBTable
{
    /**
     * Must come before the field declarations, which pass it to JDBField. Placed after them, each
     * field would receive null.
     */
    private static final F9861 INSTANCE = new F9861();

    public static final JDBField OBJECT_NAME_FIELD = new JDBField(INSTANCE, "OBNM");
    public static final JDBField PATH_CODE_FIELD = new JDBField(INSTANCE, "PATHCD");
    public static final JDBField STATUS_CODE_FIELD = new JDBField(INSTANCE, "STCE");

    static final String TABLE_NAME = "F9861";
    static final String TABLE_PREFIX = "SI";

    public static final JDBField[] FIELDS =
                                           { OBJECT_NAME_FIELD, PATH_CODE_FIELD, STATUS_CODE_FIELD };

    /**
     * Holds four elements: the three column specs in FIELDS order, then the table spec.
     */
    private static final Object[] SPECS = new Object[]
                                                { new JDBDataDictionarySpec(OBJECT_NAME_FIELD, 10, 2),
                                                        new JDBDataDictionarySpec(PATH_CODE_FIELD, 10, 2),
                                                        new JDBDataDictionarySpec(STATUS_CODE_FIELD, 1, 1),
                                                        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS) };

    private F9861()
    {
        super(TABLE_NAME);
    }

    public static F9861 getInstance()
    {
        return INSTANCE;
    }

    public static Object[] getSpecs()
    {
        return SPECS;
    }

}
