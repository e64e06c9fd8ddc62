/*
 * Describes table F90704 as fixed metadata: one shared instance, twenty-two column descriptors,
 * and a SPECS array that pairs each column with a length and type code and ends with a table spec
 * holding the name, the "EP" prefix and FIELDS, with no key or index. Everything is built during
 * class initialization, top to bottom, and read through getInstance and getSpecs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F90704 extends JDBTable {
    /**
     * INSTANCE is built before TABLE_NAME's line, which works only because TABLE_NAME is a
     * compile-time constant, so super receives the name rather than null.
     */
    private static final F90704 INSTANCE = new F90704();
    static final String TABLE_NAME = "F90704";
    private static final String TABLE_PREFIX = "EP";
    /**
     * EUID leads both FIELDS and SPECS, with the same length and type pair (127, 2) that EUID has
     * in F90703.
     */
    public static final JDBField EUID_FIELD = new JDBField("EUID");
    public static final JDBField PROTYPE_FIELD = new JDBField("PROTYPE");
    public static final JDBField SNDDATE_FIELD = new JDBField("SNDDATE");
    public static final JDBField SNTTIME_FIELD = new JDBField("SNTTIME");
    public static final JDBField RECTIME_FIELD = new JDBField("RECTIME");
    public static final JDBField SNTSTATE_FIELD = new JDBField("SNTSTATE");
    public static final JDBField RECSTATE_FIELD = new JDBField("RECSTATE");
    public static final JDBField DESTIN_FIELD = new JDBField("DESTIN");
    public static final JDBField EXPIRES_FIELD = new JDBField("EXPIRES");
    public static final JDBField SENTON_FIELD = new JDBField("SENTON");
    public static final JDBField LINKID_FIELD = new JDBField("LINKID");
    public static final JDBField TIMEOUT_FIELD = new JDBField("TIMEOUT");
    public static final JDBField FUTUSE010_FIELD = new JDBField("FUTUSE010");
    public static final JDBField FUTUSE011_FIELD = new JDBField("FUTUSE011");
    public static final JDBField FUTUSE28_FIELD = new JDBField("FUTUSE28");
    public static final JDBField FUTUSE29_FIELD = new JDBField("FUTUSE29");
    public static final JDBField FUTUSEBLB2_FIELD = new JDBField("FUTUSEBLB2");
    /**
     * UPMT comes before UPMJ here, the reverse of F90703, and both FIELDS and SPECS keep this
     * order.
     */
    public static final JDBField UPMT_FIELD = new JDBField("UPMT");
    public static final JDBField UPMJ_FIELD = new JDBField("UPMJ");
    public static final JDBField PID_FIELD = new JDBField("PID");
    public static final JDBField USER_FIELD = new JDBField("USER");
    public static final JDBField JOBN_FIELD = new JDBField("JOBN");
    /**
     * This is the column list given to the table spec, and the SPECS entries follow it one for
     * one.
     */
    public static final JDBField[] FIELDS = 
      { EUID_FIELD, PROTYPE_FIELD, SNDDATE_FIELD, SNTTIME_FIELD, RECTIME_FIELD, 
        SNTSTATE_FIELD, RECSTATE_FIELD, DESTIN_FIELD, EXPIRES_FIELD, SENTON_FIELD, 
        LINKID_FIELD, TIMEOUT_FIELD, FUTUSE010_FIELD, FUTUSE011_FIELD, FUTUSE28_FIELD, FUTUSE29_FIELD, FUTUSEBLB2_FIELD, UPMT_FIELD, UPMJ_FIELD, PID_FIELD, USER_FIELD, JOBN_FIELD };

    // Each field spec: length and column type code
    private static final Object[] SPECS =
     { new JDBDataDictionarySpec(EUID_FIELD, 127, 2),
     new JDBDataDictionarySpec(PROTYPE_FIELD, 4, 15),
     new JDBDataDictionarySpec(SNDDATE_FIELD, 10, 11),
     new JDBDataDictionarySpec(SNTTIME_FIELD, 4, 15),
     new JDBDataDictionarySpec(RECTIME_FIELD, 4, 15),
     new JDBDataDictionarySpec(SNTSTATE_FIELD, 11, 2),
     new JDBDataDictionarySpec(RECSTATE_FIELD, 11, 2),
     new JDBDataDictionarySpec(DESTIN_FIELD, 255, 2),
     new JDBDataDictionarySpec(EXPIRES_FIELD, 4, 15),
     new JDBDataDictionarySpec(SENTON_FIELD, 20, 2),
     new JDBDataDictionarySpec(LINKID_FIELD, 20, 2),
     new JDBDataDictionarySpec(TIMEOUT_FIELD, 4, 15),
     new JDBDataDictionarySpec(FUTUSE010_FIELD, 48, 9),
     new JDBDataDictionarySpec(FUTUSE011_FIELD, 4, 15),
     new JDBDataDictionarySpec(FUTUSE28_FIELD, 150, 2),
     new JDBDataDictionarySpec(FUTUSE29_FIELD, 255, 2),
     new JDBDataDictionarySpec(FUTUSEBLB2_FIELD, 0, 19),
     new JDBDataDictionarySpec(UPMT_FIELD, 0, 9),
     new JDBDataDictionarySpec(UPMJ_FIELD, 10, 11),
     new JDBDataDictionarySpec(PID_FIELD, 10, 2),
     new JDBDataDictionarySpec(USER_FIELD, 10, 2),
     new JDBDataDictionarySpec(JOBN_FIELD, 10, 2),
     new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)     
    };

    /**
     * Private, so INSTANCE stays the only object, and JDBTable receives the table name.
     */
    private F90704() {
        super(TABLE_NAME);
    }

    public static F90704 getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same array on every call, not a copy; the table spec is its last element.
     */
    public static Object[] getSpecs() {
      return SPECS;
    }
}
