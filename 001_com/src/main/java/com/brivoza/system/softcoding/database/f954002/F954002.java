/*
 * Describes the F954002 table as a single shared JDBTable. It holds the field constants, a
 * five-field FIELDS list that the data and key factories read, and a SPECS array. SPECS gives a
 * data dictionary entry per field and ends with a table spec built from the name, prefix and
 * FIELDS. Callers reach the table through getInstance and the specs through getSpecs.
 */
package com.brivoza.system.softcoding.database.f954002;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F954002 extends JDBTable {

    /**
     * Created during class initialisation; the constructor is private, so this is the only
     * instance.
     */
    private static final F954002 INSTANCE = new F954002();

    final static String TABLE_NAME = "F954002";
    private  final static String TABLE_PREFIX = "MF";

    public static final JDBField USER_OR_ROLE_FIELD = new JDBField("UGRP");
    public static final JDBField ENVIRONMENT_FIELD = new JDBField("ENHV");
    public static final JDBField TEMPLATE_NAME_FIELD = new JDBField("WSTPNAME");
    public static final JDBField MASK_FIELD = new JDBField("WSMSKF");
    public static final JDBField MASK_VALUE = new JDBField("WSMSKVAL");
    public static final JDBField FUFIS1_FIELD = new JDBField("FUFIS1");
    public static final JDBField FUFIS2_FIELD = new JDBField("FUFIS2");
    public static final JDBField USER_FIELD = new JDBField("USER");
    public static final JDBField PID_FIELD = new JDBField("PID");
    public static final JDBField MACHINE_KEY_FIELD = new JDBField("MKEY");
    public static final JDBField UPMJ_FIELD = new JDBField("UPMJ");
    public static final JDBField UPMT_FIELD = new JDBField("UPMT");


    /**
     * Only these five columns go into the table spec below; the other field constants appear in
     * SPECS alone.
     */
    public static final JDBField[] FIELDS = {
        USER_OR_ROLE_FIELD,
        ENVIRONMENT_FIELD,
        TEMPLATE_NAME_FIELD,
        MASK_FIELD,
        MASK_VALUE
    };

    /**
     * Must stay declared after FIELDS, because the table spec at its end reads FIELDS during
     * static initialisation and would get null otherwise.
     */
    private static final Object[] SPECS = {
        new JDBDataDictionarySpec(USER_OR_ROLE_FIELD, 10, 2),
        new JDBDataDictionarySpec(ENVIRONMENT_FIELD, 10, 2),
        new JDBDataDictionarySpec(TEMPLATE_NAME_FIELD, 30, 2),
        new JDBDataDictionarySpec(MASK_FIELD, 100, 2),
        new JDBDataDictionarySpec(MASK_VALUE, 1024, 2),
        new JDBDataDictionarySpec(FUFIS1_FIELD, 40, 2),
        new JDBDataDictionarySpec(FUFIS1_FIELD, 40, 2),
        new JDBDataDictionarySpec(USER_FIELD, 10, 2),
        new JDBDataDictionarySpec(MACHINE_KEY_FIELD, 15, 2),
        new JDBDataDictionarySpec(PID_FIELD, 10, 2),
        new JDBDataDictionarySpec(UPMJ_FIELD, 0, 9),
        new JDBDataDictionarySpec(UPMT_FIELD, 0, 9),
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
    };

    private F954002()
    {
        super(TABLE_NAME);
    }

    public static F954002 getInstance()
    {
        return INSTANCE;
    }

    /**
     * Hands back the shared array itself, so a caller that changes an element changes it for every
     * caller.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }

}
