package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Table definition for F98760 (prefix RT).
 */
public class F98760 extends JDBTable {
   /**
    * Static instance for F98760, passed to every JDBField of this table <br>
    */
   private static final F98760 INSTANCE = new F98760();

   /**
    * Table name <br>
    */
   static final String TABLE_NAME = "F98760";

   /**
    * MRA Prefix of a Table <br>
    */
   static final String TABLE_PREFIX = "RT";

   /**
    * Field to access MRA Object Name <br>
    * KEY<br>
    */
   public static final JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM");
   
   /**
    * Field to access INTEGER REPORT ID NUMBER <br>
    */
   public static final JDBField REPORTID_FIELD = new JDBField(INSTANCE, "REPORTID");
   
   /**
    * Field to access INTEGER TEXT ID NUMBER <br>
    * KEY<br>
    */
   public static final JDBField TEXTID_FIELD = new JDBField(INSTANCE, "TEXTID");
   
   /**
    * Field to access LANGUAGE PREFERENCE <br>
    * KEY<br>
    */
   public static final JDBField LNGP_FIELD = new JDBField(INSTANCE, "LNGP");
   
   /**
    * Field to access SY <br>
    * KEY<br>
    */
   public static final JDBField SY_FIELD = new JDBField(INSTANCE, "SY");
   
   /**
    * Field to access BLOB DATA <br>
    */
   public static final JDBField RDABLOB_FIELD = new JDBField(INSTANCE, "RDABLOB");
   
   /**
    * Field to access JDE Version Number <br>
    */
   public static final JDBField VERSION_FIELD = new JDBField(INSTANCE, "JDEVERS");
   
   /**
    * Field to access MRA Modification number <br>
    */
   public static final JDBField MODIFICATION_FIELD = new JDBField(INSTANCE, "MRGMOD");
   
   /**
    * Field to access MRA Present <br>
    */
   public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE, "MRGOPT");
   
   /**
    * Field to access FUTURE USE <br>
    */
   public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "FFU1");
   
   /**
    * Field to access FUTURE USE <br>
    */
   public static final JDBField FUTURE_FIELD = new JDBField(INSTANCE, "FFU2");
   
   /**
    * Field to access MRA Version Identifier <br>
    * KEY<br>
    */
   public static final JDBField VERS_FIELD = new JDBField(INSTANCE, "VERS");
   

   /**
    * All fields of F98760 List of JDBField objects.
    */
   public static final JDBField[] FIELDS = new JDBField[] {
      F98760.OBNM_FIELD,
      F98760.REPORTID_FIELD,
      F98760.TEXTID_FIELD,
      F98760.LNGP_FIELD,
      F98760.SY_FIELD,
      F98760.RDABLOB_FIELD,
      F98760.VERSION_FIELD,
      F98760.MODIFICATION_FIELD,
      F98760.MERGEOPTION_FIELD,
      F98760.LANGUAGE_FIELD,
      F98760.FUTURE_FIELD,
      F98760.VERS_FIELD
   };
   
   /**
    * Index 1 Details
    */
   static final Vector INDEX_DETAIL_1 = new Vector();
   
   /**
    * Index 2 Details
    */
   static final Vector INDEX_DETAIL_2 = new Vector();
   
   /**
    * Index 3 Details
    */
   static final Vector INDEX_DETAIL_3 = new Vector();
   
   /**
    * All indicies for this table<br>
    */
   static final Hashtable INDEX_INFO = new Hashtable();
   /**
    * This block runs after the field and index holders above and before PRIMARY_KEY and SPECS
    * below. That order means INDEX_INFO is already filled when SPECS passes it to JDBTableSpec. If
    * SPECS were moved above this block, the Hashtable would still be empty when the spec is built.
    */
   static
   {
      // Each index is a flat list of pairs: the getField() value of a column, followed by its flag
      // "A". Four columns give eight entries, and the order of the pairs sets the column order of
      // the index.
      INDEX_DETAIL_1.add(F98760.REPORTID_FIELD.getField()); // REPORTID
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_1.add(F98760.TEXTID_FIELD.getField()); // TEXTID
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_1.add(F98760.LNGP_FIELD.getField()); // LNGP
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_1.add(F98760.SY_FIELD.getField()); // SY
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_2.add(F98760.OBNM_FIELD.getField()); // OBNM
      INDEX_DETAIL_2.add("A");
      INDEX_DETAIL_2.add(F98760.TEXTID_FIELD.getField()); // TEXTID
      INDEX_DETAIL_2.add("A");
      INDEX_DETAIL_2.add(F98760.LNGP_FIELD.getField()); // LNGP
      INDEX_DETAIL_2.add("A");
      INDEX_DETAIL_2.add(F98760.SY_FIELD.getField()); // SY
      INDEX_DETAIL_2.add("A");
      // This index has the same columns in the same order as PRIMARY_KEY (OBNM, VERS, TEXTID,
      // LNGP, SY), so change both together.
      INDEX_DETAIL_3.add(F98760.OBNM_FIELD.getField()); // OBNM
      INDEX_DETAIL_3.add("A");
      INDEX_DETAIL_3.add(F98760.VERS_FIELD.getField()); // VERS
      INDEX_DETAIL_3.add("A");
      INDEX_DETAIL_3.add(F98760.TEXTID_FIELD.getField()); // TEXTID
      INDEX_DETAIL_3.add("A");
      INDEX_DETAIL_3.add(F98760.LNGP_FIELD.getField()); // LNGP
      INDEX_DETAIL_3.add("A");
      INDEX_DETAIL_3.add(F98760.SY_FIELD.getField()); // SY
      INDEX_DETAIL_3.add("A");
      // A Hashtable keeps no order, so index numbers come only from these Integer keys. They run
      // from 1 to 3 with no gaps.
      INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
      INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);
      INDEX_INFO.put(new Integer(3), INDEX_DETAIL_3);
   };
   
   
   /**
    * Primary key for this table<br>
    */
   static final JDBField[] PRIMARY_KEY = new JDBField[]{
  		  OBNM_FIELD
		, VERS_FIELD
		, TEXTID_FIELD
		, LNGP_FIELD
		, SY_FIELD
   };
   

   /**
    * Array of specs for all objects and definitions. <br>
    */
   private static final Object[] SPECS = new Object[] {
      new JDBDataDictionarySpec(OBNM_FIELD, 10, 2),
      new JDBDataDictionarySpec(REPORTID_FIELD, 0, 7),
      new JDBDataDictionarySpec(TEXTID_FIELD, 0, 7),
      new JDBDataDictionarySpec(LNGP_FIELD, 2, 2),
      new JDBDataDictionarySpec(SY_FIELD, 4, 2),
      new JDBDataDictionarySpec(RDABLOB_FIELD, 0, 18),
      new JDBDataDictionarySpec(VERSION_FIELD, 10, 2),
      new JDBDataDictionarySpec(MODIFICATION_FIELD, 1, 1),
      new JDBDataDictionarySpec(MERGEOPTION_FIELD, 1, 1),
      new JDBDataDictionarySpec(LANGUAGE_FIELD, 1, 1),
      new JDBDataDictionarySpec(FUTURE_FIELD, 1, 1),
      new JDBDataDictionarySpec(VERS_FIELD, 10, 2),
      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
   };

   /**
    * This class is only intented to be a singleton instance <br>
    */
   private F98760()
   {
      // Because INSTANCE is the first static field, this runs while the class is still
      // initializing, and every other static field is still null at this point. TABLE_NAME can be
      // used here only because it is a compile-time constant. The constructor must not read any
      // other static field.
      super(TABLE_NAME);
   }

   /**
    * Return the single instance of this table <br>
    * 
    * @return Single instance <br>
    */
   public static F98760 getInstance()
   {
      return INSTANCE;
   }

   /**
    * Return specs for metadata manager <br>
    * 
    * @return Specs for metadata manager <br>
    */
   public static Object[] getSpecs()
   {
      // This returns the shared array itself, not a copy, so any change to an element is seen by
      // every later caller.
      return SPECS;
   }
}
