/*
 * Describes table F9500004 as a singleton JDBTable with fifteen JDBField column constants, a
 * FIELDS order and a SPECS array returned by getSpecs. The closing JDBTableSpec binds the name
 * F9500004 and prefix "AD" to FIELDS. As in F9500003, lengths appear only as literals in SPECS.
 * Column ATBLE is also used by F9500001, there under the name SHADOW_TABLE_FIELD.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F9500004
  extends JDBTable
{
  /**
   * Created before the JDBField constants are set. It is safe only because the constructor reads
   * nothing but the constant TABLE_NAME.
   */
  private static final F9500004        INSTANCE = new F9500004();
  public static final JDBField         CFR_GUID_FIELD = new JDBField("CFRGUID");
  public static final JDBField         CFR_USER_FIELD = new JDBField("CFRUSER");
  /**
   * The constant name TABLE_FIELD maps to column OBNM, not a column named TABLE, so use the string
   * when matching stored data.
   */
  public static final JDBField         TABLE_FIELD = new JDBField("OBNM");
  public static final JDBField         AUDIT_TABLE_FIELD = new JDBField("ATBLE");
  public static final JDBField         MACHINE_KEY_FIELD = new JDBField("CFRMKEY");
  public static final JDBField         UPMJ_FIELD = new JDBField("CFRUPMJ");
  public static final JDBField         UPMT_FIELD = new JDBField("CFRUPMT");
  public static final JDBField         PROGRAM_ID_FIELD = new JDBField("CFRPID");
  public static final JDBField         DATA_SOURCE_FIELD = new JDBField("DATS");
  public static final JDBField         FFCFR19_FIELD = new JDBField("FFCFR19");
  public static final JDBField         FFCFR20_FIELD = new JDBField("FFCFR20");
  public static final JDBField         FFCFR21_FIELD = new JDBField("FFCFR21");
  public static final JDBField         FFCFR22_FIELD = new JDBField("FFCFR22");
  public static final JDBField         FFCFR23_FIELD = new JDBField("FFCFR23");
  public static final JDBField         FFCFR24_FIELD = new JDBField("FFCFR24");
  
  static final String                  TABLE_NAME = "F9500004";
  static final String                  TABLE_PREFIX = "AD";
  
  /**
   * DATA_SOURCE_FIELD sits before PROGRAM_ID_FIELD here and in SPECS, differing from the
   * declaration order. A new column must be added to FIELDS, to SPECS and as a JDBField constant.
   */
  @SuppressWarnings("hiding")
  public static final JDBField[]       FIELDS = new JDBField[] { CFR_GUID_FIELD, CFR_USER_FIELD, TABLE_FIELD, AUDIT_TABLE_FIELD, 
                                                                 MACHINE_KEY_FIELD, UPMJ_FIELD, UPMT_FIELD, DATA_SOURCE_FIELD,
                                                                 PROGRAM_ID_FIELD, FFCFR19_FIELD, FFCFR20_FIELD, FFCFR21_FIELD, FFCFR22_FIELD, 
                                                                 FFCFR23_FIELD, FFCFR24_FIELD
                                                               };
  /**
   * The third argument is 2 for most columns, 11 for CFRUPMJ, 9 for CFRUPMT, FFCFR23 and FFCFR24,
   * and 1 for the one-length FFCFR21 and FFCFR22. SPECS must stay below FIELDS so the table spec
   * receives the filled array.
   */
  private static final Object[]        SPECS = new Object[] { 
     new JDBDataDictionarySpec(CFR_GUID_FIELD, 36, 2)
    ,new JDBDataDictionarySpec(CFR_USER_FIELD, 10, 2)
    ,new JDBDataDictionarySpec(TABLE_FIELD, 10, 2)
    ,new JDBDataDictionarySpec(AUDIT_TABLE_FIELD, 10, 2)
    ,new JDBDataDictionarySpec(MACHINE_KEY_FIELD, 15, 2)
    ,new JDBDataDictionarySpec(UPMJ_FIELD, 6, 11)
    ,new JDBDataDictionarySpec(UPMT_FIELD, 6, 9)
    ,new JDBDataDictionarySpec(DATA_SOURCE_FIELD, 30, 2)
    ,new JDBDataDictionarySpec(PROGRAM_ID_FIELD, 10, 2)
    ,new JDBDataDictionarySpec(FFCFR19_FIELD, 30, 2)
    ,new JDBDataDictionarySpec(FFCFR20_FIELD, 30, 2)
    ,new JDBDataDictionarySpec(FFCFR21_FIELD, 1, 1)
    ,new JDBDataDictionarySpec(FFCFR22_FIELD, 1, 1)
    ,new JDBDataDictionarySpec(FFCFR23_FIELD, 5, 9)
    ,new JDBDataDictionarySpec(FFCFR24_FIELD, 5, 9)
    ,new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };
  
  private F9500004()
  {
    super(TABLE_NAME);
  }
  
  public static F9500004 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Hands out the same SPECS array on every call rather than a copy.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
