package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
  This class contains informtion about the F00941 table.
  Its name is the unaliased name of the Table ObjectDesign spec,
  and its prefix is the table aliase.
*/
public class F00941 extends JDBTable {

    /**
     * Must come before the field constants, which are built with INSTANCE and would get null
     * otherwise.
     */
    private static final F00941 INSTANCE = new F00941();

    // Finals
    static final String TABLE_NAME = "F00941";
    /**
     * Same prefix as F0094.
     */
    static final String TABLE_PREFIX = "LM";

    // Fields
    public static final JDBField ENVIRONMENT_FIELD = new JDBField(INSTANCE, "LL");
    public static final JDBField RELEASE_FIELD = new JDBField(INSTANCE, "RLS");
    public static final JDBField PATHCODE_FIELD = new JDBField(INSTANCE, "PATHCD");
    public static final JDBField ENHV01_FIELD = new JDBField(INSTANCE, "ENHV01");

    /**
     * Four fields, matched one to one and in order by the four field specs in SPECS, which end
     * with the table spec.
     */
    public static final JDBField[] FIELDS =
        new JDBField[] { ENVIRONMENT_FIELD, RELEASE_FIELD, PATHCODE_FIELD, ENHV01_FIELD };

    //   data dictionary specs
    //         type                     length  decimal places
    // Zero Means Not Applicable
    private static final Object[] SPECS =
        new Object[] {new JDBDataDictionarySpec(ENVIRONMENT_FIELD, 10, 2),
	                  new JDBDataDictionarySpec(RELEASE_FIELD, 10, 2),
	                  new JDBDataDictionarySpec(PATHCODE_FIELD, 10, 2),
                      new JDBDataDictionarySpec(ENHV01_FIELD, 4, 2),
                      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)};


    // Constructor
    private F00941()
    {
        // TABLE_NAME is a compile-time constant, so it is set here even though INSTANCE is built
        // before its declaration.
        super(TABLE_NAME);
    }


	/**
	 * Gets the instance of F00941
	 * @return The table spec for F00941.
	 */
        public static F00941 getInstance()
	{
            return INSTANCE;
	}

    /**
     * Gets the data dictionary specificiations for F00941.
     * @return The data dictionary specifications for F00941.
     */
    public static Object[] getSpecs()
    {
        // Returns the shared array, so edits by a caller affect every user of F00941.
        return SPECS;
    }
}
