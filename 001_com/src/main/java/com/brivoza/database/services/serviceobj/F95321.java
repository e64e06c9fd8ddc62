/*
 * Describes one database table as a single shared JDBTable object built at class load. It holds
 * six column handles, a length constant for each, and a SPECS array that pairs every column with
 * its length and type code 2, then ends with a table spec made from the table name, the prefix
 * "TS" and FIELDS. Callers reach these through getInstance and getSpecs. Neither method builds
 * anything; both return what static initialization already made.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F95321
    extends JDBTable
{
    /**
     * Created before every other static field is set. The constructor still sees the table name
     * because TABLE_NAME is a literal compile-time constant that the compiler inlines, so it must
     * stay a literal.
     */
    private static final F95321 INSTANCE = new F95321();

    public static final JDBField TGSETID_FIELD       = new JDBField("TGSETID");
    public static final JDBField TABLE_GROUP_FIELD   = new JDBField("TBLGRP");
    public static final JDBField TGTYPE_FIELD        = new JDBField("TGTYP");
    public static final JDBField TGKEY1_FIELD        = new JDBField("TGKEY1");
    public static final JDBField TGKEY2_FIELD        = new JDBField("TGKEY2");
    public static final JDBField TGKEY_VALUE_FIELD   = new JDBField("TGKYVAL");

    /**
     * Read by SPECS below; changing one changes the length given to that column's spec.
     */
    static final int TGSETID_LENGTH                 = 30;
    static final int TABLE_GROUP_LENGTH             = 30;
    static final int TGTYPE_LENGTH                  = 4;
    static final int TGKEY1_LENGTH                  = 30;
    static final int TGKEY2_LENGTH                  = 10;
    static final int TGKEY_VALUE_LENGTH             = 10;

    static final String TABLE_NAME                   = "F95321";
    static final String TABLE_PREFIX                = "TS";

    public static final JDBField FIELDS[] =
    {
        TGSETID_FIELD,
        TABLE_GROUP_FIELD,
        TGTYPE_FIELD,
        TGKEY1_FIELD,
        TGKEY2_FIELD,
        TGKEY_VALUE_FIELD
    };

    private static final Object[] SPECS =
    {
        new JDBDataDictionarySpec(TGSETID_FIELD, TGSETID_LENGTH, 2),
        new JDBDataDictionarySpec(TABLE_GROUP_FIELD, TABLE_GROUP_LENGTH, 2),
        new JDBDataDictionarySpec(TGTYPE_FIELD, TGTYPE_LENGTH, 2),
        new JDBDataDictionarySpec(TGKEY1_FIELD, TGKEY1_LENGTH, 2),
        new JDBDataDictionarySpec(TGKEY2_FIELD, TGKEY2_LENGTH, 2),
        new JDBDataDictionarySpec(TGKEY_VALUE_FIELD, TGKEY_VALUE_LENGTH, 2),
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS),
    };

    private F95321()
    {
        super(TABLE_NAME);
    }

    public static F95321 getInstance()
    {
        return INSTANCE;
    }

    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
