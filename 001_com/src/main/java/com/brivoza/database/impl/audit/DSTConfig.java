/*
 * Decides whether an environment should use the F00085A table for daylight savings rules, with
 * false meaning the older F00085 table is used. The constructor builds a spec map, a condensed
 * access handle and pathcode and OMW detail lookup services from the session and the given
 * database accesses. isF00085ATable then runs a chain of checks: pathcode lookup, an apps release
 * comparison against "E90", and for lower releases OMW registration and a table spec, then the
 * table's data source and a physical existence test on a connection it opens and closes itself.
 * Any JDBException raised inside these checks is logged at debug level and turned into false.
 */
package com.brivoza.database.impl.audit;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.impl.physical.JDBConnectionManager;
import com.brivoza.database.impl.physical.JDBTableExistence;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.omw.OLDetailLookupService;
import com.brivoza.database.services.pathcode.AppsReleaseInfo;
import com.brivoza.database.services.pathcode.PathcodeEntry;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.security.Session;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class determines if the F00085A table exists.
 * 
 */
public class DSTConfig {
   /**
    * Logs messages in the E1 Logging System.
    */
   private static E1Logger sE1Logger = JdeLog
         .getE1Logger(DSTConfig.class);

   /**
    * The Handle to be used in the operation.
    */
   private JDBCondensedAccessHandle mHandle;

   /**
    * User session.
    */
   private Session mUserSession;

   /**
    * Target environment name.
    */
   private String mEnvironment;

   /**
    * SpecMap.
    */
   private SpecMap mSpecMap;

   /**
    * PathcodeLookupService.
    */
   private PathcodeLookupService mPathcodeLookupService;

   /**
    * OLDetailLookupService.
    */
   private OLDetailLookupService mOldetailLookupService;
   
   /**
    * The ObjectLookupService to use.
    */
   private ObjectLookupService mObjectLookupService;
   
   /**
    * The Service Database Access Handle to use.
    */
   private JDBDatabaseAccess mServiceDatabaseAccess;
   
   /**
    * Database Data Source.
    */
   private DatabaseDataSource mDataSource;
   
   /**
    * Database Connection.
    */
   private Connection mConnection;
   
   /**
    * Spec Connection.
    */
   private JDBDatabaseAccess mSpecConnection;

   /**
    * F00085A object name.
    */
   private static final String F00085A = "F00085A";
   
   /**
    * The status code for the F00085A status_code.
    */
   private static final String STATUSCODE_VALUE = "1";

   /**
    * DSTConfig constructor initializing using Session.
    *
    * @param session The session property Session.
    * @param serviceDatabaseAccess The service db access to use.
    * @param objectLookupService The object lookup service to use.
    * @param specConnection The specconnection to use.
    * @throws JDBException if there is a JDBException on service access.
    */
   public DSTConfig(Session session, JDBDatabaseAccess serviceDatabaseAccess,
      ObjectLookupService objectLookupService, JDBDatabaseAccess specConnection)
      throws JDBException {
      
      // The session is read first, so a null session fails here before any field is set;
      // mEnvironment is what the debug messages in isF00085ATable report, not that method's
      // environment argument.
      this.mEnvironment = session.getEnvironment();
      this.mObjectLookupService = objectLookupService;
      this.mSpecConnection = specConnection;
      // The spec map reads through the spec connection and the bootstrap spec cache; it is
      // consulted only when F00085A is registered in OMW for a release below "E90".
      mSpecMap = new SerializedSpecMap(session, mSpecConnection, 
         JDBBootstrapCaches.getBootstrapSpecCache());
      // This handle is used only when asking the connection manager for a connection to F00085A's
      // data source.
      mHandle = new JDBCondensedAccessHandle(JDBSystemProperties.getInstance());
      // The session is kept for its database signon, which isF00085ATable needs when it opens a
      // connection.
      this.mUserSession = session;
      this.mServiceDatabaseAccess = serviceDatabaseAccess;

      // Initialize table lookup services
      initializeTableLookupService(serviceDatabaseAccess, session,
         objectLookupService);

   }

   /***
    * Initializes the pathcode and OMW object lookup services.
    * 
    * @param serviceDatabaseAccess Service Database Access.
    * @param session user session.
    * @param objectLookupService Object Lookup Service.
    * @throws JDBException if an exception occurs.
    */
   private void initializeTableLookupService(JDBDatabaseAccess serviceDatabaseAccess, 
         Session session, ObjectLookupService objectLookupService) throws JDBException {
      // Both lookup services share the bootstrap service cache, so repeated pathcode and OMW
      // lookups may be served from that cache.
      mPathcodeLookupService = new PathcodeLookupService(serviceDatabaseAccess,
            JDBBootstrapCaches.getBootstrapServiceCache(), session, objectLookupService);
      mOldetailLookupService = new OLDetailLookupService(serviceDatabaseAccess,
            JDBBootstrapCaches.getBootstrapServiceCache(), session, objectLookupService);
   }

   /**
    * Determine if the F00085A table exists in the database.
    * 
    * @exception JDBException
    *               if an unexpected JDBException occurs.
    * @param environment the Table's environment.
    * @return true if the F00085A table exists, false otherwise.
    */
   public boolean isF00085ATable(String environment) throws JDBException {
      // Kept outside the try and left null until a connection is obtained, so the finally block
      // closes only a connection that was actually opened.
      Connection connection = null;
      try {
         // Get table pathcode
         PathcodeEntry pathcodeEntry = mPathcodeLookupService
               .getPathcodeInformation(environment);
         // Without a pathcode no further check is made and the method returns false.
         if (pathcodeEntry == null) {
            if (sE1Logger.isDebug()) {
               StringBuffer message = new StringBuffer(286);
               message.append("isF00085ATable(): ");
               message.append("Unable to retrieve pathcode for environment ");
               message.append(mEnvironment);
               message.append("using old table F00085 for daylight savings rules");
               sE1Logger.debug(JdeLogComponent.JDBJ,
                     message.toString(), null, null, null);
            }

            return false;  
         }

         String pathCode = pathcodeEntry.getPathcode();
         // Check apps release
         int appsRelease = 0;
         
         // appsRelease starts at 0, but each path through this try either assigns it or leaves the
         // method.
         try {
            appsRelease = AppsReleaseInfo.getSingleton().compareAppsRelease(mServiceDatabaseAccess, environment, "E90");
         } catch (Exception ae) {
            // The rethrown JDBException is caught by the outer catch below, so it still ends as a
            // debug log entry and a false result.
            if (ae instanceof JDBException) {
               throw (JDBException) ae;  //if so let's throw it.
            } else {  //any other exception: log and return false.
               if (sE1Logger.isDebug()) {     
                  StringBuffer message = new StringBuffer(286);
                  message.append("isF00085ATable(): ");
                  message.append("Unexpected errors determining if F00085A table exists for environment, ");
                  message.append(mEnvironment);
                  message.append(".  using old table F00085 for daylight savings rules.  Error: "+ ae.getMessage());
                  sE1Logger.debug(JdeLogComponent.JDBJ,
                     message.toString(), null, null, ae);
               }
               // Any other failure of the release comparison also means false.
               return false;  //continue to use F00085.
            }               
         }

         // A non-negative comparison result against "E90" returns true at once, skipping the OMW,
         // spec, data source and physical table checks.
         if (appsRelease >= 0) {
            if (sE1Logger.isDebug()) {            
               StringBuffer message = new StringBuffer(286);
               message.append("Using new table F00085A for daylight savings rules.");
               sE1Logger.debug(JdeLogComponent.JDBJ,
                  message.toString(), null, null, null);
            }
            return true;
         } else {

            // For a negative result the table must be registered in OMW for this pathcode with
            // status code "1" before the spec and physical checks run.
            boolean isOMWTable = mOldetailLookupService.isOMWTable(F00085A,
                  pathCode, STATUSCODE_VALUE);

            if (isOMWTable) {
               // Check for table spec                
               Object tableSpec = null;

               // A SpecException is ignored, leaving tableSpec null, so a failed spec read is
               // treated like a missing spec and leads to false.
               try {
                  tableSpec = mSpecMap.getSpec(
                        new SpecReference(F00085A, SpecType.TABLE));
               } catch (SpecException se) {
               }

               if (tableSpec == null) {
                  if (sE1Logger.isDebug()) {         
                     StringBuffer message = new StringBuffer(100);
                     message.append("There is no table spec for F00085A for pathcode ");
                     message.append(pathCode);
                     message.append("Using old table F00085 for daylight savings rules. ");
                     sE1Logger.debug(JdeLogComponent.JDBJ,
                           message.toString(), null, null, null);
                  }

                  // Without a table spec no connection is opened and the method returns false.
                  return false;   
               }
            } else {
               if (sE1Logger.isDebug()) {            
                  StringBuffer message = new StringBuffer(80);
                  message.append("F00085A table does not exist in OMW. ");
                  message.append("Using old table F00085 for daylight savings rules.");
                  sE1Logger.debug(JdeLogComponent.JDBJ,
                        message.toString(), null, null, null);
               }
               return false;  
            }
         }
         // check data source
         DatabaseDataSource dataSource;
         try {
            // The data source comes from the object lookup service, not from the pathcode, and a
            // missing mapping is wrapped as DATA_SOURCE_NOT_FOUND.
            dataSource = mObjectLookupService.getDatabaseDataSource(
                  "F00085A", ObjectType.TABLE);
         } catch (DataSourceNotFoundException e) {
            // This wrapped exception is also caught by the outer catch and turned into false.
            throw new JDBException(JDBErrorCode.DATA_SOURCE_NOT_FOUND, e);
         }
         JDBConnectionManager jdbc = JDBConnectionManager.getInstance();
         // The connection is opened with the session's signon for this specific data source; the
         // underlying JDBC connection is kept so the finally block can close it.
         connection = jdbc.getConnection(mHandle, dataSource, 
            mUserSession.getDatabaseSignon(dataSource)).getConnection();

         // Physical existence in that database is the last check: true only if OMW registration,
         // the spec, the data source and the table itself are all present.
         if (JDBTableExistence.isTableExist(dataSource, connection, F00085A)) {
            if (sE1Logger.isDebug()) {   
               StringBuffer message = new StringBuffer(286);
               message.append("Using new table F00085A for daylight savings rules.");
               sE1Logger.debug(JdeLogComponent.JDBJ,
                  message.toString(), null, null, null);
            }
            return true;
         } else {
            if (sE1Logger.isDebug()) {
               StringBuffer message = new StringBuffer(80);
               message.append("F00085A physical table does not exist. ");
               message.append(" Using old table F00085 for daylight savings rules.");
               sE1Logger.debug(JdeLogComponent.JDBJ,
                     message.toString(), null, null, null);
            }
            return false; 
         }
         
      } catch (JDBException je) {
         if (sE1Logger.isDebug()) {     
            StringBuffer message = new StringBuffer(286);
            message.append("isF00085ATable(): ");
            message.append("Errors determining if F00085A table exists for environment, ");
            message.append(mEnvironment);
            message.append(".  using old table F00085 for daylight savings rules.  Error: "+ je.getMessage());
            sE1Logger.debug(JdeLogComponent.JDBJ,
               message.toString(), null, null, je);
         }
         return false;  //default to use F00085.
      } finally {
         // Runs on every exit once a connection exists; if closing fails, the JDBException thrown
         // here replaces whatever value the method was about to return.
         if (connection != null) {
            try {
               connection.close();
            } catch (SQLException sqle) {
               throw new JDBException(sqle);
            }
         }
      }
   }
}
