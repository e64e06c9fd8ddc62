/*
 * Describes the F0010 table, with five columns, as one shared instance plus static FIELDS and
 * SPECS arrays. Each field gets one data dictionary spec, in FIELDS order. The last entry is the
 * table spec carrying the name, the "CC" prefix and FIELDS.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
 * Service object that encapsulates F0010 (Company Constants) table access.
 */
public class F0010 extends JDBTable
{
  /**
   * Declared before the fields, so it exists before they do. The constructor only reads the
   * inlined TABLE_NAME constant.
   */
  private static final F0010 INSTANCE = new F0010();
  static final String TABLE_NAME = "F0010";
  private static final String TABLE_PREFIX	= "CC";

  public static final JDBField COMPANY_IDENTIFIER_FIELD = new JDBField("CO");
  public static final JDBField CURRENCY_CODE_FIELD = new JDBField("CRCD");
  public static final JDBField CURRENCY_ENVIRONMENT_FIELD = new JDBField("CRYR");
  public static final JDBField BOOK_TO_TAX_FIELD = new JDBField("BKTX");
  public static final JDBField ADDRESS_BOOK_INTERFACE_FIELD = new JDBField("ABIN");

  /**
   * Public "N" and "Y" strings; no code in this class reads them.
   */
  public static final String CURRENCY_ENVIRONMENT_NO = "N";
  public static final String CURRENCY_ENVIRONMENT_YES = "Y";

  public static final JDBField[] FIELDS = {
    COMPANY_IDENTIFIER_FIELD, CURRENCY_CODE_FIELD,
    CURRENCY_ENVIRONMENT_FIELD, BOOK_TO_TAX_FIELD,
    ADDRESS_BOOK_INTERFACE_FIELD
  };

  /**
   * getSpecs hands out this same array on every call, so a change made through it is seen by every
   * later caller.
   */
  private static final Object[] SPECS = {
    new JDBDataDictionarySpec(COMPANY_IDENTIFIER_FIELD, 5, 2),
    new JDBDataDictionarySpec(CURRENCY_CODE_FIELD, 5, 2),
    new JDBDataDictionarySpec(CURRENCY_ENVIRONMENT_FIELD, 1, 2),
    new JDBDataDictionarySpec(BOOK_TO_TAX_FIELD, 1, 2),
    new JDBDataDictionarySpec(ADDRESS_BOOK_INTERFACE_FIELD, 1, 2),
    new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };

  private F0010()
  {
    super(TABLE_NAME);
  }

  public static F0010 getInstance()
  {
    return INSTANCE;
  }

  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
