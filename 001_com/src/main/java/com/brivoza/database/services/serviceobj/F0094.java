package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
  This class contains informtion about the F0094 table.
  Its name is the unaliased name of the Table ObjectDesign spec,
  and its prefix is the table aliase.
*/
public class F0094 extends JDBTable {
    /**
     * Declared before the fields because each JDBField below takes INSTANCE. Moved after them, it
     * would still be null.
     */
    private static final F0094 INSTANCE = new F0094();

    // Finals
    static final String TABLE_NAME = "F0094";
    static final String TABLE_PREFIX = "LM";

    // Fields
    public static final JDBField ENVIRONMENT_FIELD = new JDBField(INSTANCE, "LL");
    public static final JDBField ENV_DESCRIPTION_FIELD = new JDBField(INSTANCE, "DL01");

    /**
     * One entry per field, in the same order as the field specs in SPECS.
     */
    public static final JDBField[] FIELDS =
        new JDBField[] { ENVIRONMENT_FIELD, ENV_DESCRIPTION_FIELD };

    //   data dictionary specs
    //         type                     length  decimal places
    // Zero Means Not Applicable
    private static final Object[] SPECS =
        new Object[] {new JDBDataDictionarySpec(ENVIRONMENT_FIELD, 10, 2),
	                  new JDBDataDictionarySpec(ENV_DESCRIPTION_FIELD, 10, 2),
                      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)};


    /**
     * Constructor
     * Hidden COnstructor. There is only one needed for the entire application.
     */
    private F0094() 
    {
        super(TABLE_NAME);
    }
	
	public static F0094 getInstance()
	{
		return INSTANCE;
	}
	
    /**
     * Gets the data dictionary specs for F0094.
     * @return The data dictionary specs for F0094.
     */
    public static Object[] getSpecs()
    {
        // The shared array is returned, so a caller's edits reach every user of F0094.
        return SPECS;
    }
}
