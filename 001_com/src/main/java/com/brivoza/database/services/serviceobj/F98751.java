/*
 * Describes one database table as static metadata: fifteen column constants bound to a single
 * eagerly built table object, six indexes, a six-column primary key, and a spec array that packs
 * them for getSpecs. Static initializers run top to bottom, so every index block and the spec
 * array depend on the declarations above them. SPECS is built last because it needs FIELDS,
 * PRIMARY_KEY and INDEX_INFO already filled.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F98751 extends JDBTable
{
 /**
  * Private, so the only object is INSTANCE. Its literal also appears in TABLE_NAME.
  */
 private F98751()
 {
  super("F98751");
 }
 /**
  * Must stay above the field constants, because each JDBField is constructed with it and would
  * otherwise get null.
  */
 private static final F98751 INSTANCE = new F98751();
 public static F98751 getInstance()
 {
  return INSTANCE;
 }
 public static final JDBField OBNM_FIELD = new JDBField(INSTANCE,"OBNM");
 public static final JDBField CTRLID_FIELD = new JDBField(INSTANCE,"CTRLID");
 public static final JDBField APPLID_FIELD = new JDBField(INSTANCE,"APPLID");
 public static final JDBField RCRDTP_FIELD = new JDBField(INSTANCE,"RCRDTP");
 public static final JDBField GNCID1_FIELD = new JDBField(INSTANCE,"GNCID1");
 public static final JDBField GNCID2_FIELD = new JDBField(INSTANCE,"GNCID2");
 public static final JDBField WEVENT_FIELD = new JDBField(INSTANCE,"WEVENT");
 public static final JDBField GNCID3_FIELD = new JDBField(INSTANCE,"GNCID3");
 public static final JDBField FDABLOB_FIELD = new JDBField(INSTANCE,"FDABLOB");
 public static final JDBField VERSION_FIELD = new JDBField(INSTANCE,"JDEVERS");
 public static final JDBField MODIFICATION_FIELD = new JDBField(INSTANCE,"MRGMOD");
 public static final JDBField MERGEOPTION_FIELD = new JDBField(INSTANCE,"MRGOPT");
 public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE,"FFU1");
 public static final JDBField FUTURE_FIELD = new JDBField(INSTANCE,"FFU2");
 /**
  * Declared last and listed last in FIELDS and SPECS, yet it is the third primary key column and
  * appears in indexes 4 and 5.
  */
 public static final JDBField FMNM_FIELD = new JDBField(INSTANCE,"FMNM");

 static final String TABLE_NAME = "F98751";
 static final String TABLE_PREFIX = "FS";
 /**
  * Fifteen columns. SPECS follows this order exactly.
  */
 public static final JDBField[] FIELDS =
 {
  OBNM_FIELD, CTRLID_FIELD, APPLID_FIELD, RCRDTP_FIELD, GNCID1_FIELD, GNCID2_FIELD, WEVENT_FIELD, GNCID3_FIELD, FDABLOB_FIELD, VERSION_FIELD, MODIFICATION_FIELD, MERGEOPTION_FIELD, LANGUAGE_FIELD,
  FUTURE_FIELD, FMNM_FIELD
 };
 /**
  * Column/flag pairs, each getField() value followed by "A". Six columns give twelve entries. This
  * index is index 2 with APPLID in place of OBNM.
  */
 static final Vector INDEX_DETAIL_1 = new Vector();
 static
 {
  INDEX_DETAIL_1.add(APPLID_FIELD.getField());
  INDEX_DETAIL_1.add("A");
  INDEX_DETAIL_1.add(RCRDTP_FIELD.getField());
  INDEX_DETAIL_1.add("A");
  INDEX_DETAIL_1.add(GNCID1_FIELD.getField());
  INDEX_DETAIL_1.add("A");
  INDEX_DETAIL_1.add(GNCID2_FIELD.getField());
  INDEX_DETAIL_1.add("A");
  INDEX_DETAIL_1.add(WEVENT_FIELD.getField());
  INDEX_DETAIL_1.add("A");
  INDEX_DETAIL_1.add(GNCID3_FIELD.getField());
  INDEX_DETAIL_1.add("A");
 }
 static final Vector INDEX_DETAIL_2 = new Vector();
 static
 {
  INDEX_DETAIL_2.add(OBNM_FIELD.getField());
  INDEX_DETAIL_2.add("A");
  INDEX_DETAIL_2.add(RCRDTP_FIELD.getField());
  INDEX_DETAIL_2.add("A");
  INDEX_DETAIL_2.add(GNCID1_FIELD.getField());
  INDEX_DETAIL_2.add("A");
  INDEX_DETAIL_2.add(GNCID2_FIELD.getField());
  INDEX_DETAIL_2.add("A");
  INDEX_DETAIL_2.add(WEVENT_FIELD.getField());
  INDEX_DETAIL_2.add("A");
  INDEX_DETAIL_2.add(GNCID3_FIELD.getField());
  INDEX_DETAIL_2.add("A");
 }
 /**
  * Shares its first three columns with index 2, then ends with CTRLID instead of GNCID2, WEVENT
  * and GNCID3.
  */
 static final Vector INDEX_DETAIL_3 = new Vector();
 static
 {
  INDEX_DETAIL_3.add(OBNM_FIELD.getField());
  INDEX_DETAIL_3.add("A");
  INDEX_DETAIL_3.add(RCRDTP_FIELD.getField());
  INDEX_DETAIL_3.add("A");
  INDEX_DETAIL_3.add(GNCID1_FIELD.getField());
  INDEX_DETAIL_3.add("A");
  INDEX_DETAIL_3.add(CTRLID_FIELD.getField());
  INDEX_DETAIL_3.add("A");
 }
 /**
  * Holds exactly the primary key columns, in primary key order.
  */
 static final Vector INDEX_DETAIL_4 = new Vector();
 static
 {
  INDEX_DETAIL_4.add(OBNM_FIELD.getField());
  INDEX_DETAIL_4.add("A");
  INDEX_DETAIL_4.add(RCRDTP_FIELD.getField());
  INDEX_DETAIL_4.add("A");
  INDEX_DETAIL_4.add(FMNM_FIELD.getField());
  INDEX_DETAIL_4.add("A");
  INDEX_DETAIL_4.add(GNCID2_FIELD.getField());
  INDEX_DETAIL_4.add("A");
  INDEX_DETAIL_4.add(WEVENT_FIELD.getField());
  INDEX_DETAIL_4.add("A");
  INDEX_DETAIL_4.add(GNCID3_FIELD.getField());
  INDEX_DETAIL_4.add("A");
 }
 /**
  * Index 3 with FMNM in place of GNCID1.
  */
 static final Vector INDEX_DETAIL_5 = new Vector();
 static
 {
  INDEX_DETAIL_5.add(OBNM_FIELD.getField());
  INDEX_DETAIL_5.add("A");
  INDEX_DETAIL_5.add(RCRDTP_FIELD.getField());
  INDEX_DETAIL_5.add("A");
  INDEX_DETAIL_5.add(FMNM_FIELD.getField());
  INDEX_DETAIL_5.add("A");
  INDEX_DETAIL_5.add(CTRLID_FIELD.getField());
  INDEX_DETAIL_5.add("A");
 }
 /**
  * Single column, so two entries.
  */
 static final Vector INDEX_DETAIL_6 = new Vector();
 static
 {
  INDEX_DETAIL_6.add(RCRDTP_FIELD.getField());
  INDEX_DETAIL_6.add("A");
 }
 /**
  * Keys 1 through 6, each mapped to the matching pair list.
  */
 static final Hashtable INDEX_INFO = new Hashtable();
 static
 {
  INDEX_INFO.put(new Integer(1),INDEX_DETAIL_1);
  INDEX_INFO.put(new Integer(2),INDEX_DETAIL_2);
  INDEX_INFO.put(new Integer(3),INDEX_DETAIL_3);
  INDEX_INFO.put(new Integer(4),INDEX_DETAIL_4);
  INDEX_INFO.put(new Integer(5),INDEX_DETAIL_5);
  INDEX_INFO.put(new Integer(6),INDEX_DETAIL_6);
 }
 /**
  * Same columns and order as index 4.
  */
 static final JDBField[] PRIMARY_KEY =
 {
  OBNM_FIELD, RCRDTP_FIELD, FMNM_FIELD, GNCID2_FIELD, WEVENT_FIELD, GNCID3_FIELD
 };
 /**
  * Fifteen field specs in FIELDS order plus the table spec, sixteen entries. Among the field
  * specs, (10,2) appears only for OBNM, VERSION and FMNM.
  */
 private static final Object[] SPECS =
 {
  new JDBDataDictionarySpec(OBNM_FIELD,10,2), new JDBDataDictionarySpec(CTRLID_FIELD,0,7), new JDBDataDictionarySpec(APPLID_FIELD,0,7), new JDBDataDictionarySpec(RCRDTP_FIELD,0,9), new JDBDataDictionarySpec(GNCID1_FIELD,0,7), new JDBDataDictionarySpec(GNCID2_FIELD,0,7), new JDBDataDictionarySpec(WEVENT_FIELD,0,9), new JDBDataDictionarySpec(GNCID3_FIELD,0,7), new JDBDataDictionarySpec(FDABLOB_FIELD,0,18), new JDBDataDictionarySpec(VERSION_FIELD,10,2), new JDBDataDictionarySpec(MODIFICATION_FIELD,1,1), new JDBDataDictionarySpec(MERGEOPTION_FIELD,1,1), new JDBDataDictionarySpec(LANGUAGE_FIELD,1,1), new JDBDataDictionarySpec(FUTURE_FIELD,1,1), new JDBDataDictionarySpec(FMNM_FIELD,10,2), new JDBTableSpec(TABLE_NAME,TABLE_PREFIX,FIELDS,PRIMARY_KEY,INDEX_INFO)
 };
 /**
  * Returns the shared array, not a copy, so changing an element affects every caller.
  */
 public static Object[] getSpecs()
 {
  return SPECS;
 }
}
