/*
 * Describes a two-column table bound to a single instance, keyed by form name, with one index on
 * that same column. The index map is filled in a static block before SPECS is built, and getSpecs
 * returns SPECS.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
* This class is a JDBtype Java representation of the F9865 table.
* <p>
* Table F9865
*/

public class F9865 extends com.brivoza.database.base.JDBTable
{
	
	private static final F9865 INSTANCE = new F9865();
	
	
/**
* Table name associated with F9865
*/
	static final String TABLE_NAME = "F9865";
	


/**
* Physical prefix for F9865 table.
*/
	static final String TABLE_PREFIX = "SW";

	public final static JDBField FORM_NAME_FIELD = new JDBField(INSTANCE, "FMNM");
	public final static JDBField APP_NAME_FIELD = new JDBField(INSTANCE, "OBNM");

	public final static JDBField[] FIELDS =
	{
		F9865.FORM_NAME_FIELD,
		F9865.APP_NAME_FIELD,
	};

	static final JDBField[] 	PRIMARY_KEY =
	{
		F9865.FORM_NAME_FIELD,
	};


	final static Vector INDEX_1;
	final static Hashtable INDEX_INFO;
	
	
	/**
	 * INDEX_1 and INDEX_INFO are blank finals assigned here, so this block must run before SPECS.
	 * If it were moved after SPECS, the table spec would receive a null index map.
	 */
	static
	{
		
			INDEX_1 = new Vector();
			INDEX_INFO = new Hashtable();
			
			INDEX_1.add(F9865.FORM_NAME_FIELD.getField());
			INDEX_1.add("A");
			
			INDEX_INFO.put(new Integer(1), INDEX_1);
		}

/**
* no-arg constructor
*/
	private F9865()
	{
		super(TABLE_NAME);
		
	}


	public static F9865 getInstance()
	{
		return INSTANCE;
	}
	
	private static final Object[] SPECS=
{	 
		new JDBDataDictionarySpec(F9865.FORM_NAME_FIELD, 10, 2),
		new JDBDataDictionarySpec(F9865.APP_NAME_FIELD, 10, 2),
	
	
	
		new JDBTableSpec(TABLE_NAME,TABLE_PREFIX,FIELDS,PRIMARY_KEY,INDEX_INFO)
	};
	
	public static Object[] getSpecs()
	{
		return SPECS;
	}
}
