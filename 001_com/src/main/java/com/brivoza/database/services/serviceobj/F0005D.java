/*
 * Describes the F0005D table with six columns. It shares the "DR" prefix and the SY, RT, KY, DL01
 * and DL02 field names with F0005, and adds LNGP. A single instance holds the table name, and
 * SPECS pairs each field with a data dictionary spec, then appends the table spec.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
 * Service object that encapsulates F0005D (User Defined Codes Values Description) table access.
 */
public class F0005D extends JDBTable
{
  /**
   * Built before the JDBField constants, so the constructor must keep using only TABLE_NAME, which
   * the compiler inlines.
   */
  private static final F0005D INSTANCE = new F0005D();
  static final String TABLE_NAME = "F0005D";
  private static final String TABLE_PREFIX = "DR";

  public static final JDBField SYSTEM_CODE_FIELD = new JDBField("SY");
  public static final JDBField USER_CODE_FIELD = new JDBField("RT");
  public static final JDBField VALUE_FIELD = new JDBField("KY");
  public static final JDBField LANGUAGE_FIELD = new JDBField("LNGP");
  public static final JDBField DESCRIPTION_FIELD = new JDBField("DL01");
  public static final JDBField LANGUAGE_CODE_FIELD = new JDBField("DL02");
  
  /**
   * The trailing comma adds no element, so the array holds six fields.
   */
  public static final JDBField FIELDS[] =
  {
    SYSTEM_CODE_FIELD, USER_CODE_FIELD, VALUE_FIELD, LANGUAGE_FIELD,
    DESCRIPTION_FIELD, LANGUAGE_CODE_FIELD, 
  };

  /**
   * getSpecs returns this array as it is.
   */
  private static final Object SPECS[] =
  {
    new JDBDataDictionarySpec(SYSTEM_CODE_FIELD, 4, 2),
    new JDBDataDictionarySpec(USER_CODE_FIELD, 2, 2),
    new JDBDataDictionarySpec(VALUE_FIELD, 10, 2),
    new JDBDataDictionarySpec(LANGUAGE_FIELD, 2, 2),
    new JDBDataDictionarySpec(DESCRIPTION_FIELD, 30, 2),
    new JDBDataDictionarySpec(LANGUAGE_CODE_FIELD, 30, 2),
    new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };

  private F0005D()
  {
    super(TABLE_NAME);
  }

  public static F0005D getInstance()
  {
    return INSTANCE;
  }

  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
