package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Table definition for F98762 (prefix BC).
 */
public class F98762 extends JDBTable {
   /**
    * Static instance for F98762, passed to every JDBField of this table <br>
    */
   private static final F98762 INSTANCE = new F98762();

   /**
    * Table name <br>
    */
   static final String TABLE_NAME = "F98762";

   /**
    * MRA Prefix of a Table <br>
    */
   static final String TABLE_PREFIX = "BC";

   /**
    * Field to access MRA Object Name <br>
    * KEY<br>
    */
   public static final JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM");
   
   /**
    * Field to access INTEGER Business Function Identifier <br>
    */
   public static final JDBField BHVRID_FIELD = new JDBField(INSTANCE, "BHVRID");
   
   /**
    * Field to access ALPHANUMERIC Function Name <br>
    */
   public static final JDBField SRCFNM_FIELD = new JDBField(INSTANCE, "SRCFNM");
   
   /**
    * Field to access BLOB Info Column <br>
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
    * Field to access MRA Function Name <br>
    * KEY<br>
    */
   public static final JDBField FNNM_FIELD = new JDBField(INSTANCE, "FNNM");
   

   /**
    * All fields of F98762 List of JDBField objects.
    */
   public static final JDBField[] FIELDS = new JDBField[] {
      F98762.OBNM_FIELD,
      F98762.BHVRID_FIELD,
      F98762.SRCFNM_FIELD,
      F98762.RDABLOB_FIELD,
      F98762.VERSION_FIELD,
      F98762.MODIFICATION_FIELD,
      F98762.MERGEOPTION_FIELD,
      F98762.LANGUAGE_FIELD,
      F98762.FUTURE_FIELD,
      F98762.FNNM_FIELD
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
    * Index 4 Details
    */
   static final Vector INDEX_DETAIL_4 = new Vector();
   
   /**
    * Index 5 Details
    */
   static final Vector INDEX_DETAIL_5 = new Vector();
   
   /**
    * Index 6 Details
    */
   static final Vector INDEX_DETAIL_6 = new Vector();
   
   /**
    * Index 7 Details
    */
   static final Vector INDEX_DETAIL_7 = new Vector();
   
   /**
    * All indicies for this table<br>
    */
   static final Hashtable INDEX_INFO = new Hashtable();
   /**
    * This block runs before PRIMARY_KEY and SPECS below, so all seven indexes are already in
    * INDEX_INFO when SPECS passes it to JDBTableSpec. If SPECS were moved above this block, the
    * Hashtable would still be empty when the spec is built.
    */
   static
   {
      // Each index is a flat list of pairs: the getField() value of a column, followed by its flag
      // "A". Index 1 holds BHVRID alone, giving two entries, and index 5 does the same for FNNM.
      INDEX_DETAIL_1.add(F98762.BHVRID_FIELD.getField()); // BHVRID
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_2.add(F98762.SRCFNM_FIELD.getField()); // SRCFNM
      INDEX_DETAIL_2.add("A");
      INDEX_DETAIL_2.add(F98762.BHVRID_FIELD.getField()); // BHVRID
      INDEX_DETAIL_2.add("A");
      INDEX_DETAIL_3.add(F98762.OBNM_FIELD.getField()); // OBNM
      INDEX_DETAIL_3.add("A");
      INDEX_DETAIL_3.add(F98762.BHVRID_FIELD.getField()); // BHVRID
      INDEX_DETAIL_3.add("A");
      INDEX_DETAIL_4.add(F98762.OBNM_FIELD.getField()); // OBNM
      INDEX_DETAIL_4.add("A");
      INDEX_DETAIL_4.add(F98762.SRCFNM_FIELD.getField()); // SRCFNM
      INDEX_DETAIL_4.add("A");
      INDEX_DETAIL_5.add(F98762.FNNM_FIELD.getField()); // FNNM
      INDEX_DETAIL_5.add("A");
      INDEX_DETAIL_6.add(F98762.SRCFNM_FIELD.getField()); // SRCFNM
      INDEX_DETAIL_6.add("A");
      INDEX_DETAIL_6.add(F98762.FNNM_FIELD.getField()); // FNNM
      INDEX_DETAIL_6.add("A");
      // This index has the same columns in the same order as PRIMARY_KEY (OBNM, FNNM), so change
      // both together.
      INDEX_DETAIL_7.add(F98762.OBNM_FIELD.getField()); // OBNM
      INDEX_DETAIL_7.add("A");
      INDEX_DETAIL_7.add(F98762.FNNM_FIELD.getField()); // FNNM
      INDEX_DETAIL_7.add("A");
      // A Hashtable keeps no order, so index numbers come only from these Integer keys. They run
      // from 1 to 7 with no gaps.
      INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
      INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);
      INDEX_INFO.put(new Integer(3), INDEX_DETAIL_3);
      INDEX_INFO.put(new Integer(4), INDEX_DETAIL_4);
      INDEX_INFO.put(new Integer(5), INDEX_DETAIL_5);
      INDEX_INFO.put(new Integer(6), INDEX_DETAIL_6);
      INDEX_INFO.put(new Integer(7), INDEX_DETAIL_7);
   };
   
   
   /**
    * Primary key for this table<br>
    */
   static final JDBField[] PRIMARY_KEY = new JDBField[]{
  		  OBNM_FIELD
		, FNNM_FIELD
   };
   

   /**
    * Array of specs for all objects and definitions. <br>
    */
   private static final Object[] SPECS = new Object[] {
      new JDBDataDictionarySpec(OBNM_FIELD, 10, 2),
      new JDBDataDictionarySpec(BHVRID_FIELD, 0, 7),
      new JDBDataDictionarySpec(SRCFNM_FIELD, 80, 2),
      new JDBDataDictionarySpec(RDABLOB_FIELD, 0, 18),
      new JDBDataDictionarySpec(VERSION_FIELD, 10, 2),
      new JDBDataDictionarySpec(MODIFICATION_FIELD, 1, 1),
      new JDBDataDictionarySpec(MERGEOPTION_FIELD, 1, 1),
      new JDBDataDictionarySpec(LANGUAGE_FIELD, 1, 1),
      new JDBDataDictionarySpec(FUTURE_FIELD, 1, 1),
      new JDBDataDictionarySpec(FNNM_FIELD, 32, 2),
      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
   };

   /**
    * This class is only intented to be a singleton instance <br>
    */
   private F98762()
   {
      // Because INSTANCE is the first static field, this runs while the class is still
      // initializing, and all other static fields are still null. Only the compile-time constant
      // TABLE_NAME is usable here, so the constructor must not read any other static field.
      super(TABLE_NAME);
   }

   /**
    * Return the single instance of this table <br>
    * 
    * @return Single instance <br>
    */
   public static F98762 getInstance()
   {
      // This is the same object every JDBField of this table was built with, because INSTANCE is
      // created before any field.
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
