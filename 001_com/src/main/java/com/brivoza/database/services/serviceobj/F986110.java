package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
  This class contains informtion about the F986110 table, the jobs submitted to the enterprise
  servers: each job by its number (JOBNBR) with the server that runs it (EXEHOST), the user who
  submitted it (USER, which RecentReportsInfo selects), the report and version, the environment
  and the job queue.
*/
public class F986110 extends JDBTable {

    /**
     * Above the field constants, which are built with INSTANCE.
     */
    private static final F986110 INSTANCE = new F986110();
    /**
     * Static fields are initialized in textual order, so INSTANCE is already set here. Declared
     * below these lines, each field would be built with a null table.
     */
    public static final JDBField JOB_NUMBER_FIELD = new JDBField(INSTANCE, "JOBNBR");
    public static final JDBField HOST_FIELD = new JDBField(INSTANCE, "EXEHOST");
    public static final JDBField USER_FIELD = new JDBField(INSTANCE, "USER");
    public static final JDBField REPORT_FIELD = new JDBField(INSTANCE, "PID");
    public static final JDBField VERSION_FIELD = new JDBField(INSTANCE, "VERS");
    public static final JDBField ENVIRONMENT_FIELD = new JDBField(INSTANCE, "ENHV");
    public static final JDBField JOB_QUEUE_FIELD = new JDBField(INSTANCE, "JOBQUE");

    // Finals
    static final String TABLE_NAME = "F986110";
    static final String TABLE_PREFIX = "JC";
    /**
     * Must stay above SPECS, which hands this array to JDBTableSpec. Placed below, the table spec
     * would get null. The column order here is the order the spec lists.
     */
    public static final JDBField[] FIELDS =
        new JDBField[] { JOB_NUMBER_FIELD, HOST_FIELD, USER_FIELD, REPORT_FIELD, VERSION_FIELD,
            ENVIRONMENT_FIELD, JOB_QUEUE_FIELD };

    //   data dictionary specs
    //         type                     length  decimal places
    // Zero Means Not Applicable
    private static final Object[] SPECS =
        new Object[] {new JDBDataDictionarySpec(JOB_NUMBER_FIELD, 0, 9),
                      new JDBDataDictionarySpec(HOST_FIELD, 15, 2),
                      new JDBDataDictionarySpec(USER_FIELD, 10, 2),
                      new JDBDataDictionarySpec(REPORT_FIELD, 10, 2),
                      new JDBDataDictionarySpec(VERSION_FIELD, 10, 2),
                      new JDBDataDictionarySpec(ENVIRONMENT_FIELD, 10, 2),
                      new JDBDataDictionarySpec(JOB_QUEUE_FIELD, 10, 2),
                      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)};

    // Hide Constructor, only one single instance is needed
    private F986110()
    {
        // The constructor runs inside INSTANCE's initializer, before FIELDS and SPECS exist.
        // TABLE_NAME is a compile-time constant, so it is already usable here.
        super(TABLE_NAME);
    }

    /**
     * Gets the instance of F986110
     * @return The table spec for F986110.
     */
    public static F986110 getInstance()
    {
        return INSTANCE;
    }

    /**
     * Gets the data dictionary specifications for F986110.
     * @return The data dictionary specifications for F986110.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
