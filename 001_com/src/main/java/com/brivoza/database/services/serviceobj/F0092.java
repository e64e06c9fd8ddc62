/*
 * Describes table F0092 as a singleton JDBTable. Each of its 24 column constants is created with
 * the shared instance, and FIELDS lists them. SORT orders rows by the USER column ascending, and
 * SPECS holds one data dictionary spec per column plus a table spec under prefix UL. Because the
 * field constants take INSTANCE as an argument, the order of the static declarations is what makes
 * the class work. getInstance and getSpecs return these objects unchanged.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F0092
  extends JDBTable
{
  /**
   * Must stay the first static declaration, because each JDBField below receives INSTANCE and
   * would get null if this were declared later. The constructor itself runs before any field
   * constant exists, which works because it only passes the table name up.
   */
  private static final F0092 INSTANCE = new F0092();
  public static final JDBField USER_FIELD = new JDBField(INSTANCE, "USER");
  public static final JDBField MENU_ID_FIELD = new JDBField(INSTANCE, "MNI");
  public static final JDBField OUT_QUEUE_FIELD = new JDBField(INSTANCE, "OUTQ");
  public static final JDBField BATCH_QUEUE_FIELD = new JDBField(INSTANCE, "JOBQ");
  public static final JDBField JOB_PRIORITY_FIELD = new JDBField(INSTANCE, "JSP");
  public static final JDBField OUTPUT_PRIORITY_FIELD = new JDBField(INSTANCE, "OUTP");
  public static final JDBField LOGGING_LEVEL_FIELD = new JDBField(INSTANCE, "LLVL");
  public static final JDBField LOGGING_SEVERITY_FIELD = new JDBField(INSTANCE, "LSEV");
  public static final JDBField LOGGING_MSG_FIELD = new JDBField(INSTANCE, "LMSG");
  public static final JDBField PRINT_FILE_LIB_FIELD = new JDBField(INSTANCE, "PRTL");
  public static final JDBField AUTH_MASK_FIELD = new JDBField(INSTANCE, "MSKA");
  public static final JDBField JOB_MASK_FIELD = new JDBField(INSTANCE, "MSKJ");
  public static final JDBField KNOWL_MASK_FIELD = new JDBField(INSTANCE, "MSKK");
  public static final JDBField DEPT_MASK_FIELD = new JDBField(INSTANCE, "MSKD");
  public static final JDBField ADDR_NUM_FIELD = new JDBField(INSTANCE, "AN8");
  public static final JDBField USER_TYPE_FIELD = new JDBField(INSTANCE, "UTYP");
  public static final JDBField PROG_ID_FIELD = new JDBField(INSTANCE, "PID");
  public static final JDBField MENU_TRAVEL_FIELD = new JDBField(INSTANCE, "MTVL");
  public static final JDBField COM_ENTRY_FIELD = new JDBField(INSTANCE, "CMDE");
  public static final JDBField CUR_LIB_FIELD = new JDBField(INSTANCE, "CLIB");
  public static final JDBField USER_GROUP_FIELD = new JDBField(INSTANCE, "UGRP");
  public static final JDBField INI_PROGRAM_FIELD = new JDBField(INSTANCE, "IPGM");
  public static final JDBField LEVEL_DISPLAY_FIELD = new JDBField(INSTANCE, "LOD");
  public static final JDBField FAST_PATH_FIELD = new JDBField(INSTANCE, "FSTP");
  static final String TABLE_NAME = "F0092";
  static final String TABLE_PREFIX = "UL";
  /**
   * Declared after USER_FIELD, so it wraps an already built field and never null.
   */
  public static final JDBSort SORT = new JDBSortField(USER_FIELD, JDBSortDirection.ASCENDING);
  /**
   * Listed alphabetically by constant name, ADDR_NUM_FIELD first and USER_FIELD last, so this
   * order differs from both the declarations and SPECS. Code that paired FIELDS and SPECS by
   * position would match the wrong columns.
   */
  public static final JDBField[] FIELDS = { ADDR_NUM_FIELD, AUTH_MASK_FIELD, BATCH_QUEUE_FIELD, COM_ENTRY_FIELD, CUR_LIB_FIELD, DEPT_MASK_FIELD, FAST_PATH_FIELD, INI_PROGRAM_FIELD, JOB_MASK_FIELD, JOB_PRIORITY_FIELD, KNOWL_MASK_FIELD, LEVEL_DISPLAY_FIELD, LOGGING_LEVEL_FIELD, LOGGING_MSG_FIELD, LOGGING_SEVERITY_FIELD, MENU_ID_FIELD, MENU_TRAVEL_FIELD, OUT_QUEUE_FIELD, OUTPUT_PRIORITY_FIELD, PRINT_FILE_LIB_FIELD, PROG_ID_FIELD, USER_GROUP_FIELD, USER_TYPE_FIELD, USER_FIELD };
  
  private F0092()
  {
    super("F0092");
  }
  
  public static F0092 getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Holds 25 entries: 24 field specs, then the table spec. The field specs follow declaration
   * order except COM_ENTRY_FIELD, which comes before BATCH_QUEUE_FIELD. ADDR_NUM_FIELD is the only
   * spec here with a zero first value, (0, 9). The array must follow FIELDS for the same
   * textual-order reason as the field constants.
   */
  private static final Object[] SPECS = { new JDBDataDictionarySpec(USER_FIELD, 10, 2), new JDBDataDictionarySpec(MENU_ID_FIELD, 10, 2), new JDBDataDictionarySpec(OUT_QUEUE_FIELD, 10, 2), new JDBDataDictionarySpec(COM_ENTRY_FIELD, 10, 1), new JDBDataDictionarySpec(BATCH_QUEUE_FIELD, 10, 2), new JDBDataDictionarySpec(JOB_PRIORITY_FIELD, 1, 1), new JDBDataDictionarySpec(OUTPUT_PRIORITY_FIELD, 1, 1), new JDBDataDictionarySpec(LOGGING_LEVEL_FIELD, 1, 1), new JDBDataDictionarySpec(LOGGING_SEVERITY_FIELD, 1, 1), new JDBDataDictionarySpec(LOGGING_MSG_FIELD, 7, 2), new JDBDataDictionarySpec(PRINT_FILE_LIB_FIELD, 10, 2), new JDBDataDictionarySpec(AUTH_MASK_FIELD, 1, 1), new JDBDataDictionarySpec(JOB_MASK_FIELD, 1, 1), new JDBDataDictionarySpec(KNOWL_MASK_FIELD, 1, 1), new JDBDataDictionarySpec(DEPT_MASK_FIELD, 1, 1), new JDBDataDictionarySpec(ADDR_NUM_FIELD, 0, 9), new JDBDataDictionarySpec(USER_TYPE_FIELD, 10, 2), new JDBDataDictionarySpec(PROG_ID_FIELD, 10, 2), new JDBDataDictionarySpec(MENU_TRAVEL_FIELD, 1, 1), new JDBDataDictionarySpec(CUR_LIB_FIELD, 10, 2), new JDBDataDictionarySpec(USER_GROUP_FIELD, 10, 2), new JDBDataDictionarySpec(INI_PROGRAM_FIELD, 10, 2), new JDBDataDictionarySpec(LEVEL_DISPLAY_FIELD, 1, 1), new JDBDataDictionarySpec(FAST_PATH_FIELD, 1, 1), new JDBTableSpec("F0092", "UL", FIELDS) };
  
  public static Object[] getSpecs()
  {
    // Returns the one shared array, so element changes by a caller are visible to all others.
    return SPECS;
  }
}
