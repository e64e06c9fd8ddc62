package com.brivoza.database.impl.audit;

import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.abfullname.ABFullNameLookupService;
import com.brivoza.database.services.abfullname.ABNumberInformation;
import com.brivoza.database.services.abfullname.FullNameInformation;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.cfrconfig.CFRConfigEntry;
import com.brivoza.database.services.cfrconfig.CFRConfigLookupService;
import com.brivoza.database.services.pathcode.PathcodeEntry;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.database.services.serviceobj.F9500003;
import com.brivoza.database.services.serviceobj.F9500004;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.security.Session;

/**
 * Records changes of the modified table in the Audit.
 *
 */
class DBChangeRecorder {
   /**
    * Logs messages in the E1 Logging System.
    */
   private static E1Logger sE1Logger = JdeLog
         .getE1Logger(DBChangeRecorder.class);

   /**
    * Service Access Handle.
    */
   private JDBDatabaseAccess mServiceDatabaseAccess;

   /**
    * Service Cache.
    */
   private JDBServiceCache mServiceCache;

   /**
    * User session.
    */
   private Session mUserSession;

   /**
    * Keep the Data source name of audit table.
    */
   private String mDataSourceName;

   /**
    * ABFullNameLookupService.
    */
   private ABFullNameLookupService mFullNameLookupService;

   /**
    * PathcodeLookupService.
    */
   private PathcodeLookupService mPathcodeLookupService;

   /**
    * CFRConfigLookupService.
    */
   private CFRConfigLookupService mCfrConfigLookupService;

   /**
    * Prepare the recorder for robust, functional database handling for the
    * Change Recorder.
    *
    * @param serviceDatabaseAccess
    *           the Service Access Handle to use.
    * @param session
    *           the user session.
    * @param dataSourceName
    *           where to change the underlying records for the operation.
    * @param objectLookupService
    *           The objectLookupService. 
    * @throws JDBException
    *            from database issues.
    */
   DBChangeRecorder(JDBDatabaseAccess serviceDatabaseAccess, Session session,
         String dataSourceName, ObjectLookupService objectLookupService)
         throws JDBException {
      // The same session and object lookup service go to all three lookup services below, so their
      // results follow the user's environment.
      mServiceDatabaseAccess = serviceDatabaseAccess;
      mUserSession = session;
      mDataSourceName = dataSourceName;
      mServiceDatabaseAccess = serviceDatabaseAccess;
      // One bootstrap service cache is shared by the full name, CFR config and pathcode lookups.
      mServiceCache = JDBBootstrapCaches.getBootstrapServiceCache();
      mFullNameLookupService = new ABFullNameLookupService(
            serviceDatabaseAccess, mServiceCache, mUserSession,
            objectLookupService);
      mCfrConfigLookupService = new CFRConfigLookupService(
            serviceDatabaseAccess, mServiceCache, mUserSession,
            objectLookupService);
      mPathcodeLookupService = new PathcodeLookupService(
            serviceDatabaseAccess, mServiceCache, mUserSession,
            objectLookupService);
   }

   /**
    * Checks whether the F9500003 audit header entry for the audit info
    * exists and, if it does not, creates it.
    * 
    * @param auditInfo
    *           the Audit Info object used for the Audit.
    * @return true if we changed some F9500003 records.
    * @throws JDBException
    *            if something goes wrong checking the F9500003 table.
    */
   boolean processAuditHeader(AuditInfo auditInfo) throws JDBException {
      // Stays false when audit info is null, the GUID is the default one, or a header with this
      // GUID already exists; true only after an insert.
      boolean returnValue = false;

      // Without a non-default GUID there is no header key, so nothing is read or written.
      if (isAuditInfoRecordRequired(auditInfo)) {
         String unikeyValue = auditInfo.getGUID();

         // The GUID alone keys the header, so later detail rows for the same GUID reuse this one
         // header row.
         boolean exists = doesAuditHeaderExist(unikeyValue);

         if (!exists) {
            JDBFieldAssignment fieldAssign = new JDBFieldAssignment();
            fieldAssign.addField("CFRGUID", unikeyValue);

            String workStationName = auditInfo.getWorkstationName();

            // Null optional values are left out of the assignment rather than written as null.
            if (workStationName != null) {
               fieldAssign.addField("CFRMKEY", workStationName);
            }

            String userName = mUserSession.getUser();

            if (userName != null) {
               fieldAssign.addField("CFRUSER", userName);
            }

            Context context = auditInfo.getContext();
            if ((context != null) && (context.getFormOrVersionName() != null)) {
               fieldAssign.addField("CFRPID", context.getObjectName());
            }

            String userIP = auditInfo.getIPAddress();

            if (userIP != null) {
               fieldAssign.addField("IPADD", userIP);
            }

            // Retrieve AN8 and FULLNAME for this user name
            ABNumberInformation abNumber = mFullNameLookupService
                  .getABNumber(userName);

            // AN8 is written only when the user name resolves to an address book entry.
            if (abNumber != null) {
               String an8 = abNumber.getAddressNumber().toString();
               fieldAssign.addField("AN8", an8);
            }

            // Retrieve full name for this user name
            FullNameInformation fullNameInfo = mFullNameLookupService
                  .getFullName(userName);

            // FULLNAME is written only when the full name lookup returns an entry, independent of
            // the AN8 result.
            if (fullNameInfo != null) {
               String fullName = fullNameInfo.getFullName();
               fieldAssign.addField("FULLNAME", fullName);
            }

            JDBTable table = new JDBTable("F9500003");
            // An insert failure propagates as JDBException; no partial state is kept in this
            // object.
            mServiceDatabaseAccess.insert(table, fieldAssign);
            returnValue = true;
         }
      }

      return returnValue;
   }

   /**
    * This method inserts an entry to the F9500004 if no matching detail
    * record exists yet.
    * 
    * @param auditInfo
    *           the Audit Info for the Change Recorder.
    * @param auditTableName
    *           to reference in the record being updated.
    * @return true if this changed some F9500004 table entries
    * @throws JDBException
    *            if something goes wrong creating the audit detail record.
    */
   boolean processAuditDetail(AuditInfo auditInfo, String auditTableName)
         throws JDBException {
      // True only when a new detail row was inserted.
      boolean returnValue = false;

      if (isAuditInfoRecordRequired(auditInfo)) {
         String unikeyValue = auditInfo.getGUID();
         // Resolved before the existence check, so a missing pathcode or CFR config entry raises
         // an unchecked RuntimeException even when the detail row already exists.
         String shadowTableName = getAuditTableName(auditTableName);

         // check if detail record exists in F9500004
         boolean detailRecExist = doesAuditDetailExist(unikeyValue,
               auditTableName, shadowTableName, mDataSourceName);

         // Insert detail record in F9500004 table
         if (!detailRecExist) {
            // The row is keyed by GUID, audited table, shadow table and data source, the same four
            // values doesAuditDetailExist and deleteAuditDetail match on.
            JDBFieldAssignment fieldAssign = new JDBFieldAssignment();
            fieldAssign.addField("CFRGUID", unikeyValue);
            fieldAssign.addField("OBNM", auditTableName);
            fieldAssign.addField("ATBLE", shadowTableName);
            fieldAssign.addField("DATS", mDataSourceName);

            String workStationName = auditInfo.getWorkstationName();

            if (workStationName != null) {
               fieldAssign.addField("CFRMKEY", workStationName);
            }

            String userName = mUserSession.getUser();

            if (userName != null) {
               fieldAssign.addField("CFRUSER", userName);
            }

            Context context = auditInfo.getContext();
            if ((context != null) && (context.getObjectName() != null)) {
               fieldAssign.addField("CFRPID", context.getObjectName());
            }

            JDBTable table = new JDBTable("F9500004");

            mServiceDatabaseAccess.insert(table, fieldAssign);
            returnValue = true;
         }
      }

      return returnValue;
   }

   /**
    * Delete the associated F9500003 audit header record.
    * 
    * @param auditInfo
    *           the Audit Info for the Change Recorder.
    * 
    * @return if the delete operation was succesful.
    */
   boolean deleteAuditHeader(AuditInfo auditInfo) {

      // With no audit GUID there is no header row to remove, so this counts as success.
      if (!isAuditInfoRecordRequired(auditInfo)) {
         return true;
      }

      boolean successful = true;
      String auditGUID = auditInfo.getGUID();

      // JDBException is logged and turned into a false return rather than thrown, so callers must
      // check the result.
      try {
         JDBFieldComparison comparison = new JDBFieldComparison(
               "CFRGUID", JDBComparisonOp.EQ, auditGUID);
         JDBTable table = new JDBTable("F9500003");

         // Delete header record from F9500003
         mServiceDatabaseAccess.delete(table, comparison);

      } catch (JDBException e) {
         successful = false;

         StringBuffer message = new StringBuffer(286);
         message.append("DBChangeRecorder.deleteAuditHeader(): ");
         message.append("Failed to delete the record with primary key:[");
         message.append(" ");
         message.append("CFRGUID");
         message.append("=");
         message.append(auditGUID);
         message.append("]from Audit Header Table: ");
         message.append("F9500003");

         sE1Logger.severe(JdeLogComponent.JDBJ, message
               .toString(), null, null, e);
      }

      return successful;
   }

   /**
    * Delete the associated F9500004 audit detail record.
    * 
    * @param auditInfo
    *           the Audit Info for the Change Recorder.
    * @param auditTableName
    *           the table name of the AuditEvent being completed.
    * @return if the delete operation was successful.
    */
   boolean deleteAuditDetail(AuditInfo auditInfo, String auditTableName) {

      // With no audit GUID there is no detail row to remove, so this counts as success.
      if (!isAuditInfoRecordRequired(auditInfo)) {
         return true;
      }

      boolean successful = true;
      String auditGUID = auditInfo.getGUID();
      // Starts empty so the failure message still has a value when resolving the shadow table name
      // throws JDBException.
      String auditShaodwTableName = "";
      try {
         // A RuntimeException from this lookup is not caught by the JDBException handler and
         // leaves the method.
         auditShaodwTableName = getAuditTableName(auditTableName);
         // Matches all four key columns, so only the rows for this audited table, shadow table and
         // data source are deleted, not every row for the GUID.
         JDBCompositeSelection selection = new JDBCompositeSelection();
         selection.addSelection(new JDBFieldComparison(
               "CFRGUID", JDBComparisonOp.EQ, auditGUID));
         selection.addSelection(JDBConjunctionOp.AND, new JDBFieldComparison(
               "OBNM", JDBComparisonOp.EQ, auditTableName));
         selection.addSelection(JDBConjunctionOp.AND, new JDBFieldComparison(
               "ATBLE", JDBComparisonOp.EQ,
               auditShaodwTableName));
         selection.addSelection(JDBConjunctionOp.AND, new JDBFieldComparison(
               "DATS", JDBComparisonOp.EQ,
               mDataSourceName));
         JDBTable table = new JDBTable("F9500004");
         // Delete detail records from F9500004
         mServiceDatabaseAccess.delete(table, selection);

      } catch (JDBException e) {
         successful = false;

         StringBuffer message = new StringBuffer(286);
         message.append("DBChangeRecorder.deleteAuditDetail(): ");
         message.append("Failed to delete the record with primary key ");
         message.append("CFRGUID");
         message.append("=");
         message.append(auditGUID);
         message.append("OBNM");
         message.append("=");
         message.append(auditTableName);
         message.append("ATBLE");
         message.append("=");
         message.append(auditShaodwTableName);
         message.append("DATS");
         message.append("=");
         message.append(mDataSourceName);
         message.append("from Audit Detail Table: ");
         message.append("F9500004");

         sE1Logger.severe(JdeLogComponent.JDBJ, message
               .toString(), null, null, e);

      }

      return successful;
   }

   /**
    * Checks the F9500003 to see if an entry is present.
    * 
    * @param unikeyValue
    *           the data to see if in F9500003
    * @return true if it is in F9500003
    * @throws JDBException
    *            if something goes wrong querying for the audit header record.
    */
   private boolean doesAuditHeaderExist(String unikeyValue) throws JDBException {
      // where part
      JDBFieldComparison whereComp = new JDBFieldComparison(
            F9500003.CFR_GUID_FIELD, JDBComparisonOp.EQ, unikeyValue);

      JDBField[] selectFields = new JDBField[] { F9500003.CFR_GUID_FIELD };

      JDBTable table = new JDBTable("F9500003");

      // Only the GUID column is selected; any non-null result means a matching header row is
      // present.
      Object result = mServiceDatabaseAccess.selectSingleRow(table,
            selectFields, whereComp, null);
      boolean exists = false;

      if (result != null) {
         exists = true;
      }

      // The message is built only when debug logging is on.
      if (sE1Logger.isDebug()) {
         StringBuffer message = new StringBuffer(286);
         message.append("A record with primary key ");
         message.append("CFRGUID");
         message.append("=");
         message.append(unikeyValue);
         message.append(((exists ? "exists" : " doesn't exist")));
         message.append(" in the Audit Header Table: ");
         message.append("F9500003");
         sE1Logger.debug(JdeLogComponent.JDBJ, message
               .toString(), null, null, null);
      }

      return exists;
   }

   /**
    * Check if audit info for the audit event from change recorder to decide
    * whether to write the audit.header and audit.detail record to
    * F9500003, F9500004
    * 
    * @param auditInfo
    *           audit Info for the Change Recorder
    * @return if an audit info record is required.
    */
   private boolean isAuditInfoRecordRequired(AuditInfo auditInfo) {
      boolean retValue = false;

      // Null audit info means no audit record is needed.
      if (auditInfo != null) {

         // Check if required audit info to be written to
         // F9500003/F9500004 exist or
         // not.
         if (auditInfo.isDefaultGUID() == false) {
            retValue = true;
         }
      }

      return retValue;
   }

   /**
    * Checks the F9500004 to see if an entry is present.
    * 
    * @param unikeyValue
    *           the data to see if in F9500004.
    * @return true if it is in F9500004.
    * @param auditName
    *           is the name of audit table.
    * @param shadowTableName
    *           is the name of the shadow table.
    * @param dataSourceName
    *           is the name of the Data Source.
    * @throws JDBException
    *            if there is a problem querying for the audit detail
    *            information.
    */
   private boolean doesAuditDetailExist(String unikeyValue, String auditName,
         String shadowTableName, String dataSourceName) throws JDBException {
      // These field constants must name the same columns as the string names used for the insert
      // and delete, or the check and the writes would disagree on which row exists.
      JDBField[] selectFields = new JDBField[] { F9500004.CFR_GUID_FIELD };
      JDBCompositeSelection selectAuditDetailWhere = new JDBCompositeSelection(
            new JDBFieldComparison(F9500004.CFR_GUID_FIELD, JDBComparisonOp.EQ,
                  unikeyValue));
      selectAuditDetailWhere.addSelection(JDBConjunctionOp.AND,
            new JDBFieldComparison(F9500004.TABLE_FIELD, JDBComparisonOp.EQ,
                  auditName));
      selectAuditDetailWhere.addSelection(JDBConjunctionOp.AND,
            new JDBFieldComparison(F9500004.AUDIT_TABLE_FIELD,
                  JDBComparisonOp.EQ, shadowTableName));
      selectAuditDetailWhere.addSelection(JDBConjunctionOp.AND,
            new JDBFieldComparison(F9500004.DATA_SOURCE_FIELD,
                  JDBComparisonOp.EQ, dataSourceName));

      JDBTable table = new JDBTable("F9500004");

      // Any non-null single row means a detail row with all four key values exists.
      Object result = mServiceDatabaseAccess.selectSingleRow(table,
            selectFields, selectAuditDetailWhere, null);
      boolean exists = false;

      if (result != null) {
         exists = true;
      }

      if (sE1Logger.isDebug()) {
         StringBuffer message = new StringBuffer(286);
         message.append("A record with primary key ");
         message.append("CFRGUID");
         message.append("=");
         message.append(unikeyValue);
         message.append(" ");
         message.append("OBNM");
         message.append("=");
         message.append(auditName);
         message.append(" ");
         message.append("ATBLE");
         message.append("=");
         message.append(shadowTableName);
         message.append(" ");
         message.append("DATS");
         message.append("= ");
         message.append(dataSourceName);
         message.append(" ");
         message.append(((true == exists) ? " exists" : " doesn't exist"));
         message.append(" in the Audit Detail Table: ");
         message.append("F9500004");
         sE1Logger.debug(JdeLogComponent.JDBJ, message
               .toString(), null, null, null);
      }

      return exists;
   }
   
   /**
    * Gets the audit (shadow) table name configured for an audited table.
    * 
    * @param tableName
    *         the auditable table name.
    * @return String the audit table name.
    * @throws JDBException
    *            if there is a problem retrieving audit table name.
    */
   private String getAuditTableName(String tableName) throws JDBException {
      // The shadow table depends on the session's environment and that environment's pathcode, not
      // on the data source of this recorder.
      String environment = mUserSession.getEnvironment();
      PathcodeEntry pathcodeEntry = mPathcodeLookupService
            .getPathcodeInformation(environment);
      if (pathcodeEntry != null) {
         String pathCode = pathcodeEntry.getPathcode();
         CFRConfigEntry[] configEntry = mCfrConfigLookupService.get(
               "5", environment, tableName, pathCode);
         // A missing configuration raises an unchecked RuntimeException rather than JDBException,
         // so callers' JDBException handling does not see it.
         if (configEntry.length == 0) {
            throw new RuntimeException(
                  "Unable to find the CRF Contry Entry for the"
                        + "environment:" + environment + " auditedTableName"
                        + tableName + " pathCode=" + pathCode);
         } else {
            // Only the first returned entry is used when more than one matches.
            return configEntry[0].getShadowTable();
         }
      } else {
         throw new RuntimeException(
               "Unable to find the path code for the environment:"
                     + environment);
      }
   }

   /**
    * Checks that F9500003 and F9500004 are on the same database.
    * 
    * @param objectLookupService
    *           the object lookup service to use.
    * @throws JDBException
    *            if the data sources for audit tables could not be determined
    *            or if the audit tables are on different databases.
    */
   void checkAuditTableDataSource(ObjectLookupService objectLookupService)
         throws JDBException {
      // Both audit tables must resolve to data sources with the same name, or construction of
      // audit records is rejected.
      DatabaseDataSource dataSource1 = null;
      DatabaseDataSource dataSource2 = null;

      try {
         dataSource1 = objectLookupService.getDatabaseDataSource(
               "F9500003", ObjectType.TABLE);
         dataSource2 = objectLookupService.getDatabaseDataSource(
               "F9500004", ObjectType.TABLE);
      } catch (DataSourceNotFoundException exc) {
         // A failed lookup for either table is reported as DATA_SOURCE_NOT_FOUND.
         throw new JDBException(JDBErrorCode.DATA_SOURCE_NOT_FOUND, exc);
      }

      // Data sources are compared by name only.
      if (!dataSource1.getName().equals(dataSource2.getName())) {
         throw new JDBException(
               JDBErrorCode.INVALID_AUDIT_TABLE_DATASOURCE, dataSource1,
               dataSource2);
      }
   }
}
