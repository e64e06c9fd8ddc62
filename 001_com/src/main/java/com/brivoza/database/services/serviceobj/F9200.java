/*
 * Describes table F9200 as fixed metadata built at class load, with DTAI as both the primary key
 * and the only index column. Unlike the other tables here, each column descriptor is created with
 * the table instance, so INSTANCE has to exist before the descriptors are built. SPECS lists nine
 * column specs and ends with a table spec that also takes PRIMARY_KEY and INDEX_INFO.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F9200 extends JDBTable {

  /**
   * Static initializers run top to bottom, so this line must stay above the descriptors; moved
   * below them, every JDBField would receive null as its table.
   */
  private static final F9200 INSTANCE = new F9200();

  static final String TABLE_NAME = "F9200";
  static final String TABLE_PREFIX = "FR";

  public static final JDBField DATA_ITEM_FIELD = new JDBField(F9200.INSTANCE,"DTAI");
  public static final JDBField SYSTEM_CODE_FIELD = new JDBField(F9200.INSTANCE,"SY");
  public static final JDBField SYR_FIELD = new JDBField(F9200.INSTANCE,"SYR");
  public static final JDBField GLOSSARY_FIELD = new JDBField(F9200.INSTANCE,"GG");
  public static final JDBField USER_FIELD = new JDBField(F9200.INSTANCE,"USER");
  public static final JDBField PID_FIELD = new JDBField(F9200.INSTANCE,"PID");
  public static final JDBField UPMJ_FIELD = new JDBField(F9200.INSTANCE,"UPMJ");
  public static final JDBField JOBN_FIELD = new JDBField(F9200.INSTANCE,"JOBN");
  public static final JDBField UPMT_FIELD = new JDBField(F9200.INSTANCE,"UPMT");

  /**
   * The list of columns passed to the table spec.
   */
  public static final JDBField[] FIELDS = {
    DATA_ITEM_FIELD,
    SYSTEM_CODE_FIELD,
    SYR_FIELD,
    GLOSSARY_FIELD
  };

  final static JDBField[] PRIMARY_KEY = { DATA_ITEM_FIELD };
  final static Hashtable INDEX_INFO = new Hashtable();
  final static Vector INDEX_1 = new Vector();

  // Index 1: field name followed by sort direction ("A" = ascending)
  static
  {
      // Runs after INDEX_1 and INDEX_INFO are created and before SPECS, so the table spec receives
      // a map that already holds index 1.
      INDEX_1.add(DATA_ITEM_FIELD.getField());
      INDEX_1.add("A");

      // Key 1 numbers the index, and its value is the single-column vector with an ascending DTAI
      // entry.
      INDEX_INFO.put(new Integer(1), INDEX_1);
  }

  // Each field spec: length and column type code
  private static final Object[] SPECS =
      { new JDBDataDictionarySpec(DATA_ITEM_FIELD, 10, 2),
      new JDBDataDictionarySpec(SYSTEM_CODE_FIELD, 4, 2),
      new JDBDataDictionarySpec(SYR_FIELD, 4, 2),
      new JDBDataDictionarySpec(GLOSSARY_FIELD, 1, 1),
      new JDBDataDictionarySpec(USER_FIELD, 10, 2),
      new JDBDataDictionarySpec(PID_FIELD, 10, 2),
      new JDBDataDictionarySpec(UPMJ_FIELD, 6, 11),
      new JDBDataDictionarySpec(JOBN_FIELD, 10, 2),
      new JDBDataDictionarySpec(UPMT_FIELD, 6, 9),
      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
      };

  private F9200() {
    super(TABLE_NAME);
  }
  
  public static F9200 getInstance() {
    return INSTANCE;
  }
  
  public static Object[] getSpecs() {
    return SPECS;
  }
}
