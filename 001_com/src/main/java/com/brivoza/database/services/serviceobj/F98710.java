/*
 * Describes one table of ten columns bound to a single instance, with a primary key on OBNM and
 * two indexes. Static initializers run in textual order. The instance therefore exists before the
 * columns are built, and INDEX_INFO and PRIMARY_KEY are ready before SPECS passes them to the
 * table spec that getSpecs returns.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is a JDBtype Java representation of the F98710 table.
 * <p>
 * Table F98710
 */

public class F98710 extends com.brivoza.database.base.JDBTable
{
	
	private static final F98710 INSTANCE = new F98710();
	
	
	/**
	 * Table name associated with F98710
	 */
	static final String TABLE_NAME = "F98710";
	


	/**
	 * Physical prefix for F98710 table.
	 */
	static final String TABLE_PREFIX = "TH";

	/**
	 * Every column constant passes INSTANCE, which is why INSTANCE is declared above them.
	 */
	public final static JDBField TABLEID_FIELD = new JDBField(INSTANCE, "TBID");
	public final static JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM");
	public final static JDBField NCOL_FIELD = new JDBField(INSTANCE, "NCOL");
	public final static JDBField NPIN_FIELD = new JDBField(INSTANCE, "NPIN");
	public final static JDBField NFIN_FIELD = new JDBField(INSTANCE, "NFIN");
	public final static JDBField VERSION_FIELD = new JDBField(INSTANCE, "JDEVERS");
	public final static JDBField MODIFICATION_FIELD = new JDBField(INSTANCE, "MRGMOD");
	public final static JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE, "MRGOPT");
	public final static JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "FFU1");
	public final static JDBField FUTURE_FIELD = new JDBField(INSTANCE, "FFU2");

	public final static JDBField[] FIELDS =
	{
		F98710.TABLEID_FIELD,
		F98710.OBNM_FIELD,
		F98710.NCOL_FIELD,
		F98710.NPIN_FIELD,
		F98710.NFIN_FIELD,
		F98710.VERSION_FIELD,
		F98710.MODIFICATION_FIELD,
		F98710.MERGEOPTION_FIELD,
		F98710.LANGUAGE_FIELD,
		F98710.FUTURE_FIELD,
	};




	/**
	 * Index 1 is table ID then OBNM, and index 2 is OBNM alone. Each vector alternates a column's
	 * getField() value with the marker "A", and the static block keys each vector by its index
	 * number in INDEX_INFO.
	 */
	final static Vector INDEX_DETAIL_1 = new Vector();
	final static Vector INDEX_DETAIL_2 = new Vector();
	final static Hashtable INDEX_INFO = new Hashtable();

	static {
		INDEX_DETAIL_1.add(TABLEID_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(OBNM_FIELD.getField());
		INDEX_DETAIL_1.add("A");

		INDEX_DETAIL_2.add(OBNM_FIELD.getField());
		INDEX_DETAIL_2.add("A");

		INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
		INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);
	}

	/**
	 * Declared after the static block but before SPECS. It needs only OBNM_FIELD, which is already
	 * set, and it must stay above SPECS or the table spec would receive null.
	 */
	static final JDBField[] PRIMARY_KEY = {OBNM_FIELD};



/**
* no-arg constructor
*/
	private F98710()
	{
		super(TABLE_NAME);
		
	}


	public static F98710 getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Data dictionary specs follow the order of FIELDS. The table spec, which takes the key and
	 * the index map, stays last.
	 */
	private static final Object[] SPECS=
{	 
		new JDBDataDictionarySpec(TABLEID_FIELD, 0, 7),
		new JDBDataDictionarySpec(OBNM_FIELD, 10, 2),
		new JDBDataDictionarySpec(NCOL_FIELD, 0, 9),
		new JDBDataDictionarySpec(NPIN_FIELD, 0, 9),
		new JDBDataDictionarySpec(NFIN_FIELD, 0, 9),
		new JDBDataDictionarySpec(VERSION_FIELD, 10, 2),
		new JDBDataDictionarySpec(MODIFICATION_FIELD, 1, 1),
		new JDBDataDictionarySpec(MERGEOPTION_FIELD, 1, 1),
		new JDBDataDictionarySpec(LANGUAGE_FIELD, 1, 1),
		new JDBDataDictionarySpec(FUTURE_FIELD, 1, 1),
	
	
	
		new JDBTableSpec(TABLE_NAME,TABLE_PREFIX,FIELDS,PRIMARY_KEY,INDEX_INFO)

	};
	
	public static Object[] getSpecs()
	{
		return SPECS;
	}
}
