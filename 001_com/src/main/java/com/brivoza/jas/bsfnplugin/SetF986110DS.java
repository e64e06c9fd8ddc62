/*
 * Adds or removes overrides so that four tables resolve to a data source named in parameter 0 for
 * the current user session. execute trims that name. When the name is non-empty, it finds the
 * named data source, then the data source registered under that source's database name, and maps
 * all four tables to the second one. When the name is null, empty or only blanks, it removes the
 * same four overrides. Both branches obtain the lookup service through getObjectLookupService,
 * built from the session.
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
 * This DataSource will be added to the OCM as an override for the F986110,
 * F986113, F986114 and F986114A tables. Without a DataSource the overrides
 * are removed.
 */
public class SetF986110DS extends BSFNPlugIn {
    /**
     * A logging object that is appropriate for this class.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SetF986110DS.class);

    public CallObjectErrorList execute() throws CallObjectException {

        // dump the variables at the beginning
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.JAS, "DUMP from SetF986110DS\n" + dumpAllData(), null, null, null);
        }

        // Trimming first means a name made only of blanks becomes empty and takes the remove
        // branch below.
        String strVariableDataSource = (String) (getItem(0));
        if (strVariableDataSource != null) {
            strVariableDataSource = strVariableDataSource.trim();
        }
        // Log info
        if (sE1Logger.isDebug()) {
            StringBuffer sDebugMsg = new StringBuffer(286);
            sDebugMsg.append("Date Source is: [");
            sDebugMsg.append(strVariableDataSource);
            sDebugMsg.append("] length:");
            sDebugMsg.append(strVariableDataSource == null ? 0 : strVariableDataSource.length());

            sE1Logger.debug(JdeLogComponent.JAS, sDebugMsg.toString(), null, null, null);
        }

        // session stuff
        UserSession session = (UserSession) getSessionHandle();
        // The session handle must be a UserSession. Its ID, user name and environment are read
        // here for logging, and the session is passed on to build the lookup context.
        long sessionID = session.getSessionID();
        if (sE1Logger.isDebug()) {
            StringBuffer sDebugMsg = new StringBuffer(286);
            sDebugMsg.append("SetF986110DS.execute(): ");
            sDebugMsg.append(" | Session ID:");
            sDebugMsg.append(String.valueOf(sessionID));
            sDebugMsg.append(", User Name:");
            sDebugMsg.append(session.getUserName());
            sDebugMsg.append(", Environment:");
            sDebugMsg.append(session.getUserEnvironment());

            sE1Logger.debug(JdeLogComponent.JAS, sDebugMsg.toString(), null, null, null);
        }
        try {
            // we have a variableDataSource! Add this DS in the OCM
            if (strVariableDataSource != null && strVariableDataSource.length() != 0) {
                if (sE1Logger.isDebug()) {
                    sE1Logger.debug(JdeLogComponent.JAS, "ADD override for table F986110", null, null, null);
                }
                ObjectLookupService objLookup = getObjectLookupService(session);

                objLookup.getDatabaseDataSource("F98611", ObjectType.TABLE);

                // Resolves the name given in parameter 0. Any exception from this lookup ends the
                // call through the catch block below, before any override is added.
                DatabaseDataSource dsVar = objLookup.getDatabaseDataSource(strVariableDataSource);

                if (sE1Logger.isDebug()) {
                    sE1Logger.debug(JdeLogComponent.JAS, "Performing database datasource lookup in SetF98110DS", null, null,
                            null);
                }

                // Database
                DatabaseDataSource dsVarDB = objLookup.getDatabaseDataSource(dsVar.getDatabase());

                // The overrides point to the data source found under dsVar's database name, not to
                // dsVar itself, and all four tables get the same target.
                objLookup.addOverrideDatabaseDataSource("F986110", ObjectType.TABLE, dsVarDB);
                objLookup.addOverrideDatabaseDataSource("F986113", ObjectType.TABLE, dsVarDB);
                objLookup.addOverrideDatabaseDataSource("F986114", ObjectType.TABLE, dsVarDB);
                objLookup.addOverrideDatabaseDataSource("F986114A", ObjectType.TABLE, dsVarDB);
            }
            /**
             * Else - no DataSource given, so remove override
             */
            else {
                if (sE1Logger.isDebug()) {
                    sE1Logger.debug(JdeLogComponent.JAS, "REMOVE override for table F986110", null, null, null);
                }
                ObjectLookupService objLookup = getObjectLookupService(session);
                // Removal names the same four tables as the add branch, so a call with an empty
                // name undoes what an earlier call with a name added.
                objLookup.removeOverrideDatabaseDataSource("F986110", ObjectType.TABLE);
                objLookup.removeOverrideDatabaseDataSource("F986113", ObjectType.TABLE);
                objLookup.removeOverrideDatabaseDataSource("F986114", ObjectType.TABLE);
                objLookup.removeOverrideDatabaseDataSource("F986114A", ObjectType.TABLE);
            }
            return null;
        }
        catch (Exception e) {
            // Any exception from the lookups or override changes, including a ServiceException
            // from getObjectLookupService, is rethrown as CallObjectSystemException with code 1014
            // and the original message.
            throw new CallObjectSystemException(1014, e.getMessage());
        }
    }

    /**
     * Builds the context for ObjectLookupServiceLoader.findService. The session is wrapped in a
     * UserOCMContextSession under "session", and the session ID is stored as text under
     * "override", so ID 4711 becomes "4711". A new Properties object is built on each call.
     */
    private ObjectLookupService getObjectLookupService(UserSession session) throws ServiceException {
        Properties overrideContext = new Properties();
        overrideContext.put("session", new UserOCMContextSession(session));
        overrideContext.put("override", String.valueOf(session.getSessionID()));
        return ObjectLookupServiceLoader.findService(overrideContext);
    }

}
