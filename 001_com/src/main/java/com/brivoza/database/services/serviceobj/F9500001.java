/*
 * Describes table F9500001 as a singleton JDBTable plus static metadata. It holds one JDBField
 * constant per column, one length per column, and a SPECS array that pairs each field with its
 * length and a third integer. SPECS ends with a JDBTableSpec that ties the table name and prefix
 * "FR" to the FIELDS array. Nothing here reads or writes rows; callers use the field constants to
 * name columns and call getSpecs for the column and table descriptions. All state is static and is
 * built once, in declaration order, during class initialization, and both the constructor and
 * SPECS depend on that order.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F9500001
  extends JDBTable
{
  /**
   * Created first during class initialization, before any JDBField constant below is assigned. A
   * constructor that read one of those constants would see null.
   */
  private static final F9500001        INSTANCE                       = new F9500001();
  /**
   * Each JDBField wraps the column name exactly as given, and the Java constant name does not
   * always match it. For example, DATASOURCE_FIELD is column FFCFR4 and UPMJ_FIELD is CFRUPMJ, so
   * look columns up by the string.
   */
  public static final JDBField         CONFIG_CODE_FIELD              = new JDBField("CONFIGCD");
  public static final JDBField         OBJECT_NAME_FIELD              = new JDBField("OBJNM");
  public static final JDBField         PATH_CODE_FIELD                = new JDBField("PATHCD");
  public static final JDBField         FORM_VERSION_FIELD             = new JDBField("FMNMVERS");
  public static final JDBField         EVENT_FIELD                    = new JDBField("EVENT");
  public static final JDBField         ENVIRONMENT_FIELD              = new JDBField("ENVIRONMNT");
  public static final JDBField         SHADOW_TABLE_FIELD             = new JDBField("ATBLE");
  public static final JDBField         COMMENT_FIELD                  = new JDBField("COMMENTS");
  public static final JDBField         TEXT_MESSAGE_FIELD             = new JDBField("TEXTMES");
  public static final JDBField         REALTIME_REPORT_FIELD          = new JDBField("RTREPORT");
  public static final JDBField         ROLE_ONE_FIELD                 = new JDBField("GRPROLE");
  public static final JDBField         ROLE_TWO_FIELD                 = new JDBField("GRPROLE2");
  public static final JDBField         NUMBER_SIGNATURE_FIELD         = new JDBField("NUMSIG");
  public static final JDBField         TOGGLE_FIELD                   = new JDBField("TOGGLE");
  public static final JDBField         REASON_CODE1_FIELD             = new JDBField("REASON1");
  public static final JDBField         REASON_CODE2_FIELD             = new JDBField("REASON2");
  public static final JDBField         DEFAULT_USER_FIELD             = new JDBField("DEFUSR");
  public static final JDBField         DEFAULTUSER_PREPOPULATED_FIELD = new JDBField("DEFUSRPP");
  public static final JDBField         DATASOURCE_FIELD               = new JDBField("FFCFR4");
  public static final JDBField         AUDITING_ENABLED_FIELD         = new JDBField("FFCFR5");
  public static final JDBField         EXCLUDE_SIGNATURE_FIELD        = new JDBField("FFCFR6");
  public static final JDBField         USER_FIELD                     = new JDBField("CFRUSER");
  public static final JDBField         MACHINE_KEY_FIELD              = new JDBField("CFRMKEY");
  public static final JDBField         UPMJ_FIELD                     = new JDBField("CFRUPMJ");
  public static final JDBField         UPMT_FIELD                     = new JDBField("CFRUPMT");
  public static final JDBField         PROGRAM_ID_FIELD               = new JDBField("CFRPID");
  /**
   * Seven single-digit code strings, "1" to "7", that nothing in this class reads; each fits
   * within CONFIG_CODE_LENGTH of 2. They are declared out of numeric order, so check the values
   * rather than the positions when adding one.
   */
  public static final String           CONFIGCD_FOR_AUDIT             = "2";
  public static final String           CONFIGCD_FOR_SIGNATURE         = "1";
  public static final String           CONFIGCD_FOR_RTNOTIFICATION    = "3";
  public static final String           CONFIGCD_FOR_PREPOPULATEDUSER  = "4";
  public static final String           CONFIGCD_FOR_TABLE             = "5";
  public static final String           CONFIGCD_FOR_APPLICATION       = "6";
  public static final String           CONFIGCD_FOR_PASSTHROUGHUSER   = "7";
  /**
   * Package-private lengths, one per column, used here only by the SPECS entries. Changing one
   * changes the spec that getSpecs hands out without touching FIELDS.
   */
  static final int                     CONFIG_CODE_LENGTH             = 2;
  static final int                     OBJECT_NAME_LENGTH             = 10;
  static final int                     PATH_CODE_LENGTH               = 10;
  static final int                     FORM_VERSION_LENGTH            = 10;
  static final int                     EVENT_LENGTH                   = 2;
  static final int                     ENVIRONMENT_LENGTH             = 10;
  static final int                     SHADOW_TABLE_LENGTH            = 10;
  static final int                     COMMENT_LENGTH                 = 256;
  static final int                     TEXT_MESSAGE_LENGTH            = 256;
  static final int                     REALTIME_REPORT_LENGTH         = 256;
  static final int                     ROLE_ONE_LENGTH                = 15;
  static final int                     ROLE_TWO_LENGTH                = 15;
  static final int                     NUMBER_SIGNATURE_LENGTH        = 4;
  static final int                     TOGGLE_LENGTH                  = 4;
  static final int                     REASON_CODE1_LENGTH            = 48;
  static final int                     REASON_CODE2_LENGTH            = 48;
  static final int                     DEFAULT_USER_LENGTH            = 4;
  static final int                     DEFAULTUSER_PREPOPULATED_LENGTH = 4;
  static final int                     DATASOURCE_LENGTH              = 50; 
  static final int                     AUDITING_ENABLED_LENGTH        = 48;
  static final int                     EXCLUDE_SIGNATURE_LENGTH       = 48;
  static final int                     USER_LENGTH                    = 10;
  static final int                     MACHINE_KEY_LENGTH             = 15;
  static final int                     UPMJ_LENGTH                    = 6;
  static final int                     UPMT_LENGTH                    = 48;
  static final int                     PROGRAM_ID_LENGTH              = 10;
  /**
   * TABLE_NAME must remain a compile-time constant. The constructor runs while INSTANCE is being
   * initialized, ahead of this line, and only a constant expression is inlined rather than read
   * from a static that is not yet set.
   */
  static final String                  TABLE_NAME                     = "F9500001";
  static final String                  TABLE_PREFIX                   = "FR";
  
  /**
   * Gives the column order passed to JDBTableSpec, so a new column needs a JDBField constant, an
   * entry here and an entry in SPECS. Being static, it is resolved by the class named at the use
   * site, so read it as F9500001.FIELDS.
   */
  @SuppressWarnings("hiding")
  public static final JDBField[]       FIELDS                         = new JDBField[] { CONFIG_CODE_FIELD, OBJECT_NAME_FIELD, PATH_CODE_FIELD, FORM_VERSION_FIELD, 
                                                                                         EVENT_FIELD, ENVIRONMENT_FIELD, SHADOW_TABLE_FIELD, COMMENT_FIELD, 
                                                                                         TEXT_MESSAGE_FIELD, REALTIME_REPORT_FIELD, ROLE_ONE_FIELD, ROLE_TWO_FIELD, 
                                                                                         NUMBER_SIGNATURE_FIELD, TOGGLE_FIELD, REASON_CODE1_FIELD, REASON_CODE2_FIELD, 
                                                                                         DEFAULT_USER_FIELD, DEFAULTUSER_PREPOPULATED_FIELD, DATASOURCE_FIELD, AUDITING_ENABLED_FIELD, 
                                                                                         EXCLUDE_SIGNATURE_FIELD, USER_FIELD, MACHINE_KEY_FIELD, UPMJ_FIELD, 
                                                                                         UPMT_FIELD, PROGRAM_ID_FIELD                                                                                         
                                                                                       };
  
  /**
   * The JDBDataDictionarySpec entries each take a field, its length and a third integer (2 for
   * most columns; 15, 9 or 11 for others), followed by one JDBTableSpec as the last element. SPECS
   * must stay after FIELDS, because static initializers run top to bottom and the table spec
   * captures the array reference at that moment. Entry order here does not follow FIELDS:
   * USER_FIELD comes second here and twenty-second in FIELDS.
   */
  private static final Object[]        SPECS                          = new Object[] {
    new JDBDataDictionarySpec(CONFIG_CODE_FIELD, CONFIG_CODE_LENGTH, 2)
   ,new JDBDataDictionarySpec(USER_FIELD, USER_LENGTH, 2)
   ,new JDBDataDictionarySpec(OBJECT_NAME_FIELD, OBJECT_NAME_LENGTH, 2)
   ,new JDBDataDictionarySpec(PATH_CODE_FIELD, PATH_CODE_LENGTH, 2)
   ,new JDBDataDictionarySpec(FORM_VERSION_FIELD, FORM_VERSION_LENGTH, 2)
   ,new JDBDataDictionarySpec(EVENT_FIELD, EVENT_LENGTH, 2)
   ,new JDBDataDictionarySpec(ENVIRONMENT_FIELD, ENVIRONMENT_LENGTH, 2)
   ,new JDBDataDictionarySpec(SHADOW_TABLE_FIELD, SHADOW_TABLE_LENGTH, 2)
   ,new JDBDataDictionarySpec(COMMENT_FIELD, COMMENT_LENGTH, 2)
   ,new JDBDataDictionarySpec(TEXT_MESSAGE_FIELD, TEXT_MESSAGE_LENGTH, 2)
   ,new JDBDataDictionarySpec(REALTIME_REPORT_FIELD, REALTIME_REPORT_LENGTH, 2)
   ,new JDBDataDictionarySpec(ROLE_ONE_FIELD, ROLE_ONE_LENGTH, 2)
   ,new JDBDataDictionarySpec(ROLE_TWO_FIELD, ROLE_TWO_LENGTH, 2)
   ,new JDBDataDictionarySpec(NUMBER_SIGNATURE_FIELD, NUMBER_SIGNATURE_LENGTH, 15)
   ,new JDBDataDictionarySpec(TOGGLE_FIELD, TOGGLE_LENGTH, 15)
   ,new JDBDataDictionarySpec(REASON_CODE1_FIELD, REASON_CODE1_LENGTH, 9)
   ,new JDBDataDictionarySpec(REASON_CODE2_FIELD, REASON_CODE2_LENGTH, 9)
   ,new JDBDataDictionarySpec(DEFAULT_USER_FIELD, DEFAULT_USER_LENGTH, 15)
   ,new JDBDataDictionarySpec(DEFAULTUSER_PREPOPULATED_FIELD, DEFAULTUSER_PREPOPULATED_LENGTH, 15)
   ,new JDBDataDictionarySpec(DATASOURCE_FIELD, DATASOURCE_LENGTH, 2)
   ,new JDBDataDictionarySpec(AUDITING_ENABLED_FIELD, AUDITING_ENABLED_LENGTH, 9)
   ,new JDBDataDictionarySpec(EXCLUDE_SIGNATURE_FIELD, EXCLUDE_SIGNATURE_LENGTH, 9)
   ,new JDBDataDictionarySpec(USER_FIELD, USER_LENGTH, 2)
   ,new JDBDataDictionarySpec(MACHINE_KEY_FIELD, MACHINE_KEY_LENGTH, 2)
   ,new JDBDataDictionarySpec(UPMJ_FIELD, UPMJ_LENGTH, 11)
   ,new JDBDataDictionarySpec(UPMT_FIELD, UPMT_LENGTH, 9)
   ,new JDBDataDictionarySpec(PROGRAM_ID_FIELD, PROGRAM_ID_LENGTH, 2)
   ,new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };
  
  /**
   * Private, so INSTANCE is the only object of this class. It passes TABLE_NAME up to JDBTable.
   */
  private F9500001()
  {
    super(TABLE_NAME);
  }
  
  /**
   * Returns the object built during class initialization, so every call yields the same instance.
   * The first use of any static member of the class triggers its creation.
   */
  public static F9500001 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Returns the SPECS array itself rather than a copy. Every caller gets the same array object,
   * and a write into one of its slots is seen by all later callers.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
