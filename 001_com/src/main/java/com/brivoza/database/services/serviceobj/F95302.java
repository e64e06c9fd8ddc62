/*
 * Describes table F95302, with three columns (USER, BUVAL, BUSECTYP) and prefix "BS", as a
 * singleton JDBTable. Its FIELDS array fixes column order, and SPECS, from getSpecs, gives each
 * column its length and ends with the table spec. Prefix "BS" is also used by F95303.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F95302
  extends JDBTable
{
  private static final F95302          INSTANCE        = new F95302();
  public static final JDBField         USER_FIELD       = new JDBField("USER");
  public static final JDBField         BUVALUE_FIELD    = new JDBField("BUVAL");
  public static final JDBField         BUSECTYPE_FIELD  = new JDBField("BUSECTYP");
  /**
   * These lengths feed only the SPECS entries; the value of BUVALUE_LENGTH, 12, matches F95303's.
   */
  static final int                     USER_LENGTH      = 10; 
  static final int                     BUVALUE_LENGTH   = 12;
  static final int                     BUSECTYPE_LENGTH = 30;
  static final String                  TABLE_NAME       = "F95302";
  static final String                  TABLE_PREFIX     = "BS";
  
  @SuppressWarnings("hiding")
  public static final JDBField[]       FIELDS           = new JDBField[] { USER_FIELD, BUVALUE_FIELD, BUSECTYPE_FIELD
                                                                       };
  /**
   * Each of the three columns gets third argument 2. The JDBTableSpec comes last and needs FIELDS
   * to be initialized first, which declaration order ensures.
   */
  private static final Object[]        SPECS            = new Object[] {  
    new JDBDataDictionarySpec(USER_FIELD, USER_LENGTH, 2)
   ,new JDBDataDictionarySpec(BUVALUE_FIELD, BUVALUE_LENGTH, 2)
   ,new JDBDataDictionarySpec(BUSECTYPE_FIELD, BUSECTYPE_LENGTH, 2)
   ,new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };
  
  private F95302()
  {
    super(TABLE_NAME);
  }
  
  public static F95302 getInstance()
  {
    return INSTANCE;
  }
  
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
