/*
 * Maps the F986101 and F98611 tables to a named data source through the current session's lookup
 * service, or removes both mappings. execute trims parameter 0. A non-empty name is resolved and
 * used directly as the override target for both tables. Null, empty or blank input removes both
 * overrides instead. Either branch sets BSFN_SUCCESS, and any failure is rethrown as
 * CallObjectSystemException 1014.
 */
package com.brivoza.jas.bsfnplugin;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.UserSession;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.kernel.BSFNPlugIn;
import com.brivoza.system.kernel.CallObjectErrorList;
import com.brivoza.system.kernel.CallObjectException;
import com.brivoza.system.kernel.CallObjectSystemException;
import com.brivoza.system.security.UserOCMContextSession;

import java.util.Properties;

/**
 * Set override in the OCM to point to the DataSource specified in a variable.
 * 
 * The override applies to the F986101 and F98611 tables. Without a DataSource
 * the overrides are removed.
 *
 */
public class SetServerOCM extends BSFNPlugIn {
   /**
    * A logging object that is appropriate for this class.
    */
   private static E1Logger sE1Logger = JdeLog
         .getE1Logger(SetServerOCM.class);
   
   public CallObjectErrorList execute() throws CallObjectException {
      CallObjectErrorList errList = new CallObjectErrorList();

      // getSessionHandle must return a UserSession. Otherwise the cast throws ClassCastException
      // before any parameter is read.
      UserSession session = (UserSession) getSessionHandle();
      long sessionID = session.getSessionID();
      String strVariableDataSource = (String) (getItem(0));
      // Trimming makes a name of only blanks empty, so it takes the remove branch below.
      if (strVariableDataSource != null) {
         strVariableDataSource = strVariableDataSource.trim();
      }
      if (sE1Logger.isDebug()) {
         StringBuffer sDebugMsg = new StringBuffer(286);
         sDebugMsg.append("SetServerOCM.execute(): ");
         sDebugMsg.append("DUMP from SetServerOCM\n");
         sDebugMsg.append(dumpAllData());
         sDebugMsg.append("Date Source: [");
         sDebugMsg.append(strVariableDataSource);
         sDebugMsg.append("] length:");
         sDebugMsg.append(strVariableDataSource == null ? 0 : strVariableDataSource.length());
         sDebugMsg.append(" | Session ID: ");
         sDebugMsg.append(String.valueOf(sessionID));
         sDebugMsg.append(", User Name: ");
         sDebugMsg.append(session.getUserName());
         sDebugMsg.append(", Environment:");
         sDebugMsg.append(session.getUserEnvironment());

         sE1Logger.debug(JdeLogComponent.JAS, sDebugMsg.toString(), null, null, null);
      }

      
      try {
         // we have a variableDataSource! Add this DS in the OCM
         if (strVariableDataSource != null
               && strVariableDataSource.length() != 0) {
            if (sE1Logger.isDebug()) {
               sE1Logger.debug(JdeLogComponent.JAS, "ADD override for table F986101", null, null,
                     null);
            }
            ObjectLookupService objLookup = getObjectLookupService(session);
            if (sE1Logger.isDebug()) {
               sE1Logger.debug(
                     JdeLogComponent.JAS, 
                     "Performing database datasource lookup in SetServerOCM", null, null,
                     null);
            }
            // Unlike SetF986110DS, the data source found for the given name is used as is, with no
            // second lookup by its database name.
            DatabaseDataSource tableDS = objLookup
                  .getDatabaseDataSource(strVariableDataSource);
            objLookup
                  .addOverrideDatabaseDataSource("F986101", ObjectType.TABLE, tableDS);
            // Both tables get the same target. If the lookup above fails, neither override is
            // added.
            objLookup
            .addOverrideDatabaseDataSource("F98611", ObjectType.TABLE, tableDS);
            errList.setBSFNErrorCode(BSFN_SUCCESS);
         }
         /**
          * Else - no DataSource given, so remove override
          */
         else {
            if (sE1Logger.isDebug()) {
               sE1Logger.debug(JdeLogComponent.JAS, 
                     "REMOVE override for table F986101\nREMOVE override for table F98611", 
                     null, null, null);
            }
            ObjectLookupService objLookup = getObjectLookupService(session);
            // Removes the overrides of both tables, undoing what the add branch sets up.
            objLookup
                  .removeOverrideDatabaseDataSource("F986101", ObjectType.TABLE);

            objLookup
            .removeOverrideDatabaseDataSource("F98611", ObjectType.TABLE);

            errList.setBSFNErrorCode(BSFN_SUCCESS);
         }
         return errList;
      } catch (Exception e) {
         // Any exception, including a ServiceException from getObjectLookupService, becomes
         // CallObjectSystemException 1014 carrying the original message.
         throw new CallObjectSystemException(1014, e.getMessage());
      }
   }

   /**
    * Builds the lookup context from the session, wrapped in a UserOCMContextSession, and the
    * session ID as text under "override", so ID 4711 becomes "4711". It then asks
    * ObjectLookupServiceLoader for a matching service.
    */
   private ObjectLookupService getObjectLookupService(UserSession session)
         throws ServiceException {
      Properties overrideContext = new Properties();
      overrideContext.put("session", new UserOCMContextSession(session));
      overrideContext.put("override", String.valueOf(session.getSessionID()));
      return ObjectLookupServiceLoader.findService(overrideContext);
   }
}
