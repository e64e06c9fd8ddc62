package com.brivoza.jdbc.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.PrintWriter;
import java.sql.DriverManager;
import java.util.Date;

/**
 * Static logging helpers. Depending on the method, output goes to the E1 logger, the DriverManager
 * log writer when one is set, and the console.
 */
public class JDBCLog {

   private static final E1Logger sE1Logger = JdeLog.getE1Logger(JDBCLog.class
            .getName());

   private static final String ERROR_LOG_TYPE = "ERROR";

   private static final String WARNING_LOG_TYPE = "WARNING";

   private static final String INFO_LOG_TYPE = "INFO";

   /**
    * Logs an error.
    * 
    * @param e
    *           Exception.
    */
   public static void error(Throwable e) {
      // e must be non-null, because getMessage() is called before any null check.
      sE1Logger.severe(JdeLogComponent.JDBC, e.getMessage(), null, null, e);
      logToDriverManager(e);
      logToConsole(ERROR_LOG_TYPE, e);
   }

   /**
    * Logs an error.
    * 
    * @param message
    *           Error message.
    * @param e
    *           Exception.
    */
   public static void error(String message, Throwable e) {
      // Each sink gets both the message and the stack trace. On the console, the text goes to
      // stdout and the trace to stderr.
      sE1Logger.severe(JdeLogComponent.JDBC, message, null, null, e);
      logToDriverManager(message);
      logToDriverManager(e);
      logToConsole(ERROR_LOG_TYPE, message);
      logToConsole(ERROR_LOG_TYPE, e);
   }

   /**
    * Issues an mandatory message.
    * 
    */
   public static void mandatory(String message) {
      // Logged at mandatory level with no enablement check, and always echoed to the console.
      sE1Logger.mandatory(JdeLogComponent.JDBC, message, null, null, null);
      logToConsole(INFO_LOG_TYPE, message);
   }
   
   /**
    * Issues an info message.
    * 
    */
   public static void info(String message) {
      if (sE1Logger.isApp()) {
         sE1Logger.app(JdeLogComponent.JDBC, message, null, null, null);
      }
      // The console echo happens even when app-level logging is off.
      logToConsole(INFO_LOG_TYPE, message);
   }

   /**
    * Issues an info message for performance logging.
    * 
    */
   public static void performanceInfo(String message) {
      // Emitted only at debug level. JDBCHandle.close() calls this for every handle, so nothing is
      // printed unless debug is enabled.
      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.JDBC, "[PERFORMANCE] " + message, null, null, null);
         logToConsole(INFO_LOG_TYPE, "[PERFORMANCE] " + message);
      }
   }

   /**
    * Is informational logging enabled? When debugging the JDBC driver, this
    * should be consulted before performing any expensive I/O to log messages.
    * 
    * @return Is informational logging enabled?
    */
   public static boolean isInfoEnabled() {
      // True if either the E1 logger or a DriverManager log writer would receive info output.
      return sE1Logger.isApp() || (DriverManager.getLogWriter() != null);
   }

   /**
    * Logs the stack trace of the exception to the log stream registered with
    * the driver manager.
    * 
    * @param e
    *           Exception.
    */
   private static void logToDriverManager(Throwable e) {
      PrintWriter writer = DriverManager.getLogWriter();
      if (writer != null) {
         e.printStackTrace(writer);
         // Flushed at once so the trace is not lost if the process stops soon after.
         writer.flush();
      }
   }

   private static void logToDriverManager(String message) {
      PrintWriter writer = DriverManager.getLogWriter();
      if (writer != null) {
         StringBuffer buffer = new StringBuffer("[jdbc:oracle:enterpriseone] ");
         buffer.append(message);
         writer.println(buffer.toString());
         writer.flush();
      }
   }

   private static void logToConsole(String type, String message) {
      System.out.println((new Date()).toString() + ": [" + type + "] "
               + message);
   }

   private static void logToConsole(String type, Throwable e) {
      // A null Throwable is skipped here. The String overload would instead print "null" for a
      // null message.
      if (e != null) {
         System.out.println((new Date()).toString() + ": [" + type + "] "
                  + e.getMessage());
         e.printStackTrace(System.err);
      }
   }

   /**
    * Issues a warning.
    * 
    * @param e
    *           Warning.
    */
   public static void warn(Throwable e) {
      sE1Logger.warn(JdeLogComponent.JDBC, e.getMessage(), null, null, e);
      logToDriverManager(e);
      logToConsole(WARNING_LOG_TYPE, e);
   }

   /**
    * Issues a warning.
    * 
    * @param message
    *           Warning message.
    * @param e
    *           Warning.
    */
   public static void warn(String message, Throwable e) {
      sE1Logger.warn(JdeLogComponent.JDBC, message, null, null, e);
      logToDriverManager(message);
      logToDriverManager(e);
      logToConsole(WARNING_LOG_TYPE, message);
      logToConsole(WARNING_LOG_TYPE, e);
   }

   /**
    * Logs a debug statement. Debug tools may have to enabled to guarantee the
    * statement is logged, as the enterpriseone format causes some messages to
    * be swallowed.
    * 
    * @param message
    *           Message to log.
    */
   public static void debug(String message) {
      if (sE1Logger.isDebug()) {
         sE1Logger.debug(JdeLogComponent.JDBC, message, null, null);
      }
   }
}
