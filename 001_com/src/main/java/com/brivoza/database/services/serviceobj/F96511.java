/*
 * Describes a fifteen-column table as a single JDBTable object with the prefix "SK". Its columns
 * overlap those of F9651, but it adds PATHCD and has six future columns named FUT1 to FUT6. FIELDS
 * gives the column order. The private SPECS array gives each column a size and a type code, and
 * ends with a JDBTableSpec built from the name, prefix and FIELDS. Everything is set at class
 * load, and getInstance and getSpecs return those fixed objects.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F96511 extends JDBTable
{
	/**
	 * INSTANCE is created before the fields below it are set. The constructor only uses the
	 * constant TABLE_NAME, so it still receives "F96511". Any use of FIELDS in the constructor
	 * would find null.
	 */
	private static final F96511 INSTANCE = new F96511();
		    
	public static final String TABLE_NAME = "F96511";

	private static final String TABLE_PREFIX = "SK";
	
	public static final JDBField MACHINE_KEY_FIELD = new JDBField("MKEY");

	public static final JDBField PORT_NUMBER_FIELD = new JDBField("PORTNUM");

	/**
	 * PATHCD is the third column in FIELDS, with a size of 10 and type code 2 in SPECS.
	 */
	public static final JDBField PATHCODE_FIELD = new JDBField("PATHCD");

	public static final JDBField MACHINE_DETAIL_TYPE_FIELD = new JDBField("MCHDETTYP");

	public static final JDBField SERVER_SHARE_PATH_FIELD = new JDBField("SERSHP");

	public static final JDBField FUTURE_NUMERIC1_FIELD = new JDBField("FUT1");

	public static final JDBField FUTURE_NUMERIC2_FIELD = new JDBField("FUT2");

	/**
	 * The alpha constants don't number like their columns: FUTURE_ALPHA1 to FUTURE_ALPHA4 are FUT3
	 * to FUT6, after the numeric ones on FUT1 and FUT2. SPECS sizes them 30, 25, 25 and 30 with
	 * type code 2. FUT1 and FUT2 are size 5 with type code 9.
	 */
	public static final JDBField FUTURE_ALPHA1_FIELD = new JDBField("FUT3");

	public static final JDBField FUTURE_ALPHA2_FIELD = new JDBField("FUT4");

	public static final JDBField FUTURE_ALPHA3_FIELD = new JDBField("FUT5");

	public static final JDBField FUTURE_ALPHA4_FIELD = new JDBField("FUT6");

	public static final JDBField USER_ID_FIELD = new JDBField("USER");

	public static final JDBField PROGRAM_ID_FIELD = new JDBField("PID");

	public static final JDBField DATE_UPDATED_FIELD = new JDBField("UPMJ");

	public static final JDBField TIME_LAST_UPDATED_FIELD = new JDBField("UPMT");

	/**
	 * This list keeps the same order as SPECS. It reaches the three-argument JDBTableSpec, which
	 * is given no primary key or index map.
	 */
	public static final JDBField[] FIELDS = { MACHINE_KEY_FIELD,
			PORT_NUMBER_FIELD, PATHCODE_FIELD, MACHINE_DETAIL_TYPE_FIELD,
			SERVER_SHARE_PATH_FIELD, FUTURE_NUMERIC1_FIELD,
			FUTURE_NUMERIC2_FIELD, FUTURE_ALPHA1_FIELD, FUTURE_ALPHA2_FIELD,
			FUTURE_ALPHA3_FIELD, FUTURE_ALPHA4_FIELD, USER_ID_FIELD,
			PROGRAM_ID_FIELD, DATE_UPDATED_FIELD, TIME_LAST_UPDATED_FIELD };

	// attributes:
	// name, size, type

	private static final Object[] SPECS = 
	{ 
		new JDBDataDictionarySpec(MACHINE_KEY_FIELD, 15, 2),
		new JDBDataDictionarySpec(PORT_NUMBER_FIELD, 5, 9),
		new JDBDataDictionarySpec(PATHCODE_FIELD, 10, 2),
		new JDBDataDictionarySpec(MACHINE_DETAIL_TYPE_FIELD, 4, 2),
		new JDBDataDictionarySpec(SERVER_SHARE_PATH_FIELD, 254, 2),
		new JDBDataDictionarySpec(FUTURE_NUMERIC1_FIELD, 5, 9),
		new JDBDataDictionarySpec(FUTURE_NUMERIC2_FIELD, 5, 9),
		new JDBDataDictionarySpec(FUTURE_ALPHA1_FIELD, 30, 2),
		new JDBDataDictionarySpec(FUTURE_ALPHA2_FIELD, 25, 2),
		new JDBDataDictionarySpec(FUTURE_ALPHA3_FIELD, 25, 2),
		new JDBDataDictionarySpec(FUTURE_ALPHA4_FIELD, 30, 2),
		new JDBDataDictionarySpec(USER_ID_FIELD, 10, 2),
		new JDBDataDictionarySpec(PROGRAM_ID_FIELD, 10, 2),
		new JDBDataDictionarySpec(DATE_UPDATED_FIELD, 6, 11),
		new JDBDataDictionarySpec(TIME_LAST_UPDATED_FIELD, 6, 9),
		new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS) };

	private F96511() 
	{
		super(TABLE_NAME);
	}

	/**
	 * Always returns the one INSTANCE created at class load.
	 */
	public static F96511 getInstance() 
	{
		return INSTANCE;
	}

	/**
	 * Returns the shared SPECS array itself, so callers must not write into it. The final element
	 * is the JDBTableSpec rather than a column entry.
	 */
	public static Object[] getSpecs()
	{
		return SPECS;
	}
}
