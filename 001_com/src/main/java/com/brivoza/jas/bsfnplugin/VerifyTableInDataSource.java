/*
 * Reports through parameter 1 whether the table named in parameter 0 exists, optionally as seen
 * through the data source named in parameter 1. When a data source name is given, execute adds an
 * override for the table through this session's lookup service. It then asks the session's
 * database access whether the table exists and removes the override afterwards. Parameter 1 is
 * both input and output. It ends as "1" when the data source is not found, "2" when the table
 * exists, and "3" when it does not exist or cannot be checked.
 */
package com.brivoza.jas.bsfnplugin;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTable;
import com.brivoza.jas.UserSession;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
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
 * Checks whether a table exists. If a DataSource is given, the table's
 * DataSource is temporarily overridden in the OCM for the check and the
 * override is removed afterwards.
 * 
 */
public class VerifyTableInDataSource extends BSFNPlugIn {
    /**
     * A logging object that is appropriate for this class.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(VerifyTableInDataSource.class);

    public CallObjectErrorList execute() throws CallObjectException {
        String strTable = (String) (getItem(0));
        //OCM DS
        String strVariableDataSource = (String) (getItem(1));
        UserSession session = (UserSession) getSessionHandle();
        long sessionID = session.getSessionID();
        CallObjectErrorList errList = new CallObjectErrorList();
        JDBDatabaseAccess dataBaseAccessObj = session.getDatabaseAccess();
        ObjectLookupService objLookup = null;
        // Both values are trimmed only when both are present. If either is null, neither is
        // trimmed.
        if (strTable != null && strVariableDataSource != null) {
            strTable = strTable.trim();
            strVariableDataSource = strVariableDataSource.trim();
        }
        if (sE1Logger.isDebug()) {
            StringBuffer sDebugMsg = new StringBuffer(286);
            sDebugMsg.append("VerifyTableInDataSource.execute(): ");
            sDebugMsg.append("DUMP from VerifyTableInDataSource\n");
            sDebugMsg.append(dumpAllData());
            sDebugMsg.append("Table is: [");
            sDebugMsg.append(strTable);
            sDebugMsg.append("] length:");
            sDebugMsg.append(strTable == null ? 0 : strTable.length());
            sDebugMsg.append(" | Session ID:");
            sDebugMsg.append(String.valueOf(sessionID));
            sDebugMsg.append(", User Name: ");
            sDebugMsg.append(session.getUserName());
            sDebugMsg.append(", Environment: ");
            sDebugMsg.append(session.getUserEnvironment());

            sE1Logger.debug(JdeLogComponent.JAS, sDebugMsg.toString(), null, null, null);
        }

        // Resetting the variable with the correct value since it is an input
        // and output data type
        setItem(1, String.valueOf(2));

        // Parameter 1 was set to "2" just above, so from here on it holds the result rather than
        // the data source name. The name was read into strVariableDataSource before that.
        try {
            if (strVariableDataSource != null) {
                objLookup = getObjectLookupService(session);
                // A null service skips the override, so the check runs without any table mapping
                // added by this call.
                if (objLookup != null) {
                    try {
                        DatabaseDataSource tableDS = objLookup
                                .getDatabaseDataSource(strVariableDataSource);
                        objLookup
                                .addOverrideDatabaseDataSource(strTable, ObjectType.TABLE, tableDS);
                    }
                    catch (DataSourceNotFoundException e) {
                        // An unknown data source name ends the call early with "1" and
                        // BSFN_SUCCESS. No override was added, so none needs removing.
                        setItem(1, String.valueOf(1));
                        errList.setBSFNErrorCode(BSFN_SUCCESS);
                        return errList;
                    }
                }
            }
            // check if the table exist
            boolean bResult = false;
            try {
                // A JDBException from this check is handled like a missing table and also gives
                // "3".
                bResult = dataBaseAccessObj.doesTableExist(new JDBTable(strTable));
                if (bResult) {
                    // Table Does Exist
                    setItem(1, String.valueOf(2));
                }
                else {
                    // Table Does Not Exist
                    setItem(1, String.valueOf(3));
                }
            }
            catch (JDBException jdb) {
                // Table could not be checked
                setItem(1, String.valueOf(3));
            }
            // Remove the override if added
            if (objLookup != null && strVariableDataSource != null) {
                // overriding the OCM back to the previous state
                objLookup.removeOverrideDatabaseDataSource(strTable, ObjectType.TABLE);

            }
            // BSFN_SUCCESS is set whatever the check found, so callers read parameter 1 for the
            // answer.
            errList.setBSFNErrorCode(BSFN_SUCCESS);
        }
        catch (Exception e) {
            // Other exceptions, including a ServiceException from getObjectLookupService, become
            // CallObjectSystemException 1004 carrying the original message.
            throw new CallObjectSystemException(1004, e.getMessage());
        }
        return errList;
    }

    /**
     * Builds the lookup context from the session, wrapped in a UserOCMContextSession, and the
     * session ID as text under "override", so 4711 becomes "4711". It returns whatever
     * ObjectLookupServiceLoader finds for that context.
     */
    private ObjectLookupService getObjectLookupService(UserSession session)
            throws ServiceException {
        Properties overrideContext = new Properties();
        overrideContext.put("session", new UserOCMContextSession(session));
        overrideContext.put("override", String.valueOf(session.getSessionID()));
        return ObjectLookupServiceLoader.findService(overrideContext);
    }
}
