/*
 * Describes one database table as a singleton JDBTable with nine JDBField objects bound to that
 * instance, a two-field primary key, two indexes and a SPECS array. Class initialization runs in
 * textual order: the instance, the fields, the field and key arrays, the empty index vectors and
 * map. Then the static block fills and numbers the indexes and builds the specs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F98741 extends JDBTable{

	//
	// Singleton instance, created before the field definitions that refer to it.
	//

	private static final F98741 INSTANCE = new F98741();

	//
	// Table field definitions
	//

	public static final JDBField EVSPEC_FIELD = new JDBField(INSTANCE, "EVSPEC"); 
	/**
	 * EVSEQ_FIELD is in both indexes and the primary key: after EVSPEC_FIELD in index 1 and after
	 * EVSK_FIELD in index 2.
	 */
	public static final JDBField EVSEQ_FIELD = new JDBField(INSTANCE, "EVSEQ"); 
	public static final JDBField ERBLOB_FIELD = new JDBField(INSTANCE, "ERBLOB"); 
	public static final JDBField VERSION_FIELD = new JDBField(INSTANCE, "JDEVERS"); 
	public static final JDBField MODIFICATION_FIELD = new JDBField(INSTANCE, "MRGMOD"); 
	public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE, "MRGOPT"); 
	public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "FFU1"); 
	public static final JDBField FUTURE_FIELD = new JDBField(INSTANCE, "FFU2"); 
	public static final JDBField EVSK_FIELD = new JDBField(INSTANCE, "EVSK"); 

	//
	// Table name
	//

	static final String TABLE_NAME = "F98741",
	//
	// Table prefix
	//
	TABLE_PREFIX = "ES";

	//
	// Table fields
	//

	public final static JDBField FIELDS[] =
	{
		EVSPEC_FIELD, EVSEQ_FIELD, ERBLOB_FIELD, VERSION_FIELD, MODIFICATION_FIELD, MERGEOPTION_FIELD, 
		LANGUAGE_FIELD, FUTURE_FIELD, EVSK_FIELD
	};

	//
	// Index details
	//

	final static Vector INDEX_DETAIL_1 = new Vector();
	final static Vector INDEX_DETAIL_2 = new Vector();

	//
	// Index Hashtable that maps index number to index info vector.
	//

	final static Hashtable INDEX_INFO = new Hashtable();

	//
	// Primary key fields
	//

	final static JDBField[] PRIMARY_KEY = new JDBField[]{ EVSK_FIELD, EVSEQ_FIELD };

	//
	// Specs array.
	//

	private final static Object SPECS[];

	/**
	 * Each index vector alternates a field's getField() value with the marker "A", so each
	 * two-field index holds four entries.
	 */
	static
	{

		//
		// Index detail: EVSPEC,EVSEQ 
		//

		INDEX_DETAIL_1.add(EVSPEC_FIELD.getField());
		INDEX_DETAIL_1.add("A");
		INDEX_DETAIL_1.add(EVSEQ_FIELD.getField());
		INDEX_DETAIL_1.add("A");

		//
		// Index detail: EVSK,EVSEQ 
		//

		INDEX_DETAIL_2.add(EVSK_FIELD.getField());
		INDEX_DETAIL_2.add("A");
		INDEX_DETAIL_2.add(EVSEQ_FIELD.getField());
		INDEX_DETAIL_2.add("A");

		//
		// Insert index entries
		//

		INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
		// Index 2 matches PRIMARY_KEY field for field, EVSK then EVSEQ; index 1 starts with EVSPEC
		// instead.
		INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);

		// Nine field specs in FIELDS order, then the JDBTableSpec as the tenth entry.
		SPECS = new Object[]{
			new JDBDataDictionarySpec(EVSPEC_FIELD,0,7),
			new JDBDataDictionarySpec(EVSEQ_FIELD,0,7),
			new JDBDataDictionarySpec(ERBLOB_FIELD,0,18),
			new JDBDataDictionarySpec(VERSION_FIELD,10,2),
			new JDBDataDictionarySpec(MODIFICATION_FIELD,1,1),
			new JDBDataDictionarySpec(MERGEOPTION_FIELD,1,1),
			new JDBDataDictionarySpec(LANGUAGE_FIELD,1,1),
			new JDBDataDictionarySpec(FUTURE_FIELD,1,1),
			new JDBDataDictionarySpec(EVSK_FIELD,36,2),
			new JDBTableSpec(TABLE_NAME, TABLE_PREFIX , FIELDS, PRIMARY_KEY, INDEX_INFO)
		};
	}


	//
	// Singleton constructor.
	//

	private F98741()
	{
		// TABLE_NAME is a compile-time constant, so it reads "F98741" here although the
		// constructor runs before the fields declared after INSTANCE are initialized.
		super(TABLE_NAME);
	}

	public static F98741 getInstance(){ return INSTANCE; } 
	/**
	 * Hands out the shared SPECS array itself rather than a copy.
	 */
	public static Object[] getSpecs(){ return SPECS; }

}
