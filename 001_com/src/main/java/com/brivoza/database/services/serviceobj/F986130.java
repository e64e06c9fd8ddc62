package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
  This class contains informtion about the F986130 table, the job queues of the enterprise servers:
  the queue (JOBQUE) of each server (EXEHOST) and port (PORTNM) by queue kind (QPF4), which
  SubmitUBE reads for the default queue (QPF4 01) of a user without one in F0092.
*/
public class F986130 extends JDBTable {

    /**
     * Above the field constants, which are built with INSTANCE.
     */
    private static final F986130 INSTANCE = new F986130();
    /**
     * INSTANCE is declared first, so it is set by the time these fields are built. Moving the
     * fields above it would give each one a null table.
     */
    public static final JDBField HOST_FIELD = new JDBField(INSTANCE, "EXEHOST");
    public static final JDBField PORT_FIELD = new JDBField(INSTANCE, "PORTNM");
    public static final JDBField QUEUE_KIND_FIELD = new JDBField(INSTANCE, "QPF4");
    public static final JDBField JOB_QUEUE_FIELD = new JDBField(INSTANCE, "JOBQUE");

    // Finals
    static final String TABLE_NAME = "F986130";
    static final String TABLE_PREFIX = "QS";
    /**
     * SPECS passes this array to JDBTableSpec, so it must be declared before SPECS or the table
     * spec gets null.
     */
    public static final JDBField[] FIELDS =
        new JDBField[] { HOST_FIELD, PORT_FIELD, QUEUE_KIND_FIELD, JOB_QUEUE_FIELD };

    //   data dictionary specs
    //         type                     length  decimal places
    // Zero Means Not Applicable
    private static final Object[] SPECS =
        new Object[] {new JDBDataDictionarySpec(HOST_FIELD, 15, 2),
                      new JDBDataDictionarySpec(PORT_FIELD, 0, 9),
                      new JDBDataDictionarySpec(QUEUE_KIND_FIELD, 2, 2),
                      new JDBDataDictionarySpec(JOB_QUEUE_FIELD, 10, 2),
                      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)};

    // Hide Constructor, only one single instance is needed
    private F986130()
    {
        // Only TABLE_NAME can be used here. It is a compile-time constant, while FIELDS and SPECS
        // are still null while INSTANCE is being built.
        super(TABLE_NAME);
    }

    /**
     * Gets the instance of F986130
     * @return The table spec for F986130.
     */
    public static F986130 getInstance()
    {
        return INSTANCE;
    }

    /**
     * Gets the data dictionary specifications for F986130.
     * @return The data dictionary specifications for F986130.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
