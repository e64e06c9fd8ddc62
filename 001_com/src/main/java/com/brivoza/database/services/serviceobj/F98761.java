package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Table definition for F98761 (prefix RS).
 */
public class F98761 extends JDBTable {
   /**
    * Static instance for F98761, passed to every JDBField of this table <br>
    */
   private static final F98761 INSTANCE = new F98761();

   /**
    * Table name <br>
    */
   static final String TABLE_NAME = "F98761";

   /**
    * MRA Prefix of a Table <br>
    */
   static final String TABLE_PREFIX = "RS";

   /**
    * Field to access MRA Object Name <br>
    * KEY<br>
    */
   public static final JDBField OBNM_FIELD = new JDBField(INSTANCE, "OBNM");
   
   /**
    * Field to access INTEGER Control Identifier  <br>
    */
   public static final JDBField CTRLID_FIELD = new JDBField(INSTANCE, "CTRLID");
   
   /**
    * Field to access INTEGER Report Identifier <br>
    */
   public static final JDBField REPORTID_FIELD = new JDBField(INSTANCE, "REPORTID");
   
   /**
    * Field to access INTEGER Record Type <br>
    * KEY<br>
    */
   public static final JDBField RCRDTP_FIELD = new JDBField(INSTANCE, "RCRDTP");
   
   /**
    * Field to access INTEGER First Question Id <br>
    * KEY<br>
    */
   public static final JDBField GNCID1_FIELD = new JDBField(INSTANCE, "GNCID1");
   
   /**
    * Field to access INTEGER Second Question Id <br>
    * KEY<br>
    */
   public static final JDBField GNCID2_FIELD = new JDBField(INSTANCE, "GNCID2");
   
   /**
    * Field to access INTEGER Web Event Identifier <br>
    * KEY<br>
    */
   public static final JDBField WEVENT_FIELD = new JDBField(INSTANCE, "WEVENT");
   
   /**
    * Field to access INTEGER Third Question ID <br>
    * KEY<br>
    */
   public static final JDBField GNCID3_FIELD = new JDBField(INSTANCE, "GNCID3");
   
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
    * Field to access MRA Object name <br>
    */
   public static final JDBField FMNM_FIELD = new JDBField(INSTANCE, "FMNM");
   
   /**
    * Field to access MRA Version Identifier <br>
    * KEY<br>
    */
   public static final JDBField VERS_FIELD = new JDBField(INSTANCE, "VERS");
   

   /**
    * All fields of F98761 List of JDBField objects.
    */
   public static final JDBField[] FIELDS = new JDBField[] {
      F98761.OBNM_FIELD,
      F98761.CTRLID_FIELD,
      F98761.REPORTID_FIELD,
      F98761.RCRDTP_FIELD,
      F98761.GNCID1_FIELD,
      F98761.GNCID2_FIELD,
      F98761.WEVENT_FIELD,
      F98761.GNCID3_FIELD,
      F98761.RDABLOB_FIELD,
      F98761.VERSION_FIELD,
      F98761.MODIFICATION_FIELD,
      F98761.MERGEOPTION_FIELD,
      F98761.LANGUAGE_FIELD,
      F98761.FUTURE_FIELD,
      F98761.FMNM_FIELD,
      F98761.VERS_FIELD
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
    * All indicies for this table<br>
    */
   static final Hashtable INDEX_INFO = new Hashtable();
   /**
    * This block runs after the field and index holders above and before PRIMARY_KEY and SPECS
    * below. That order means all six indexes are already in INDEX_INFO when SPECS passes it to
    * JDBTableSpec. If SPECS were moved above this block, the Hashtable would still be empty when
    * the spec is built.
    */
   static
   {
      // Each index is a flat list of pairs: the getField() value of a column, followed by its flag
      // "A". Six columns give twelve entries. Indexes 1 and 2 differ only in the first column,
      // which is REPORTID here and OBNM in index 2.
      INDEX_DETAIL_1.add(F98761.REPORTID_FIELD.getField()); // REPORTID
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_1.add(F98761.RCRDTP_FIELD.getField()); // RCRDTP
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_1.add(F98761.GNCID1_FIELD.getField()); // GNCID1
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_1.add(F98761.GNCID2_FIELD.getField()); // GNCID2
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_1.add(F98761.WEVENT_FIELD.getField()); // WEVENT
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_1.add(F98761.GNCID3_FIELD.getField()); // GNCID3
      INDEX_DETAIL_1.add("A");
      INDEX_DETAIL_2.add(F98761.OBNM_FIELD.getField()); // OBNM
      INDEX_DETAIL_2.add("A");
      INDEX_DETAIL_2.add(F98761.RCRDTP_FIELD.getField()); // RCRDTP
      INDEX_DETAIL_2.add("A");
      INDEX_DETAIL_2.add(F98761.GNCID1_FIELD.getField()); // GNCID1
      INDEX_DETAIL_2.add("A");
      INDEX_DETAIL_2.add(F98761.GNCID2_FIELD.getField()); // GNCID2
      INDEX_DETAIL_2.add("A");
      INDEX_DETAIL_2.add(F98761.WEVENT_FIELD.getField()); // WEVENT
      INDEX_DETAIL_2.add("A");
      INDEX_DETAIL_2.add(F98761.GNCID3_FIELD.getField()); // GNCID3
      INDEX_DETAIL_2.add("A");
      // Index 3 ends with CTRLID after GNCID1 instead of going on to GNCID2. Index 5 repeats this
      // pattern with VERS added after OBNM.
      INDEX_DETAIL_3.add(F98761.OBNM_FIELD.getField()); // OBNM
      INDEX_DETAIL_3.add("A");
      INDEX_DETAIL_3.add(F98761.RCRDTP_FIELD.getField()); // RCRDTP
      INDEX_DETAIL_3.add("A");
      INDEX_DETAIL_3.add(F98761.GNCID1_FIELD.getField()); // GNCID1
      INDEX_DETAIL_3.add("A");
      INDEX_DETAIL_3.add(F98761.CTRLID_FIELD.getField()); // CTRLID
      INDEX_DETAIL_3.add("A");
      // This index matches PRIMARY_KEY column for column (OBNM, VERS, RCRDTP, GNCID1, GNCID2,
      // WEVENT, GNCID3), so change both together.
      INDEX_DETAIL_4.add(F98761.OBNM_FIELD.getField()); // OBNM
      INDEX_DETAIL_4.add("A");
      INDEX_DETAIL_4.add(F98761.VERS_FIELD.getField()); // VERS
      INDEX_DETAIL_4.add("A");
      INDEX_DETAIL_4.add(F98761.RCRDTP_FIELD.getField()); // RCRDTP
      INDEX_DETAIL_4.add("A");
      INDEX_DETAIL_4.add(F98761.GNCID1_FIELD.getField()); // GNCID1
      INDEX_DETAIL_4.add("A");
      INDEX_DETAIL_4.add(F98761.GNCID2_FIELD.getField()); // GNCID2
      INDEX_DETAIL_4.add("A");
      INDEX_DETAIL_4.add(F98761.WEVENT_FIELD.getField()); // WEVENT
      INDEX_DETAIL_4.add("A");
      INDEX_DETAIL_4.add(F98761.GNCID3_FIELD.getField()); // GNCID3
      INDEX_DETAIL_4.add("A");
      INDEX_DETAIL_5.add(F98761.OBNM_FIELD.getField()); // OBNM
      INDEX_DETAIL_5.add("A");
      INDEX_DETAIL_5.add(F98761.VERS_FIELD.getField()); // VERS
      INDEX_DETAIL_5.add("A");
      INDEX_DETAIL_5.add(F98761.RCRDTP_FIELD.getField()); // RCRDTP
      INDEX_DETAIL_5.add("A");
      INDEX_DETAIL_5.add(F98761.GNCID1_FIELD.getField()); // GNCID1
      INDEX_DETAIL_5.add("A");
      INDEX_DETAIL_5.add(F98761.CTRLID_FIELD.getField()); // CTRLID
      INDEX_DETAIL_5.add("A");
      // This single-column index has two entries: RCRDTP and its flag.
      INDEX_DETAIL_6.add(F98761.RCRDTP_FIELD.getField()); // RCRDTP
      INDEX_DETAIL_6.add("A");
      // A Hashtable keeps no order, so index numbers come only from these Integer keys. They run
      // from 1 to 6 with no gaps.
      INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
      INDEX_INFO.put(new Integer(2), INDEX_DETAIL_2);
      INDEX_INFO.put(new Integer(3), INDEX_DETAIL_3);
      INDEX_INFO.put(new Integer(4), INDEX_DETAIL_4);
      INDEX_INFO.put(new Integer(5), INDEX_DETAIL_5);
      INDEX_INFO.put(new Integer(6), INDEX_DETAIL_6);
   };
   
   
   /**
    * Primary key for this table<br>
    */
   static final JDBField[] PRIMARY_KEY = new JDBField[]{
  		  OBNM_FIELD
		, VERS_FIELD
		, RCRDTP_FIELD
		, GNCID1_FIELD
		, GNCID2_FIELD
		, WEVENT_FIELD
		, GNCID3_FIELD
   };
   

   /**
    * Array of specs for all objects and definitions. <br>
    */
   private static final Object[] SPECS = new Object[] {
      new JDBDataDictionarySpec(OBNM_FIELD, 10, 2),
      new JDBDataDictionarySpec(CTRLID_FIELD, 0, 7),
      new JDBDataDictionarySpec(REPORTID_FIELD, 0, 7),
      new JDBDataDictionarySpec(RCRDTP_FIELD, 0, 9),
      new JDBDataDictionarySpec(GNCID1_FIELD, 0, 7),
      new JDBDataDictionarySpec(GNCID2_FIELD, 0, 7),
      new JDBDataDictionarySpec(WEVENT_FIELD, 0, 9),
      new JDBDataDictionarySpec(GNCID3_FIELD, 0, 7),
      new JDBDataDictionarySpec(RDABLOB_FIELD, 0, 18),
      new JDBDataDictionarySpec(VERSION_FIELD, 10, 2),
      new JDBDataDictionarySpec(MODIFICATION_FIELD, 1, 1),
      new JDBDataDictionarySpec(MERGEOPTION_FIELD, 1, 1),
      new JDBDataDictionarySpec(LANGUAGE_FIELD, 1, 1),
      new JDBDataDictionarySpec(FUTURE_FIELD, 1, 1),
      new JDBDataDictionarySpec(FMNM_FIELD, 10, 2),
      new JDBDataDictionarySpec(VERS_FIELD, 10, 2),
      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
   };

   /**
    * This class is only intented to be a singleton instance <br>
    */
   private F98761()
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
   public static F98761 getInstance()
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
