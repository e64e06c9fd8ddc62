/*
 * Describes table F95311 as a singleton JDBTable with four columns, TGKEY1, TGKEY2, TGTYP and
 * TBLGRP, and prefix "TS". FIELDS sets column order, and SPECS pairs each field with its named
 * length before the closing JDBTableSpec, which getSpecs returns. Column TBLGRP, length 30, also
 * appears in F95303 under the name TABLEGROUP_FIELD.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F95311
  extends JDBTable
{
  /**
   * Created ahead of the JDBField constants. It works because the constructor touches only the
   * constant TABLE_NAME.
   */
  private static final F95311          INSTANCE          = new F95311();
  public static final JDBField         TGKEY1_FIELD      = new JDBField("TGKEY1");
  public static final JDBField         TGKEY2_FIELD      = new JDBField("TGKEY2");
  /**
   * The constant is TGTYPE_FIELD, but the column string is "TGTYP".
   */
  public static final JDBField         TGTYPE_FIELD      = new JDBField("TGTYP");
  public static final JDBField         TABLE_GROUP_FIELD = new JDBField("TBLGRP");
  /**
   * The lengths are 30, 10, 4 and 30, matching the SPECS entries in FIELDS order.
   */
  static final int                     TGKEY1_LENGTH       = 30;
  static final int                     TGKEY2_LENGTH       = 10;
  static final int                     TGTYPE_LENGTH       = 4;
  static final int                     TABLE_GROUP_LENGTH  = 30;
  static final String                  TABLE_NAME        = "F95311";
  static final String                  TABLE_PREFIX      = "TS";
  
  @SuppressWarnings("hiding")
  public static final JDBField[]       FIELDS            = new JDBField[] { TGKEY1_FIELD, TGKEY2_FIELD, TGTYPE_FIELD
                                                                         , TABLE_GROUP_FIELD
                                                                       };
  /**
   * All four columns take third argument 2. The JDBTableSpec is last, and FIELDS must be
   * initialized before this line.
   */
  private static final Object[]        SPECS             = new Object[] {  
    new JDBDataDictionarySpec(TGKEY1_FIELD , TGKEY1_LENGTH      ,  2)
   ,new JDBDataDictionarySpec(TGKEY2_FIELD , TGKEY2_LENGTH      ,  2)
   ,new JDBDataDictionarySpec(TGTYPE_FIELD , TGTYPE_LENGTH      ,  2)
   ,new JDBDataDictionarySpec(TABLE_GROUP_FIELD , TABLE_GROUP_LENGTH ,  2)
   ,new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };
  
  private F95311()
  {
    super(TABLE_NAME);
  }
  
  public static F95311 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Every call returns the same array object rather than a copy.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
