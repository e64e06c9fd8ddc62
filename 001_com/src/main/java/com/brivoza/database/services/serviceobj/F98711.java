/*
 * Describes one table of twelve columns bound to a single instance, with a two-column primary key
 * of OBNM and OBND and six indexes registered in INDEX_INFO. Static initializers run in textual
 * order: the instance, the columns, FIELDS, the index vectors filled by the static block, the key,
 * and then SPECS. SPECS wraps all of these in a table spec, and getSpecs returns it.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is a JDBtype Java representation of the F98711 table.
 * <p>
 * Table F98711
 */

public class F98711 extends com.brivoza.database.base.JDBTable
{
	
	/**
	 * Declared before the columns so that each JDBField receives this instance rather than null.
	 */
	private static final F98711 INSTANCE = new F98711();


/**
 * Table name associated with F98711
 */
	static final String TABLE_NAME = "F98711";
	


/**
 * Physical prefix for F98711 table.
 */
	static final String TABLE_PREFIX = "TD";

	public final static JDBField TABLEID_FIELD = new JDBField(INSTANCE, "TBID");
	public final static JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM");
	public final static JDBField DDID_FIELD = new JDBField(INSTANCE, "DDID");
	public final static JDBField OBND_FIELD = new JDBField(INSTANCE, "OBND");
	public final static JDBField PSEQ_FIELD = new JDBField(INSTANCE, "PSEQ");
	public final static JDBField SQLC_FIELD = new JDBField(INSTANCE, "SQLC");
	public final static JDBField CID_FIELD = new JDBField(INSTANCE, "CID");
	public final static JDBField VERSION_FIELD = new JDBField(INSTANCE, "JDEVERS");
	public final static JDBField MODIFICATION_FIELD = new JDBField(INSTANCE, "MRGMOD");
	public final static JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE, "MRGOPT");
	public final static JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "FFU1");
	public final static JDBField FUTURE_FIELD = new JDBField(INSTANCE, "FFU2");

	public final static JDBField[] FIELDS =
	{
		F98711.TABLEID_FIELD,
		F98711.OBNM_FIELD,
		F98711.DDID_FIELD,
		F98711.OBND_FIELD,
		F98711.PSEQ_FIELD,
		F98711.SQLC_FIELD,
		F98711.CID_FIELD,
		F98711.VERSION_FIELD,
		F98711.MODIFICATION_FIELD,
		F98711.MERGEOPTION_FIELD,
		F98711.LANGUAGE_FIELD,
		F98711.FUTURE_FIELD,

	};



	/**
	 * One vector per index, each named by its index number. There is no vector or map entry for 3.
	 */
	final static Vector INDEX_DETAIL_1 = new Vector();
	final static Vector INDEX_DETAIL_2 = new Vector();
	final static Vector INDEX_DETAIL_4 = new Vector();
	final static Vector INDEX_DETAIL_5 = new Vector();
	final static Vector INDEX_DETAIL_6 = new Vector();
	final static Vector INDEX_DETAIL_7 = new Vector();
	final static Hashtable INDEX_INFO = new Hashtable();


	static {
		// Each vector alternates a column's getField() value with the marker "A". Index 1 is table
		// ID, DDID, OBNM, OBND; 2 is DDID; 4 is OBNM, DDID, OBND; 5 is OBNM, OBND; 6 is OBND; and
		// 7 is OBNM, PSEQ. A lookup of key 3 in INDEX_INFO returns null.
		INDEX_DETAIL_1.add(TABLEID_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(DDID_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(OBNM_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(OBND_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);

		INDEX_DETAIL_2.add(DDID_FIELD.getField());
		INDEX_DETAIL_2.add("A");
		INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);

		INDEX_DETAIL_4.add(OBNM_FIELD.getField());
		INDEX_DETAIL_4.add("A");
		INDEX_DETAIL_4.add(DDID_FIELD.getField());
		INDEX_DETAIL_4.add("A");
		INDEX_DETAIL_4.add(OBND_FIELD.getField());
		INDEX_DETAIL_4.add("A");
		INDEX_INFO.put(new Integer(4), INDEX_DETAIL_4);

		INDEX_DETAIL_5.add(OBNM_FIELD.getField());
		INDEX_DETAIL_5.add("A");
		INDEX_DETAIL_5.add(OBND_FIELD.getField());
		INDEX_DETAIL_5.add("A");
		INDEX_INFO.put(new Integer(5), INDEX_DETAIL_5);

		INDEX_DETAIL_6.add(OBND_FIELD.getField());
		INDEX_DETAIL_6.add("A");

		INDEX_INFO.put(new Integer(6), INDEX_DETAIL_6);

		INDEX_DETAIL_7.add(OBNM_FIELD.getField());
		INDEX_DETAIL_7.add("A");
		INDEX_DETAIL_7.add(PSEQ_FIELD.getField());
		INDEX_DETAIL_7.add("A");
		INDEX_INFO.put(new Integer(7), INDEX_DETAIL_7);
	}

		/**
		 * Lists the same columns in the same order as index 5. It must stay above SPECS so that
		 * the table spec receives it instead of null.
		 */
		static final JDBField
	[] PRIMARY_KEY = {OBNM_FIELD,OBND_FIELD};



/**
* no-arg constructor
*/
	private F98711()
	{
		super(TABLE_NAME);
		
	}


	public static F98711 getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Specs follow FIELDS order. Adding a column means adding it to FIELDS and adding a spec here,
	 * before the closing table spec, which must stay last.
	 */
	private static final Object[] SPECS=
{	 
		new JDBDataDictionarySpec(TABLEID_FIELD, 0, 7),
		new JDBDataDictionarySpec(OBNM_FIELD, 10, 2),
		new JDBDataDictionarySpec(DDID_FIELD, 0, 7),
		new JDBDataDictionarySpec(OBND_FIELD, 11, 2),
		new JDBDataDictionarySpec(PSEQ_FIELD, 0, 9),
		new JDBDataDictionarySpec(SQLC_FIELD, 30, 2),
		new JDBDataDictionarySpec(CID_FIELD, 0, 9),
		new JDBDataDictionarySpec(VERSION_FIELD, 10, 2),
		new JDBDataDictionarySpec(MODIFICATION_FIELD, 1, 1),
		new JDBDataDictionarySpec(MERGEOPTION_FIELD, 1, 1),
		new JDBDataDictionarySpec(LANGUAGE_FIELD, 1, 1),
		new JDBDataDictionarySpec(FUTURE_FIELD, 1, 1),
	
	
	
		new JDBTableSpec(TABLE_NAME,TABLE_PREFIX,FIELDS,PRIMARY_KEY,INDEX_INFO)

	};
	
	/**
	 * Returns the shared array, not a copy.
	 */
	public static Object[] getSpecs()
	{
		return SPECS;
	}
}
