package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Table definition for F98770 (prefix SM).
 */
public class F98770 extends JDBTable {
   /**
    * Static instance for F98770, passed to every JDBField of this table <br>
    */
   private static final F98770 INSTANCE = new F98770();

   /**
    * Table name <br>
    */
   public static final String TABLE_NAME = "F98770";

   /**
    * MRA Prefix of a Table <br>
    */
   static final String TABLE_PREFIX = "SM";

   /**
    * Field to access ALPHANUMERIC Form Model Attributes <br>
    * KEY<br>
    */
   public static final JDBField FMAT_FIELD = new JDBField(INSTANCE, "FMAT");
   
   /**
    * Field to access BLOB Info Column <br>
    */
   public static final JDBField ERBLOB_FIELD = new JDBField(INSTANCE, "ERBLOB");
   

   /**
    * All fields of F98770 List of JDBField objects.
    */
   public static final JDBField[] FIELDS = new JDBField[] {
      F98770.FMAT_FIELD,
      F98770.ERBLOB_FIELD
   };
   
   /**
    * Index 1 Details
    */
   static final Vector INDEX_DETAIL_1 = new Vector();
   
   /**
    * All indicies for this table<br>
    */
   static final Hashtable INDEX_INFO = new Hashtable();
   static
   {
      // This is the only index: FMAT followed by its flag "A". It matches PRIMARY_KEY, so change
      // both together.
      INDEX_DETAIL_1.add(F98770.FMAT_FIELD.getField()); // FMAT
      INDEX_DETAIL_1.add("A");
      INDEX_INFO.put(new Integer(1), INDEX_DETAIL_1);
   };
   
   
   /**
    * Primary key for this table<br>
    */
   static final JDBField[] PRIMARY_KEY = new JDBField[]{
  		  FMAT_FIELD
   };
   

   /**
    * Array of specs for all objects and definitions. <br>
    */
   private static final Object[] SPECS = new Object[] {
      new JDBDataDictionarySpec(FMAT_FIELD, 10, 2),
      new JDBDataDictionarySpec(ERBLOB_FIELD, 0, 18),
      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
   };

   /**
    * This class is only intented to be a singleton instance <br>
    */
   private F98770()
   {
      // This runs while the class is still initializing, when every static field except the
      // compile-time constant TABLE_NAME is still null, so the constructor must not read any other
      // static field.
      super(TABLE_NAME);
   }

   /**
    * Return the single instance of this table <br>
    * 
    * @return Single instance <br>
    */
   public static F98770 getInstance()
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
