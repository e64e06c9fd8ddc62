package com.brivoza.system.er;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.IntegerPool;
import com.brivoza.base.util.LongPool;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;
import com.brivoza.system.er.base.Util;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.kernel.CallObjectErrorItem;
import com.brivoza.system.kernel.CallObjectErrorList;
import com.brivoza.system.kernel.DSInterface;
import com.brivoza.system.kernel.RemoteTranContext;
import com.brivoza.system.kernel.UserEnv;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * TERModel contains the state information for event rules (Global Variables, Table IO information,
 * Auto commit scope info, etc).
 */

public class TERModel implements IERStateBase
{
    /**
     * Shared by every TERModel in the JVM. A value of -1 means not loaded yet. Once a load
     * succeeds, later instances reuse the value without querying again.
     */
    private static int sCenturyCutoff = -1;

    private HashMap<Object, Object> terVA = new HashMap<Object, Object>();    
    private HashMap<Object, Object> svValues = new HashMap<Object, Object>();
    private ArrayList<TERError> terErrors = new ArrayList<TERError>();
    private RemoteTranContext manualTranContext;
    private RemoteTranContext autoTranContext;
    private JDBDatabaseAccess dbAccess;
    private SpecMap specMap;
    private DSInterface dsData = null; // DS data for ER rules.
    private UserEnv userEnv;
    private int mRunScopeID;
    private TableIO tableIO = null;
    private HashMap<Object, Object> systemValue = new HashMap<Object, Object>(20);  // system values for current user
    private AuditInfo auditInfo;

    /**
     * Constructor.
     * 
     * @param ds
     * @param scopeID    - unique instance id for specific type id
     * @param manualTRCtx
     * @param autoTRCtx
     * @param runSpecMap
     * @param tableRecordStore
     * @param auditInformation
     * @param userEnvironment
     */
    public TERModel(DSInterface ds, int scopeID, RemoteTranContext manualTRCtx, RemoteTranContext autoTRCtx, SpecMap runSpecMap, TableIO tableRecordStore, AuditInfo auditInformation, UserEnv userEnvironment)
    {
        // Every field is assigned before loadSystemValues runs, because that method reads userEnv
        // through getUserEnv.
        manualTranContext = manualTRCtx;
        autoTranContext = autoTRCtx;
        specMap = runSpecMap;
        tableIO = tableRecordStore;
        auditInfo = auditInformation;
        userEnv = userEnvironment;
        dsData = ds;
        mRunScopeID  = scopeID;

        // The manual context's connection is used only when it reports manual commit. Otherwise
        // autoTRCtx must be non-null, or this throws NullPointerException.
        if(manualTRCtx != null && manualTRCtx.getManualCommit())
        {
            dbAccess = manualTRCtx.getConnection();
        }
        else
        {
            dbAccess = autoTRCtx.getConnection();
        }

        // get user preferences and save off as system values
        loadSystemValues();
    }
    

    private void loadSystemValues()
    {
        // Keys here are pooled Long values, so getSLValue finds them only with a Long, not an
        // Integer. The century cutoff is stored under a String key instead.
        systemValue.put(LongPool.getLong(1L),  getUserEnv().getUserName());
        systemValue.put(LongPool.getLong(2L),
            getUserEnv().getSessionHandle().getUserPreference().getCurrencyEnvironment());
        systemValue.put(LongPool.getLong(3L),  getUserEnv().getSessionHandle().getUserPreference().getAddrNum());
        systemValue.put(LongPool.getLong(69L),  getUserEnv().getEnvironmentName());
        // The result is written back to the static, so a failed or empty lookup leaves it at -1
        // and the next construction queries again.
        sCenturyCutoff = loadCentryCutoff();

        systemValue.put("centuryCutOff",IntegerPool.getInteger(sCenturyCutoff));

        GregorianCalendar gc = new GregorianCalendar();
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3. The date is taken once at
        // construction and does not advance while this model lives.
        systemValue.put(LongPool.getLong(71L),  new com.brivoza.base.datatypes.SqlDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH) + 1, gc.get(Calendar.DATE)));
        String languagePreference = getUserPreference().getLanguagePreference();
        // A null or blank preference is stored as two spaces. Any other value is stored untrimmed.
        if(languagePreference != null)
        {
            if(languagePreference.trim().length() == 0)
            {
                systemValue.put(LongPool.getLong(59L),  "  ");                
            }
            else
            {
                systemValue.put(LongPool.getLong(59L),  languagePreference);
            }
        }
        else
        {
            systemValue.put(LongPool.getLong(59L),  "  ");            
        }
    }
    
    /**
     * Load the century cutoff for user, if the static value is not already set.
     * 
     * @return century cutoff value
     */
    private int loadCentryCutoff()
    {
        // Starts from the current static value, so an already loaded cutoff is returned without a
        // query.
        int cutoff = sCenturyCutoff;

        if(sCenturyCutoff < 0)
        {
            JDBTable table;
            String col[] = {"DVAL"};
            JDBFieldComparison fc;

            try
            {
                table  = new JDBTable("F9210");
                fc = new JDBFieldComparison("DTAI", JDBComparisonOp.EQ, "DCYR");

                JDBResultSet rs = getUserEnv().getSessionHandle().getUserDBAccess().select(table, col, fc, null);
                // With no matching row, cutoff stays at the static value of -1.
                if(rs.hasMoreRows())
                {
                    Object cColumn = rs.fetchNext().getValue("DVAL");

                    if(cColumn != null)
                    {
                        try
                        {
                            cutoff = Integer.parseInt(((String)cColumn).trim());
                        }
                        catch(NumberFormatException e)
                        {
                            // a blank or non-numeric DVAL is taken as a null one
                        }
                    }
                    // A null, blank or non-numeric DVAL leaves cutoff at -1, and a parsed value of
                    // zero or less also lands here. All fall back to 10.
                    if(cutoff <= 0)
                    {
                        cutoff = 10;
                    }
                }
            } 
            catch(JDBException e)
            {
                // The failure is only printed, and -1 is returned.
                e.printStackTrace();
            }
        }
        return cutoff;
    }

    /**
     * Retrieves a DS item value from the ER model using an "int" id as well as a "long" one.
     * 
     * @param tk
     * @return the DS item value, or null for an unsupported id type
     */
    public Object getTKValue(Object tk)
    {
        if(tk instanceof Long)
        {
            // The long is narrowed to int, so ids outside int range wrap; 4294967297L becomes 1.
            // Ids of any other type give null.
            int itemId =  (int) ((Long)tk).longValue();
            return dsData.getItemWithID(itemId);
        }
        else if(tk instanceof Integer)
        {
            int itemId = ((Integer)tk).intValue();
            return dsData.getItemWithID(itemId);
        }

        return null;
    }

    /**
     * Supports setting a value in the ER model using an "int" id instead of "long" one.
     * Same context and comments as getTKValue.
     * 
     * @see TERModel#getTKValue
     * 
     * @param tk
     * @param value
     */
    public void setTKValue(Object tk, Object value)
    {
        // Ids that are neither Long nor Integer are ignored without any error.
        if(tk instanceof Long)
        {
            int itemId = (int) ((Long)tk).longValue();
            dsData.setItemWithID(itemId, value);
        }
        else if(tk instanceof Integer)
        {
            int itemId = ((Integer)tk).intValue();
            dsData.setItemWithID(itemId, value);
        }
        return;
    }

    public Object getSLValue(Object tk)
    {
        return systemValue.get(tk);
    }
    

    public Object getSVValue(Object svName)
    {
        return svValues.get(svName);
    }
    
    public void setSVValue(Object svName, Object value)
    {
        svValues.put(svName,value);
    }



    public Object getEventScopeVariables()
    {
        return terVA;
    }

    public void setEventScopeVariables(Object values)
    {
        // The map passed in is used directly, so later changes by the caller are visible here.
        // Anything other than a HashMap throws ClassCastException.
        terVA = (HashMap)values;
    }
    
    /**
     * Clear out "per function" data - typically done on function start up fresh.
     * Leave "per session" scope untouched.
     */
    public void refreshEventScopeVariables()
    {
        // A new map is created, so a map returned earlier by getEventScopeVariables keeps the old
        // values.
        terVA = new HashMap<Object, Object>();
    }

    public Object getVAValue( Object name, short scope)
    {
        return terVA.get(name);    //hope that VA scope is already resolved.
    }

    public void setVAValue(Object name, Object value, short scope)
    {
        terVA.put(name,value);    //hope that VA scope is already resolved.  Ignore scope for now
    }

    
    public void setTERError(String itemReferenced, Object value) 
    { 
        TERError terError = new TERError(itemReferenced, value);
        terErrors.add(terError);  
    }
    public void setTERError(ErrorItem error)                     
    { 
        TERError terError = new TERError(error);
        terErrors.add(terError);  
    }

    public CallObjectErrorList getCallObjectErrorList()
    {
        CallObjectErrorList conversionList = new CallObjectErrorList();

        // Errors are converted in the order they were recorded.
        for(int i = 0; i < terErrors.size(); i++)
        {
            ErrorItem errorItem =  terErrors.get(i).getErrorItem();
            CallObjectErrorItem conversionErrorItem = new CallObjectErrorItem(errorItem.getIDItem(), errorItem.getSZError(),
                                                                              errorItem.getLineNumber(), errorItem.getFileName(), errorItem.getSubText());

            conversionErrorItem.setAlphaDescription(errorItem.getAlphaDescription());
            conversionErrorItem.setGlossaryText(errorItem.getGlossaryText());
            conversionErrorItem.setErrorLevel(errorItem.getErrorLevel());

            conversionList.addError(conversionErrorItem);
        }

        // add bsfn_error_code if anything set up
        Object svValue = getSVValue(Constants.Error_Status);
        // Error_Status is used only when it holds an Integer. Otherwise the code is 0.
        if(svValue != null && svValue instanceof Integer)
        {
            conversionList.setBSFNErrorCode((Integer)svValue);
        }
        else
        {
            conversionList.setBSFNErrorCode(0);
        }
        
        return conversionList;
    }

    public void handleError(Object errorSource, ErrorItem errorItem, String itemReferenced, Object additionalData)
    {
        // A non-null errorItem takes precedence, and itemReferenced and additionalData are then
        // not recorded.
        if(errorItem != null)
        {
            setTERError(errorItem);
        }
        else
        {
            setTERError(itemReferenced,additionalData);
        }
    }

    /**
     * Returns the live list, so changes by the caller affect getCallObjectErrorList.
     */
    public ArrayList getTERErrors()
    {
        return terErrors;
    }

    public int getErrorCount()
    {
        return 0;
    }
    public int getWarningCount()
    {
        return 0;
    }

    public void removeTableIOInfo(String tableLongId, short handleType, long handle)
    {
        tableIO.removeTableIOInfo(tableLongId, handleType, handle);
    }
    public long putTableIOInfo(short handleType, TableIOInfo tableIOInfo)
    {
        return tableIO.putTableIOInfo(handleType,tableIOInfo);
    }
    public TableIOInfo getTableIOInfo(String tableLongId, short handleType, long handle)
    {
        return tableIO.getTableIOInfo(tableLongId, handleType, handle);
    }
    public String getExceptionText(String configIdentifier)
    {
        // Returns an empty string when configIdentifier is null.
        String SZExceptionText = "";
        if(configIdentifier != null)
        {
            SZExceptionText = Util.getBundleString(getUserPreference().getMessageResourceBundle(),configIdentifier,"");
        }
        return SZExceptionText;
    }
    public boolean showExceptions()
    {
        return true;
    }


    public AuditInfo getAuditInfo()
    {
        return auditInfo;
    }

    /**
     * Sets the user environment.
     */
    public void setUserEnv(UserEnv xUserEnv)
    {
        // Changing the environment later does not refresh the system values loaded in the
        // constructor.
        userEnv = xUserEnv;
    }

    public UserPreference getUserPreference()
    {
        return getUserEnv().getSessionHandle().getUserPreference();
    }
    public int getScopeID()
    {
        return mRunScopeID;
    }

    /**
     * Returns the shared static value, which is -1 if no load has succeeded.
     */
    public int getCenturyCutOff()
    {
        return sCenturyCutoff;
    }
    
    public void setAutoTrxnContext(RemoteTranContext autoTrxnContext)
    {
        // dbAccess was chosen in the constructor and is not updated by replacing a context.
        autoTranContext = autoTrxnContext;
    }
    
    public void setManualTrxnContext(RemoteTranContext manualTrxnContext)
    {
        manualTranContext = manualTrxnContext;
    }

    public RemoteTranContext getAutoTrxnContext()
    {
        return autoTranContext;
    }
    public RemoteTranContext getManualTrxnContext()
    {
        return manualTranContext;
    }
    public UserEnv getUserEnv()
    {
        return userEnv;
    }
    public JDBDatabaseAccess getDatabaseAccess()
    {
        return dbAccess;
    }
    
    public void setDatabaseAccess(JDBDatabaseAccess access)
    {
        dbAccess = access;
    }
    
    public SpecMap getSpecMap()
    {
        return specMap;
    }

    /**
     * Sets the SpecMap.
     * @param specMap The specMap to set
     */
    public void setSpecMap(SpecMap specMap)
    {
        this.specMap = specMap;
    }

    /**
     * Sets the AuditInfo.
     * @param auditInfo The info to set
     */
    public void setAuditInfo(AuditInfo auditInfo)
    {
        this.auditInfo = auditInfo;
    }
}
