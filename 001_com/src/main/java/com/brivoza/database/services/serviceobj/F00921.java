/*
 * Describes table F00921 as a singleton JDBTable with fourteen column constants, a FIELDS array in
 * declaration order, and a SPECS array of matching data dictionary specs closed by a table spec
 * under prefix UL. The field constants are created from column codes alone, without the table
 * instance, so their position relative to INSTANCE has no effect on them. SPECS still has to
 * follow FIELDS.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F00921
  extends JDBTable
{
  /**
   * Created at class load, and the constructor only passes the table name, so the field constants
   * below being unset at that moment does no harm.
   */
  private static final F00921 INSTANCE = new F00921();
  public static final JDBField USER_FIELD = new JDBField("USER");
  public static final JDBField LANGUAGE_FIELD = new JDBField("LNGP");
  public static final JDBField COMPANY_FIELD = new JDBField("CO");
  public static final JDBField DATE_FORMAT_FIELD = new JDBField("FRMT");
  public static final JDBField DATE_SEPARATOR_FIELD = new JDBField("DSEP");
  public static final JDBField DECIMAL_FORMAT_FIELD = new JDBField("DECF");
  public static final JDBField VERSION_PREFIX_FIELD = new JDBField("VRSP");
  public static final JDBField CURRENCY_SYMBOL_FIELD = new JDBField("CUR");
  public static final JDBField COUNTRY_FIELD = new JDBField("CTR");
  public static final JDBField TIME_ZONE_FIELD = new JDBField("UTCTIME");
  public static final JDBField TIME_FORMAT_FIELD = new JDBField("TIMEFORM");
  public static final JDBField RTL_LAYOUT_FIELD = new JDBField("RIGHTLEFT");
  /**
   * Bound to column code FUTTIME4, while ACCESSIBILITY_MODE_FIELD below is bound to FUTTIME and
   * TIME_ZONE_FIELD above to UTCTIME. The string argument, not the constant name, is the column
   * each spec carries.
   */
  public static final JDBField DST_RULE_FIELD = new JDBField("FUTTIME4");
  public static final JDBField ACCESSIBILITY_MODE_FIELD = new JDBField("FUTTIME");
  static final String TABLE_NAME = "F00921";
  static final String TABLE_PREFIX = "UL";
  /**
   * Fourteen entries in declaration order, matching SPECS one for one.
   */
  public static final JDBField[] FIELDS = { USER_FIELD, LANGUAGE_FIELD, COMPANY_FIELD, DATE_FORMAT_FIELD, DATE_SEPARATOR_FIELD, DECIMAL_FORMAT_FIELD, VERSION_PREFIX_FIELD, CURRENCY_SYMBOL_FIELD, COUNTRY_FIELD, TIME_ZONE_FIELD, TIME_FORMAT_FIELD, RTL_LAYOUT_FIELD, DST_RULE_FIELD, ACCESSIBILITY_MODE_FIELD };
  
  private F00921()
  {
    super("F00921");
  }
  
  public static F00921 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Holds 15 entries, 14 field specs then the table spec. The USER (10, 2) and LNGP (2, 2) pairs
   * match F00165 and F00926.
   */
  private static final Object[] SPECS = { new JDBDataDictionarySpec(USER_FIELD, 10, 2), new JDBDataDictionarySpec(LANGUAGE_FIELD, 2, 2), new JDBDataDictionarySpec(COMPANY_FIELD, 5, 2), new JDBDataDictionarySpec(DATE_FORMAT_FIELD, 3, 2), new JDBDataDictionarySpec(DATE_SEPARATOR_FIELD, 1, 1), new JDBDataDictionarySpec(DECIMAL_FORMAT_FIELD, 1, 1), new JDBDataDictionarySpec(VERSION_PREFIX_FIELD, 6, 2), new JDBDataDictionarySpec(CURRENCY_SYMBOL_FIELD, 1, 1), new JDBDataDictionarySpec(COUNTRY_FIELD, 3, 2), new JDBDataDictionarySpec(TIME_ZONE_FIELD, 2, 2), new JDBDataDictionarySpec(TIME_FORMAT_FIELD, 2, 2), new JDBDataDictionarySpec(RTL_LAYOUT_FIELD, 1, 1), new JDBDataDictionarySpec(DST_RULE_FIELD, 10, 2), new JDBDataDictionarySpec(ACCESSIBILITY_MODE_FIELD, 1, 1), new JDBTableSpec("F00921", "UL", FIELDS) };
  
  /**
   * Returns the same shared array on every call.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
