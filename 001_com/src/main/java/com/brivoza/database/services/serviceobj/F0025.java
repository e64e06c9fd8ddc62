/*
 * Describes the three-column table F0025 as a singleton JDBTable with its field constants and a
 * static spec array read through getSpecs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F0025
  extends JDBTable
{
  private static final F0025 INSTANCE = new F0025();
  static final String TABLE_NAME = "F0025";
  private static final String TABLE_PREFIX = "LT";
  public static final JDBField LEDGER_TYPE_FIELD = new JDBField("LT");
  public static final JDBField DESCRIPTION_FIELD = new JDBField("DL01");
  public static final JDBField CURRENCY_CODE_FIELD = new JDBField("CRCX");
  public static final JDBField[] FIELDS = { LEDGER_TYPE_FIELD, DESCRIPTION_FIELD, CURRENCY_CODE_FIELD };
  
  private F0025()
  {
    super("F0025");
  }
  
  public static F0025 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Declared after FIELDS, so the array is already filled when JDBTableSpec receives it. Its four
   * entries are the three field specs followed by the table spec with prefix LT.
   */
  private static final Object[] SPECS = { new JDBDataDictionarySpec(LEDGER_TYPE_FIELD, 2, 2), new JDBDataDictionarySpec(DESCRIPTION_FIELD, 30, 2), new JDBDataDictionarySpec(CURRENCY_CODE_FIELD, 4, 2), new JDBTableSpec("F0025", "LT", FIELDS) };
  
  public static Object[] getSpecs()
  {
    // Hands out the shared array, not a new one per call.
    return SPECS;
  }
}
