/*
 * Describes table F00926 as a singleton JDBTable whose ten column constants are each bound to the
 * shared instance. SORT puts rows in descending SEQNO order, and SPECS carries the data dictionary
 * and table specs under prefix AU. Declaration order carries the logic: INSTANCE first, then the
 * fields, then SORT and FIELDS, then SPECS.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F00926
  extends JDBTable
{
  /**
   * First static declaration, so the field constants below receive a built instance rather than
   * null.
   */
  private static final F00926 INSTANCE = new F00926();
  public static final JDBField USER_FIELD = new JDBField(INSTANCE, "USER");
  public static final JDBField ROLE_DESCRIPTION_FIELD = new JDBField(INSTANCE, "ROLEDESC");
  public static final JDBField LANGUAGE_FIELD = new JDBField(INSTANCE, "LNGP");
  public static final JDBField SEQUENCE_NUMBER_FIELD = new JDBField(INSTANCE, "SEQNO");
  public static final JDBField WUID_FIELD = new JDBField(INSTANCE, "WUID");
  public static final JDBField EMAIL_FIELD = new JDBField(INSTANCE, "EMLA");
  public static final JDBField WEB_IDCRE_FIELD = new JDBField(INSTANCE, "WEBIDCRE");
  public static final JDBField MUSE_FIELD = new JDBField(INSTANCE, "MUSE");
  public static final JDBField HOST_NAME_FIELD = new JDBField(INSTANCE, "JOBN");
  public static final JDBField UPMJ_FIELD = new JDBField(INSTANCE, "UPMJ");
  /**
   * Descending on SEQNO, so a row with sequence 7 comes before one with 3 and the largest number
   * is first.
   */
  public static final JDBSort SORT = new JDBSortField(SEQUENCE_NUMBER_FIELD, JDBSortDirection.DESCENDING);
  static final String TABLE_NAME = "F00926";
  static final String TABLE_PREFIX = "AU";
  /**
   * Ten entries in declaration order, matching SPECS one for one.
   */
  public static final JDBField[] FIELDS = { USER_FIELD, ROLE_DESCRIPTION_FIELD, LANGUAGE_FIELD, SEQUENCE_NUMBER_FIELD, WUID_FIELD, EMAIL_FIELD, WEB_IDCRE_FIELD, MUSE_FIELD, HOST_NAME_FIELD, UPMJ_FIELD };
  
  private F00926()
  {
    super("F00926");
  }
  
  public static F00926 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Holds 11 entries, 10 field specs then the table spec. SEQNO gets the pair (48, 9), and UPMJ
   * has the same (6, 11) as in F00165.
   */
  private static final Object[] SPECS = { new JDBDataDictionarySpec(USER_FIELD, 10, 2), new JDBDataDictionarySpec(ROLE_DESCRIPTION_FIELD, 255, 2), new JDBDataDictionarySpec(LANGUAGE_FIELD, 2, 2), new JDBDataDictionarySpec(SEQUENCE_NUMBER_FIELD, 48, 9), new JDBDataDictionarySpec(WUID_FIELD, 255, 2), new JDBDataDictionarySpec(EMAIL_FIELD, 255, 2), new JDBDataDictionarySpec(WEB_IDCRE_FIELD, 15, 2), new JDBDataDictionarySpec(MUSE_FIELD, 10, 2), new JDBDataDictionarySpec(HOST_NAME_FIELD, 10, 2), new JDBDataDictionarySpec(UPMJ_FIELD, 6, 11), new JDBTableSpec("F00926", "AU", FIELDS) };
  
  /**
   * Returns the shared array, not a copy.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
