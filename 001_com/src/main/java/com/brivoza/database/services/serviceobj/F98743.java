/*
 * Describes one database table as a singleton JDBTable with ten JDBField objects, a primary key of
 * OBNM_FIELD alone, three indexes and a SPECS array returned by getSpecs(). Class initialization
 * runs in textual order. The instance is created before the fields that take it as owner, and the
 * empty index containers before the static block. That block fills them, registers them under 1 to
 * 3 and builds the specs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F98743 extends JDBTable{

	//
	// Singleton instance, created before the field definitions that refer to it.
	//

	private static final F98743 INSTANCE = new F98743();

	//
	// Table field definitions
	//

	public static final JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM"); 
	/**
	 * TMPLTYP_FIELD appears only in index 2, after OBNM; TMPLID_FIELD is in index 2 and also leads
	 * index 1, ahead of TMPLNM_FIELD.
	 */
	public static final JDBField TMPLTYP_FIELD = new JDBField(INSTANCE, "TMPLTYP"); 
	public static final JDBField TMPLID_FIELD = new JDBField(INSTANCE, "TMPLID"); 
	public static final JDBField TMPLNM_FIELD = new JDBField(INSTANCE, "TMPLNM"); 
	public static final JDBField ERBLOB_FIELD = new JDBField(INSTANCE, "ERBLOB"); 
	public static final JDBField VERSION_FIELD = new JDBField(INSTANCE, "JDEVERS"); 
	public static final JDBField MODIFICATION_FIELD = new JDBField(INSTANCE, "MRGMOD"); 
	public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE, "MRGOPT"); 
	public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "FFU1"); 
	public static final JDBField FUTURE_FIELD = new JDBField(INSTANCE, "FFU2"); 

	//
	// Table name
	//

	static final String TABLE_NAME = "F98743",
	//
	// Table prefix
	//
	TABLE_PREFIX = "DT";

	//
	// Table fields
	//

	public final static JDBField FIELDS[] =
	{
		OBNM_FIELD, TMPLTYP_FIELD, TMPLID_FIELD, TMPLNM_FIELD, ERBLOB_FIELD, VERSION_FIELD, 
		MODIFICATION_FIELD, MERGEOPTION_FIELD, LANGUAGE_FIELD, FUTURE_FIELD
	};

	//
	// Index details
	//

	final static Vector INDEX_DETAIL_1 = new Vector();
	final static Vector INDEX_DETAIL_2 = new Vector();
	/**
	 * INDEX_DETAIL_3 ends up with a single pair, OBNM and its marker, the same lone field as
	 * PRIMARY_KEY.
	 */
	final static Vector INDEX_DETAIL_3 = new Vector();

	//
	// Index Hashtable that maps index number to index info vector.
	//

	final static Hashtable INDEX_INFO = new Hashtable();

	//
	// Primary key fields
	//

	final static JDBField[] PRIMARY_KEY = new JDBField[]{ OBNM_FIELD };

	//
	// Specs array.
	//

	private final static Object SPECS[];

	/**
	 * Each index vector alternates a field's getField() value with the marker "A", so index 2,
	 * with three fields, holds six entries and index 3 holds two.
	 */
	static
	{

		//
		// Index detail: TMPLID,TMPLNM 
		//

		INDEX_DETAIL_1.add(TMPLID_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(TMPLNM_FIELD.getField());
		INDEX_DETAIL_1.add("A");

		//
		// Index detail: OBNM,TMPLTYP,TMPLID 
		//

		INDEX_DETAIL_2.add(OBNM_FIELD.getField());
		INDEX_DETAIL_2.add("A");
		INDEX_DETAIL_2.add(TMPLTYP_FIELD.getField());
		INDEX_DETAIL_2.add("A");
		INDEX_DETAIL_2.add(TMPLID_FIELD.getField());
		INDEX_DETAIL_2.add("A");

		//
		// Index detail: OBNM 
		//

		INDEX_DETAIL_3.add(OBNM_FIELD.getField());
		INDEX_DETAIL_3.add("A");

		//
		// Insert index entries
		//

		INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
		INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);
		INDEX_INFO.put(new Integer(3), INDEX_DETAIL_3);

		// Ten field specs in FIELDS order, then the JDBTableSpec as the eleventh entry, which
		// receives INDEX_INFO already filled above.
		SPECS = new Object[]{
			new JDBDataDictionarySpec(OBNM_FIELD,10,2),
			new JDBDataDictionarySpec(TMPLTYP_FIELD,0,9),
			new JDBDataDictionarySpec(TMPLID_FIELD,0,7),
			new JDBDataDictionarySpec(TMPLNM_FIELD,15,2),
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

	private F98743()
	{
		// TABLE_NAME is a constant expression, so it is usable here even though this runs inside
		// INSTANCE's initializer, before the fields and arrays after it are set.
		super(TABLE_NAME);
	}

	public static F98743 getInstance(){ return INSTANCE; } 
	/**
	 * Returns the SPECS array itself; every caller shares it.
	 */
	public static Object[] getSpecs(){ return SPECS; }

}
