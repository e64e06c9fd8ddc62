/*
 * Singleton descriptor for a 29-column table with prefix "MM". It holds one JDBField handle per
 * column, a FIELDS array fixing their order, and a SPECS array of 30 entries: one length and type
 * code per column in the same order, then a table spec built from TABLE_NAME, the prefix and
 * FIELDS. Everything is built during class initialization. getInstance and getSpecs only return
 * those objects, so all callers share one table object and one specs array.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F9650 extends JDBTable
{
    /**
     * First static initializer, so the constructor runs before any column handle or array below
     * exists. It reads only TABLE_NAME, which works because that name is a literal constant
     * inlined by the compiler.
     */
    private static final F9650 INSTANCE = new F9650();

    static final String TABLE_NAME = "F9650";
    private static final String TABLE_PREFIX = "MM";

    /**
     * Each handle is made from its column string alone; unlike F95921, no table object is passed,
     * so nothing here links a handle to INSTANCE.
     */
    public static final JDBField MACHINE_KEY_FIELD = new JDBField("MKEY");
    public static final JDBField PORT_NUMBER_FIELD = new JDBField("PORTNUM");
    public static final JDBField MACHINE_USAGE_FIELD = new JDBField("USAGE");
    public static final JDBField DESCRIPTION_FIELD = new JDBField("DL01");
    public static final JDBField HOST_TYPE_FIELD = new JDBField("HSTTYP");
    public static final JDBField DATASOURCE_FIELD = new JDBField("DATP");
    public static final JDBField DATASOURCE_TYPE_FIELD = new JDBField("DSTP");
    public static final JDBField LOGICAL_MACHINE_NAME_FIELD = new JDBField("LGNAME");
    public static final JDBField RELEASE_NUMBER_FIELD = new JDBField("RLS");
    public static final JDBField MACHINE_PRIMARY_USER_FIELD = new JDBField("MCHUSER");
    public static final JDBField LOCATION_FIELD = new JDBField("LOCAT");
    public static final JDBField DEPLOYMENT_SERVER_FIELD = new JDBField("DEPSRVNM");
    public static final JDBField PRIMARY_DEPLOYMENT_SERVER_FIELD = new JDBField("DEPSRVPRM");
    /**
     * The three future numeric columns share length 5 and code 9 with PORT_NUMBER_FIELD, while the
     * three future alpha columns take length 10 and code 2.
     */
    public static final JDBField FUTURE_NUMERIC1_FIELD = new JDBField("MMFNUM1");
    public static final JDBField FUTURE_NUMERIC2_FIELD = new JDBField("MMFNUM2");
    public static final JDBField FUTURE_NUMERIC3_FIELD = new JDBField("MMFNUM3");
    public static final JDBField FUTURE_ALPHA1_FIELD = new JDBField("MMFALPH1");
    public static final JDBField FUTURE_ALPHA2_FIELD = new JDBField("MMFALPH2");
    public static final JDBField FUTURE_ALPHA3_FIELD = new JDBField("MMFALPH3");
    public static final JDBField PACKAGE_NAME_FIELD = new JDBField("PKGNAME");
    public static final JDBField PACKAGE_DATE_TIME_FIELD = new JDBField("PKGDTTME");
    public static final JDBField PACKAGE_UPDATE_NAME_FIELD = new JDBField("PKGUPDNM");
    public static final JDBField PACKAGE_UPDATE_DATE_TIME_FIELD = new JDBField("PKGUPDDTTM");
    public static final JDBField SYSTEM_UPDATE_DATE_TIME_FIELD = new JDBField("PKGSYSDTTM");
    public static final JDBField USER_ID_FIELD = new JDBField("USER");
    public static final JDBField PROGRAM_ID_FIELD = new JDBField("PID");
    public static final JDBField WORKSTATION_ID_FIELD = new JDBField("JOBN");
    public static final JDBField DATE_UPDATED_FIELD = new JDBField("UPMJ");
    public static final JDBField TIME_LAST_UPDATED_FIELD = new JDBField("UPMT");

    /**
     * Adding a column means adding its handle here and a matching spec in SPECS at the same
     * position, since the two arrays are kept in parallel order.
     */
    public static final JDBField[] FIELDS = {
            MACHINE_KEY_FIELD,
            PORT_NUMBER_FIELD,
            MACHINE_USAGE_FIELD,
            DESCRIPTION_FIELD,
            HOST_TYPE_FIELD,
            DATASOURCE_FIELD,
            DATASOURCE_TYPE_FIELD,
            LOGICAL_MACHINE_NAME_FIELD,
            RELEASE_NUMBER_FIELD,
            MACHINE_PRIMARY_USER_FIELD,
            LOCATION_FIELD,
            DEPLOYMENT_SERVER_FIELD,
            PRIMARY_DEPLOYMENT_SERVER_FIELD,
            FUTURE_NUMERIC1_FIELD,
            FUTURE_NUMERIC2_FIELD,
            FUTURE_NUMERIC3_FIELD,
            FUTURE_ALPHA1_FIELD,
            FUTURE_ALPHA2_FIELD,
            FUTURE_ALPHA3_FIELD,
            PACKAGE_NAME_FIELD,
            PACKAGE_DATE_TIME_FIELD,
            PACKAGE_UPDATE_NAME_FIELD,
            PACKAGE_UPDATE_DATE_TIME_FIELD,
            SYSTEM_UPDATE_DATE_TIME_FIELD,
            USER_ID_FIELD,
            PROGRAM_ID_FIELD,
            WORKSTATION_ID_FIELD,
            DATE_UPDATED_FIELD,
            TIME_LAST_UPDATED_FIELD
    };

    /**
     * Lengths range from 1 up to 30. The length-1 columns are DATASOURCE_TYPE_FIELD and
     * PRIMARY_DEPLOYMENT_SERVER_FIELD, the only code 1 entries; the length-30 columns are
     * DESCRIPTION_FIELD, DATASOURCE_FIELD and LOGICAL_MACHINE_NAME_FIELD. The three package
     * date-time columns use length 15 with code 2, while the closing UPMJ and UPMT columns use
     * length 6 with codes 11 and 9.
     */
    private static final Object[] SPECS = {
            new JDBDataDictionarySpec(MACHINE_KEY_FIELD, 15, 2),
            new JDBDataDictionarySpec(PORT_NUMBER_FIELD, 5, 9),
            new JDBDataDictionarySpec(MACHINE_USAGE_FIELD, 2, 2),
            new JDBDataDictionarySpec(DESCRIPTION_FIELD, 30, 2),
            new JDBDataDictionarySpec(HOST_TYPE_FIELD, 2, 2),
            new JDBDataDictionarySpec(DATASOURCE_FIELD, 30, 2),
            new JDBDataDictionarySpec(DATASOURCE_TYPE_FIELD, 1, 1),
            new JDBDataDictionarySpec(LOGICAL_MACHINE_NAME_FIELD, 30, 2),
            new JDBDataDictionarySpec(RELEASE_NUMBER_FIELD, 10, 2),
            new JDBDataDictionarySpec(MACHINE_PRIMARY_USER_FIELD, 10, 2),
            new JDBDataDictionarySpec(LOCATION_FIELD, 15, 2),
            new JDBDataDictionarySpec(DEPLOYMENT_SERVER_FIELD, 15, 2),
            new JDBDataDictionarySpec(PRIMARY_DEPLOYMENT_SERVER_FIELD, 1, 1),
            new JDBDataDictionarySpec(FUTURE_NUMERIC1_FIELD, 5, 9),
            new JDBDataDictionarySpec(FUTURE_NUMERIC2_FIELD, 5, 9),
            new JDBDataDictionarySpec(FUTURE_NUMERIC3_FIELD, 5, 9),
            new JDBDataDictionarySpec(FUTURE_ALPHA1_FIELD, 10, 2),
            new JDBDataDictionarySpec(FUTURE_ALPHA2_FIELD, 10, 2),
            new JDBDataDictionarySpec(FUTURE_ALPHA3_FIELD, 10, 2),
            new JDBDataDictionarySpec(PACKAGE_NAME_FIELD, 10, 2),
            new JDBDataDictionarySpec(PACKAGE_DATE_TIME_FIELD, 15, 2),
            new JDBDataDictionarySpec(PACKAGE_UPDATE_NAME_FIELD, 10, 2),
            new JDBDataDictionarySpec(PACKAGE_UPDATE_DATE_TIME_FIELD, 15, 2),
            new JDBDataDictionarySpec(SYSTEM_UPDATE_DATE_TIME_FIELD, 15, 2),
            new JDBDataDictionarySpec(USER_ID_FIELD, 10, 2),
            new JDBDataDictionarySpec(PROGRAM_ID_FIELD, 10, 2),
            new JDBDataDictionarySpec(WORKSTATION_ID_FIELD, 10, 2),
            new JDBDataDictionarySpec(DATE_UPDATED_FIELD, 6, 11),
            new JDBDataDictionarySpec(TIME_LAST_UPDATED_FIELD, 6, 9),
            new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
    };

    /**
     * Private, so INSTANCE stays the only object; callers go through getInstance.
     */
    private F9650()
    {
        super(TABLE_NAME);
    }

    public static F9650 getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns the shared SPECS array itself rather than a copy, so entries changed by one caller
     * are seen by all later ones.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
