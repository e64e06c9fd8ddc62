/*
 * Describes one database table as a single JDBTable object. Static JDBField constants name its
 * sixteen columns, and FIELDS lists them in order. The private SPECS array gives each column a
 * size and a numeric type code, and ends with a JDBTableSpec that joins the table name, the prefix
 * "MD" and FIELDS. All of this is fixed when the class loads, so getInstance and getSpecs only
 * hand back what already exists.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F9651 extends JDBTable
{
    /**
     * Static initializers run in textual order, so INSTANCE is built before every field below it.
     * This works because the constructor reads only TABLE_NAME, which is a compile-time constant
     * and so is already "F9651". A constructor that read FIELDS or SPECS would see null.
     */
    private static final F9651 INSTANCE = new F9651();

    public static final String TABLE_NAME = "F9651";

    /**
     * This prefix goes, with TABLE_NAME and FIELDS, into the JDBTableSpec that closes SPECS.
     */
    private static final String TABLE_PREFIX = "MD";

    public static final JDBField MACHINE_KEY_FIELD = new JDBField("MKEY");
    
    public static final JDBField PORT_NUMBER_FIELD = new JDBField("PORTNUM");

    public static final JDBField MACHINE_DETAIL_TYPE_FIELD = new JDBField("MCHDETTYP");
    
    public static final JDBField MACHINE_DETAIL_RECORD_NAME_FIELD = new JDBField("MCHRCDNM");

    public static final JDBField LOGICAL_MACHINE_NAME_FIELD = new JDBField("LGNAME");

    public static final JDBField SERVER_SHARE_PATH_FIELD = new JDBField("SERSHP");

    /**
     * The six future columns (MDFNUM1–3 and MDFALPH1–3) are the only column names here that begin
     * with TABLE_PREFIX.
     */
    public static final JDBField FUTURE_NUMERIC1_FIELD = new JDBField("MDFNUM1");
    
    public static final JDBField FUTURE_NUMERIC2_FIELD = new JDBField("MDFNUM2");
    
    public static final JDBField FUTURE_NUMERIC3_FIELD = new JDBField("MDFNUM3");
    
    public static final JDBField FUTURE_ALPHA1_FIELD = new JDBField("MDFALPH1");

    public static final JDBField FUTURE_ALPHA2_FIELD = new JDBField("MDFALPH2");

    public static final JDBField FUTURE_ALPHA3_FIELD = new JDBField("MDFALPH3");

    public static final JDBField USER_ID_FIELD = new JDBField("USER");
    
    public static final JDBField PROGRAM_ID_FIELD = new JDBField("PID");
    
    public static final JDBField DATE_UPDATED_FIELD = new JDBField("UPMJ");
    
    public static final JDBField TIME_LAST_UPDATED_FIELD = new JDBField("UPMT");
    
    /**
     * FIELDS is the column list JDBTableSpec receives, in the same order as the dictionary entries
     * in SPECS. A new column needs both a place here and an entry there.
     */
    public static final JDBField[] FIELDS = { MACHINE_KEY_FIELD, PORT_NUMBER_FIELD, MACHINE_DETAIL_TYPE_FIELD, MACHINE_DETAIL_RECORD_NAME_FIELD,
    		LOGICAL_MACHINE_NAME_FIELD, SERVER_SHARE_PATH_FIELD, FUTURE_NUMERIC1_FIELD, FUTURE_NUMERIC2_FIELD, FUTURE_NUMERIC3_FIELD,
    		FUTURE_ALPHA1_FIELD, FUTURE_ALPHA2_FIELD, FUTURE_ALPHA3_FIELD, USER_ID_FIELD, PROGRAM_ID_FIELD, DATE_UPDATED_FIELD, TIME_LAST_UPDATED_FIELD };
    
    // attributes:
    // name, size, type
    
    private static final Object[] SPECS = 
    {    		
        new JDBDataDictionarySpec(MACHINE_KEY_FIELD, 15, 2),
        new JDBDataDictionarySpec(PORT_NUMBER_FIELD, 5, 9),
        new JDBDataDictionarySpec(MACHINE_DETAIL_TYPE_FIELD, 4, 2),
        new JDBDataDictionarySpec(MACHINE_DETAIL_RECORD_NAME_FIELD, 10, 2),
        new JDBDataDictionarySpec(LOGICAL_MACHINE_NAME_FIELD, 30, 2),
        new JDBDataDictionarySpec(SERVER_SHARE_PATH_FIELD, 254, 2),
        new JDBDataDictionarySpec(FUTURE_NUMERIC1_FIELD, 5, 9),
        new JDBDataDictionarySpec(FUTURE_NUMERIC2_FIELD, 5, 9),
        new JDBDataDictionarySpec(FUTURE_NUMERIC3_FIELD, 5, 9),
        new JDBDataDictionarySpec(FUTURE_ALPHA1_FIELD, 10, 2),
        new JDBDataDictionarySpec(FUTURE_ALPHA2_FIELD, 10, 2),
        new JDBDataDictionarySpec(FUTURE_ALPHA3_FIELD, 10, 2),
        new JDBDataDictionarySpec(USER_ID_FIELD, 10, 2),
        new JDBDataDictionarySpec(PROGRAM_ID_FIELD, 10, 2),
        new JDBDataDictionarySpec(DATE_UPDATED_FIELD, 6, 11),
        new JDBDataDictionarySpec(TIME_LAST_UPDATED_FIELD, 6, 9),
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
    };

    /**
     * The constructor is private, so INSTANCE stays the only object of this class.
     */
    private F9651()
    {
        super(TABLE_NAME);
    }

    public static F9651 getInstance()
    {
        return INSTANCE;
    }
    
    /**
     * Returns the SPECS array itself, not a copy. It holds one JDBDataDictionarySpec per column
     * (for example SERSHP with size 254 and type code 2) and then the JDBTableSpec as its last
     * element. A write into the array is therefore seen by every later caller.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
