/*
 * Describes the F0111 table: a private shared instance, five columns bound to that instance, a
 * sort on AN8, and SPECS, which gives each column a length and data type code and ends with a
 * JDBTableSpec over FIELDS. Callers get the table and its specs through getInstance and getSpecs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F0111 extends JDBTable
{

    /**
     * Declared before the column constants because each of them passes INSTANCE to its JDBField;
     * if moved below them, those fields would receive null.
     */
    private static final F0111 INSTANCE = new F0111();

    public static final JDBField AN8_FIELD = new JDBField(
      F0111.INSTANCE, "AN8");

    public static final JDBField IDLN_FIELD = new JDBField(
      F0111.INSTANCE, "IDLN");

    public static final JDBField ALPH_FIELD = new JDBField(
      F0111.INSTANCE, "ALPH");

    public static final JDBField USER_FIELD = new JDBField(
      F0111.INSTANCE, "USER");

    public static final JDBField PROG_ID_FIELD = new JDBField(
      F0111.INSTANCE, "PID");

    static final String TABLE_NAME = "F0111";

    static final String TABLE_PREFIX = "WW";

    public static final JDBSort SORT = new JDBSortField(
      F0111.AN8_FIELD, JDBSortDirection.ASCENDING);

    /**
     * Order of columns handed to JDBTableSpec. SPECS lists the same columns in a different order,
     * with each entry naming its own field.
     */
    public static final JDBField[] FIELDS =
    {
        F0111.AN8_FIELD, F0111.IDLN_FIELD, F0111.ALPH_FIELD, F0111.PROG_ID_FIELD,
        F0111.USER_FIELD
    };

    // Field, length and data type code of each column, followed by the table spec
    private static final Object[] SPECS =
    {
        new JDBDataDictionarySpec(
          F0111.USER_FIELD, 10, 2),
        new JDBDataDictionarySpec(
          F0111.AN8_FIELD, 48, 9),
        new JDBDataDictionarySpec(
          F0111.IDLN_FIELD, 48, 9),
        new JDBDataDictionarySpec(
          F0111.ALPH_FIELD, 40, 2),
        new JDBDataDictionarySpec(
          F0111.PROG_ID_FIELD, 10, 2),
        new JDBTableSpec(
          F0111.TABLE_NAME, F0111.TABLE_PREFIX, F0111.FIELDS)
    };

    /**
     * Constructor for F0111
     */
    private F0111()
    {

        super(F0111.TABLE_NAME);

    }

    public static F0111 getInstance()
    {

        return F0111.INSTANCE;

    }

    public static Object[] getSpecs()
    {
        return F0111.SPECS;
    }

}
