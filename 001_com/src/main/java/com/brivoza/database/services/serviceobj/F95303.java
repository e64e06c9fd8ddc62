/*
 * Describes table F95303 as a singleton JDBTable with four columns, BUVAL, TBLGRP, BUSECTYP and
 * TGSETID, and prefix "BS". FIELDS fixes column order, and SPECS, returned by getSpecs, pairs each
 * field with its named length and ends with the table spec. BUVAL and BUSECTYP carry the same
 * lengths, 12 and 30, as in F95302.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F95303
  extends JDBTable
{
  /**
   * Created before the field constants are assigned. The constructor relies only on the inlined
   * constant TABLE_NAME.
   */
  private static final F95303          INSTANCE         = new F95303();
  public static final JDBField         BUVALUE_FIELD    = new JDBField("BUVAL");
  public static final JDBField         TABLEGROUP_FIELD = new JDBField("TBLGRP");
  public static final JDBField         BUSECTYPE_FIELD  = new JDBField("BUSECTYP");
  public static final JDBField         SETID_FIELD      = new JDBField("TGSETID");
  static final int                     BUVALUE_LENGTH   = 12;
  static final int                     TABLEGROUP_LENGTH    = 30;
  static final int                     BUSECTYPE_LENGTH = 30;
  static final int                     SETID_LENGTH     = 30;
  static final String                  TABLE_NAME       = "F95303";
  static final String                  TABLE_PREFIX     = "BS";
  
  /**
   * Column order for the table spec. The SPECS entries list the data dictionary specs in this same
   * order.
   */
  @SuppressWarnings("hiding")
  public static final JDBField[]       FIELDS           = new JDBField[] { BUVALUE_FIELD, TABLEGROUP_FIELD, BUSECTYPE_FIELD
                                                                         , SETID_FIELD
                                                                       };
  /**
   * Every column gets third argument 2, and all lengths here are 30 except BUVALUE_LENGTH, which
   * is 12. It must follow FIELDS so the table spec does not capture null.
   */
  private static final Object[]        SPECS            = new Object[] {  
    new JDBDataDictionarySpec(BUVALUE_FIELD, BUVALUE_LENGTH, 2)
   ,new JDBDataDictionarySpec(TABLEGROUP_FIELD, TABLEGROUP_LENGTH, 2)
   ,new JDBDataDictionarySpec(BUSECTYPE_FIELD, BUSECTYPE_LENGTH, 2)
   ,new JDBDataDictionarySpec(SETID_FIELD, SETID_LENGTH, 2)
   ,new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };
  
  private F95303()
  {
    super(TABLE_NAME);
  }
  
  public static F95303 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Returns the one shared SPECS array, so no copy is made.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
