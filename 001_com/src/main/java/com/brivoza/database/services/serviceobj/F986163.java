package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
  This class contains informtion about the F986163 table, the printer capabilities: the printers
  (PHYD) by capability type (PTOC) and capability (PCAP), which SubmitUBE (PTOC DP, the grid
  printer simplification) and PrtInfoEngine.validatePrinterForHost (PTOC H, the host type) read.
*/
public class F986163 extends JDBTable {

    /**
     * Above the field constants, which are built with INSTANCE.
     */
    private static final F986163 INSTANCE = new F986163();
    /**
     * These rely on INSTANCE being initialized above them, because static initializers run in
     * textual order.
     */
    public static final JDBField PRINTER_FIELD = new JDBField(INSTANCE, "PHYD");
    public static final JDBField CAPABILITY_TYPE_FIELD = new JDBField(INSTANCE, "PTOC");
    public static final JDBField CAPABILITY_FIELD = new JDBField(INSTANCE, "PCAP");

    // Finals
    static final String TABLE_NAME = "F986163";
    static final String TABLE_PREFIX = "PT";
    /**
     * Declared above SPECS because the table spec at its end takes this array. Declared below, it
     * would be null at that point.
     */
    public static final JDBField[] FIELDS =
        new JDBField[] { PRINTER_FIELD, CAPABILITY_TYPE_FIELD, CAPABILITY_FIELD };

    //   data dictionary specs
    //         type                     length  decimal places
    // Zero Means Not Applicable
    private static final Object[] SPECS =
        new Object[] {new JDBDataDictionarySpec(PRINTER_FIELD, 30, 2),
                      new JDBDataDictionarySpec(CAPABILITY_TYPE_FIELD, 2, 2),
                      new JDBDataDictionarySpec(CAPABILITY_FIELD, 20, 2),
                      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)};

    // Hide Constructor, only one single instance is needed
    private F986163()
    {
        // Runs before the other statics are set, so it may only use the compile-time constant
        // TABLE_NAME.
        super(TABLE_NAME);
    }

    /**
     * Gets the instance of F986163
     * @return The table spec for F986163.
     */
    public static F986163 getInstance()
    {
        return INSTANCE;
    }

    /**
     * Gets the data dictionary specifications for F986163.
     * @return The data dictionary specifications for F986163.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
