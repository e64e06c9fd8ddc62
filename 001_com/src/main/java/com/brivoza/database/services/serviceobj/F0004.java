/*
 * Describes one database table for the lookup layer. A single shared instance carries the table
 * name. The static FIELDS array lists the four column fields. SPECS holds one data dictionary spec
 * per field, in FIELDS order, and ends with a table spec that joins the name, the "DT" prefix and
 * FIELDS.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
 * Service object that encapsulates F0004 (User Defined Codes Types) table access.
 */
public class F0004 
  extends JDBTable
{
  /**
   * Created before the field constants below are initialized. This works because the constructor
   * only uses TABLE_NAME, a compile-time constant the compiler inlines.
   */
  private static final F0004 INSTANCE = new F0004();
  static final String TABLE_NAME = "F0004";
  private static final String TABLE_PREFIX	= "DT";

  public static final JDBField SYSTEM_CODE_FIELD = new JDBField("SY");
  public static final JDBField USER_CODE_FIELD = new JDBField("RT");
  public static final JDBField DESCRIPTION_FIELD = new JDBField("DL01");
  public static final JDBField LENGTH_FIELD = new JDBField("CDL");

  public static final JDBField FIELDS[] =
  {
    SYSTEM_CODE_FIELD, USER_CODE_FIELD, DESCRIPTION_FIELD, LENGTH_FIELD
  };

  /**
   * getSpecs returns this array itself, not a copy.
   */
  private static final Object SPECS[] =
  {
    new JDBDataDictionarySpec(SYSTEM_CODE_FIELD, 4, 2),
    new JDBDataDictionarySpec(USER_CODE_FIELD, 2, 2),
    new JDBDataDictionarySpec(DESCRIPTION_FIELD, 30, 2),
    new JDBDataDictionarySpec(LENGTH_FIELD, 40, 9),
    new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };

  private F0004()
  {
    super(TABLE_NAME);
  }

  public static F0004 getInstance()
  {
    return INSTANCE;
  }

  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
