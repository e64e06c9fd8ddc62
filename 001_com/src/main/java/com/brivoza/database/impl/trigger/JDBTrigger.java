package com.brivoza.database.impl.trigger;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBThreadLocalProperty;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.config.JDBConnectionProperty;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.system.kernel.CallObject;
import com.brivoza.system.kernel.CallObjectErrorList;
import com.brivoza.system.kernel.CallObjectException;
import com.brivoza.system.kernel.OCMInterfaceImpl;
import com.brivoza.system.kernel.RemoteTranContext;
import com.drarirex.pt.e1.ppm.api.IPSPerf;

/**
 * Defines a launchable JDBj trigger.
 */
class JDBTrigger {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBTrigger.class);

    /**
     * Static field for caching exception that occurs in a static block.
     */
    private static Exception sStaticBlockException;

    private String mTriggerLibrary;
    private String mTriggerName;
    private String mTableName;
    private DSTemplate2 mDataStructureTemplate;
    private JDBCompositeTableDDInfo mCompositeTableSpecs;
    private DatabaseDataSource mDataSource;
    private boolean mCurrency;
    private String mAsString = null;
    private CallObject mCallObject;
    private JDBConnectionProperty mDataPrivacySkipRecordEnabled;

    static {
        // A failure here must not stop the class from loading. The exception is kept and rethrown
        // by every constructor through checkStaticBlockException.
        try {
            CallObject.installOCM(new OCMInterfaceImpl());
        } catch (Exception e) {
            recordStaticBlockException(e);
        }
    }

    /**
     * Create and prepare a JDBTrigger for invocation.
     *
     * @param pTriggerLibrary the package library for the trigger.
     *
     * @param pTriggerName the name of the trigger.
     *
     * @param pDataStructureTemplate template for the data structure used in the
     * trigger invocation.
     *
     * @param pTableName the table name to be passed into the trigger.
     *
     * @param pJDBTriggerContext the JDBTriggerContext used to obtain the user
     * environment and remote transaction context.
     *
     * @param pTableSpecs table specifications for all tables used in the SQL
     * statement.
     *
     * @param pDataSourceInfo specifications defining the data source where the
     * triggers will be launched.
     *
     * @param pCurrency true when the launching SQL statement can contain
     * currency columns.
     *
     * @exception JDBException is thrown when the OCM Manager could not be
     * installed.
     */
    JDBTrigger(String pTriggerLibrary,
               String pTriggerName,
               DSTemplate2 pDataStructureTemplate,
               String pTableName,
               JDBTriggerContext pJDBTriggerContext,
               JDBCompositeTableDDInfo pTableSpecs,
               DatabaseDataSource pDataSourceInfo,
               boolean pCurrency)
            throws JDBException {
        // Fails fast with INSTALL_OCMMANAGER_ERROR, carrying the original cause, if the static
        // install failed.
        checkStaticBlockException();
        mTriggerLibrary = pTriggerLibrary;
        mTriggerName = pTriggerName;
        mTableName = pTableName;
        mDataStructureTemplate = pDataStructureTemplate;
        mCompositeTableSpecs = pTableSpecs;
        mDataSource = pDataSourceInfo;
        mCurrency = pCurrency;
        // Establish the CallObject used to invoke the service
        RemoteTranContext rtc =
                pJDBTriggerContext.getRemoteTranContext();
        // The same remote tran context is passed in two argument positions.
        mCallObject = new CallObject(pJDBTriggerContext.getUserEnv(), rtc, pTriggerName,
                pTriggerLibrary, pTableName, null, rtc);
        // Kernel will use type 2 function calls for the service
        mCallObject.setBSFNtype("2");

        JDBCondensedAccessHandle condensedHandle =
                new JDBCondensedAccessHandle(JDBSystemProperties.getInstance());
        // Read once here, so the skip-record setting stays fixed for the life of this trigger.
        mDataPrivacySkipRecordEnabled = condensedHandle
                .getConnectionProperty(JDBPropertyName.ENABLE_DATA_PRIVACY_SKIP_RECORD);
    }

    /**
     * Records an exception that occurs with the runtime initialization of the
     * class.  By capturing and rethrowing the static block exception, we get
     * the actual cause through the exception stack.
     */
    private static void recordStaticBlockException(Exception exc) {
        // Only the first exception is kept, so later ones never overwrite the root cause.
        if (sStaticBlockException == null) {
            sStaticBlockException = exc;
        }
    }

    /**
     * Utility method for checking the occurrence of the exception that may result
     * from a static block initialization.
     *
     * @exception JDBException may be thrown.
     */
    static void checkStaticBlockException()
            throws JDBException {
        if (sStaticBlockException != null) {
            throw new JDBException(JDBErrorCode.INSTALL_OCMMANAGER_ERROR,
                    sStaticBlockException);
        }
    }

    /**
     * Invokes the trigger and returns a JDBTriggerFieldMap containing the
     * results from the trigger invocation.
     *
     * @param pInitialFieldMap the initial field map containing the bizdata
     * passed into the trigger.
     *
     * @param pDataPrivacyEnabled if data privacy is enabled for the calling table.
     *
     * @param pSpecMap the spec map handed to the call object.
     *
     * @param pFieldMetaData this is the metadata for the table.
     *
     * @param pFields this is the fields for the table.
     *
     * @return a JDBTriggerFieldMap object containing the results from the
     * trigger invocation, or null when the record is to be skipped.
     *
     * @exception JDBException is thrown if the trigger service fails to
     * succesfully complete.
     */
    JDBFieldMap call(JDBFieldMap pInitialFieldMap,
                     boolean pDataPrivacyEnabled,
                     SpecMap pSpecMap,
                     JDBFieldMetaData pFieldMetaData,
                     JDBField[] pFields) throws JDBException {
        // A new field map is built on every call, so results never carry over from a previous
        // call.
        JDBTriggerFieldMap triggerFieldMap =
                new JDBTriggerFieldMap(mDataStructureTemplate,
                        pInitialFieldMap,
                        mCompositeTableSpecs,
                        mCurrency,
                        pFieldMetaData,
                        pFields);
        triggerFieldMap.setDatePreference("/", "MDE");
        mCallObject.setCodePage("");
        mCallObject.setAppDS(triggerFieldMap);

        JDBThreadLocalProperty localProperty = JDBThreadLocalProperty.getInstance();
        Integer runScopeID = (Integer) localProperty
                .getProperty(JDBPropertyName.RUN_SCOPE_ID);
        // 0 is used when no run scope is set on this thread.
        if (runScopeID == null) {
            mCallObject.setRunScopeID(0);
        } else {
            mCallObject.setRunScopeID(runScopeID);
        }

        IPSPerf psPerf = (IPSPerf)localProperty
                .getProperty(JDBPropertyName.IPS_PERF_MON);
        mCallObject.setPSPerf(psPerf);

        mCallObject.setSpecMap(pSpecMap);

        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.JDBJ, "Calling trigger: " + this,
                    null, null, null);
        }
        int bsfnErrorCode = 0;
        CallObjectErrorList errList = null;
        try {
            errList =  mCallObject.execute();
        } catch (CallObjectException e) {
            throw new JDBException(JDBErrorCode.BSFN_CALLOBJECT_ERROR, e,
                    mTriggerName, e.getMessage());
        }
        bsfnErrorCode = errList.getBSFNErrorCode();
        if (sE1Logger.isDebug()) {
            StringBuffer msg = new StringBuffer(150);
            msg.append("Called trigger: ");
            msg.append(this);
            msg.append(", bsfn error code = ");
            msg.append(bsfnErrorCode);
            sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
        }
        // Only error codes 0 and 3 let the call continue. Any other code throws with the code
        // attached.
        if (bsfnErrorCode != 0 && bsfnErrorCode != 3) {
            throw new JDBException(JDBErrorCode.BSFN_CALLOBJECT_ERROR, mTriggerName,
                    new Integer(bsfnErrorCode));
        }
        // Currency scrubbing runs before the skip-record decision, so it also happens when the
        // code is 3.
        if (mCurrency) {
            if (sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.JDBJ,
                        "Scrubbing currency data for trigger: " + this,
                        null, null, null);
            }
            triggerFieldMap.scrubCurrencyValues(mDataSource.isDecimalShift(), pDataPrivacyEnabled);
        }
        // null is returned only when data privacy is enabled for the table, the trigger returned
        // 3, and the skip-record property is true. Otherwise code 3 returns the map the same way a
        // success does.
        if(pDataPrivacyEnabled && bsfnErrorCode == 3){
           //we return Null which will be handled by the upper layer by skipping the record - skip record use case implementation
           boolean dataPrivacySkipRecordEnabled = mDataPrivacySkipRecordEnabled.getBoolean();
           if(dataPrivacySkipRecordEnabled){
              triggerFieldMap = null;
           }
        }
        return triggerFieldMap;
    }

    @Override
    public String toString() {
        // Built once and cached. The fields it uses are assigned only in the constructor.
        if (mAsString == null) {
            StringBuffer strBuf = new StringBuffer(100);
            strBuf.append(mTriggerLibrary);
            strBuf.append("/");
            strBuf.append(mTriggerName);
            strBuf.append(" (");
            strBuf.append(mTableName);
            strBuf.append(")");
            if (mCurrency) {
                strBuf.append(" +currency");
            }
            mAsString = strBuf.toString();
        }
        return mAsString;
    }
}
