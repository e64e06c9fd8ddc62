/*
 * Describes table F9202 as fixed metadata with the "FR" prefix it shares with F9200: one shared
 * instance, seven column descriptors, and a SPECS array of per-column lengths and type codes that
 * ends with a table spec carrying no key or index. All of it is read through getInstance and
 * getSpecs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F9202 extends JDBTable {

  /**
   * TABLE_NAME is declared further down, but as a compile-time constant its value is already set
   * when this instance is built.
   */
  private static final F9202 INSTANCE = new F9202();
  
  public static final JDBField ROW_DESCRIPTION_FIELD = new JDBField("DSCR");
  public static final JDBField COLUMN_TITLE1_DESCRIPTION_FIELD = new JDBField("CH1");
  public static final JDBField COLUMN_TITLE2_DESCRIPTION_FIELD = new JDBField("CH2");
  public static final JDBField COLUMN_TITLE3_DESCRIPTION_FIELD = new JDBField("CH3");
  public static final JDBField LANGUAGE_FIELD = new JDBField("LNGP");
  public static final JDBField DTAI_FIELD = new JDBField("DTAI");
  public static final JDBField SYR_FIELD = new JDBField("SYR");
  static final String TABLE_NAME = "F9202";
  static final String TABLE_PREFIX = "FR";

  /**
   * The order of this list fixes the column list given to the table spec.
   */
  public static final JDBField[] FIELDS = {
    ROW_DESCRIPTION_FIELD,
    COLUMN_TITLE1_DESCRIPTION_FIELD,
    COLUMN_TITLE2_DESCRIPTION_FIELD,
    LANGUAGE_FIELD,
    DTAI_FIELD,
    SYR_FIELD
  };

  // Each field spec: length and column type code
  private static final Object[] SPECS =
      { new JDBDataDictionarySpec(ROW_DESCRIPTION_FIELD, 40, 2),
      new JDBDataDictionarySpec(COLUMN_TITLE1_DESCRIPTION_FIELD, 20, 2),
      new JDBDataDictionarySpec(COLUMN_TITLE2_DESCRIPTION_FIELD, 20, 2),
      new JDBDataDictionarySpec(COLUMN_TITLE3_DESCRIPTION_FIELD, 20, 2),
      new JDBDataDictionarySpec(LANGUAGE_FIELD, 2, 2),
      new JDBDataDictionarySpec(DTAI_FIELD, 10, 2),
      new JDBDataDictionarySpec(SYR_FIELD, 4, 2),
      new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
      };

  private F9202() {
    super(TABLE_NAME);
  }
  
  public static F9202 getInstance() {
    return INSTANCE;
  }
  /**
   * Returns the same shared array on each call; its last element is the table spec.
   */
  public static Object[] getSpecs() {
    return SPECS;
  }
}
