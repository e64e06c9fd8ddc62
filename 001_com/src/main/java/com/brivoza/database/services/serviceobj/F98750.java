/*
 * Describes one database table as static metadata: one eagerly built table object, a field
 * constant per column tied to it, two indexes, a primary key, and a spec array that bundles all of
 * it for getSpecs. Static initializers run in textual order, so each declaration may use only what
 * is declared above it. The spec array comes last because it reads FIELDS, PRIMARY_KEY and
 * INDEX_INFO.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F98750 extends JDBTable
{
 /**
  * Private, so INSTANCE is the only object of this class. The same literal is also kept in
  * TABLE_NAME.
  */
 private F98750()
 {
  super("F98750");
 }
 /**
  * Declared before the field constants so it is already non-null when each JDBField is built with
  * it. Moved below them, they would receive null.
  */
 private static final F98750 INSTANCE = new F98750();
 public static F98750 getInstance()
 {
  return INSTANCE;
 }
 public static final JDBField OBNM_FIELD = new JDBField(INSTANCE,"OBNM");
 public static final JDBField APPLID_FIELD = new JDBField(INSTANCE,"APPLID");
 public static final JDBField TEXTID_FIELD = new JDBField(INSTANCE,"TEXTID");
 public static final JDBField LNGP_FIELD = new JDBField(INSTANCE,"LNGP");
 public static final JDBField SY_FIELD = new JDBField(INSTANCE,"SY");
 public static final JDBField FDABLOB_FIELD = new JDBField(INSTANCE,"FDABLOB");
 public static final JDBField VERSION_FIELD = new JDBField(INSTANCE,"JDEVERS");
 public static final JDBField MODIFICATION_FIELD = new JDBField(INSTANCE,"MRGMOD");
 public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE,"MRGOPT");
 public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE,"FFU1");
 public static final JDBField FUTURE_FIELD = new JDBField(INSTANCE,"FFU2");

 static final String TABLE_NAME = "F98750";
 static final String TABLE_PREFIX = "FT";
 /**
  * All eleven columns. SPECS repeats this order with one data dictionary spec per column.
  */
 public static final JDBField[] FIELDS =
 {
  OBNM_FIELD, APPLID_FIELD, TEXTID_FIELD, LNGP_FIELD, SY_FIELD, FDABLOB_FIELD, VERSION_FIELD, MODIFICATION_FIELD, MERGEOPTION_FIELD, LANGUAGE_FIELD,
  FUTURE_FIELD
 };
 /**
  * Column/flag pairs: each getField() value is followed by "A", so four columns give eight
  * entries. This index matches index 2, except that APPLID takes OBNM's first place.
  */
 static final Vector INDEX_DETAIL_1 = new Vector();
 static
 {
  INDEX_DETAIL_1.add(APPLID_FIELD.getField());
  INDEX_DETAIL_1.add("A");
  INDEX_DETAIL_1.add(TEXTID_FIELD.getField());
  INDEX_DETAIL_1.add("A");
  INDEX_DETAIL_1.add(LNGP_FIELD.getField());
  INDEX_DETAIL_1.add("A");
  INDEX_DETAIL_1.add(SY_FIELD.getField());
  INDEX_DETAIL_1.add("A");
 }
 static final Vector INDEX_DETAIL_2 = new Vector();
 static
 {
  INDEX_DETAIL_2.add(OBNM_FIELD.getField());
  INDEX_DETAIL_2.add("A");
  INDEX_DETAIL_2.add(TEXTID_FIELD.getField());
  INDEX_DETAIL_2.add("A");
  INDEX_DETAIL_2.add(LNGP_FIELD.getField());
  INDEX_DETAIL_2.add("A");
  INDEX_DETAIL_2.add(SY_FIELD.getField());
  INDEX_DETAIL_2.add("A");
 }
 /**
  * Maps index numbers 1 and 2 to their pair lists.
  */
 static final Hashtable INDEX_INFO = new Hashtable();
 static
 {
  INDEX_INFO.put(new Integer(1),INDEX_DETAIL_1);
  INDEX_INFO.put(new Integer(2),INDEX_DETAIL_2);
 }
 /**
  * The same columns, in the same order, as index 2.
  */
 static final JDBField[] PRIMARY_KEY =
 {
  OBNM_FIELD, TEXTID_FIELD, LNGP_FIELD, SY_FIELD
 };
 /**
  * Eleven field specs in FIELDS order, then the table spec, for twelve entries.
  */
 private static final Object[] SPECS =
 {
  new JDBDataDictionarySpec(OBNM_FIELD,10,2), new JDBDataDictionarySpec(APPLID_FIELD,0,7), new JDBDataDictionarySpec(TEXTID_FIELD,0,7), new JDBDataDictionarySpec(LNGP_FIELD,2,2), new JDBDataDictionarySpec(SY_FIELD,4,2), new JDBDataDictionarySpec(FDABLOB_FIELD,0,18), new JDBDataDictionarySpec(VERSION_FIELD,10,2), new JDBDataDictionarySpec(MODIFICATION_FIELD,1,1), new JDBDataDictionarySpec(MERGEOPTION_FIELD,1,1), new JDBDataDictionarySpec(LANGUAGE_FIELD,1,1), new JDBDataDictionarySpec(FUTURE_FIELD,1,1), new JDBTableSpec(TABLE_NAME,TABLE_PREFIX,FIELDS,PRIMARY_KEY,INDEX_INFO)
 };
 /**
  * Returns the shared array itself, so a change to an element is seen by every caller.
  */
 public static Object[] getSpecs()
 {
  return SPECS;
 }
}
