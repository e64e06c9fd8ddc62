/*
 * Describes a single table's columns as static constants, so other code can name columns, sort
 * rows and read a table specification without building its own. One private instance is created
 * when the class loads and getInstance hands it out. The column constants, the FIELDS list, the
 * default sort and the SPECS array are all static and shared by every caller. SPECS pairs one data
 * dictionary spec with each column and ends with a table spec built from the name, the prefix and
 * FIELDS, and getSpecs returns that array.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
 * This class is a JDBtype Java representation of the F98611 table.
 */

public class F98611 extends com.brivoza.database.base.JDBTable
{
	/**
	 * Created during class initialization. The constructor needs only TABLE_NAME, a compile-time
	 * constant, so that value is already available here even though it is declared further down.
	 */
	private static final F98611 INSTANCE = new F98611();
	
	/**
	 * Table name associated with F98611
	 */
	static final String TABLE_NAME = "F98611";

	/**
	 * Physical prefix for F98611 table.
	 */
	private static final String TABLE_PREFIX = "OM";

    /**
     * Unlike F9862, F9865, F98710 and F98711, these fields are built from the column name alone
     * and are not given a table instance.
     */
    public static final JDBField ENVIRONMENT_FIELD = new JDBField("ENHV");
    public static final JDBField DATA_SOURCE_FIELD = new JDBField("DATP");
    public static final JDBField SERVER_FIELD = new JDBField("SRVR");
    public static final JDBField DATABASE_FIELD = new JDBField("DATB");
    public static final JDBField OWNER_FIELD = new JDBField("OOWN");
    public static final JDBField DLL_NAME_FIELD = new JDBField("DLLNAME");
    public static final JDBField LIBRARY_LIST_FIELD = new JDBField("LL");
    public static final JDBField LIBRARY_FIELD = new JDBField("LIB");
    public static final JDBField OMUI_FIELD = new JDBField("OMUI");
    public static final JDBField USE_OWNER_FIELD = new JDBField("OMTO");
    public static final JDBField DECIMAL_SHIFT_FIELD = new JDBField("OMDS");
    public static final JDBField JULIAN_DATE_FIELD = new JDBField("OMJD");
    public static final JDBField OMCC_FIELD = new JDBField("OMCC");
    public static final JDBField DATA_SOURCE_TYPE_FIELD = new JDBField("DSTP");
    public static final JDBField PID_FIELD = new JDBField("PID");
    public static final JDBField DATUSE_FIELD = new JDBField("DATUSE");
    public static final JDBField USER_FIELD = new JDBField("USER");
    public static final JDBField OCM1_FIELD = new JDBField("OCM1");
    public static final JDBField JOBN_FIELD = new JDBField("JOBN");
    public static final JDBField OCM2_FIELD = new JDBField("OCM2");
    public static final JDBField UPMJ_FIELD = new JDBField("UPMJ");
    public static final JDBField OCM3_FIELD = new JDBField("OCM3");
    public static final JDBField UPMT_FIELD = new JDBField("UPMT");
    public static final JDBField OCMA_FIELD = new JDBField("OCMA");
    public static final JDBField BINARY_TRANSLATION_FIELD = new JDBField("OCMB");
    public static final JDBField OCMC_FIELD = new JDBField("OCMC");
    public static final JDBField OCMDSC_FIELD = new JDBField("OCMDSC");
    public static final JDBField SERVER_PORT_FIELD = new JDBField("SVRPORT");
    public static final JDBField PHYSICAL_DATABASE_FIELD = new JDBField("DATB2");
    public static final JDBField LOB_FIELD = new JDBField("LOBFLG");
    public static final JDBField UNICODE_FIELD = new JDBField("UNICODE");
    public static final JDBField INSTANCE_FIELD = new JDBField("DBINST");

    /**
     * Orders rows ascending on the data source column only.
     */
    public static final JDBSort SORT = new JDBSortField(DATA_SOURCE_FIELD, JDBSortDirection.ASCENDING);

	/**
	 * This column order is what the table spec in SPECS receives. A new column must be added both
	 * here and as a data dictionary spec in SPECS, or the two descriptions of the table will
	 * disagree.
	 */
	public static final JDBField[] FIELDS =
	{
		ENVIRONMENT_FIELD,
		DATA_SOURCE_FIELD,
		SERVER_FIELD,
		DATABASE_FIELD,
		OWNER_FIELD,
		DLL_NAME_FIELD,
		LIBRARY_LIST_FIELD,
		LIBRARY_FIELD,
		OMUI_FIELD,
		USE_OWNER_FIELD,
		DECIMAL_SHIFT_FIELD,
		JULIAN_DATE_FIELD,
		OMCC_FIELD,
		DATA_SOURCE_TYPE_FIELD,
		PID_FIELD,
		DATUSE_FIELD,
		USER_FIELD,
		OCM1_FIELD,
		JOBN_FIELD,
		OCM2_FIELD,
		UPMJ_FIELD,
		OCM3_FIELD,
		UPMT_FIELD,
		OCMA_FIELD, 	
		BINARY_TRANSLATION_FIELD,
		OCMC_FIELD,
		OCMDSC_FIELD,
		SERVER_PORT_FIELD,
		PHYSICAL_DATABASE_FIELD,
		LOB_FIELD,
		UNICODE_FIELD,
		INSTANCE_FIELD
	};

    private F98611()
	{
		super(TABLE_NAME);
	}
	
	/**
	 * Always returns the one instance created at class load. The constructor is private, so code
	 * outside this class cannot create another.
	 */
	public static F98611 getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Entries follow the same column order as FIELDS, each passing its column with two numeric
	 * settings. The table spec comes last and gets no primary key or index map, so this table is
	 * described only by its name, prefix and columns.
	 */
	private static final Object[] SPECS =
	{
		new JDBDataDictionarySpec(ENVIRONMENT_FIELD, 10, 2),
		new JDBDataDictionarySpec(DATA_SOURCE_FIELD, 30, 2),
		new JDBDataDictionarySpec(SERVER_FIELD, 30, 2),
		new JDBDataDictionarySpec(DATABASE_FIELD, 30, 2),
		new JDBDataDictionarySpec(OWNER_FIELD, 10, 2),
		new JDBDataDictionarySpec(DLL_NAME_FIELD, 12, 2),
		new JDBDataDictionarySpec(LIBRARY_LIST_FIELD, 10, 2),
		new JDBDataDictionarySpec(LIBRARY_FIELD, 10, 2),
		new JDBDataDictionarySpec(OMUI_FIELD, 1, 2),
		new JDBDataDictionarySpec(USE_OWNER_FIELD, 1, 2),
		new JDBDataDictionarySpec(DECIMAL_SHIFT_FIELD, 1, 2),
		new JDBDataDictionarySpec(JULIAN_DATE_FIELD, 1, 2),
		new JDBDataDictionarySpec(OMCC_FIELD, 1, 2),
		new JDBDataDictionarySpec(DATA_SOURCE_TYPE_FIELD, 1, 2),
		new JDBDataDictionarySpec(PID_FIELD, 10, 2),
		new JDBDataDictionarySpec(DATUSE_FIELD, 1, 2),
		new JDBDataDictionarySpec(USER_FIELD, 10, 2),
		new JDBDataDictionarySpec(OCM1_FIELD, 3, 2),
		new JDBDataDictionarySpec(JOBN_FIELD, 10, 2),
		new JDBDataDictionarySpec(OCM2_FIELD, 3, 2),
		new JDBDataDictionarySpec(UPMJ_FIELD, 0, 11),
		new JDBDataDictionarySpec(OCM3_FIELD, 3, 2),
		new JDBDataDictionarySpec(UPMT_FIELD, 0, 9),
		new JDBDataDictionarySpec(OCMA_FIELD, 1, 2),
		new JDBDataDictionarySpec(BINARY_TRANSLATION_FIELD, 1, 2),
		new JDBDataDictionarySpec(OCMC_FIELD, 1, 2),
		new JDBDataDictionarySpec(OCMDSC_FIELD, 20, 2),
		new JDBDataDictionarySpec(SERVER_PORT_FIELD, 10, 2),
		new JDBDataDictionarySpec(PHYSICAL_DATABASE_FIELD, 30, 2),
		new JDBDataDictionarySpec(LOB_FIELD, 1, 2),
		new JDBDataDictionarySpec(UNICODE_FIELD, 1, 2),
		new JDBDataDictionarySpec(INSTANCE_FIELD, 30, 2),

		new JDBTableSpec(TABLE_NAME, TABLE_PREFIX,	
			FIELDS)
	};
	
	/**
	 * Returns the shared array itself, not a copy, so a caller that changes an element changes it
	 * for every later caller.
	 */
	public static Object[] getSpecs()
	{
		return SPECS;
	}
}
