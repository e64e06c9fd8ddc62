/*
 * Shares string and numeric constants for network identification, configuration file names, date
 * formatting, batching and delimiting.
 */
package com.drarirex.pt.e1.ppm.common;

public interface NetConstants
{
    public static final String POOL_MEMBER_ID_KEY = "PSMEMID";
    public static final String SYSTEM_ID          = "PSSYSID";
    public static final String SESSION_COOKIE_KEY = "pscolid";

    /**
     * A SimpleDateFormat pattern whose quoted separators give year-month-day, a literal T, then
     * the time to milliseconds with no zone.
     */
    public static final String PM_DATE_FORMAT     = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS";
  
    public static final String PERFMON_INI_FILE   = "jas.ini";
    public static final String JDBJ_INI_FILE      = "jdbj.ini";
    
    public static final int DEFAULT_BATCH_SIZE    = 1000;
    
    public static final String PM_INSTANCE        = "EOne";
    
     public static final String DELIM             = "|";

}
