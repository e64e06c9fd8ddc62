/*
 * Describes table F9500003 in the same shape as the other table classes in this package: a
 * singleton JDBTable, fifteen JDBField column constants, a FIELDS array giving their order, and a
 * SPECS array handed out by getSpecs. Column lengths are written as literals inside SPECS rather
 * than as named constants, so a length is changed in that one place. The JDBTableSpec at the end
 * of SPECS ties the name F9500003 and prefix "AH" to FIELDS.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F9500003
  extends JDBTable
{
  /**
   * Built before the field constants are assigned. The constructor uses only TABLE_NAME, which is
   * a constant and therefore already inlined.
   */
  private static final F9500003        INSTANCE = new F9500003();
  public static final JDBField         CFR_GUID_FIELD = new JDBField("CFRGUID");
  public static final JDBField         CFR_USER_FIELD = new JDBField("CFRUSER");
  public static final JDBField         FULL_NAME_FIELD = new JDBField("FULLNAME");
  public static final JDBField         ADDRESS_BOOK_NUMBER_FIELD = new JDBField("AN8");
  public static final JDBField         MACHINE_KEY_FIELD = new JDBField("CFRMKEY"); 
  public static final JDBField         UPMJ_FIELD = new JDBField("CFRUPMJ");
  public static final JDBField         UPMT_FIELD = new JDBField("CFRUPMT");
  public static final JDBField         PROGRAM_ID_FIELD = new JDBField("CFRPID");
  public static final JDBField         IP_ADDRESS_FIELD = new JDBField("IPADD");
  public static final JDBField         FFCFR13_FIELD = new JDBField("FFCFR13");
  public static final JDBField         FFCFR14_FIELD = new JDBField("FFCFR14");
  public static final JDBField         FFCFR15_FIELD = new JDBField("FFCFR15");
  public static final JDBField         FFCFR16_FIELD = new JDBField("FFCFR16");
  public static final JDBField         FFCFR17_FIELD = new JDBField("FFCFR17");
  public static final JDBField         FFCFR18_FIELD = new JDBField("FFCFR18");
  
  static final String                  TABLE_NAME = "F9500003";
  static final String                  TABLE_PREFIX = "AH";
  
  /**
   * FIELDS lists IP_ADDRESS_FIELD before PROGRAM_ID_FIELD, unlike the declaration order above, and
   * SPECS follows this same order. Keep the two in step when adding a column.
   */
  @SuppressWarnings("hiding")
  public static final JDBField[]       FIELDS = new JDBField[] { CFR_GUID_FIELD, CFR_USER_FIELD, FULL_NAME_FIELD, ADDRESS_BOOK_NUMBER_FIELD, 
                                                                 MACHINE_KEY_FIELD, UPMJ_FIELD, UPMT_FIELD, IP_ADDRESS_FIELD,
                                                                 PROGRAM_ID_FIELD, FFCFR13_FIELD, FFCFR14_FIELD, FFCFR15_FIELD, FFCFR16_FIELD, 
                                                                 FFCFR17_FIELD, FFCFR18_FIELD
                                                               };
  /**
   * The third argument is 2, 9, 11 or 1 depending on the column. FFCFR15 and FFCFR16 get length 1
   * with 1, and FFCFR17 and FFCFR18 get length 5 with 9. SPECS is declared after FIELDS so the
   * table spec captures a non-null array.
   */
  private static final Object[]        SPECS = new Object[] { 
    new JDBDataDictionarySpec(CFR_GUID_FIELD, 36, 2)
   ,new JDBDataDictionarySpec(CFR_USER_FIELD, 10, 2)
   ,new JDBDataDictionarySpec(FULL_NAME_FIELD, 100, 2)
   ,new JDBDataDictionarySpec(ADDRESS_BOOK_NUMBER_FIELD, 8, 9)
   ,new JDBDataDictionarySpec(MACHINE_KEY_FIELD, 15, 2)
   ,new JDBDataDictionarySpec(UPMJ_FIELD, 6, 11)
   ,new JDBDataDictionarySpec(UPMT_FIELD, 6, 9)
   ,new JDBDataDictionarySpec(IP_ADDRESS_FIELD, 40, 2)
   ,new JDBDataDictionarySpec(PROGRAM_ID_FIELD, 10, 2)
   ,new JDBDataDictionarySpec(FFCFR13_FIELD, 30, 2)
   ,new JDBDataDictionarySpec(FFCFR14_FIELD, 30, 2)
   ,new JDBDataDictionarySpec(FFCFR15_FIELD, 1, 1)
   ,new JDBDataDictionarySpec(FFCFR16_FIELD, 1, 1)
   ,new JDBDataDictionarySpec(FFCFR17_FIELD, 5, 9)
   ,new JDBDataDictionarySpec(FFCFR18_FIELD, 5, 9)
   ,new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };
  
  private F9500003()
  {
    super(TABLE_NAME);
  }
  
  public static F9500003 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Returns the shared array itself, so changes made by one caller are visible to every other
   * caller.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
