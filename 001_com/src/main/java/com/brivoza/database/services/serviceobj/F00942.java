/*
 * Describes one table as a single, eagerly built instance plus static column handles, each of
 * which is created against that instance. It also builds a spec array that pairs every column with
 * two numbers and ends with a table spec made from the name, prefix and column list. Class
 * initialization runs top to bottom: the instance first, then the columns that reference it, then
 * FIELDS and SPECS. As a result, getInstance and getSpecs only ever hand back objects that are
 * already built.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
    This class contains informtion about the F00942 table.
    Its name is the unaliased name of the Table ObjectDesign spec,
    and its prefix is the table aliase.
*/
public class F00942 extends JDBTable {
    /**
     * Declared before the column handles so that each of them receives a non-null table; if it
     * were moved below them, every JDBField would be given null, because a static field still
     * holds its default value until its own initializer runs.
     */
    private static final F00942 INSTANCE = new F00942();

    // Finals
    static final String TABLE_NAME = "F00942";
    static final String TABLE_PREFIX = "EM";

    // Fields
    public static final JDBField PATHCODE_FIELD = new JDBField(INSTANCE, "PATHCD");
    public static final JDBField DESCRIPTION01_FIELD = new JDBField(INSTANCE, "DL01");
    public static final JDBField MACHINEKEY_FIELD = new JDBField(INSTANCE, "MKEY");
    public static final JDBField SERVERSHAREPATH_FIELD = new JDBField(INSTANCE, "SERSHP");
    public static final JDBField STATUSCODE_FIELD = new JDBField(INSTANCE, "STCE");
    public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE, "MRGOPT");
    public static final JDBField RELEASE_FIELD = new JDBField(INSTANCE, "RLS");
    public static final JDBField DATABASETYPE_FIELD = new JDBField(INSTANCE, "JDEDBTYP");
    public static final JDBField DATASOURCE_FIELD = new JDBField(INSTANCE, "DATS");
    public static final JDBField INSPAR_FIELD = new JDBField(INSTANCE, "INSPAR");
    public static final JDBField UNCFLG_FIELD = new JDBField(INSTANCE, "UNCFLG");
    public static final JDBField PROGRAMID_FIELD = new JDBField(INSTANCE, "PID");
    public static final JDBField USER_FIELD = new JDBField(INSTANCE, "USER");
    /**
     * Per the note above SPECS, a zero in the length slot means not applicable, and both this
     * column and TIME_FIELD have zero there.
     */
    public static final JDBField DATE_FIELD = new JDBField(INSTANCE, "UPMJ");
    public static final JDBField TIME_FIELD = new JDBField(INSTANCE, "UPMT");
    public static final JDBField SYSCODE_FIELD = new JDBField(INSTANCE, "DBSY");
    
    /**
     * This order is what the JDBTableSpec at the end of SPECS receives, and it matches the order
     * of the 16 per-column entries in SPECS, so the two line up by index.
     */
    public static final JDBField[] FIELDS =
            new JDBField[] { PATHCODE_FIELD, DESCRIPTION01_FIELD, MACHINEKEY_FIELD,
                SERVERSHAREPATH_FIELD, STATUSCODE_FIELD, MERGEOPTION_FIELD, RELEASE_FIELD,
                DATABASETYPE_FIELD, DATASOURCE_FIELD, INSPAR_FIELD, UNCFLG_FIELD,
                PROGRAMID_FIELD, USER_FIELD, DATE_FIELD, TIME_FIELD, SYSCODE_FIELD
            };

    //   data dictionary specs
    //         type                     length  decimal places
    // Zero Means Not Applicable
    private static final Object[] SPECS =
        new Object[] {new JDBDataDictionarySpec(PATHCODE_FIELD, 10, 2),
            new JDBDataDictionarySpec(DESCRIPTION01_FIELD, 30, 2),
            new JDBDataDictionarySpec(MACHINEKEY_FIELD, 15, 2),
            new JDBDataDictionarySpec(SERVERSHAREPATH_FIELD, 254, 2),
            new JDBDataDictionarySpec(STATUSCODE_FIELD, 1, 1),
            new JDBDataDictionarySpec(MERGEOPTION_FIELD, 1, 1),
            new JDBDataDictionarySpec(RELEASE_FIELD, 10, 2),
            new JDBDataDictionarySpec(DATABASETYPE_FIELD, 3, 2),
            new JDBDataDictionarySpec(DATASOURCE_FIELD, 30, 2),
            new JDBDataDictionarySpec(INSPAR_FIELD, 10, 2),
            new JDBDataDictionarySpec(UNCFLG_FIELD, 1, 1),
            new JDBDataDictionarySpec(PROGRAMID_FIELD, 10, 2),
            new JDBDataDictionarySpec(USER_FIELD, 10, 2),
            new JDBDataDictionarySpec(DATE_FIELD, 0, 11),
            new JDBDataDictionarySpec(TIME_FIELD, 0, 9),
            new JDBDataDictionarySpec(SYSCODE_FIELD, 1, 1),
            new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)};


    // Constructor
    private F00942()
    {
        // TABLE_NAME is a compile-time constant, so it is already "F00942" here, even though this
        // runs during static initialization before the later statics are set.
        super(TABLE_NAME);
    }


	/**
	 * Gets the instance of this F00942
	 * @return The spec for F00942.
	 */
	public static F00942 getInstance()
    {
        // Returns the same object on every call; it is created once when the class is initialized.
        return INSTANCE;
    }

    /**
     * Gets the data dictionary specificiation for F00942.
     * @return The data dictionary specifications for F00942.
     */
    public static Object[] getSpecs()
    {
        // Returns the shared array itself, which has 17 entries: one per column and then the
        // JDBTableSpec as the last element. Because the element type is Object, a caller must
        // check each entry's type before using it.
        return SPECS;
    }
}
