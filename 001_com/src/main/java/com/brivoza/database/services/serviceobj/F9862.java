/*
 * Describes one table as static column constants bound to a single instance, with a two-column
 * primary key and two indexes gathered into INDEX_INFO. Class loading runs the static initializers
 * in textual order. The instance comes first, then the columns, the key and the index vectors, and
 * finally SPECS, which getSpecs returns.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is a JDBtype Java representation of the F9862 table.
 */

public class F9862 extends com.brivoza.database.base.JDBTable
{
	
	/**
	 * Must stay above the column constants. Static fields initialize in textual order, so moving
	 * this line below them would pass null to each JDBField constructor.
	 */
	private static final F9862 INSTANCE = new F9862();
	
	
	/**
	 * Table name associated with F9862
	 */
	static final String TABLE_NAME = "F9862";
	


	/**
	 * Physical prefix for F9862 table.
	 */
	private static final String TABLE_PREFIX = "SI";

    /**
     * Each column name appears under two constants, a short one and a long one. FIELDS,
     * PRIMARY_KEY, the indexes and SPECS use only the long ones.
     */
    public final static JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM");
    public final static JDBField OBJECT_NAME_FIELD = new JDBField(INSTANCE, "OBNM");
    public final static JDBField FCTNM_FIELD = new JDBField(INSTANCE, "FCTNM");
    public final static JDBField FUNCTION_NAME_FIELD = new JDBField(INSTANCE, "FCTNM");
    public final static JDBField MD_FIELD = new JDBField(INSTANCE, "MD");
    public final static JDBField DESCRIPTION_FIELD = new JDBField(INSTANCE, "MD");
    public final static JDBField SPEC_KEY_FIELD = new JDBField(INSTANCE, "EVSK");
    public final static JDBField DSTNM_FIELD = new JDBField(INSTANCE, "DSTNM");

	/**
	 * JDBFields associated with F9862
	 */
	public final static JDBField[] FIELDS =
	{
		F9862.OBJECT_NAME_FIELD,
		F9862.FUNCTION_NAME_FIELD,
		F9862.DESCRIPTION_FIELD,
		F9862.SPEC_KEY_FIELD,
		F9862.DSTNM_FIELD,

	};
			
	/**
	 * Primary key for F9862.
	 */
	final static JDBField[] 	PRIMARY_KEY =
	{
		F9862.OBJECT_NAME_FIELD,
		F9862.FUNCTION_NAME_FIELD,
	};

	final static Vector INDEX_1 = new Vector();

	final static Vector INDEX_2 = new Vector();
	final static Hashtable INDEX_INFO = new Hashtable();
	/**
	 * Index 1 covers object name then function name, and index 2 covers function name alone. Each
	 * vector alternates a column's getField() value with the marker "A", and INDEX_INFO keys each
	 * vector by its index number.
	 */
	static 
	{
		INDEX_1.add(F9862.OBJECT_NAME_FIELD.getField());
		INDEX_1.add("A");
		INDEX_1.add(F9862.FUNCTION_NAME_FIELD.getField());
		INDEX_1.add("A");
		INDEX_INFO.put(new Integer(1), INDEX_1);

		INDEX_2.add(F9862.FUNCTION_NAME_FIELD.getField());
		INDEX_2.add("A");
		INDEX_INFO.put(new Integer(2), INDEX_2);
	}

	private F9862()
	{
		super(TABLE_NAME);		
	}

	public static F9862 getInstance()
	{
		return INSTANCE;
	}

	private static final Object[] SPECS =
	{
		new JDBDataDictionarySpec(F9862.OBJECT_NAME_FIELD, 10, 2),
		new JDBDataDictionarySpec(F9862.FUNCTION_NAME_FIELD, 32, 2),
		new JDBDataDictionarySpec(F9862.DESCRIPTION_FIELD, 60, 2),
		new JDBDataDictionarySpec(F9862.SPEC_KEY_FIELD, 36, 2),
		new JDBDataDictionarySpec(F9862.DSTNM_FIELD, 10, 2),

		new JDBTableSpec(TABLE_NAME, 
			TABLE_PREFIX, 
			FIELDS,
			PRIMARY_KEY,
			INDEX_INFO)
	};
	
	public static Object[] getSpecs()
	{
		return SPECS;
	}
}
