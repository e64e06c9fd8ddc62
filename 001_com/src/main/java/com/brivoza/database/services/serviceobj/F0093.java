package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
  This class contains informtion about the F0093 table.
  Its name is the unaliased name of the Table ObjectDesign spec,
  and its prefix is the table aliase.
*/
public class F0093 extends JDBTable {
    
    /**
     * Must stay above the field constants, because each JDBField below is built with INSTANCE.
     * Declared later, it would still be null when they are made.
     */
    private static final F0093 INSTANCE = new F0093();
    public static final JDBField USER_FIELD = new JDBField(INSTANCE, "USER");;
    public static final JDBField ENVIRONMENT_FIELD = new JDBField(INSTANCE, "LL");
    /**
     * Its spec has 0 as the first number, which the spec comment marks as not applicable.
     */
    public static final JDBField SEQ_NO_FIELD = new JDBField(INSTANCE, "SEQ");
    public static final JDBField MNI_FIELD = new JDBField(INSTANCE, "MNI");

    // Finals
    static final String TABLE_NAME = "F0093";
    static final String TABLE_PREFIX = "LL";
    public static final JDBField[] FIELDS =
        new JDBField[] { USER_FIELD, ENVIRONMENT_FIELD, SEQ_NO_FIELD, MNI_FIELD };

    //   data dictionary specs
    //         type                     length  decimal places
    // Zero Means Not Applicable
    private static final Object[] SPECS =
        new Object[] {new JDBDataDictionarySpec(USER_FIELD, 10, 2),
	                  new JDBDataDictionarySpec(ENVIRONMENT_FIELD, 10, 2),
                      new JDBDataDictionarySpec(SEQ_NO_FIELD, 0, 9),
                      new JDBDataDictionarySpec(MNI_FIELD, 10, 2),
                      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)};

    // Constructor
    // Hide Constructor, only one single instance is needed
    private F0093() 
    {
        // TABLE_NAME is a compile-time constant, so it is already set here although INSTANCE is
        // created above it.
        super(TABLE_NAME);
    }
    
    /**
     * Gets the instance of F0093
     * @return The table spec for F0093.
     */
    public static F0093 getInstance()
    {
        return INSTANCE;
    }
    
    /**
     * Gets the data dictionary specifications for F0093.
     * @return The data dictionary specifications for F0093.
     */
    public static Object[] getSpecs()
    {
        // Returns the shared array itself, so a caller's changes are seen by every later caller.
        return SPECS;
    }
}
