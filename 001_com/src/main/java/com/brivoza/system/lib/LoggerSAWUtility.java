/*
 * Routes log and trace messages from many subsystems to per-subsystem E1Logger instances, picked
 * by a numeric source code (the SYS_ constants). The loggers and the logging properties are
 * fetched once, at class load. Error methods log at severe, trace methods at debug, and infoLog at
 * app. Trace status comes from the debug levels of these loggers. Log file sizes and timestamps
 * are found by matching a handler's configured File property against the registered log list.
 * Separately, the class keeps an open/closed flag for one shared runtime-trace LogFile.
 */
package com.brivoza.system.lib;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.logging.saw.JdeLogFile;
import com.brivoza.base.logging.saw.JdeSawManager;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class LoggerSAWUtility
{

  // Static Variables
  private static boolean logALL = false;
  /**
   * These category flags, together with logALL, are only ever set to true, by setLogType from a
   * '|'-separated list; nothing in this class clears them.
   */
  private static boolean logBSFN = false;
  private static boolean logTABLEIO = false;
  private static boolean logSYSFUNC = false;
  private static boolean logMISC = false;
  private static boolean logER = false;
  private static boolean logEVENT = false;
  private static boolean logTHREAD = false;
  private static boolean logDEBUGGER = false;
  private static boolean logGENERATOR = false;

  /**
   * The two error LogFiles are built over System.err and the two trace LogFiles over System.out.
   * The getters below return these same shared instances, so a caller that opens, closes or
   * deletes one affects every other user.
   */
  private static LogFile log = new LogFile(System.err, 0);
  private static LogFile rtlog = new LogFile(System.err, 0);
  private static LogFile traceLog = new LogFile(System.out, 8192);
  private static LogFile rtTraceLog = new LogFile(System.out, 8192);
  private static boolean TraceFlag = false;

  private static boolean rtTraceFlag = false;
  private static boolean rtBSFNFlag = false;
  private static boolean rtTableIOFlag = false;
  private static boolean rtSysFuncFlag = false;
  private static boolean rtMiscFlag = false;
  private static boolean rtERFlag = false;
  private static boolean rtEventFlag = false;
  private static boolean rtThreadFlag = false;
  private static boolean rtDebuggerFlag = false;
  private static boolean rtGeneratorFlag = false;

  /**
   * getValFromProps reads every handler setting from this one Properties object, so it must be
   * non-null before any size or timestamp query runs.
   */
  private static Properties logprops = null;  

  /**
   * Keys are built as LOG_HANDLER_PREFIX + type + "." + attribute; for example, type "jasdebug"
   * with FILE_ATTRIBUTE gives "jdelog.handler.jasdebug.File".
   */
  private static String LOG_HANDLER_PREFIX = "jdelog.handler.";
  private static String FILE_ATTRIBUTE = "File";
  private static String MAX_BACKUP_INDEX = "MaxBackupIndex";

  // Constants for system identification
  public static final int 
  SYS_NONE      = 0,
    SYS_LIB       = 1, 
    SYS_NET       = 2, 
    SYS_KERNEL    = 3, 
    SYS_JDBC      = 4,
    SYS_RUNTIME   = 5,
    SYS_SAW       = 6,
    SYS_JAS       = 7,
    SYS_JASBASE   = 8,
    SYS_XML       = 9,
    SYS_OWHTML    = 10,
    SYS_OWPORTAL  = 11,
    SYS_REDIRECTOR=12,
    SYS_INTEROP   = 13,
    SYS_SERVICES  = 14,
    SYS_THREADPOOL= 15,
    SYS_TE        = 16,
    SYS_BPM       = 17,
    SYS_AP        = 18,
    SYS_SA        = 19,
    SYS_MAF       = 20,
    SYS_PERFMON   = 21,

    RT_BSFN       = 1,
    RT_TABLEIO    = 2,
    RT_SYSFUNC    = 3,
    RT_MISC       = 4,
    RT_ER         = 5,
    RT_EVENT      = 6,
    RT_THREAD     = 7,
    RT_DEBUGGER   = 8,
    RT_GENERATOR  = 9;

  /**
   * whatTraceIsOn loops from 0 through this value inclusive, which covers SYS_NONE (0) through
   * SYS_MAF (21). A new SYS_ code needs this raised, plus matching cases in getSysName and
   * getSysLogger.
   */
  private static final int NUM_LOG_TYPES = 21;

  static boolean isRTlog = false;

  /**
   * getSysLogger returns these fields directly. The RT_ codes share values with SYS_ codes (RT_ER
   * and SYS_RUNTIME are both 5), so passing an RT_ value as a source picks that SYS_ logger.
   */
  private static E1Logger NONE_LOGGER  = null;
  private static E1Logger LIB_LOGGER  = null;
  private static E1Logger NET_LOGGER  = null;
  private static E1Logger KERNEL_LOGGER  = null;
  private static E1Logger JDBC_LOGGER  = null;
  private static E1Logger RUNTIME_LOGGER  = null;
  private static E1Logger SAW_LOGGER  = null;
  private static E1Logger JAS_LOGGER  = null;
  private static E1Logger JASBASE_LOGGER  = null;
  private static E1Logger XML_LOGGER  = null;
  private static E1Logger OWHTML_LOGGER  = null;
  private static E1Logger OWPORTAL_LOGGER  = null;
  private static E1Logger REDIRECTOR_LOGGER  = null;
  private static E1Logger INTEROP_LOGGER  = null;
  private static E1Logger SERVICES_LOGGER  = null;
  private static E1Logger THREADPOOL_LOGGER  = null;
  private static E1Logger TE_LOGGER  = null;
  private static E1Logger BPM_LOGGER  = null;
  /**
   * Public logger fetched under the same category name as NONE_LOGGER.
   */
  public static E1Logger LOGGER = null;
  private static E1Logger AP_LOGGER = null;
  private static E1Logger SA_LOGGER = null;
  private static E1Logger MAF_LOGGER = null;

  // Static Variables (end)

  // Static Constructor
  static
  {
    // Initialize Library Loggers (E1Loggers)
    LOGGER=JdeLog.getE1Logger("com.brivoza.system.none");
    // Every logger must be assigned here before any static method runs. The log methods call
    // severe, debug or app on whatever getSysLogger returns, with no null check.
    NONE_LOGGER = JdeLog.getE1Logger("com.brivoza.system.none");
    LIB_LOGGER = JdeLog.getE1Logger("com.brivoza.system.lib");
    NET_LOGGER = JdeLog.getE1Logger("com.brivoza.system.net");
    KERNEL_LOGGER = JdeLog.getE1Logger("com.brivoza.system.kernel");
    JDBC_LOGGER =JdeLog.getE1Logger("com.brivoza.system.jdbc");
    RUNTIME_LOGGER =JdeLog.getE1Logger("com.brivoza.runtime");
    SAW_LOGGER = JdeLog.getE1Logger("com.brivoza.saw");
    JAS_LOGGER = JdeLog.getE1Logger("com.brivoza.jas");
    JASBASE_LOGGER = JdeLog.getE1Logger("com.brivoza.jasbase");
    XML_LOGGER     =JdeLog.getE1Logger("com.brivoza.system.xml");
    OWHTML_LOGGER  =JdeLog.getE1Logger("com.brivoza.owhtml");
    OWPORTAL_LOGGER=JdeLog.getE1Logger("com.brivoza.owportal");
    REDIRECTOR_LOGGER=JdeLog.getE1Logger("com.brivoza.redirector");
    INTEROP_LOGGER  =JdeLog.getE1Logger("com.brivoza.interop");
    SERVICES_LOGGER  =JdeLog.getE1Logger("com.brivoza.services");
    THREADPOOL_LOGGER=JdeLog.getE1Logger("com.brivoza.base.util.threadpool");
    TE_LOGGER=JdeLog.getE1Logger("com.brivoza.taskexplorer");
    BPM_LOGGER=JdeLog.getE1Logger("com.brivoza.bpmweb.eoneinterface");
    AP_LOGGER = JdeLog.getE1Logger("com.brivoza.apfastpath");
    SA_LOGGER = JdeLog.getE1Logger("com.brivoza.supportassistant");
    MAF_LOGGER = JdeLog.getE1Logger("com.drarirex.e1.container");

    // This is the only place logprops is assigned; getLogVector and the size and timestamp getters
    // read this copy.
    logprops = JdeSawManager.jdeLogGetProperties(); 
  }
  // Static Constructor (end)

  // Private Constructor
  private LoggerSAWUtility(){ /* Do Nothing */ }
  // Private Constructor (end)

  // Static Methods
  // ================================================================ APIs for checking if trace is ON

  public static final boolean isTraceOn()
  {
    // Reports only the root debug level: a single subsystem logger at debug does not make this
    // true, while whatTraceIsOn does report it.
    return ( JdeLog.isRootDebugEnabled() );
  }

  public static final String[] whatTraceIsOn()
  {
    //
    // This returns an array of three strings.
    // String[0] is the printable string of the what trace is on.
    // String[1] is the printable message to print out
    // String[2] is the printable message to print out
    //

    String[] Message = new String[3];

    // build the Message - what trace is on ...
    Message[0] = "";
    E1Logger curLogger = null;		

    // Root debug cuts the scan short, so the result is just ROOT-LEVEL even when single loggers
    // are also at debug.
    if ( JdeLog.isRootDebugEnabled() )
      Message[0] = "ROOT-LEVEL";
    else
      for (int i = 0; i <= NUM_LOG_TYPES; i++)
      {
        // Example: if only the LIB and JDBC loggers are at debug, the loop leaves Message[0] as
        // "LIB, JDBC".
        curLogger = getSysLogger(i);
        if (curLogger.isDebug() )		
        {
          if ( Message[0].length() != 0 )	
            Message[0]  += ", ";		// Add a comma if there's already an entry
          Message[0] += getSysName( i );		
        } // if
      } 
    // If anything is logging, display the message
    if ( Message[0].length() != 0 )
    {
      // Elements 1 and 2 are filled only when something is at debug. Otherwise they stay null and
      // Message[0] is "", so callers must null-check them.
      Message[1] = "Please ensure that there is an appropriate handler in the jdelog.properties "
        + "file for the debug logging that is enabled.";
      Message[2] = "";
    }
    return Message;
  }

  // ================================================================ Access the Trace Flags

  public static boolean getTraceFlag()
  {
    return ( JdeLog.isRootDebugEnabled() );
  }

  private static void setRTTrace(String RTLogFileValue)
  {
    // Null or blank turns runtime trace off. "true" in any case, or "1", after trimming, turns it
    // on. Any other value, such as "yes", also turns it off.
    if(RTLogFileValue == null || (RTLogFileValue != null && RTLogFileValue.trim().length() < 1))
      rtTraceOn(false);
    else if(RTLogFileValue.trim().toUpperCase().equals("TRUE") || RTLogFileValue.trim().equals("1"))
      rtTraceOn(true);
    else
      rtTraceOn(false);
  }
  // ================================================================ turn on/off trace logging & log trace methods
  public static void rtTraceOn(boolean b)
  {
    // The early return stops repeated calls from reopening or re-closing the shared file.
    if(rtTraceFlag == b)
      return;         //Already in the requested state
    // If no filename is set, the flag is raised without opening anything. If open throws
    // IOException, it is swallowed and rtTraceFlag stays false, so a later call tries again.
    if(b == true)
      try
      {
        // only open the file once we have a filename
        if(rtTraceLog.getFilename() != null)
          rtTraceLog.open(true); 
        rtTraceFlag = true;
      }
      catch(IOException e)
      {
      }
      else
      {
        // The finally block runs even after the return in the catch, so rtTraceFlag is cleared
        // whether or not close succeeds.
        try
        {
          rtTraceLog.close();
        }
        catch(IOException e)
        {
          return;
        }
        finally
        {
          rtTraceFlag = false;
        }
      }
  }
  public static final boolean isRTTraceOn()
  {
    return ( rtTraceFlag );
  }
  public static boolean  getRTTraceFlag()
  {
    return rtTraceFlag;
  }
  // ================================================================ System Information method
  // important info about this machine & JVM
  static void writeVMInfo(boolean calledFromApplet)
  {             
    StringBuffer sb = new StringBuffer(100);
    sb.append("SysInfo: ");
    sb.append(System.getProperty("os.name"));
    sb.append(' ');
    sb.append(System.getProperty("os.version"));
    sb.append(' ');
    sb.append(System.getProperty("os.arch"));
    sb.append(" JavaInfo: ");
    sb.append(System.getProperty("java.vendor"));
    sb.append(' ');
    sb.append(System.getProperty("java.version"));
    // java.fullversion is not a standard property on every JVM, so it is appended only when
    // present.
    String fv = System.getProperty("java.fullversion");
    if (fv != null) {
      sb.append(" (");
      sb.append(fv);
      sb.append(")");
    }
  }

  // ================================================================ Access Methods to Logs

  public static LogFile getLogFile()
  {
    return(log);
  }

  public static LogFile getRTLogFile()
  {
    return(rtlog);
  }

  public static LogFile getTraceLogFile()
  {
    return(traceLog);
  }

  public static LogFile getRTTraceLogFile()
  {
    return(rtTraceLog);
  }

  /**
   * Sums File.length() over the current jasdebug file and each numbered backup; a backup that does
   * not exist adds 0. Returns -1 when no registered log matches the configured jasdebug handler.
   */
  public static long getTraceLogSize()
  {
    Vector logList = null;
    logList = getLogVector("jasdebug");
    if(logList == null)
      return(-1);
    long fileSize = 0;
    for(int i = 0; i < logList.size(); i++)
    {
      fileSize += ((File)logList.elementAt(i)).length();
    }
    return fileSize;
  }

  public static long getTraceLogLastWritten()
  {
    Vector logList = null;
    logList = getLogVector("jasdebug");
    if(logList == null)
      return(-1);
    // Element 0 is always the current, unnumbered file, so backups are ignored.
    // File.lastModified() returns 0 if that file does not exist.
    return( ((File)logList.elementAt(0)).lastModified() );
  }

  /**
   * Same lookup as getTraceLogLastWritten, but for the JASLOG handler.
   */
  public static long getJasLogLastWritten()
  {
    Vector logList = null;
    logList = getLogVector("JASLOG");
    if(logList == null)
      return(-1);
    return( ((File)logList.elementAt(0)).lastModified() );
  }

  /**
   * Same sum as getTraceLogSize, but for the JASLOG handler.
   */
  public static long getJasLogSize()
  {
    Vector logList = null;
    logList = getLogVector("JASLOG");
    if(logList == null)
      return(-1);
    long fileSize = 0;
    for(int i = 0; i < logList.size(); i++)
    {
      fileSize += ((File)logList.elementAt(i)).length();
    }
    return fileSize;
  }

  /**
   * Method to get a value from the logging properties file
   * @param LogType the prefix for the specific logging section in which to find the value
   * @param AttributeString the attribute whose value should be found
   * @return the value of the specified attribute, or "1" if it is not set
   */
  private static String getValFromProps(String LogType, String AttributeString)
  {
    // With the default "1", a missing MaxBackupIndex gives one backup. A non-numeric value makes
    // Integer.parseInt in getLogVector throw NumberFormatException.
    return (logprops.getProperty(LOG_HANDLER_PREFIX + LogType + "." + AttributeString, "1"));
  }

  /**
   * Method to create a vector of log files (File objects) starting with the first and going 
   * backwards in time.
   * @param LogType the prefix for the specific logging section to use
   * @return a vector of File objects pointing to progressively older versions of the log,
   * or null if no matching log file is registered
   */
  private static Vector getLogVector(String LogType)
  {
    Vector v = null;
    String logName = getValFromProps(LogType, FILE_ATTRIBUTE);
    int numBackups = Integer.parseInt(getValFromProps(LogType, MAX_BACKUP_INDEX));
    // lastBackslash holds the index of the last '.' in the configured name, where its extension
    // starts, or -1 if there is none.
    int lastBackslash = logName.lastIndexOf(".");
    String fName = "";
    Hashtable logFiles = JdeSawManager.jdeGetLoglist();
    int i = 0;
    JdeLogFile jlf = null;
    Enumeration enum1 = null;

    enum1 = logFiles.keys();
    // Counting with i walks each key once. Hashtable key order is unspecified, so if two
    // registered files match, either one may be returned.
    while ( i < logFiles.size() )
    {
      jlf = (JdeLogFile)logFiles.get((String)enum1.nextElement());
      fName = jlf.getFileName();
      // Example: configured "logs/jasdebug.log" has its '.' at index 13. Registered
      // "logs/jasdebug_77.log" has its last '_' also at 13, and the first 13 characters match, so
      // it is taken.
      if ((lastBackslash == fName.lastIndexOf("_")) && 
          logName.regionMatches(0,fName,0,lastBackslash))
      {
        // The configured name (up to its extension) matches the start of the
        // registered file name, so this is the same log. Add it plus its
        // numbered backups (.1, .2, ...).
        v = new Vector();
        v.addElement(new File(fName));
        // With MaxBackupIndex 2, the vector holds fName, fName.1 and fName.2. The backup File
        // objects are created whether or not those files exist on disk.
        for(int j = 1; j <= numBackups; j++)
        {
          v.addElement(new File(fName+"."+String.valueOf(j)));
        }
        // stop the while, return v now.
        return v;
      }
      i++;
    } 
    // Reached only when nothing matched, including when the table is empty, so v is still null
    // here.
    return v;
  }

  // Exception logging is always ON
  public static void log(int iSource, String msg, Exception e)
  {
    // Unknown source codes go to NONE_LOGGER. The message is logged at severe with no level check,
    // and e may be null.
    E1Logger currLogger = getSysLogger(iSource);
    currLogger.severe(iSource, msg, null, null, e);
  }


  // Exception logging is always ON
  public static void log(int iSource, String msg)
  {
    log(iSource, msg, null);
  }


  // ================================================================ Core trace methods

  // Exception logging is always ON; messages go to the NONE log
  public static void log(String msg)
  {
    log(0, msg);
  }

  public static void log(int iSource, Object obj, Object msg)
  {
    StringBuffer msgBuf = new StringBuffer(512);

    // A null obj or msg throws NullPointerException, which is caught below. Its message goes to
    // System.err and nothing is logged.
    try
    {
      // Strings are used as-is, other objects by their class name
      if (obj instanceof String)
        msgBuf.append(obj.toString());
      else
        msgBuf.append(obj.getClass().toString());
      // Example output: "Cache >*log*> miss" when obj is a String, or "class java.lang.Integer
      // >*log*> miss" for an Integer, since Class.toString adds the "class " prefix.
      msgBuf.append(" >*log*> ");

      // Append any text passed in
      msgBuf.append(msg.toString());
      log(iSource, msgBuf.toString());
    }
    catch(Exception ex)
    {
      System.err.println(ex.getMessage());
    }
  }

  public static void log(Object obj, Object msg)
  {
    log(0, obj, msg);
  }



  // Function to log misc errors from RT
  public static void rtlog(String msg, Exception e, Object obj)
  {
    // Runtime errors always use the SYS_RUNTIME logger at severe; this overload also passes obj on
    // to the logger.
    E1Logger currLogger = getSysLogger(SYS_RUNTIME);	
    currLogger.severe(SYS_RUNTIME, msg, null, obj, e);
  }

  // Function to log misc errors from RT
  public static void rtlog(String msg, Exception e)
  {
    E1Logger currLogger = getSysLogger(SYS_RUNTIME);	
    currLogger.severe(SYS_RUNTIME, msg, null, null, e);
  }

  // Function to log misc errors from RT
  public static void rtlog(String msg)
  {
    E1Logger currLogger = getSysLogger(SYS_RUNTIME);	
    currLogger.severe(SYS_RUNTIME, msg, null, null, null);
  }

  private static void rtlog(int iSource, String msg, Exception e)
  {
    E1Logger currLogger = getSysLogger(iSource);
    currLogger.severe(iSource, msg, null, null, e);
  }

  //	--------------------------------------------------------	TRACE LOGGING()

  public static void traceLog(int iSource, String msg)
  {
    E1Logger logger = getSysLogger(iSource);
    // Logged at debug, so output depends on the logger's level, unlike the severe-level log
    // methods.
    logger.debug(iSource, msg, null, null, null); 

  }

  public static void traceLog(String msg)
  {
    traceLog(0, msg);
  }

  public static void infoLog(int iSource, String msg)
  {
    E1Logger logger = getSysLogger(iSource);
    // Uses the logger's app level rather than debug or severe.
    logger.app(iSource, msg, null, null, null); 

  }

  public static void infoLog(String msg)
  {
    infoLog(0, msg);
  }


  public static void traceLog(int iSource, Object obj, Object msg)
  {
    StringBuffer msgBuf = new StringBuffer(512);

    try
    {
      // Opening Entry with Object name and hash code
      if (obj instanceof String)
        msgBuf.append(obj.toString());
      else
        msgBuf.append(obj.getClass().toString());
      msgBuf.append("@");
      // Adds the hex of obj.hashCode() so that traces from separate objects can be told apart.
      // Example: "class com.x.Foo@1b6d3586 >*trace*> start". A null obj or msg is handled as in
      // log above.
      msgBuf.append(Integer.toHexString(obj.hashCode()));
      msgBuf.append(" >*trace*> ");

      // Append any text passed in
      msgBuf.append(msg.toString());
      traceLog(iSource, msgBuf.toString());
    }
    catch(Exception ex)
    {
      System.err.println(ex.getMessage());
    }
  } 

  public static void traceLog(Object obj, Object message)
  {
    traceLog(0, obj, message);
  }
  // ================================================================ Runtime trace methods

  public static void rtTraceLog(String msg, int RTAction)
  {      
    // RTAction does not change routing: every runtime trace goes to the SYS_RUNTIME logger at
    // debug.
    E1Logger logger = getSysLogger(SYS_RUNTIME);	
    logger.debug(SYS_RUNTIME, msg, null, null, null);
  }

  public static void rtTraceLog(String msg, int RTAction, Object obj)
  {
    E1Logger logger = getSysLogger(SYS_RUNTIME);
    logger.debug(SYS_RUNTIME, msg, null, obj, null);

  }

  // ================================================================ Deleting the Logs
  public static void deleteTraceLog(LogFile log) throws IOException
  {
    // Both delete methods only call delete on the given LogFile and let its IOException reach the
    // caller.
    log.delete();
  }

  public static void deleteLog(LogFile log) throws IOException
  {
    log.delete();
  }
  // ================================================================ writeLog() Methods (private)

  private static void writeLog(LogFile log, String timestamp, String msg, Exception e)
  {
    log.writeLog(timestamp,msg,e);
  }

  /**
   * Same as the overload above with a null exception.
   */
  private static void writeLog(LogFile log, String timestamp, String msg)
  {
    log.writeLog(timestamp,msg,null);
  }

  // ================================================================ Private Utilities
  // Parses a '|'-separated list of log types
  private static void setLogTypes(String logValuesString)
  {
    // Example: "BSFN|ER" sets logBSFN, then the loop ends and "ER" is handled after it.
    int delimPos = logValuesString.indexOf('|');
    while(delimPos != -1)
    {
      String token = logValuesString.substring(0,delimPos);
      setLogType(token);
      logValuesString = logValuesString.substring(delimPos + 1);
      delimPos = logValuesString.indexOf('|');
    }
    // Handles the text after the last '|', or the whole string when there is none. A trailing '|'
    // leaves an empty token, which matches no name and changes nothing.
    setLogType(logValuesString);
  }

  private static void setLogType(String s)
  {

    // Names match case-insensitively, and unknown names are ignored. ALL sets only logALL, not the
    // individual flags.
    if(s.equalsIgnoreCase("ALL"))
    {
      logALL = true;
    }
    else if(s.equalsIgnoreCase("BSFN"))
      logBSFN = true;
    else if(s.equalsIgnoreCase("TABLEIO"))
      logTABLEIO = true;
    else if(s.equalsIgnoreCase("SYSFUNC"))
      logSYSFUNC = true;
    else if(s.equalsIgnoreCase("MISC"))
      logMISC = true;
    else if(s.equalsIgnoreCase("EVENT"))
      logEVENT = true;
    else if(s.equalsIgnoreCase("ER"))
      logER = true;
    else if(s.equalsIgnoreCase("THREAD"))
      logTHREAD = true;
    else if(s.equalsIgnoreCase("DEBUGGER"))
      logDEBUGGER = true;
    else if(s.equalsIgnoreCase("GENERATOR"))
      logGENERATOR = true;
  }

  public static String getSysName(int iSource)
  {
    String sysName;
    // Some display names differ from the constant names, such as SYS_OWHTML giving HTML and SYS_AP
    // giving AUTOPILOT. These strings are what whatTraceIsOn prints.
    switch (iSource)
    {
    case SYS_NONE: 
      sysName = "NONE"; break;
    case SYS_LIB: 
      sysName = "LIB"; break;
    case SYS_NET: 
      sysName = "NET"; break;
    case SYS_KERNEL: 
      sysName = "KERNEL"; break;
    case SYS_JDBC: 
      sysName = "JDBC"; break;
    case SYS_RUNTIME: 
      sysName = "RUNTIME"; break;
    case SYS_SAW: 
      sysName = "SAW"; break;
    case SYS_JAS: 
      sysName = "JAS"; break;
    case SYS_JASBASE: 
      sysName = "JASBASE"; break;
    case SYS_XML: 
      sysName = "XML"; break;
    case SYS_OWHTML: 
      sysName = "HTML"; break;
    case SYS_OWPORTAL: 
      sysName = "PORTAL"; break;
    case SYS_REDIRECTOR: 
      sysName = "REDIRECTOR"; break;
    case SYS_INTEROP: 
      sysName = "INTEROP"; break;
    case SYS_SERVICES: 
      sysName = "SERVICES"; break;
    case SYS_THREADPOOL: 
      sysName = "THRDPOOL"; break;
    case SYS_TE: 
      sysName = "TE"; break;
    case SYS_BPM: 
      sysName = "BPM"; break;
    case SYS_AP: 
      sysName = "AUTOPILOT"; break;
    case SYS_SA:
      sysName = "SUPPORTASSISTANT"; break;
    case SYS_MAF:
      sysName = "MAFLET CONTAINER"; break;
    default:
      sysName = "<unknown>"; break;
    } 
    return sysName;
  }

  public static E1Logger getSysLogger (int iSource)
  {
    E1Logger currLogger = null;
    switch (iSource)
    {
    case SYS_NONE: 
      currLogger = NONE_LOGGER; 
    break;
    case SYS_LIB: 
      currLogger = LIB_LOGGER; 
    break;
    case SYS_NET: 
      currLogger = NET_LOGGER ; 
    break;
    case SYS_KERNEL: 
      currLogger = KERNEL_LOGGER; 
    break;
    case SYS_JDBC: 
      currLogger = JDBC_LOGGER; 
    break;
    case SYS_RUNTIME: 
      currLogger = RUNTIME_LOGGER ; 
    break;
    case SYS_SAW: 
      currLogger = SAW_LOGGER; 
    break;
    case SYS_JAS: 
      currLogger = JAS_LOGGER; 
    break;
    case SYS_JASBASE: 
      currLogger = JASBASE_LOGGER; 
    break;
    case SYS_XML: 
      currLogger =XML_LOGGER;
    break;
    case SYS_OWHTML: 
      currLogger = OWHTML_LOGGER; 
    break;
    case SYS_OWPORTAL: 
      currLogger = OWPORTAL_LOGGER; 
    break;
    case SYS_REDIRECTOR: 
      currLogger = REDIRECTOR_LOGGER; 
    break;
    case SYS_INTEROP: 
      currLogger = INTEROP_LOGGER; 
    break;
    case SYS_SERVICES: 
      currLogger = SERVICES_LOGGER; 
    break;
    case SYS_THREADPOOL: 
      currLogger = THREADPOOL_LOGGER; 
    break;
    case SYS_TE: 
      currLogger = TE_LOGGER; 
    break;
    case SYS_BPM: 
      currLogger = BPM_LOGGER; 
    break;
    case SYS_AP: 
      currLogger = AP_LOGGER; 
    break;
    case SYS_SA: 
      currLogger = SA_LOGGER; 
    break;
    case SYS_MAF: 
      currLogger = MAF_LOGGER; 
    break;
    // Any code outside 0..21, negatives included, falls back to NONE_LOGGER, so a bad source code
    // still reaches a logger.
    default: 
      currLogger = NONE_LOGGER; 
    break;
    } 
    return currLogger;
  }

  // Static Methods (end)
}
