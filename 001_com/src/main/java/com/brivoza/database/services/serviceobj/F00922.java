/*
 * Describes table F00922, five columns under prefix UL, as a singleton JDBTable. Its static SPECS
 * array pairs each column with a data dictionary spec and ends with the table spec.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F00922
  extends JDBTable
{
  private static final F00922 INSTANCE = new F00922();
  public static final JDBField USER_FIELD = new JDBField("USER");
  public static final JDBField ICDS_FIELD = new JDBField("ICDS");
  public static final JDBField MLTL_FIELD = new JDBField("MLTL");
  public static final JDBField CNFGNM_FIELD = new JDBField("CNFGNM");
  public static final JDBField MKEY_FIELD = new JDBField("MKEY");
  static final String TABLE_NAME = "F00922";
  static final String TABLE_PREFIX = "UL";
  /**
   * Five entries in declaration order, the same order SPECS uses.
   */
  public static final JDBField[] FIELDS = { USER_FIELD, ICDS_FIELD, MLTL_FIELD, CNFGNM_FIELD, MKEY_FIELD };
  
  private F00922()
  {
    super("F00922");
  }
  
  public static F00922 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Six entries in FIELDS order, five field specs then the table spec. It is declared after
   * FIELDS, so JDBTableSpec never receives a null array.
   */
  private static final Object[] SPECS = { new JDBDataDictionarySpec(USER_FIELD, 10, 2), new JDBDataDictionarySpec(ICDS_FIELD, 1, 1), new JDBDataDictionarySpec(MLTL_FIELD, 1, 1), new JDBDataDictionarySpec(CNFGNM_FIELD, 10, 2), new JDBDataDictionarySpec(MKEY_FIELD, 15, 2), new JDBTableSpec("F00922", "UL", FIELDS) };
  
  /**
   * The array is shared, so callers see one another's element changes.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
