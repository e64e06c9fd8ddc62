/*
 * Describes the F0005 table for the lookup layer in the same shape as the other table classes
 * here. One shared instance is built from the table name. A FIELDS array names eight columns. A
 * SPECS array holds one data dictionary spec per field, in FIELDS order, and ends with a table
 * spec that ties the name, the "DR" prefix and FIELDS together.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
 * Service object that encapsulates F0005 (User Defined Codes Values) table access.
 */
public class F0005 
  extends JDBTable
{
  /**
   * Initialized ahead of the field constants. This holds only while the private constructor
   * touches nothing but the compile-time constant TABLE_NAME.
   */
  private static final F0005 INSTANCE = new F0005();
  static final String TABLE_NAME = "F0005";
  private static final String TABLE_PREFIX	= "DR";

  public static final JDBField SYSTEM_CODE_FIELD = new JDBField("SY");
  public static final JDBField USER_CODE_FIELD = new JDBField("RT");
  public static final JDBField VALUE_FIELD = new JDBField("KY");
  public static final JDBField DESCRIPTION_FIELD = new JDBField("DL01");
  public static final JDBField LANGUAGE_CODE_FIELD = new JDBField("DL02");
  public static final JDBField SPECIAL_HANDLING_CODE_FIELD = new JDBField("SPHD");
  public static final JDBField UDC_OWNERSHIP_CODE_FIELD = new JDBField("UDCO");
  public static final JDBField HARDCODED_FLAG_FIELD = new JDBField("HRDC");

  /**
   * Adding a column means adding its field here and its spec in SPECS, keeping the JDBTableSpec as
   * the final entry of SPECS.
   */
  public static final JDBField FIELDS[] =
  {
    SYSTEM_CODE_FIELD, USER_CODE_FIELD, VALUE_FIELD, DESCRIPTION_FIELD,
    LANGUAGE_CODE_FIELD, SPECIAL_HANDLING_CODE_FIELD, UDC_OWNERSHIP_CODE_FIELD, HARDCODED_FLAG_FIELD
  };

  /**
   * getSpecs returns this same array on every call.
   */
  private static final Object SPECS[] =
  {
    new JDBDataDictionarySpec(SYSTEM_CODE_FIELD, 4, 2),
    new JDBDataDictionarySpec(USER_CODE_FIELD, 2, 2),
    new JDBDataDictionarySpec(VALUE_FIELD, 10, 2),
    new JDBDataDictionarySpec(DESCRIPTION_FIELD, 30, 2),
    new JDBDataDictionarySpec(LANGUAGE_CODE_FIELD, 30, 2),
    new JDBDataDictionarySpec(SPECIAL_HANDLING_CODE_FIELD, 10, 2),
    new JDBDataDictionarySpec(UDC_OWNERSHIP_CODE_FIELD, 1, 2),
    new JDBDataDictionarySpec(HARDCODED_FLAG_FIELD, 1, 2),
    new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };

  private F0005()
  {
    super(TABLE_NAME);
  }

  public static F0005 getInstance()
  {
    return INSTANCE;
  }

  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
