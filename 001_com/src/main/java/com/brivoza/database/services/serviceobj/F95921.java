/*
 * Singleton descriptor for a seven-column table with prefix "RL". Unlike the other descriptors
 * here, each column handle is constructed with INSTANCE, binding it to this table object. FIELDS
 * fixes column order, and SPECS gives each column a length and type code ahead of the table spec.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F95921 extends JDBTable
{
    /**
     * Declared first so it is already constructed when the column handles below are built. The
     * constructor runs before those handles exist and relies only on the inlined TABLE_NAME
     * constant.
     */
    private static final F95921 INSTANCE = new F95921();

    public static final JDBField FROM_ROLE_FIELD = new JDBField(INSTANCE, "FRROLE");
    public static final JDBField ROLE_TYPE_FIELD = new JDBField(INSTANCE, "ROLETYP");
    public static final JDBField TO_ROLE_FIELD = new JDBField(INSTANCE, "TOROLE");
    public static final JDBField EFFECTIVE_DATE_FIELD = new JDBField(INSTANCE, "EFFDATE");
    public static final JDBField EXPIRATION_DATE_FIELD = new JDBField(INSTANCE, "EXPIRDATE");
    public static final JDBField FUROLE1_FIELD = new JDBField(INSTANCE, "FUROLE1");
    public static final JDBField MENU_ROLE_CHOOSER_FIELD = new JDBField(INSTANCE, "FUROLE2");

    static final String TABLE_NAME = "F95921";
    static final String TABLE_PREFIX = "RL";

    public static final JDBField[] FIELDS =
    {
        FROM_ROLE_FIELD,
        ROLE_TYPE_FIELD,
        TO_ROLE_FIELD,
        EFFECTIVE_DATE_FIELD,
        EXPIRATION_DATE_FIELD,
        FUROLE1_FIELD,
        MENU_ROLE_CHOOSER_FIELD
    };

    /**
     * Both date columns use length 5 with type code 11, and ROLE_TYPE_FIELD alone uses code 1.
     */
    private static final Object[] SPECS =
    {
        new JDBDataDictionarySpec(FROM_ROLE_FIELD, 15, 2),
        new JDBDataDictionarySpec(ROLE_TYPE_FIELD, 1, 1),
        new JDBDataDictionarySpec(TO_ROLE_FIELD, 15, 2),
        new JDBDataDictionarySpec(EFFECTIVE_DATE_FIELD, 5, 11),
        new JDBDataDictionarySpec(EXPIRATION_DATE_FIELD, 5, 11),
        new JDBDataDictionarySpec(FUROLE1_FIELD, 1, 2),
        new JDBDataDictionarySpec(MENU_ROLE_CHOOSER_FIELD, 1, 2),
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
    };

    private F95921()
    {
        super(TABLE_NAME);
    }

    public static F95921 getInstance()
    {
        return INSTANCE;
    }

    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
