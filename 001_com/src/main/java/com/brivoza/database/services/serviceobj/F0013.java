/*
 * Describes the F0013 table with three columns through one shared instance, a FIELDS array and a
 * SPECS array. SPECS gives each field a data dictionary spec in FIELDS order and ends with the
 * table spec holding the name, the "CV" prefix and FIELDS.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
 * Service object that encapsulates F0013 (Currency Code Descriptions Qualifier Rule) table access.
 */
public class F0013 extends JDBTable
{
  /**
   * Initialized first, which is fine while the constructor reads only the compile-time constant
   * TABLE_NAME.
   */
  private static final F0013 INSTANCE = new F0013();
  static final String TABLE_NAME = "F0013";
  private static final String TABLE_PREFIX	= "CV";

  public static final JDBField CURRENCY_CODE_FIELD = new JDBField("CRCD");
  public static final JDBField DESCRIPTION_FIELD = new JDBField("DL01");
  public static final JDBField CURRENCY_DECIMALS_FIELD = new JDBField("CDEC");

  public static final JDBField FIELDS[] =
  {
    CURRENCY_CODE_FIELD, DESCRIPTION_FIELD, CURRENCY_DECIMALS_FIELD
  };

  private static final Object SPECS[] =
  {
    new JDBDataDictionarySpec(CURRENCY_CODE_FIELD, 5, 2),
    new JDBDataDictionarySpec(DESCRIPTION_FIELD, 30, 2),
    new JDBDataDictionarySpec(CURRENCY_DECIMALS_FIELD, 1, 2),
    new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };

  private F0013()
  {
    super(TABLE_NAME);
  }

  public static F0013 getInstance()
  {
    return INSTANCE;
  }

  /**
   * Returns the shared array, not a copy.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
