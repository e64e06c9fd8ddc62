/*
 * Defines a fixed set of configuration property descriptors. Each holds a display name, a config
 * key, an expected value type, an optional list of allowed values, a default value and three scope
 * flags. All instances come from the static initializer through the private constructor, which
 * registers each one as a runtime metric with Server and then stores it in the shared sValues map
 * under its display name. getPropertyNames and readResolve both read that map, so a deserialized
 * value resolves back to the same constant and can be compared by identity. validate checks a
 * candidate value against the type and, for restricted properties, against the allowed values.
 */
package com.brivoza.database.base;

import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.install.PackageInfo;
import com.brivoza.base.util.CachedArrayMap;
import com.brivoza.mgmt.agent.Server;
import com.drarirex.pt.e1.ppm.api.IPSPerf;

import java.io.InvalidClassException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public final class JDBPropertyName implements Serializable
{
   /**
    * One array is shared by every Boolean property, so getPossibleValues returns the same array
    * object for all of them.
    */
   private static final Object[] BOOLEAN_POSSIBLE_VALUES = { Boolean.TRUE, Boolean.FALSE };
   /**
    * Shared default for RETRY_INTERVAL. RUN_SCOPE_ID builds its own zero, which still equals this
    * one under equals.
    */
   private static final Object   ZERO                    = new Integer( 0 );
   /**
    * Shared default for UPDATABLE_RESULT_SET_TIMEOUT.
    */
   private static final Object   NEGATIVE_ONE            = new Integer( -1 );

   /**
    * Maps each display name to its constant. The constructor writes to it, so this declaration
    * must stay above the static block that builds the constants: Java runs static initializers in
    * textual order, and a later declaration would still be null when the first constructor ran.
    */
   private static CachedArrayMap sValues                 = new CachedArrayMap( new HashMap(), String.class, JDBPropertyName.class );

   /**
    * Holds the reflectively loaded class used as the value type of EXTERNAL_REMOTE_TRAN_CONTEXT,
    * or null when the load fails.
    */
   private static Class REMOTE_TRAN_CONTEXT_CLASS;
   /**
    * This block must run before the block that builds the constants, because
    * EXTERNAL_REMOTE_TRAN_CONTEXT reads this field at construction.
    */
   static
   {
      REMOTE_TRAN_CONTEXT_CLASS = null;
      try
      {
         // Class.forName also initializes the loaded class. Only ClassNotFoundException is caught:
         // it leaves the field null and prints a message to standard output. Other errors thrown
         // during loading propagate and fail this class's initialization.
         REMOTE_TRAN_CONTEXT_CLASS = Class.forName( "com.brivoza.system.kernel.RemoteTranContext" );
      }
      catch ( ClassNotFoundException e )
      {
         System.out.println( "RemoteTranContext not found" );
      }
   }

   // Universal properties
   public static final JDBPropertyName           APPLICATION_NAME;
   /**
    * These blank finals are each assigned exactly once in the static block below, and the compiler
    * requires every one of them to be assigned there.
    */
   public static final JDBPropertyName           AS400_Database_ASP;
   public static final JDBPropertyName           AS400_PACKAGE;
   public static final JDBPropertyName           AS400_PACKAGE_LIBRARY;
   public static final JDBPropertyName           AS400_EXTENDED_DYNAMIC;
   public static final JDBPropertyName           AS400_NATIVE_JDBC_DRIVER;
   public static final JDBPropertyName           AUTO_COMMIT;
   public static final JDBPropertyName           CFR_AUDIT_INFO;
   public static final JDBPropertyName           IPS_PERF_MON;
   public static final JDBPropertyName           DISABLE_ORACLE_NCHAR_TRIMMING;
   public static final JDBPropertyName           E1MENU_CACHE_PURGE;
   public static final JDBPropertyName           EXCLUSIVE_APPLICATION_SECURITY;
   public static final JDBPropertyName           EXTERNAL_REMOTE_TRAN_CONTEXT;
   public static final JDBPropertyName           FORCE_SINGLE_DATA_SOURCE;
   public static final JDBPropertyName           MS_SQL_QUERY_TIMEOUT;
   public static final JDBPropertyName           MS_SQL_QUERY_ATTEMPTS;
   public static final JDBPropertyName           NO_WHERE_PAREN;
   public static final JDBPropertyName           OCM_CACHE_PURGE;
   public static final JDBPropertyName           PARALLEL_APP_GENS;
   public static final JDBPropertyName           PERSONAL_SPEC_VERSIONS;
   public static final JDBPropertyName           RESULT_SET_SCROLLABLE;
   public static final JDBPropertyName           RESULT_SET_TIMEOUT;
   public static final JDBPropertyName           RESULT_SET_UPDATABLE;
   public static final JDBPropertyName           RETRY_INTERVAL;
   public static final JDBPropertyName           RETRY_MAXIMUM;
   public static final JDBPropertyName           RUN_SCOPE_ID;
   public static final JDBPropertyName           SECURITY_CACHE_PURGE;
   public static final JDBPropertyName           SERVICE_CACHE_PURGE;
   public static final JDBPropertyName           SPEC_CACHE_PURGE;
   public static final JDBPropertyName           SPEC_CONSISTENCY_CHECK;
   public static final JDBPropertyName           AUTO_DETECT_PACKAGE;
   public static final JDBPropertyName           TRANSACTION_ISOLATION;
   public static final JDBPropertyName           TRANSACTION_TIMEOUT;
   public static final JDBPropertyName           TRIGGER_AUTO_FETCH;
   public static final JDBPropertyName           UPDATABLE_RESULT_SET_TIMEOUT;

   /**
    * The usage properties below are all unrestricted or restricted by list as noted, with no scope
    * flag set.
    */
   public static final JDBPropertyName           USAGE_EXECUTION_THRESHOLD;
   public static final JDBPropertyName           USAGE_FETCH_SIZE_THRESHOLD;
   public static final JDBPropertyName           USAGE_RESULT_SET_OPEN_THRESHOLD;
   public static final JDBPropertyName           USAGE_TRACKING;
   public static final JDBPropertyName           USAGE_UNUSED_FETCHED_FIELDS;
   public static final JDBPropertyName           USAGE_TRACKING_OUTPUT;
   public static final JDBPropertyName           USAGE_TRANSACTION_ACTIVE_THRESHOLD;

   /**
    * Every field declared here must also be assigned in the static block, or the class does not
    * compile.
    */
   public static final JDBPropertyName           DATA_VERIFICATION;
   public static final JDBPropertyName           PACKAGE_INFO;
   public static final JDBPropertyName           MAXIMUM_XML_LIST_RESULTS;

   public static final JDBPropertyName           JDBC_COLUMN_SECURITY;
   public static final JDBPropertyName           ENABLE_DATA_PRIVACY_SKIP_RECORD;
   /**
    * Each constructor call here both registers a metric and adds an entry to sValues, so adding a
    * constant adds one more registration at class load. Display names act as sValues keys and as
    * the readResolve lookup key, so each must be distinct for a constant to resolve to itself.
    */
   static
   {
      // A String property with no allowed list and no default, marked connection only.
      APPLICATION_NAME = new JDBPropertyName( "Application Name", 
                                              "applicationName", 
                                              String.class, 
                                              null, 
                                              false, 
                                              null, 
                                              true /* mConnectionOnly */,
                                              false /* mSystemOnly */,
                                              false /* mThreadOnly */ );
      
      // A system-only String with neither a default nor an allowed list, so validate accepts any
      // String.
      AS400_Database_ASP = new JDBPropertyName( "AS400 Database ASP", 
                                                "AS400DatabaseASP",
                                                String.class,
                                                null,
                                                false,
                                                null,
                                                false,
                                                true,
                                                false );
      
      // The default "JDBj" is not enforced as a choice; the property is unrestricted, so any
      // String validates.
      AS400_PACKAGE = new JDBPropertyName( "AS400 Package", 
                                           "as400Package", 
                                           String.class, 
                                           null, 
                                           false, 
                                           "JDBj", 
                                           false, 
                                           true,
                                           false );
      
      AS400_PACKAGE_LIBRARY = new JDBPropertyName( "AS400 Package Library", 
                                                   "as400PackageLibrary", 
                                                   String.class, 
                                                   null, 
                                                   false, 
                                                   null, 
                                                   false, 
                                                   true,
                                                   false );

      // A restricted Boolean. The type check already admits only Boolean values, so the
      // restriction rejects nothing further, and the allowed list mainly serves getPossibleValues.
      AS400_EXTENDED_DYNAMIC = new JDBPropertyName( "AS400 Extended Dynamic", 
                                                    "as400ExtendedDynamic", 
                                                    Boolean.class, 
                                                    BOOLEAN_POSSIBLE_VALUES, 
/*restricted*/                                       true, 
/*default value*/                                    Boolean.TRUE, 
/*connection only*/                                  false, 
/*system only*/                                      true,
/*thread only*/                                      false );

      // Same flags and default as AS400_EXTENDED_DYNAMIC; only the names differ.
      AS400_NATIVE_JDBC_DRIVER = new JDBPropertyName( "AS400 Native JDBC Driver", 
                                                      "as400NativeJDBCDriver",
                                                      Boolean.class, 
                                                      BOOLEAN_POSSIBLE_VALUES, 
/*restricted*/                                         true, 
/*default value*/                                      Boolean.TRUE, 
/*connection only*/                                    false, 
/*system only*/                                        true,
/*thread only*/                                        false );
      
      // A connection-only Boolean defaulting to TRUE.
      AUTO_COMMIT = new JDBPropertyName( "Auto Commit", 
                                         "autoCommit", 
                                         Boolean.class, 
                                         BOOLEAN_POSSIBLE_VALUES, 
/*restricted*/                            true, 
/*default value*/                         Boolean.TRUE, 
/*connection only*/                       true, 
/*system only*/                           false,
/*thread only*/                           false );
      
      // A thread-only property whose values must be AuditInfo or a subclass, with no default.
      CFR_AUDIT_INFO = new JDBPropertyName( "CFR Audit Info", 
                                            "cfrAuditInfo", 
                                            AuditInfo.class, 
                                            null, 
/*restricted*/               false, 
/*default value*/            null, 
/*connection only*/          false, 
/*system only*/              false,
/*thread only*/              true );
      
      // Also thread-only, typed by IPSPerf, with no default.
      IPS_PERF_MON =  new JDBPropertyName( "IPSPerfMon",
                                           "ipsPerfMon",
                                           IPSPerf.class,
                                           null,
                                           false,
                                           null,
                                           false /* connection only */,
                                           false /* system only */,
                                           true  /* thread only */ );
      
      // A system-only Boolean defaulting to FALSE.
      DISABLE_ORACLE_NCHAR_TRIMMING = new JDBPropertyName( "Disable Oracle Nchar Trimming", 
                                                           "disableOracleNcharTrimming", 
                                                           Boolean.class, 
                                                           BOOLEAN_POSSIBLE_VALUES, 
/*restricted*/                                              true, 
/*default value*/                                           Boolean.FALSE, 
/*connection only*/                                         false,
/*system only*/                                             true,
/*thread only*/                                             false);
      
      // The default 10 * 60 * 1000 evaluates to 600000, the value that OCM_CACHE_PURGE's own
      // comment calls 10 minutes. The property is unrestricted, so any Integer validates,
      // including zero and negative numbers.
      E1MENU_CACHE_PURGE = new JDBPropertyName( "E1Menu Cache Purge", 
                                                "E1MenuCachePurge", 
                                                Integer.class, 
                                                null, 
                                                false, 
                                                new Integer( 10 * 60 * 1000 ), 
                                                false, 
                                                true,
                                                false );
      
      // Restricted to three exact strings. Lookup uses String.equals, so "Enabled" fails validate
      // while "enabled" passes. Connection only, with default "not set".
      EXCLUSIVE_APPLICATION_SECURITY =  new JDBPropertyName( "Exclusive Application Security", 
                                                             "exclusiveApplicationSecurity", 
                                                             String.class, 
                                                             new String[] { "not set", "enabled", "disabled" }, 
                                                             true, 
                                                             "not set", 
                                                             true, 
                                                             false,
                                                             false );
      
      // Its value type is whatever the static lookup found, so it is null when that class could
      // not be loaded.
      EXTERNAL_REMOTE_TRAN_CONTEXT = new JDBPropertyName( "External Remote Tran Context",
                                                          "externalRemoteTranContext",
                                                          REMOTE_TRAN_CONTEXT_CLASS, 
                                                          null, 
                                                          false, 
                                                          null, 
                                                          true,  /* connection only */
                                                           false, 
                                                          false );
      
      // A restricted Boolean defaulting to FALSE, with all three scope flags false.
      FORCE_SINGLE_DATA_SOURCE = new JDBPropertyName( "Force Single Data Source", 
                                                      "forceSingleDataSource", 
                                                      Boolean.class, 
                                                      BOOLEAN_POSSIBLE_VALUES, 
                                                      true, 
                                                      Boolean.FALSE, 
                                                      false, 
                                                      false,
                                                      false );

      // A system-only Integer defaulting to 10000, built from a single literal rather than a
      // product.
      MS_SQL_QUERY_TIMEOUT =  new JDBPropertyName( "MS SQL Query Timeout", 
                                                   "msSQLQueryTimeout", 
                                                   Integer.class, 
                                                   null, 
                                                   false, 
                                                   new Integer( 10000 ), 
                                                   false, 
                                                   true,
                                                   false );
      
      // A system-only Integer defaulting to 3.
      MS_SQL_QUERY_ATTEMPTS = new JDBPropertyName( "MS SQL Query Attempts", 
                                                   "msSQLQueryAttempts", 
                                                   Integer.class, 
                                                   null, 
                                                   false, 
                                                   new Integer( 3 ), 
                                                   false, 
                                                   true,
                                                   false );
      
      // A connection-only Boolean defaulting to FALSE.
      NO_WHERE_PAREN = new JDBPropertyName( "No Where Paren", 
                                            "noWhereParen", 
                                            Boolean.class, 
                                            BOOLEAN_POSSIBLE_VALUES, 
/*restricted*/                               true, 
/*default value*/                            Boolean.FALSE, 
/*connection only*/                          true, 
/*system only*/                              false,
/*thread only*/                              false );
      
      OCM_CACHE_PURGE = new JDBPropertyName( "OCM Cache Purge", 
                                             "ocmCachePurge", 
                                             Integer.class, 
                                             null, 
/*restricted*/                                false, 
/*default value*/                             new Integer( 10 * 60 * 1000 ),  // 10 minutes 
/*connection only*/                           false, 
/*system only*/                               true,
/*thread only*/                               false  );
      
      // A system-only Integer defaulting to 10.
      PARALLEL_APP_GENS = new JDBPropertyName( "Parallel Application Generations", 
                                               "ParallelAppGens", 
                                               Integer.class, 
                                               null, 
                                               false, 
                                               new Integer( 10 ), 
                                               false, 
                                               true,
                                               false );
      
      // A system-only restricted Boolean defaulting to FALSE.
      PERSONAL_SPEC_VERSIONS =new JDBPropertyName( "Personal Spec Versions", 
                                                   "personalSpecVersions", 
                                                   Boolean.class, 
                                                   BOOLEAN_POSSIBLE_VALUES, 
                                                   true, 
                                                   Boolean.FALSE, 
                                                   false, 
                                                   true,
                                                   false );
      
      // RESULT_SET_SCROLLABLE and RESULT_SET_UPDATABLE are both connection-only restricted
      // Booleans defaulting to FALSE.
      RESULT_SET_SCROLLABLE = new JDBPropertyName( "Result Set Scrollable", 
                                                   "resultSetScrollable", 
                                                   Boolean.class, 
                                                   BOOLEAN_POSSIBLE_VALUES, 
                                                   true, 
                                                   Boolean.FALSE, 
                                                   true, 
                                                   false,
                                                   false );
      
      // Default 60000, the same value USAGE_RESULT_SET_OPEN_THRESHOLD uses; no scope flag is set.
      RESULT_SET_TIMEOUT = new JDBPropertyName( "Result Set Timeout", 
                                                "resultSetTimeout", 
                                                Integer.class, 
                                                null, 
                                                false, 
                                                new Integer( 60000 ), 
                                                false, 
                                                false,
                                                false );
      
      RESULT_SET_UPDATABLE =  new JDBPropertyName( "Result Set Updatable", 
                                                  "resultSetUpdatable", 
                                                  Boolean.class, 
                                                  BOOLEAN_POSSIBLE_VALUES, 
                                                  true, 
                                                  Boolean.FALSE, 
                                                  true,
                                                  false,
                                                  false );
      
      // Defaults to the shared ZERO instance.
      RETRY_INTERVAL =  new JDBPropertyName( "Retry Interval", 
                                              "retryInterval", 
                                              Integer.class, 
                                              null, 
                                              false, 
                                              ZERO, 
                                              false, 
                                              false,
                                              false );

      // An unrestricted Integer defaulting to 5, with no scope flag set.
      RETRY_MAXIMUM = new JDBPropertyName( "Retry Maximum", 
                                           "retryMaximum", 
                                           Integer.class, 
                                           null, 
                                           false, 
                                           new Integer( 5 ), 
                                           false, 
                                           false,
                                           false );

      // A thread-only Integer defaulting to 0.
      RUN_SCOPE_ID = new JDBPropertyName( "Run Scope ID", 
                                          "runScopeID", 
                                          Integer.class, 
                                          null, 
                                          false, 
                                          new Integer( 0 ), 
                                          false, 
                                          false,
                                          true /* thread only */ ); 
      
      // SECURITY_CACHE_PURGE, SERVICE_CACHE_PURGE and SPEC_CACHE_PURGE share the 600000 default
      // and the system-only scope of E1MENU_CACHE_PURGE.
      SECURITY_CACHE_PURGE = new JDBPropertyName( "Security Cache Purge", 
                                                  "securityCachePurge", 
                                                  Integer.class, 
                                                  null, 
                                                  false, 
                                                  new Integer( 10 * 60 * 1000 ), 
                                                  false, 
                                                  true,
                                                  false );
      
      SERVICE_CACHE_PURGE =  new JDBPropertyName( "Service Cache Purge", 
                                                  "serviceCachePurge", 
                                                  Integer.class, 
                                                  null, 
                                                  false, 
                                                  new Integer( 10 * 60 * 1000 ), 
                                                  false, 
                                                  true,
                                                  false );
      
      SPEC_CACHE_PURGE =  new JDBPropertyName( "Spec Cache Purge", 
                                               "specCachePurge", 
                                               Integer.class, 
                                               null, 
                                               false, 
                                               new Integer( 10 * 60 * 1000 ), 
                                               false, 
                                               true,
                                               false );
      
      // Restricted to "full", "minimal" and "none", defaulting to "minimal". The default is one of
      // the allowed values, so it passes validate.
      SPEC_CONSISTENCY_CHECK =  new JDBPropertyName( "Spec Consistency Check", 
                                                     "specConsistencyCheck", 
                                                     String.class, 
                                                     new String[] { "full", "minimal", "none" }, 
                                                     true, 
                                                     "minimal", 
                                                     false,
                                                     false,
                                                     false );
      
      // A system-only restricted Boolean defaulting to TRUE.
      AUTO_DETECT_PACKAGE =  new JDBPropertyName( "Auto Detect Package", 
                                                  "autoDetectPackage", 
                                                  Boolean.class, 
                                                  BOOLEAN_POSSIBLE_VALUES, 
                                                  true, 
                                                  Boolean.TRUE, 
                                                  false, 
                                                  true,  // system only
                                                  false );
      
      // Six allowed strings, matched exactly and case-sensitively, so "READ COMMITTED" fails
      // validate while "read committed" passes. The default "default" is in the list.
      TRANSACTION_ISOLATION = new JDBPropertyName( "Transaction Isolation", 
                                                   "transactionIsolation", 
                                                   String.class, 
                                                   new String[] { "default", "none", "read uncommitted", "read committed", "repeatable read", "serializable" }, 
                                                   true, 
                                                   "default", 
                                                   false, 
                                                   false,
                                                   false );
      
      // 2 * 60 * 1000 evaluates to 120000, the same default as USAGE_TRANSACTION_ACTIVE_THRESHOLD.
      TRANSACTION_TIMEOUT = new JDBPropertyName( "Transaction Timeout", 
                                                 "transactionTimeout", 
                                                 Integer.class, 
                                                 null, 
                                                 false, 
                                                 new Integer( 2 * 60 * 1000 ), 
                                                 false, 
                                                 false,
                                                 false);
      
      // Restricted to "none", "single" and "all", with default "none".
      TRIGGER_AUTO_FETCH = new JDBPropertyName( "Trigger Auto Fetch", 
                                                "triggerAutoFetch", 
                                                String.class, 
                                                new String[] { "none", "single", "all" }, 
                                                true, 
                                                "none", 
                                                false, 
                                                false,
                                                false );
      
      // Defaults to the shared NEGATIVE_ONE. The property is unrestricted, so validate accepts any
      // Integer, including this negative value.
      UPDATABLE_RESULT_SET_TIMEOUT =  new JDBPropertyName( "Updatable Result Set Timeout", 
                                                           "updatableResultSetTimeout", 
                                                           Integer.class, 
                                                           null, 
                                                           false, 
                                                           NEGATIVE_ONE, 
                                                           false, 
                                                           false,
                                                           false );

      // An unrestricted Integer defaulting to 5000.
      USAGE_EXECUTION_THRESHOLD = new JDBPropertyName( "Usage Execution Threshold", 
                                                       "usageExecutionThreshold", 
                                                       Integer.class, 
                                                       null, 
                                                       false, 
                                                       new Integer( 5000 ), 
                                                       false, 
                                                       false,
                                                       false );
      
      // An unrestricted Integer defaulting to 500.
      USAGE_FETCH_SIZE_THRESHOLD = new JDBPropertyName( "Usage Fetch Size Threshold", 
                                                        "usageFetchSizeThreshold", 
                                                        Integer.class, 
                                                        null, 
                                                        false, 
                                                        new Integer( 500 ), 
                                                        false, 
                                                        false,
                                                        false );
      
      // An unrestricted Integer defaulting to 60000.
      USAGE_RESULT_SET_OPEN_THRESHOLD = new JDBPropertyName( "Usage Result Set Open Threshold", 
                                                             "usageResultSetOpenThreshold", 
                                                             Integer.class, 
                                                             null, 
                                                             false, 
                                                             new Integer( 60000 ), 
                                                             false, 
                                                             false,
                                                             false );
      
      // USAGE_TRACKING and USAGE_UNUSED_FETCHED_FIELDS are restricted Booleans defaulting to
      // FALSE, with no scope flags.
      USAGE_TRACKING = new JDBPropertyName( "Usage Tracking", 
                                            "usageTracking", 
                                            Boolean.class, 
                                            BOOLEAN_POSSIBLE_VALUES, 
                                            true, 
                                            Boolean.FALSE, 
                                            false, 
                                            false,
                                            false );
      
      USAGE_UNUSED_FETCHED_FIELDS = new JDBPropertyName( "Usage Unused Fetched Fields", 
                                                         "usageUnusedFetchedFields", 
                                                         Boolean.class, 
                                                         BOOLEAN_POSSIBLE_VALUES, 
                                                         true, 
                                                         Boolean.FALSE, 
                                                         false, 
                                                         false,
                                                         false );
      
      // The only allowed strings are "log" and "exception", with default "log".
      USAGE_TRACKING_OUTPUT = new JDBPropertyName( "Usage Tracking Output", 
                                                   "usageTrackingOutput", 
                                                   String.class, 
                                                   new String[] { "log", "exception" }, 
                                                   true, 
                                                   "log", 
                                                   false, 
                                                   false,
                                                   false );
      
      // An unrestricted Integer whose default 2 * 60 * 1000 evaluates to 120000.
      USAGE_TRANSACTION_ACTIVE_THRESHOLD = new JDBPropertyName( "Usage Transaction Active Threshold", 
                                                                "usageTransactionActiveThreshold", 
                                                                Integer.class, 
                                                                null, 
                                                                false, 
                                                                new Integer( 2 * 60 * 1000 ), 
                                                                false, 
                                                                false,
                                                                false );
      
      // Unlike the other Boolean properties it is unrestricted, yet validate gives the same
      // result, because only Boolean values pass the type check.
      DATA_VERIFICATION = new JDBPropertyName( "Data Verification", 
                                               "dataVerification", 
                                               Boolean.class, 
                                               BOOLEAN_POSSIBLE_VALUES, 
                                               /*restricted*/ false, 
                                               /*default*/ Boolean.FALSE, 
                                               /*connectionOnly*/ false, 
                                               /*systemOnly*/ false,
                                               /*thread only*/false );
      
      // Connection only, typed by PackageInfo, with a null default.
      PACKAGE_INFO = new JDBPropertyName( "Package Info", 
                                          "packageInfo", 
                                          PackageInfo.class, 
                                          null, 
                                          /*restricted*/ false, 
                                          /*default*/ null, 
                                          /*connectionOnly*/ true,
                                          /*systemOnly*/ false,
                                          /*thread only*/false );
      
      // An unrestricted Integer defaulting to 300, with no scope flags.
      MAXIMUM_XML_LIST_RESULTS = new JDBPropertyName( "Maximum XML List Results", 
                                                      "maximumXMLListResults", 
                                                      Integer.class, 
                                                      null,
                                                      /*restricted*/false, 
                                                      /*default*/new Integer( 300 ), 
                                                      /*connectionOnly*/false,
                                                      /*systemOnly*/false,
                                                      /*thread only*/false );
      
      // A connection-only restricted Boolean defaulting to FALSE.
      JDBC_COLUMN_SECURITY =  new JDBPropertyName( "JDBC Column Security", 
                                                   "jdbcColumnSecurity", 
                                                   Boolean.class, 
                                                   BOOLEAN_POSSIBLE_VALUES, 
                                                   /*restricted*/true, 
                                                   /*default*/  Boolean.FALSE, 
                                                   /*connectionOnly*/true, 
                                                   /*systemOnly*/false,
                                                   /*thread only*/false );
      
      // A restricted Boolean defaulting to FALSE, with no scope flags.
      ENABLE_DATA_PRIVACY_SKIP_RECORD = new JDBPropertyName( "Enable Data Privacy Skip Record", 
                                                             "enableDataPrivacySkipRecord", 
                                                             Boolean.class, 
                                                             BOOLEAN_POSSIBLE_VALUES, 
                                                             /*restricted*/true, 
                                                             /*default*/Boolean.FALSE, 
                                                             /*connectionOnly*/false, 
                                                             /*systemOnly*/false,
                                                             /*thread only*/false );
   }

   /**
    * The display name. It is also the key in sValues and the only state readResolve uses.
    */
   private final String   mAsString;
   /**
    * Passed to the metric registration as the value for the "propertyName" key.
    */
   private final String   mConfigKey;
   private final boolean  mConnectionOnly;
   /**
    * Null for several properties, so callers must handle a missing default.
    */
   private final Object   mDefaultValue;
   /**
    * The array as passed, or null when the property has no allowed list.
    */
   private final Object[] mPossibleValues;
   /**
    * Derived from mPossibleValues in the constructor and used only by validate. It is empty when
    * there is no list, so a restricted property without a list would reject every value; every
    * restricted constant here supplies a list.
    */
   private final Set      mPossibleValuesAsSet;
   private final boolean  mRestricted;
   private final boolean  mSystemOnly;
   /**
    * Checked with isAssignableFrom in validate, and read by getValueTypeString.
    */
   private final Class    mValueType;
   private final boolean  mThreadOnly;

   /**
    * Private, so the set of properties is fixed to the constants above. Runs in a fixed order:
    * copy the arguments, build the lookup set, register the metric, then publish in sValues.
    */
   private JDBPropertyName( String asString, 
                            String configKey, 
                            Class valueType, 
                            Object[] possibleValues, 
                            boolean restricted, 
                            Object defaultValue, 
                            boolean connectionOnly, 
                            boolean systemOnly,
                            boolean threadOnly )
   {
      mAsString = asString;
      mConfigKey = configKey;
      mValueType = valueType;
      mPossibleValues = possibleValues;
      mRestricted = restricted;
      mDefaultValue = defaultValue;
      mConnectionOnly = connectionOnly;
      mSystemOnly = systemOnly;
      mThreadOnly = threadOnly;

      if ( mPossibleValues != null )
      {
         // The HashSet adds each element of the array, so membership uses equals and hashCode of
         // the allowed values, and duplicate entries collapse into one.
         mPossibleValuesAsSet = new HashSet( Arrays.asList( mPossibleValues ) );
      }
      else
      {
         mPossibleValuesAsSet = new HashSet();
      }

      // Hashtable rejects null values, so a null config key would throw here, before registration.
      Hashtable mbeanKeys = new Hashtable();
      mbeanKeys.put( "propertyName", mConfigKey );
      
      // Any exception from this call propagates out of the static initializer and fails loading of
      // the whole class.
      Server.getServer().registerRuntimeMetric( this, mbeanKeys, "jdbj_property_name" );

      // this needs to come after registration so that if the registration fails
      // the name is never accessible via sValues
      sValues.put( asString, this );
   }

   /**
    * Gets the default value for this property
    */
   public Object getDefaultValue()
   {
      // Null for properties built without a default, such as APPLICATION_NAME, CFR_AUDIT_INFO and
      // PACKAGE_INFO.
      return mDefaultValue;
   }

   /**
    * Gets the key used for looking up the property value from the system config.
    * 
    * @return the non-null key used for looking up the property value from the system config.
    */
   public String getConfigKey()
   {
      return mConfigKey;
   }
  
   public Object[] getPossibleValues()
   {
      // Returns the stored array itself, or null when the property has no allowed list. Every
      // Boolean property returns the same shared array.
      return mPossibleValues;
   }

   /**
    * Get whether this property is only valid for Connection objects and does not exist for the lifetime of the JDVM
    * 
    * @return true for Connection objects, false for JDVM objects
    */
   public boolean isConnectionOnly()
   {
      return mConnectionOnly;
   }  

   /**
    * Get whether context free property values are restricted to the values returned by {@link #getPossibleValues()}.
    * 
    * @return a flag denoting whether or not context free property values are restricted to the values returned by
    *         {@link #getPossibleValues()}
    */
   public boolean isRestricted()
   {
      return mRestricted;
   }

   /**
    * Get whether this property is valid for System only
    * 
    * @return true for System only, false for JDVM as whole
    */
   public boolean isSystemOnly()
   {
      return mSystemOnly;
   }  

   /**
    * Gets whether or not the property is only valid in a thread local context.
    * 
    * @return a flag denoting whether or not the property is only valid in a thread local context.
    */
   public boolean isThreadOnly()
   {
      return mThreadOnly;
   }
   
   public static JDBPropertyName[] getPropertyNames()
   {
      // The array is built from sValues, which holds one entry for each display name the
      // constructor put there.
      return (JDBPropertyName[])sValues.getCachedValueArray();
   }

   /**
    * Gets the type of Object that represents the value for this property.
    * 
    * @return the type that represents the value for this property.
    */
   public Class getValueType()
   {
      return mValueType;
   }

   public String getValueTypeString()
   {
      // Class.getName yields the fully qualified name, for example "java.lang.Integer" for the
      // Integer-typed properties.
      return mValueType.getName();
   }

   /**
    * Serialization calls this after reading an instance, and the returned constant replaces the
    * freshly read copy. Only the display name is consulted, so the other serialized fields have no
    * effect.
    */
   private Object readResolve() throws ObjectStreamException
   {
      Object name = sValues.get( mAsString );

      if ( name == null )
      {
         // A display name with no entry in sValues fails deserialization with this exception,
         // which is an ObjectStreamException.
         throw new InvalidClassException( "JDBPropertyName" );
      }

      return name;
   }

   public String toString()
   {
      // toString and getName both return the display name, not the config key: for example "Auto
      // Commit" rather than "autoCommit".
      return mAsString;
   }

   public String getName()
   {
      return mAsString;
   }

   /**
    * Worked examples: for TRANSACTION_ISOLATION, "serializable" passes, while "Serializable" and
    * an Integer both fail. For RETRY_MAXIMUM any Integer passes, but a Long fails the type check.
    */
   public boolean validate( Object value )
   {
      // Null is rejected even for properties whose default is null, such as APPLICATION_NAME, so
      // such a default never validates.
      if ( value == null )
      {
         // prevent null values
         return false;
      }

      // isAssignableFrom also admits subclasses of the value type, so any AuditInfo subclass
      // validates for CFR_AUDIT_INFO.
      if ( !mValueType.isAssignableFrom( value.getClass() ) )
      {
         return false;
      }

      // try to short circuit the costly set.contains
      if ( !mRestricted )
      {
         // For unrestricted properties the type check alone decides, so an allowed list such as
         // DATA_VERIFICATION's is never consulted here.
         return true;
      }

      // Set lookup uses equals, so a separately built Boolean true still matches Boolean.TRUE.
      if ( mPossibleValuesAsSet.contains( value ) )
      {
         return true;
      }

      return false;
   }
}
