package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
 * Service object that encapsulates F00085A (Business Rule Time Database) table
 * access.
 */
public class F00085A
  extends JDBTable
{
  /**
   * Created before every constant below. This is safe only while the constructor uses the
   * compile-time constant TABLE_NAME and nothing else from this class.
   */
  private static final F00085A INSTANCE = new F00085A();

  // Business Rule Name
  public static final JDBField RULE_NAME = new JDBField("DSAVNAME");
  
  // Business Rule Description
  public static final JDBField RULE_DESC = new JDBField("DESC");

  // Effective Year
  public static final JDBField EFF_YEAR = new JDBField("DSAVEFFYR");
  
  // Effective Start Date
  public static final JDBField EFF_START = new JDBField("DSAVEFFST");

  // Effective End Date
  public static final JDBField EFF_END = new JDBField("DSAVEFFEND");

  // Business Rule Type
  public static final JDBField RULE_TYPE = new JDBField("DSAVRTYPE");
  
  // Time Instance For Day of Start (1=First, 5=Fifth, 9=Last)
  public static final JDBField DAY_START = new JDBField("DSAVINSTST");

  // Business Rule Day of Week for Start Date
  public static final JDBField DOW_START = new JDBField("DSAVDOWST");

  // Business Rule Month of Start Date
  public static final JDBField MONTH_START = new JDBField("DSAVMNTST");

  // Business rule day of start date
  public static final JDBField DATE_START = new JDBField("DSAVDAYSTI");

  // Business rule time of start date
  public static final JDBField TIME_START = new JDBField("DSVTMSTI");

  // Time Instance For Day of End (1=First, 5=Fifth, 9=Last)
  public static final JDBField DAY_END = new JDBField("DSAVINSTED");
  
  // Business Rule Day of Week for End Date
  public static final JDBField DOW_END = new JDBField("DSAVDOWED");

  // Business Rule Month of End Date
  public static final JDBField MONTH_END = new JDBField("DSAVMNTED");

  // Business rule day of end date
  public static final JDBField DATE_END = new JDBField("DSAVDAYEDI");

  // Business rule time of end date
  public static final JDBField TIME_END = new JDBField("DSVTMENI");

  // Offset from GMT
  public static final JDBField OFF_MIN = new JDBField("DSAVOFFSET");
  
  // Time Type
  public static final JDBField TIME_TYP = new JDBField("DSAVTIMTYP");
  
  /**
   * Declared after INSTANCE, but as a compile-time constant its value is already set when the
   * constructor runs.
   */
  static final String TABLE_NAME = "F00085A";
  
  static final String TABLE_PREFIX = "DS";

  /**
   * Descending on effective year, so rows for the latest year come first. For example, 2024 sorts
   * before 2023.
   */
  public static final JDBSort SORT = new JDBSortField(EFF_YEAR, JDBSortDirection.DESCENDING);
  
  /**
   * The trailing comma adds no element, so this holds eighteen fields. SPECS must list them in the
   * same order.
   */
  public static final JDBField FIELDS[] =
  {
    // Business Rule Name
    RULE_NAME,

    // Business Rule Description
    RULE_DESC,

    // Effective Year
    EFF_YEAR,

    // Effective Start Date
    EFF_START,

    // Effective End Date
    EFF_END,
    
    // Business Rule Type
    RULE_TYPE,
    
    // Position in Month For Start Date
    DAY_START,

    // Business Rule Day of Week for Start Date
    DOW_START,
    
    // Business Rule Month of Start Date
    MONTH_START,

    // Business rule day of start date
    DATE_START,

    // Business rule time of start date - input
    TIME_START,
    
    // Position in Month For End Date
    DAY_END,

    // Business Rule Day of Week for End Date
    DOW_END,
    
    // Business Rule Month of End Date
    MONTH_END,
    
    // Business rule day of end date
    DATE_END,

    // Business rule time of end date - input
    TIME_END,
    
    // Off set in minutes from GMT
    OFF_MIN,
    
    // Time Type
    TIME_TYP,
  };

  /**
   * Eighteen field specs in FIELDS order, then the table spec. The arguments differ from F00085
   * for the shared date and time fields; DATE_START, for instance, has 2, 7 here and 8, 9 there.
   */
  private static final Object SPECS[] =
  {
    // Business Rule Name
    new JDBDataDictionarySpec(RULE_NAME,
                              10,
                              2),

    // Business Rule Description
    new JDBDataDictionarySpec(RULE_DESC,
                              30,
                              2),

    // Effective Year
    new JDBDataDictionarySpec(EFF_YEAR,
                              4,
                              7),
    
    // Effective Start Date
    new JDBDataDictionarySpec(EFF_START,
                              6,
                              11),

    // Effective End Date
    new JDBDataDictionarySpec(EFF_END,
                              6,
                              11),

    // Business Rule Type
    new JDBDataDictionarySpec(RULE_TYPE,
                              2,
                              2),
    
    // Time Instance For Day of Start (1=First, 5=Fifth, 9=Last)
    new JDBDataDictionarySpec(DAY_START,
                              2,
                              2),

    // Business Rule Day of Week for Start Date
    new JDBDataDictionarySpec(DOW_START,
                              2,
                              2),
    
    // Business Rule Month of Start Date
    new JDBDataDictionarySpec(MONTH_START,
                              2,
                              2),

    // Business rule day of start date
    new JDBDataDictionarySpec(DATE_START,
                              2,
                              7),

    // Business rule time of start date, input
    new JDBDataDictionarySpec(TIME_START,
                              6,
                              7),
    
    // Time Instance For Day of End (1=First, 5=Fifth, 9=Last)
    new JDBDataDictionarySpec(DAY_END,
                              2,
                              2),

    // Business Rule Day of Week for End Date
    new JDBDataDictionarySpec(DOW_END,
                              2,
                              2),
    
    // Business Rule Month of End Date
    new JDBDataDictionarySpec(MONTH_END,
                              2,
                              2),
    
      // Business rule day of end date
    new JDBDataDictionarySpec(DATE_END,
                              2,
                              7),

    // Business rule time of end date, input
    new JDBDataDictionarySpec(TIME_END,
                              6,
                              7),
    
    // Off set in minutes from GMT
    new JDBDataDictionarySpec(OFF_MIN,
                              2,
                              7),
    // Time Type
    new JDBDataDictionarySpec(TIME_TYP,
                              1,
                              7),
                              
    new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };

  private F00085A()
  {
    super(TABLE_NAME);
  }

  public static F00085A getInstance()
  {
    return INSTANCE;
  }

  /**
   * Returns the same array on every call.
   */
  public static Object[] getSpecs()
  {
    return SPECS;
  }

}
