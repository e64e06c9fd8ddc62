/*
 * Describes one database table as a singleton JDBTable with nine JDBField objects, a two-field
 * primary key, one index and a SPECS array returned by getSpecs(). The instance is created first
 * so the fields can bind to it. The static block runs last to fill the index vector, register it
 * under 1 in INDEX_INFO and build the specs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F98745 extends JDBTable{

	//
	// Singleton instance, created before the field definitions that refer to it.
	//

	private static final F98745 INSTANCE = new F98745();

	//
	// Table field definitions
	//

	public static final JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM"); 
	public static final JDBField NMNAME_FIELD = new JDBField(INSTANCE, "NMNAME"); 
	/**
	 * Only OBNM_FIELD and NMNAME_FIELD take part in the key and the index; the other seven fields
	 * appear in FIELDS and SPECS only.
	 */
	public static final JDBField DESC_FIELD = new JDBField(INSTANCE, "DESC"); 
	public static final JDBField ERBLOB_FIELD = new JDBField(INSTANCE, "ERBLOB"); 
	public static final JDBField VERSION_FIELD = new JDBField(INSTANCE, "JDEVERS"); 
	public static final JDBField MODIFICATION_FIELD = new JDBField(INSTANCE, "MRGMOD"); 
	public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE, "MRGOPT"); 
	public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "FFU1"); 
	public static final JDBField FUTURE_FIELD = new JDBField(INSTANCE, "FFU2"); 

	//
	// Table name
	//

	static final String TABLE_NAME = "F98745",
	//
	// Table prefix
	//
	TABLE_PREFIX = "SF";

	//
	// Table fields
	//

	public final static JDBField FIELDS[] =
	{
		OBNM_FIELD, NMNAME_FIELD, DESC_FIELD, ERBLOB_FIELD, VERSION_FIELD, MODIFICATION_FIELD, 
		MERGEOPTION_FIELD, LANGUAGE_FIELD, FUTURE_FIELD
	};

	//
	// Index details
	//

	final static Vector INDEX_DETAIL_1 = new Vector();

	//
	// Index Hashtable that maps index number to index info vector.
	//

	final static Hashtable INDEX_INFO = new Hashtable();

	//
	// Primary key fields
	//

	final static JDBField[] PRIMARY_KEY = new JDBField[]{ OBNM_FIELD, NMNAME_FIELD };

	//
	// Specs array.
	//

	private final static Object SPECS[];

	/**
	 * The single index holds OBNM then NMNAME, the same order as PRIMARY_KEY, stored as four
	 * entries: each getField() value followed by "A".
	 */
	static
	{

		//
		// Index detail: OBNM,NMNAME 
		//

		INDEX_DETAIL_1.add(OBNM_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(NMNAME_FIELD.getField());
		INDEX_DETAIL_1.add("A");

		//
		// Insert index entries
		//

		INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);

		// Nine field specs in FIELDS order, then the JDBTableSpec as the tenth entry.
		SPECS = new Object[]{
			new JDBDataDictionarySpec(OBNM_FIELD,10,2),
			new JDBDataDictionarySpec(NMNAME_FIELD,10,2),
			new JDBDataDictionarySpec(DESC_FIELD,30,2),
			new JDBDataDictionarySpec(ERBLOB_FIELD,0,18),
			new JDBDataDictionarySpec(VERSION_FIELD,10,2),
			new JDBDataDictionarySpec(MODIFICATION_FIELD,1,1),
			new JDBDataDictionarySpec(MERGEOPTION_FIELD,1,1),
			new JDBDataDictionarySpec(LANGUAGE_FIELD,1,1),
			new JDBDataDictionarySpec(FUTURE_FIELD,1,1),
			new JDBTableSpec(TABLE_NAME, TABLE_PREFIX , FIELDS, PRIMARY_KEY, INDEX_INFO)
		};
	}


	//
	// Singleton constructor.
	//

	private F98745()
	{
		// TABLE_NAME is a compile-time constant, so it is already set although the fields after
		// INSTANCE are still null when this runs.
		super(TABLE_NAME);
	}

	public static F98745 getInstance(){ return INSTANCE; } 
	/**
	 * Returns the shared SPECS array, not a copy.
	 */
	public static Object[] getSpecs(){ return SPECS; }

}
