/*
 * Singleton descriptor for an eleven-column table with prefix "SK". Column handles are listed once
 * in FIELDS to fix their order. SPECS repeats that order, giving each column a length and type
 * code, and ends with a table spec built from TABLE_NAME, the prefix and FIELDS. getInstance and
 * getSpecs return objects made during class initialization.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F96031 extends JDBTable
{
    private static final F96031 INSTANCE = new F96031();

    /**
     * Public here, so other classes can use the name directly. Being a literal constant, its value
     * is also what the constructor sees, even though INSTANCE is created before this line.
     */
    public static final String TABLE_NAME = "F96031";
    private static final String TABLE_PREFIX = "SK";

    public static final JDBField PACKAGE_NAME_FIELD = new JDBField("PKGNAME");
    public static final JDBField PATH_CODE_FIELD = new JDBField("PATHCD");
    public static final JDBField DATA_SOURCE_FIELD = new JDBField("DATP");
    public static final JDBField PACKAGE_DEFINITON_FUTURE1_FIELD = new JDBField("PKGDEFFUT1");
    public static final JDBField PACKAGE_DEFINITON_FUTURE2_FIELD = new JDBField("PKGDEFFUT2");
    public static final JDBField PACKAGE_DEFINITON_FUTURE3_FIELD = new JDBField("PKGDEFFUT3");
    public static final JDBField PACKAGE_DEFINITON_FUTURE4_FIELD = new JDBField("PKGDEFFUT4");
    public static final JDBField PROGRAM_ID_FIELD = new JDBField("PID");
    public static final JDBField WORK_STN_ID_FIELD = new JDBField("JOBN");
    public static final JDBField DATE_UPDATED_FIELD = new JDBField("UPMJ");
    public static final JDBField TIME_LAST_UPDATED_FIELD = new JDBField("UPMT");

    public static final JDBField[] FIELDS = {
            PACKAGE_NAME_FIELD,
            PATH_CODE_FIELD,
            DATA_SOURCE_FIELD,
            PACKAGE_DEFINITON_FUTURE1_FIELD,
            PACKAGE_DEFINITON_FUTURE2_FIELD,
            PACKAGE_DEFINITON_FUTURE3_FIELD,
            PACKAGE_DEFINITON_FUTURE4_FIELD,
            PROGRAM_ID_FIELD,
            WORK_STN_ID_FIELD,
            DATE_UPDATED_FIELD,
            TIME_LAST_UPDATED_FIELD
    };

    /**
     * Type codes vary: code 1 for the two one-character future fields, code 11 for UPMJ and code 9
     * for UPMT (both at length 6), and code 2 for the rest. getSpecs returns this very array, so a
     * caller that changes it changes it for every later caller.
     */
    private static final Object[] SPECS = {
            new JDBDataDictionarySpec(PACKAGE_NAME_FIELD, 10, 2),
            new JDBDataDictionarySpec(PATH_CODE_FIELD, 10, 2),
            new JDBDataDictionarySpec(DATA_SOURCE_FIELD, 30, 2),
            new JDBDataDictionarySpec(PACKAGE_DEFINITON_FUTURE1_FIELD, 1, 1),
            new JDBDataDictionarySpec(PACKAGE_DEFINITON_FUTURE2_FIELD, 1, 1),
            new JDBDataDictionarySpec(PACKAGE_DEFINITON_FUTURE3_FIELD, 20, 2),
            new JDBDataDictionarySpec(PACKAGE_DEFINITON_FUTURE4_FIELD, 20, 2),
            new JDBDataDictionarySpec(PROGRAM_ID_FIELD, 10, 2),
            new JDBDataDictionarySpec(WORK_STN_ID_FIELD, 10, 2),
            new JDBDataDictionarySpec(DATE_UPDATED_FIELD, 6, 11),
            new JDBDataDictionarySpec(TIME_LAST_UPDATED_FIELD, 6, 9),
            new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
    };

    private F96031()
    {
        super(TABLE_NAME);
    }

    public static F96031 getInstance() { return INSTANCE; }

    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
