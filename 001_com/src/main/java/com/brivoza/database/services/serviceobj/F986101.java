/*
 * Describes a 24-column table as a singleton JDBTable whose fields are created from column codes
 * only. Its SPECS array holds one dictionary spec per column in FIELDS order, followed by a
 * JDBTableSpec. The table spec receives the name, prefix and fields but no primary key or index
 * map. Several public constants carry names that differ from their column codes, so the string
 * passed to each JDBField is what identifies the column.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F986101
    extends JDBTable
{
    private static final F986101 INSTANCE = new F986101();

    static final String TABLE_NAME = "F986101";

    private static final String TABLE_PREFIX = "OM";

    /**
     * Not a column: a plain public string that appears in neither FIELDS nor SPECS.
     */
    public static final String ACTIVE_STATUS = "AV";

    /**
     * Constant names and column codes differ here. ENVIRONMENT_FIELD is column ENHV, and further
     * down STATUS_FIELD is STSO and OBJECT_TYPE_FIELD is FUNO.
     */
    public static final JDBField ENVIRONMENT_FIELD = new JDBField("ENHV");

    public static final JDBField APPLICATION_ID_FIELD = new JDBField("APPLID");

    public static final JDBField OBJECT_NAME_FIELD = new JDBField("OBNM");

    public static final JDBField PRIMARY_DATA_SOURCE_FIELD = new JDBField("DATP");

    public static final JDBField SECONDARY_DATA_SOURCE_FIELD = new JDBField("DATS");

    public static final JDBField USER_OR_ROLE_FIELD = new JDBField("UGRP");

    public static final JDBField OAPP_FIELD = new JDBField("OAPP");

    public static final JDBField DATM_FIELD = new JDBField("DATM");

    public static final JDBField OVRE_FIELD = new JDBField("OVRE");

    public static final JDBField SY_FIELD = new JDBField("SY");

    public static final JDBField STATUS_FIELD = new JDBField("STSO");

    public static final JDBField PID_FIELD = new JDBField("PID");

    public static final JDBField OBJECT_TYPE_FIELD = new JDBField("FUNO");

    public static final JDBField USER_FIELD = new JDBField("USER");

    public static final JDBField OCM1_FIELD = new JDBField("OCM1");

    public static final JDBField JOBN_FIELD = new JDBField("JOBN");

    /**
     * Bound to column OCM2, and it takes OCM2's slot between OCM1_FIELD and OCM3_FIELD in both
     * FIELDS and SPECS.
     */
    public static final JDBField QBE_FIELD = new JDBField("OCM2");

    public static final JDBField UPMJ_FIELD = new JDBField("UPMJ");

    public static final JDBField OCM3_FIELD = new JDBField("OCM3");

    public static final JDBField UPMT_FIELD = new JDBField("UPMT");

    public static final JDBField OCMA_FIELD = new JDBField("OCMA");

    public static final JDBField OCMB_FIELD = new JDBField("OCMB");

    public static final JDBField OCMC_FIELD = new JDBField("OCMC");

    public static final JDBField OCMDSC_FIELD = new JDBField("OCMDSC");

    /**
     * SPECS follows this order one-for-one, so adding a column means inserting its spec at the
     * matching position there as well.
     */
    public static final JDBField[] FIELDS =
    { ENVIRONMENT_FIELD, APPLICATION_ID_FIELD, OBJECT_NAME_FIELD, PRIMARY_DATA_SOURCE_FIELD, SECONDARY_DATA_SOURCE_FIELD,
        USER_OR_ROLE_FIELD, OAPP_FIELD, DATM_FIELD, OVRE_FIELD, SY_FIELD, STATUS_FIELD, PID_FIELD, OBJECT_TYPE_FIELD,
        USER_FIELD, OCM1_FIELD, JOBN_FIELD, QBE_FIELD, UPMJ_FIELD, OCM3_FIELD, UPMT_FIELD, OCMA_FIELD, OCMB_FIELD,
        OCMC_FIELD, OCMDSC_FIELD };

    /**
     * Holds 25 elements: 24 column specs, then the table spec. The three-argument JDBTableSpec
     * form is used, so no key or indexes are supplied.
     */
    private static final Object[] SPECS = new Object[]
    { new JDBDataDictionarySpec(ENVIRONMENT_FIELD, 10, 2), new JDBDataDictionarySpec(APPLICATION_ID_FIELD, 4, 15),
        new JDBDataDictionarySpec(OBJECT_NAME_FIELD, 10, 2), new JDBDataDictionarySpec(PRIMARY_DATA_SOURCE_FIELD, 30, 2),
        new JDBDataDictionarySpec(SECONDARY_DATA_SOURCE_FIELD, 30, 2), new JDBDataDictionarySpec(USER_OR_ROLE_FIELD, 10, 2),
        new JDBDataDictionarySpec(OAPP_FIELD, 10, 2), new JDBDataDictionarySpec(DATM_FIELD, 1, 2),
        new JDBDataDictionarySpec(OVRE_FIELD, 1, 2), new JDBDataDictionarySpec(SY_FIELD, 4, 2),
        new JDBDataDictionarySpec(STATUS_FIELD, 2, 2), new JDBDataDictionarySpec(PID_FIELD, 10, 2),
        new JDBDataDictionarySpec(OBJECT_TYPE_FIELD, 4, 2), new JDBDataDictionarySpec(USER_FIELD, 10, 2),
        new JDBDataDictionarySpec(OCM1_FIELD, 3, 2), new JDBDataDictionarySpec(JOBN_FIELD, 10, 2),
        new JDBDataDictionarySpec(QBE_FIELD, 3, 2), new JDBDataDictionarySpec(UPMJ_FIELD, 0, 9),
        new JDBDataDictionarySpec(OCM3_FIELD, 3, 2), new JDBDataDictionarySpec(UPMT_FIELD, 0, 9),
        new JDBDataDictionarySpec(OCMA_FIELD, 1, 2), new JDBDataDictionarySpec(OCMB_FIELD, 1, 2),
        new JDBDataDictionarySpec(OCMC_FIELD, 1, 2), new JDBDataDictionarySpec(OCMDSC_FIELD, 20, 2),
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS) };

    private F986101()
    {
        super(TABLE_NAME);
    }

    public static F986101 getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns the shared array rather than a copy, so every caller sees the same element objects.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
