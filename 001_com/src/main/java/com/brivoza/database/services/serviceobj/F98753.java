/*
 * Describes one table as static metadata: ten column constants tied to a single eagerly built
 * table object, two indexes, a two-column primary key, and a spec array for getSpecs. Static
 * initializers run in textual order, so SPECS, built last, sees FIELDS, PRIMARY_KEY and INDEX_INFO
 * already filled.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F98753 extends JDBTable
{
 private F98753()
 {
  super("F98753");
 }
 /**
  * Above the field constants so each JDBField gets a non-null table.
  */
 private static final F98753 INSTANCE = new F98753();
 public static F98753 getInstance()
 {
  return INSTANCE;
 }
 public static final JDBField OBNM_FIELD = new JDBField(INSTANCE,"OBNM");
 public static final JDBField APPLID_FIELD = new JDBField(INSTANCE,"APPLID");
 public static final JDBField FMNM_FIELD = new JDBField(INSTANCE,"FMNM");
 public static final JDBField FRMID_FIELD = new JDBField(INSTANCE,"FRMID");
 public static final JDBField FDABLOB_FIELD = new JDBField(INSTANCE,"FDABLOB");
 public static final JDBField VERSION_FIELD = new JDBField(INSTANCE,"JDEVERS");
 public static final JDBField MODIFICATION_FIELD = new JDBField(INSTANCE,"MRGMOD");
 public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE,"MRGOPT");
 public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE,"FFU1");
 public static final JDBField FUTURE_FIELD = new JDBField(INSTANCE,"FFU2");

 static final String TABLE_NAME = "F98753";
 static final String TABLE_PREFIX = "AD";
 public static final JDBField[] FIELDS =
 {
  OBNM_FIELD, APPLID_FIELD, FMNM_FIELD, FRMID_FIELD, FDABLOB_FIELD, VERSION_FIELD, MODIFICATION_FIELD, MERGEOPTION_FIELD, LANGUAGE_FIELD, FUTURE_FIELD
 };
 /**
  * Index numbering here starts at 3. The pairs are OBNM then FMNM, the primary key columns, four
  * entries in total.
  */
 static final Vector INDEX_DETAIL_3 = new Vector();
 static
 {
  INDEX_DETAIL_3.add(OBNM_FIELD.getField());
  INDEX_DETAIL_3.add("A");
  INDEX_DETAIL_3.add(FMNM_FIELD.getField());
  INDEX_DETAIL_3.add("A");
 }
 /**
  * FMNM alone, two entries.
  */
 static final Vector INDEX_DETAIL_4 = new Vector();
 static
 {
  INDEX_DETAIL_4.add(FMNM_FIELD.getField());
  INDEX_DETAIL_4.add("A");
 }
 /**
  * Only keys 3 and 4 are put, so a Hashtable lookup for 1 or 2 returns null.
  */
 static final Hashtable INDEX_INFO = new Hashtable();
 static
 {
  INDEX_INFO.put(new Integer(3),INDEX_DETAIL_3);
  INDEX_INFO.put(new Integer(4),INDEX_DETAIL_4);
 }
 static final JDBField[] PRIMARY_KEY =
 {
  OBNM_FIELD, FMNM_FIELD
 };
 /**
  * Ten field specs in FIELDS order, then the table spec, eleven entries. OBNM and FMNM both use
  * (10,2).
  */
 private static final Object[] SPECS =
 {
  new JDBDataDictionarySpec(OBNM_FIELD,10,2), new JDBDataDictionarySpec(APPLID_FIELD,0,7), new JDBDataDictionarySpec(FMNM_FIELD,10,2), new JDBDataDictionarySpec(FRMID_FIELD,0,7), new JDBDataDictionarySpec(FDABLOB_FIELD,0,18), new JDBDataDictionarySpec(VERSION_FIELD,10,2), new JDBDataDictionarySpec(MODIFICATION_FIELD,1,1), new JDBDataDictionarySpec(MERGEOPTION_FIELD,1,1), new JDBDataDictionarySpec(LANGUAGE_FIELD,1,1), new JDBDataDictionarySpec(FUTURE_FIELD,1,1), new JDBTableSpec(TABLE_NAME,TABLE_PREFIX,FIELDS,PRIMARY_KEY,INDEX_INFO)
 };
 /**
  * Returns the shared array itself, not a copy.
  */
 public static Object[] getSpecs()
 {
  return SPECS;
 }
}
