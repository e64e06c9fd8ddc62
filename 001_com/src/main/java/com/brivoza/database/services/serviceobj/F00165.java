/*
 * Defines the column layout of table F00165 as one shared JDBTable object plus static metadata.
 * Eighteen JDBField constants name the columns, and FIELDS collects them in declaration order.
 * SPECS pairs each column with a JDBDataDictionarySpec and ends with a JDBTableSpec for the whole
 * table. Callers reach the table through getInstance and the metadata through getSpecs, and none
 * of it is reassigned after class initialization.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F00165
  extends JDBTable
{
  /**
   * Built first during class initialization, so the constructor runs while every field constant
   * below is still null. This works only because the constructor reads none of them.
   */
  private static final F00165 INSTANCE = new F00165();
  static final String TABLE_NAME = "F00165";
  private static final String TABLE_PREFIX = "GD";
  public static final JDBField OBNM_FIELD = new JDBField("OBNM");
  public static final JDBField TXKY_FIELD = new JDBField("TXKY");
  public static final JDBField MOSEQN_FIELD = new JDBField("MOSEQN");
  public static final JDBField GTMOTYPE_FIELD = new JDBField("GTMOTYPE");
  public static final JDBField LNGP_FIELD = new JDBField("LNGP");
  public static final JDBField USER_FIELD = new JDBField("USER");
  public static final JDBField UPMJ_FIELD = new JDBField("UPMJ");
  public static final JDBField TDAY_FIELD = new JDBField("TDAY");
  public static final JDBField GTITNM_FIELD = new JDBField("GTITNM");
  public static final JDBField QUNAM_FIELD = new JDBField("QUNAM");
  public static final JDBField GTFILENM_FIELD = new JDBField("GTFILENM");
  public static final JDBField GTFUTS1_FIELD = new JDBField("GTFUTS1");
  public static final JDBField GTFUTS2_FIELD = new JDBField("GTFUTS2");
  public static final JDBField GTFUTS3_FIELD = new JDBField("GTFUTS3");
  public static final JDBField GTFUTS4_FIELD = new JDBField("GTFUTS4");
  public static final JDBField GTFUTM1_FIELD = new JDBField("GTFUTM1");
  public static final JDBField GTFUTM2_FIELD = new JDBField("GTFUTM2");
  public static final JDBField TXFT_FIELD = new JDBField("TXFT");
  /**
   * Same order as the field specs in SPECS, one for one, from OBNM first to TXFT last.
   */
  public static final JDBField[] FIELDS = { OBNM_FIELD, TXKY_FIELD, MOSEQN_FIELD, GTMOTYPE_FIELD, LNGP_FIELD, USER_FIELD, UPMJ_FIELD, TDAY_FIELD, GTITNM_FIELD, QUNAM_FIELD, GTFILENM_FIELD, GTFUTS1_FIELD, GTFUTS2_FIELD, GTFUTS3_FIELD, GTFUTS4_FIELD, GTFUTM1_FIELD, GTFUTM2_FIELD, TXFT_FIELD };
  
  private F00165()
  {
    super("F00165");
  }
  
  public static F00165 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Must stay below FIELDS and the field constants, because static initializers run in textual
   * order and moving it up would hand null to each spec and to JDBTableSpec. It holds 19 entries:
   * 18 field specs, then the table spec under prefix GD. The USER pair (10, 2) and LNGP pair (2,
   * 2) are the same as in the other tables here.
   */
  private static final Object[] SPECS = { new JDBDataDictionarySpec(OBNM_FIELD, 10, 2), new JDBDataDictionarySpec(TXKY_FIELD, 254, 20), new JDBDataDictionarySpec(MOSEQN_FIELD, 11, 15), new JDBDataDictionarySpec(GTMOTYPE_FIELD, 11, 15), new JDBDataDictionarySpec(LNGP_FIELD, 2, 2), new JDBDataDictionarySpec(USER_FIELD, 10, 2), new JDBDataDictionarySpec(UPMJ_FIELD, 6, 11), new JDBDataDictionarySpec(TDAY_FIELD, 6, 9), new JDBDataDictionarySpec(GTITNM_FIELD, 50, 2), new JDBDataDictionarySpec(QUNAM_FIELD, 30, 2), new JDBDataDictionarySpec(GTFILENM_FIELD, 254, 2), new JDBDataDictionarySpec(GTFUTS1_FIELD, 10, 2), new JDBDataDictionarySpec(GTFUTS2_FIELD, 10, 2), new JDBDataDictionarySpec(GTFUTS3_FIELD, 50, 2), new JDBDataDictionarySpec(GTFUTS4_FIELD, 50, 2), new JDBDataDictionarySpec(GTFUTM1_FIELD, 5, 9), new JDBDataDictionarySpec(GTFUTM2_FIELD, 5, 9), new JDBDataDictionarySpec(TXFT_FIELD, 30000, 18), new JDBTableSpec("F00165", "GD", FIELDS) };
  
  /**
   * Returns the shared array itself, so any element one caller replaces is seen by every later
   * caller.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }
}
