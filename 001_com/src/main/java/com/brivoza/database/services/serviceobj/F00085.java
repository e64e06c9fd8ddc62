package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
 * Service object that encapsulates F00085 (Business Rule Time Database) table
 * access.
 */
public class F00085
  extends JDBTable
{
  /**
   * Created before every constant below. This is safe only while the constructor uses the
   * compile-time constant TABLE_NAME and nothing else from this class.
   */
  private static final F00085 INSTANCE = new F00085();

  // Business Rule Name
  public static final JDBField RULE_NAME = new JDBField("DSAVNAME");
  
  // Business Rule Description
  public static final JDBField RULE_DESC = new JDBField("DESC");
  
  // Business Rule Type
  public static final JDBField RULE_TYPE = new JDBField("DSAVRTYPE");
  
  // Time Instance For Day of Start (1=First, 5=Fifth, 9=Last)
  public static final JDBField DAY_START = new JDBField("DSAVINSTST");

  // Business Rule Day of Week for Start Date
  public static final JDBField DOW_START = new JDBField("DSAVDOWST");

  // Business Rule Month of Start Date
  public static final JDBField MONTH_START = new JDBField("DSAVMNTST");

  // Business rule day of start date
  public static final JDBField DATE_START = new JDBField("DSAVDAYST");

  // Business rule time of start date
  public static final JDBField TIME_START = new JDBField("DSVTMST");

  // Time Instance For Day of End (1=First, 5=Fifth, 9=Last)
  public static final JDBField DAY_END = new JDBField("DSAVINSTED");
  
  // Business Rule Day of Week for End Date
  public static final JDBField DOW_END = new JDBField("DSAVDOWED");

  // Business Rule Month of End Date
  public static final JDBField MONTH_END = new JDBField("DSAVMNTED");

  // Business rule day of end date
  public static final JDBField DATE_END = new JDBField("DSAVDAYED");

  // Business rule time of end date
  public static final JDBField TIME_END = new JDBField("DSVTMEN");

  /**
   * Declared after INSTANCE, but as a compile-time constant its value is already set when the
   * constructor runs.
   */
  static final String TABLE_NAME = "F00085";
  
  static final String TABLE_PREFIX = "DS";

  /**
   * The trailing comma adds no element, so this holds thirteen fields. SPECS must list them in the
   * same order.
   */
  public static final JDBField FIELDS[] =
  {
    // Business Rule Name
    RULE_NAME,

    // Business Rule Description
    RULE_DESC,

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

    // Business rule Time of start date
    TIME_START,
    
    // Position in Month For End Date
    DAY_END,

    // Business Rule Day of Week for End Date
    DOW_END,
    
    // Business Rule Month of End Date
    MONTH_END,
    
    // Business rule day of end date
    DATE_END,

    // Business rule Time of end date
    TIME_END,
  };

  /**
   * Thirteen field specs in FIELDS order, then the table spec. The four date and time columns take
   * 8 and 9 where the other fields take a second argument of 2. Do not copy these arguments to
   * F00085A, whose matching columns use different values.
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
                              8,
                              9),

    // Business rule Time of start date
    new JDBDataDictionarySpec(TIME_START,
                              8,
                              9),
    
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
                              8,
                              9),

    // Business rule Time of end date
    new JDBDataDictionarySpec(TIME_END,
                              8,
                              9),
    new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
  };

  private F00085()
  {
    super(TABLE_NAME);
  }

  public static F00085 getInstance()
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
