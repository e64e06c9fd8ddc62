/*
 * Describes one database table as a singleton JDBTable: seventeen JDBField objects bound to the
 * single instance, a seven-field primary key, four indexes and a SPECS array handed out by
 * getSpecs(). Class initialization builds everything in textual order. The instance comes first,
 * then the fields that take it as owner, then the arrays and empty index containers. Last, the
 * static block fills the index vectors, registers them under 1 to 4 in INDEX_INFO and wraps it all
 * in specs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F98740 extends JDBTable{

	//
	// Singleton instance, created before the field definitions that refer to it.
	//

	private static final F98740 INSTANCE = new F98740();

	//
	// Table field definitions
	//

	public static final JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM"); 
	/**
	 * Each JDBField receives INSTANCE as its table, which is why INSTANCE must be declared above
	 * these lines; the string argument need not match the Java name, as LANGUAGE_FIELD and
	 * FUTURE_FIELD use FFU1 and FFU2.
	 */
	public static final JDBField EVSPEC_FIELD = new JDBField(INSTANCE, "EVSPEC"); 
	public static final JDBField PRDTYP_FIELD = new JDBField(INSTANCE, "PRDTYP"); 
	public static final JDBField APPLID_FIELD = new JDBField(INSTANCE, "APPLID"); 
	public static final JDBField FORMID_FIELD = new JDBField(INSTANCE, "FORMID"); 
	public static final JDBField CTRLID_FIELD = new JDBField(INSTANCE, "CTRLID"); 
	public static final JDBField WEVENT_FIELD = new JDBField(INSTANCE, "WEVENT"); 
	public static final JDBField ERID3_FIELD = new JDBField(INSTANCE, "ERID3"); 
	public static final JDBField ERBLOB_FIELD = new JDBField(INSTANCE, "ERBLOB"); 
	/**
	 * VERSION_FIELD and VERS_FIELD are two separate fields with different strings; only VERS_FIELD
	 * appears in PRIMARY_KEY and the indexes.
	 */
	public static final JDBField VERSION_FIELD = new JDBField(INSTANCE, "JDEVERS"); 
	public static final JDBField MODIFICATION_FIELD = new JDBField(INSTANCE, "MRGMOD"); 
	public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE, "MRGOPT"); 
	public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "FFU1"); 
	public static final JDBField FUTURE_FIELD = new JDBField(INSTANCE, "FFU2"); 
	public static final JDBField VERS_FIELD = new JDBField(INSTANCE, "VERS"); 
	public static final JDBField FMNM_FIELD = new JDBField(INSTANCE, "FMNM"); 
	public static final JDBField EVSK_FIELD = new JDBField(INSTANCE, "EVSK"); 

	//
	// Table name
	//

	static final String TABLE_NAME = "F98740",
	//
	// Table prefix
	//
	TABLE_PREFIX = "EL";

	//
	// Table fields
	//

	public final static JDBField FIELDS[] =
	{
		OBNM_FIELD, EVSPEC_FIELD, PRDTYP_FIELD, APPLID_FIELD, FORMID_FIELD, CTRLID_FIELD, 
		WEVENT_FIELD, ERID3_FIELD, ERBLOB_FIELD, VERSION_FIELD, MODIFICATION_FIELD, MERGEOPTION_FIELD, 
		LANGUAGE_FIELD, FUTURE_FIELD, VERS_FIELD, FMNM_FIELD, EVSK_FIELD
	};

	//
	// Index details
	//

	final static Vector INDEX_DETAIL_1 = new Vector();
	/**
	 * The index vectors start empty and are filled in the static block below, which must stay
	 * after these declarations or its add() calls would run on null.
	 */
	final static Vector INDEX_DETAIL_2 = new Vector();
	final static Vector INDEX_DETAIL_3 = new Vector();
	final static Vector INDEX_DETAIL_4 = new Vector();

	//
	// Index Hashtable that maps index number to index info vector.
	//

	final static Hashtable INDEX_INFO = new Hashtable();

	//
	// Primary key fields
	//

	final static JDBField[] PRIMARY_KEY = new JDBField[]{ PRDTYP_FIELD, OBNM_FIELD, VERS_FIELD, FMNM_FIELD, CTRLID_FIELD, WEVENT_FIELD, ERID3_FIELD };

	//
	// Specs array.
	//

	private final static Object SPECS[];

	/**
	 * Runs after every field, FIELDS, PRIMARY_KEY and the empty containers above exist. Each index
	 * vector is a flat list of pairs: a field's getField() value followed by the marker "A", so a
	 * six-field index holds twelve entries.
	 */
	static
	{

		//
		// Index detail: PRDTYP,APPLID,FORMID,CTRLID,WEVENT,ERID3 
		//

		INDEX_DETAIL_1.add(PRDTYP_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(APPLID_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(FORMID_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(CTRLID_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(WEVENT_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(ERID3_FIELD.getField());
		INDEX_DETAIL_1.add("A");

		//
		// Index detail: OBNM,PRDTYP,FORMID,CTRLID,WEVENT,ERID3 
		//

		INDEX_DETAIL_2.add(OBNM_FIELD.getField());
		INDEX_DETAIL_2.add("A");
		INDEX_DETAIL_2.add(PRDTYP_FIELD.getField());
		INDEX_DETAIL_2.add("A");
		INDEX_DETAIL_2.add(FORMID_FIELD.getField());
		INDEX_DETAIL_2.add("A");
		INDEX_DETAIL_2.add(CTRLID_FIELD.getField());
		INDEX_DETAIL_2.add("A");
		INDEX_DETAIL_2.add(WEVENT_FIELD.getField());
		INDEX_DETAIL_2.add("A");
		INDEX_DETAIL_2.add(ERID3_FIELD.getField());
		INDEX_DETAIL_2.add("A");

		//
		// Index detail: PRDTYP,OBNM,VERS,FMNM,CTRLID,WEVENT,ERID3 
		//

		INDEX_DETAIL_3.add(PRDTYP_FIELD.getField());
		INDEX_DETAIL_3.add("A");
		INDEX_DETAIL_3.add(OBNM_FIELD.getField());
		INDEX_DETAIL_3.add("A");
		INDEX_DETAIL_3.add(VERS_FIELD.getField());
		INDEX_DETAIL_3.add("A");
		INDEX_DETAIL_3.add(FMNM_FIELD.getField());
		INDEX_DETAIL_3.add("A");
		INDEX_DETAIL_3.add(CTRLID_FIELD.getField());
		INDEX_DETAIL_3.add("A");
		INDEX_DETAIL_3.add(WEVENT_FIELD.getField());
		INDEX_DETAIL_3.add("A");
		INDEX_DETAIL_3.add(ERID3_FIELD.getField());
		INDEX_DETAIL_3.add("A");

		//
		// Index detail: PRDTYP,OBNM,FMNM,CTRLID,WEVENT,ERID3 
		//

		INDEX_DETAIL_4.add(PRDTYP_FIELD.getField());
		INDEX_DETAIL_4.add("A");
		INDEX_DETAIL_4.add(OBNM_FIELD.getField());
		INDEX_DETAIL_4.add("A");
		INDEX_DETAIL_4.add(FMNM_FIELD.getField());
		INDEX_DETAIL_4.add("A");
		INDEX_DETAIL_4.add(CTRLID_FIELD.getField());
		INDEX_DETAIL_4.add("A");
		INDEX_DETAIL_4.add(WEVENT_FIELD.getField());
		INDEX_DETAIL_4.add("A");
		INDEX_DETAIL_4.add(ERID3_FIELD.getField());
		INDEX_DETAIL_4.add("A");

		//
		// Insert index entries
		//

		INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
		// Keys are Integer objects compared by value, so a lookup with Integer 2 finds
		// INDEX_DETAIL_2; the vectors are stored by reference, so later changes to them show
		// through INDEX_INFO.
		INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);
		// Index 3 repeats PRIMARY_KEY's seven fields in the same order.
		INDEX_INFO.put(new Integer(3), INDEX_DETAIL_3);
		INDEX_INFO.put(new Integer(4), INDEX_DETAIL_4);

		// One JDBDataDictionarySpec per field in FIELDS order, then the JDBTableSpec tying
		// together name, prefix, fields, key and index map, for eighteen entries.
		SPECS = new Object[]{
			new JDBDataDictionarySpec(OBNM_FIELD,10,2),
			new JDBDataDictionarySpec(EVSPEC_FIELD,0,7),
			new JDBDataDictionarySpec(PRDTYP_FIELD,0,7),
			new JDBDataDictionarySpec(APPLID_FIELD,0,7),
			new JDBDataDictionarySpec(FORMID_FIELD,0,7),
			new JDBDataDictionarySpec(CTRLID_FIELD,0,7),
			new JDBDataDictionarySpec(WEVENT_FIELD,0,9),
			new JDBDataDictionarySpec(ERID3_FIELD,0,7),
			new JDBDataDictionarySpec(ERBLOB_FIELD,0,18),
			new JDBDataDictionarySpec(VERSION_FIELD,10,2),
			new JDBDataDictionarySpec(MODIFICATION_FIELD,1,1),
			new JDBDataDictionarySpec(MERGEOPTION_FIELD,1,1),
			new JDBDataDictionarySpec(LANGUAGE_FIELD,1,1),
			new JDBDataDictionarySpec(FUTURE_FIELD,1,1),
			new JDBDataDictionarySpec(VERS_FIELD,10,2),
			new JDBDataDictionarySpec(FMNM_FIELD,10,2),
			new JDBDataDictionarySpec(EVSK_FIELD,36,2),
			new JDBTableSpec(TABLE_NAME, TABLE_PREFIX , FIELDS, PRIMARY_KEY, INDEX_INFO)
		};
	}


	//
	// Singleton constructor.
	//

	private F98740()
	{
		// TABLE_NAME is a compile-time constant, so it already reads "F98740" here, even though
		// this runs inside INSTANCE's initializer while FIELDS and the other non-constant statics
		// are still null.
		super(TABLE_NAME);
	}

	/**
	 * The first call triggers class initialization, so the fields, indexes and specs are built
	 * before the instance is returned.
	 */
	public static F98740 getInstance(){ return INSTANCE; } 
	/**
	 * Returns the SPECS array itself, so all callers share one array and a change to an element is
	 * seen by every later caller.
	 */
	public static Object[] getSpecs(){ return SPECS; }

}
