package com.brivoza.runtime.model.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.base.BSFNException;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.SystemException;
import com.brivoza.runtime.base.TableIO;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.AssignmentStatement;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.er.erobjects.GVERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.SLERObject;
import com.brivoza.runtime.er.erobjects.SVERObject;
import com.brivoza.runtime.er.erobjects.VAERObject;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IERModule;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExecuteAsync;
import com.brivoza.runtime.interfac.ITableIOInfo;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.system.kernel.IActionHandler;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.brivoza.util.exception.FatalError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;

/**
  *  This class holds the state of a form.  This allows you to execute ER Object concurrently with form execution.
  *
  *  The AsyncFormState collects the state of the form and holds onto it.
  *
  */
public class AsyncFormState implements IExecuteAsync, IERState, IDebuggable {

    private static E1Logger    sE1Logger = JdeLog.getE1Logger(AsyncFormState.class);
    private HashMap mControlValues   = new HashMap();

    private HashMap mFormVA          = new HashMap();
    private HashMap mEventVA         = new HashMap();

    private HashMap mSvValues        = new HashMap();
    private HashMap mPoValues        = new HashMap();
    private boolean mExAppSecurity   = false;


    private Transaction mAutoTrxn           = null;
    private Transaction mManualTrxn         = null;
    private OWClient    mOwClient           = null;
    private Object      mObjId;
    private int         mErCode;
    private IERModule   mErModule           = null;
    private boolean     mHasSubscribeEvent  = false;
    private int         mProcessId          = 0;
    private AuditInfo   mAuditInfo;
    private Stack       mCopiedApplicationStack = new Stack();
    private String      mFormId             = null;
    private AppObjKey   mAok                = null;
    private OWFormatValidator mFormatter    = null;
    private String      mFormFullyQualifiedID = null;
    private UserPreference mUserPreferenceClone;
    private transient TableIO    mTableIO          = null;
    private int         mScopeID            =  0;

    /** Constructor
      *
      *@param a_obID        the object ID
      *@param an_erCode     the er Code
      *@param a_owClient    the owClient for the form this was copied from
      *@param a_erModule    the ER Module for the form this was copied from
      *@param a_exAppSecurity    the extended app security
      *@param a_AutoTrxn    the Auto Trxn for the form this was copied from
      *@param a_ManualTrxn  the Manual Trxn for the form this was copied from
      *@param a_HasSubscribeEvent   True or false
      *@param a_FormId      the form ID this was copied from
      *@param a_AOK         the AppObjKey
      *@param an_ProcessID  The process ID
      *@param a_FormFullyQualifiedID the form fully qualified Id
      *@param a_tableIO     the table IO, whose reference count is incremented
      *@param a_scopeId     the scope ID
     */
    public AsyncFormState(Object a_obID, int an_erCode, OWClient a_owClient, IERModule a_erModule, boolean a_exAppSecurity,
                          Transaction a_AutoTrxn, Transaction a_ManualTrxn, boolean a_HasSubscribeEvent,
                          String a_FormId, AppObjKey a_AOK, int an_ProcessID, String a_FormFullyQualifiedID,
                          TableIO a_tableIO, int a_scopeId) {
        mObjId                  = a_obID ;
        mErCode                 = an_erCode;
        mOwClient               = a_owClient;
        mErModule               = a_erModule;
        mExAppSecurity          = a_exAppSecurity;
        mAutoTrxn               = a_AutoTrxn;
        mManualTrxn             = a_ManualTrxn;
        mHasSubscribeEvent      = a_HasSubscribeEvent;
        mFormId                 = a_FormId;
        mAok                    = a_AOK;
        mProcessId              = an_ProcessID;
        mFormFullyQualifiedID   = a_FormFullyQualifiedID;
        a_tableIO.incRef();
        mTableIO                = a_tableIO;
        mScopeID                = a_scopeId;
    }


    /** Captures the FC values, form scope variables and PO args of the form
      * so that the ER can run against this state.
      *
      * @param a_formModel  The form to capture state for
     */
    public void captureFormState(FormModel a_formModel) {

        // Gather the FC values and store them
        HashMap fcHash = a_formModel.getControlHash();
        if (fcHash != null) {
            loadFCStateValue(fcHash);
        }
        // Gather the VA variables gotten from the form
        HashMap vaFormVars = a_formModel.getFormScopeVariables();
        if (vaFormVars != null) {
            loadVariableAndPOStateValue(vaFormVars, mFormVA);
        }
        // Gather the PO Args
        HashMap poArgs = a_formModel.getProcOptions();
        if (poArgs != null) {
            loadVariableAndPOStateValue(poArgs, mPoValues);
        }

    }

    private void loadFCStateValue(HashMap a_HashMap) {
        Iterator iter = a_HashMap.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Object value = ((IControl)a_HashMap.get(key)).getValue();
            DDInfo ddInfo = ((IControl)a_HashMap.get(key)).getDDInfo();

            if(value instanceof tagMathNumeric){
                value = ((tagMathNumeric)value).clone();
            }
            else if(value instanceof JDECalendar){
                value = ((JDECalendar)value).clone();
            }
            else if(value instanceof SqlDate){
                value = ((SqlDate)value).clone();
            }
            mControlValues.put(key, new FormControlInfo(value,ddInfo));
        }
    }

    private void loadVariableAndPOStateValue(HashMap a_HashMap, HashMap a_Target) {
        Iterator iter = a_HashMap.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Object value = a_HashMap.get(key);

            if(value instanceof tagMathNumeric){
                value = ((tagMathNumeric)value).clone();
            }
            else if(value instanceof JDECalendar){
                value = ((JDECalendar)value).clone();
            }
            else if(value instanceof SqlDate){
                value = ((SqlDate)value).clone();
            }

            a_Target.put(key, value);
        }
    }

    /** getFCValue - Get data from a named control
      *
      * @param a_ctl - Named control to get data from
     */
    @Override
    public Object getFCValue(Object a_ctl) {
        String fcName = Util.constructFullyQualifiedID(mFormFullyQualifiedID, a_ctl.toString());
        return ((FormControlInfo)mControlValues.get(fcName)).getValue();
    }

    /** setFCValue - Set some data in the named control
      *
      * @param a_ctl  Name of the control
      * @param a_data Data to set for that control
     */
    @Override
    public void setFCValue(Object a_ctl, Object a_data) {
        String fcName = Util.constructFullyQualifiedID(mFormFullyQualifiedID, a_ctl.toString());
        FormControlInfo fcInfo = (FormControlInfo)mControlValues.get(fcName);
        if (fcInfo != null) {
            fcInfo.setValue(a_data);
        }
    }

    /** getSLValue - get system View data for the requested system information
      *
      * @param sysFuncID - code to identify the requested system function
     */
    @Override
    public Object getSLValue(Object sysFuncID) {
        return mOwClient.getSystemValue(sysFuncID);
    }

    /** getSVValue - get system variable
      * @param a_value - the system variable id
     */
    @Override
    public Object getSVValue (Object a_value) {
        return mSvValues.get(a_value);
    }

    /** setSVValue - set the system variable value
      * @param a_value - the system variable id
      * @param a_data - the data to place in the map
     */
    @Override
    public void  setSVValue (Object a_value, Object a_data) {
        mSvValues.put(a_value, a_data);
    }

    /** getVAValue - get the expected variable /w correct scope
      * @param a_value - the variable ID
      * @param a_scope - the scope of the variable
     */
    @Override
    public Object getVAValue (Object a_value,short a_scope) {
        Object obj = null;
        if(a_scope==2){
            obj = mEventVA.get(a_value);
        }else{
            obj = mFormVA.get(a_value);
        }
        return obj;
    }

    /** setVAValue - store a value with the expected variable /w correct scope
      * @param a_value - the variable ID
      * @param a_data - the data to place in the map
      * @param a_scope - the scope of the variable
     */
    @Override
    public void setVAValue (Object a_value, Object a_data, short a_scope) {
        if(a_scope==2){
            mEventVA.put(a_value, a_data );
        }else{
            mFormVA.put(a_value,a_data );
        }
    }

    /** setPOValue - store a value in the PO arg hashmap
      * @param a_value - the name of the PO arg
      * @param a_data - the data to place in the map
     */
    @Override
    public void setPOValue (Object a_value, Object a_data) {
        mPoValues.put(a_value, a_data);
    }

    /** getPOValue - get a PO Arg from the stored values
      * @param a_value - the name of the PO arg
     */
    @Override
    public Object getPOValue (Object a_value) {
     return mPoValues.get(a_value);
    }

    /** returns the client used for runtime execution.
     *
     *@return      The owClient value
     */
    @Override
    public OWClient getOwClient() {
        return mOwClient;
    }

    /** returns the net manager that that manages the underlying connection.
     *
     *@return      The netManager value
     */

    @Override
    public NetManager getNetManager() {

        return mOwClient.getNetManager();
    }

    /** returns the native exception text for the exception JDBJ code.
     *
     *@param  a_jdbJExceptionCode   the jdbj exception code
     *@return               The exceptionText String
     */
    @Override
    public String getExceptionText(String a_jdbJExceptionCode) {

        String exception = "";

        if (a_jdbJExceptionCode != null) {
            // Find the Exception string
            exception = Util.getBundleString(mOwClient.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle(),
                                                                        a_jdbJExceptionCode,"");

        }

        return exception;
    }

    @Override
    public boolean showExceptions()
    {
        return OWClient.showERExceptions();
    }

    /**
     * Method getManualTrxnID
     *
     *
     * @return TransactionID
     *
     */
    @Override
    public TransactionID getManualTrxnID() {
        if (mManualTrxn!= null) {
           return mManualTrxn.getID();
        }

        return null;
    }

    /**
     * Method getAutoTrxnID
     *
     *
     * @return TransactionID
     *
     */
    @Override
    public TransactionID getAutoTrxnID() {
        if (mAutoTrxn != null) {
           return mAutoTrxn.getID();
        }

        return null;
    }

    @Override
    public Transaction getManualTrxn()
    {
        return mManualTrxn;
    }

    @Override
    public Transaction getAutoTrxn()
    {
        return mAutoTrxn;
    }


    /**
     * Method getFormMode
     *
     *
     * @return int
     *
     */
    @Override
    public int getFormMode() {
        return 6;
    }

    /**
     * Method getFormLFMode
     *
     *
     * @return short
     *
     */
    @Override
    public short getFormLFMode() {
        return -1;
    }

    /**
     * Method getErrorCount
     *
     *
     * @return int
     *
     */
    @Override
    public int getErrorCount() {
        return 0;
    }

    /**
     * Method getWarningCount
     *
     *
     * @return int
     *
     */
    @Override
    public int getWarningCount() {
        return 0;
    }

    @Override
    public void disableControlsUntilClose(){
        return;
    }



    @Override
    public boolean getExAppSecurity ()
    {
       return mExAppSecurity;
    }

    public void  setExAppSecurity (boolean a_extAS) {
       mExAppSecurity = a_extAS;
    }

    @Override
    public void removeTableIOInfo(String name, short scope, long version) {
        mTableIO.removeTableIOInfo(name,scope,version,getNetManager());
    }

    @Override
    public long putTableIOInfo(short scope, ITableIOInfo tableIOInfo) {
        return mTableIO.putTableIOInfo(scope,tableIOInfo);
    }

    @Override
    public ITableIOInfo getTableIOInfo(String name, short scope, long version) {
        return mTableIO.getTableIOInfo(name,scope, version);
    }

    //since each event is its own object with its own VA map, we don't have to worry about swapping
    //the scope variables in and out based on object ID.
    @Override
    public Object getEventScopeVariables() {
          return mEventVA;
    }

    @Override
    public void setEventScopeVariables(Object a_eventScopeVFunctionVars) {
          mEventVA = (HashMap)a_eventScopeVFunctionVars;
    }

    @Override
    public void refreshEventScopeVariables() {
          mEventVA = new HashMap();
    }

    /**
     * Method executeAsync
     *
     */
    @Override
    public void executeAsync() {
        try {
            StringBuffer logMsg = null;
            long startTime =0;
            if (sE1Logger.isApp() && (mErCode == 1591 || mErCode == 1590)){

                logMsg = new StringBuffer(50);

                logMsg.append("Event Starts : ").append(Util.getEventText(mErCode));
                logMsg.append("  App:  ").append(getAppObjKey().getAppID());
                logMsg.append("  Form:  ").append(getAppObjKey().getFormID());
                sE1Logger.app(JdeLogComponent.RUNTIME, logMsg.toString(), null, null, null);
                startTime = System.currentTimeMillis();
            }
            mErModule.executeEventRules(this, mObjId, mErCode, -1);

            if (logMsg != null && sE1Logger.isApp()){
                long finishTime = System.currentTimeMillis();
                long dSince = finishTime - startTime;
                logMsg.replace(0,14,"Event Ends:");
                sE1Logger.app(JdeLogComponent.RUNTIME, logMsg.toString() + ", Time : " + dSince + "ms", null, null, null);

            }
        }
        catch (ERException excp) {
            NetConnection netConnection = mOwClient.getNetManager().getNetConnection();
            if (excp instanceof BSFNException) {
                String exceptionMsg = excp.getMessage() + "\n" + Util.getEventText(mErCode) + " " + Util.getBundleString(netConnection.getUserPreference().getMessageResourceBundle(), "JH_LINENO", "Line number") + " " + excp.getLineNumber();

                if ((((OWVirtual) mOwClient).getAppRecoverySetting() != 0) ) {
                    ((OWVirtual) mOwClient).saveApplicationStack(mCopiedApplicationStack, 'F', null, null, exceptionMsg);
                }
                
                if (((BSFNException)excp).needRollback()) {
                    StringBuffer rollBackLogMsg = new StringBuffer(286);
                    rollBackLogMsg.append("AsynFormState.executeAsync(): async BSFN failed and need roll back!! .") ;
                    rollBackLogMsg.append(exceptionMsg) ;
                    rollBackLogMsg.append(" | Form Name : ") ;
                    rollBackLogMsg.append(getAppObjKey().getAppFormOID()) ;
                    sE1Logger.severe(JdeLogComponent.RUNTIME, rollBackLogMsg.toString(), null, null, null) ;

                    SystemException ex = new SystemException(exceptionMsg) ;
                    ex.setNeedRollBack(true) ;

                    throw ex ;
                }

                throw new SystemException(exceptionMsg);

            }

            String tmpTitle = Util.getBundleString(netConnection.getUserPreference().getMessageResourceBundle(), "JH_ERROR", "Error");
            Util.getBundleString(netConnection.getUserPreference().getMessageResourceBundle(), "JH_ERCLOSEFORM", "An ER exception has occurred on this form. Please exit this form. If this exception continues to occur, please contact the Application Developer.");
            String tmpMessage = excp.getMessage() + "\n" + Util.getEventText(mErCode) + " " + Util.getBundleString(netConnection.getUserPreference().getMessageResourceBundle(), "JH_LINENO", "Line number") + " " + excp.getLineNumber();

            StringBuffer logMsg = new StringBuffer(286);

            logMsg.append(tmpMessage).append(getAppObjKey().getAppFormOID());
            sE1Logger.severe(JdeLogComponent.RUNTIME, "AsyncFormState.executeAsync(): " + tmpTitle, logMsg.toString(), null, null);
            mOwClient.showError(tmpTitle, tmpMessage);
        }
        finally {
            mTableIO.decRef(mOwClient.getNetManager());
        }

    }

    @Override
    public void logError(Exception ex)  {

    }

    /**
     * Method hasSubscribeEvent
     *
     *
     * @return boolean
     *
     */
    @Override
    public boolean hasSubscribeEvent() {
        return mHasSubscribeEvent;
    }


    /**
     * Method getFormId
     *
     *
     * @return String
     *
     */
    @Override
    public String getFormId() {
        return mFormId;
    }

    /**
     * Method getAppObjKey
     *
     *
     * @return AppObjKey
     *
     */
    @Override
    public AppObjKey getAppObjKey() {
        return mAok;
    }

    @Override
    public void setProcessId(int a_processId) {
        mProcessId  = a_processId;
    }

    @Override
    public int getProcessId() {
        return mProcessId;
    }

    @Override
    public IDebuggable getParentForm(){
        return null;
    }

    @Override
    public int getThreadType(){
        return 2;
    }

    @Override
    public int getDebugValue(String a_type, String a_variableName, int a_evdt, StringBuffer a_value){
        ERObject erObject = null;
        int returnCode = 0;
        erObject = createERObject(a_type, a_variableName);
        a_value.setLength(0);
        Object tValue = null;
        if(erObject != null){
            try{
                tValue = erObject.getValue(this, a_evdt);
                if(tValue!=null)
                    formatDebugValue(tValue, erObject.getDataType(), a_type, a_variableName, a_value);
            }catch(ExpressionException e) {
                StringBuffer logMsg = new StringBuffer(286);
                logMsg.append("AsyncFormState.getDebugValue(): ExpressionException.");
                logMsg.append("An error occurred trying to retrieve the value of the variable");
                logMsg.append(" | Variable : ") ;
                logMsg.append(a_variableName);
                logMsg.append(", Value : ");
                logMsg.append(a_value);
                logMsg.append(", Form Name : ");
                logMsg.append(getAppObjKey().getAppFormOID());
                sE1Logger.warn(JdeLogComponent.RUNTIME,
                               logMsg.toString(), null, null, e);

                a_value.append("ExpressionException");
                returnCode = 1;
            }
        }else
            returnCode = -4;
        return returnCode;
    }



    private ERObject createERObject(String a_type, String a_erObjInfo){
        ERObject erObject = null;
        String erObjName = null;
        int evdt = 0;
        // check evdt tokens
        StringTokenizer token = new StringTokenizer(a_erObjInfo, "|");
        if(token.hasMoreTokens()) {
            erObjName = token.nextToken();
            String key = token.nextToken();
            try {
               evdt = Integer.valueOf(key);
            } catch (NumberFormatException excp) {
                StringBuffer logMsg = new StringBuffer(286);
                logMsg.append("AsyncFormState.createERObject(): ");
                logMsg.append("An error occurred trying to create an ER Object. invalid EVDT value from debugger");
                logMsg.append(" | Variable Name : ") ;
                logMsg.append(erObjName);
                logMsg.append(", Variable Type : ");
                logMsg.append(a_type);
                logMsg.append(", Form Name : ");
                logMsg.append(getAppObjKey().getAppFormOID());
                sE1Logger.severe(JdeLogComponent.RUNTIME,
                                 logMsg.toString(), null, null, excp);
                return erObject;
            }
        }

        if(!a_type.equalsIgnoreCase("BC")) {
            StringBuffer logMsg;
            Long idStr=null;
            if(token.hasMoreTokens()) {
                try{
                    idStr = Long.valueOf(token.nextToken());
                }catch(NumberFormatException excp) {
                    logMsg = new StringBuffer(286);
                    logMsg.append("AsyncFormState.createERObject(): ");
                    logMsg.append("Invalid object id format from debugger. Id : ") ;
                    logMsg.append(idStr);
                    logMsg.append(" | Form Name : ") ;
                    logMsg.append(getAppObjKey().getAppFormOID()) ;
                    sE1Logger.severe(JdeLogComponent.RUNTIME,
                                     logMsg.toString(), null, null, excp) ;
                    return erObject;
                }
                if(a_type.equalsIgnoreCase("FC")) {
                    erObject = new FCERObject(idStr);
                } else if(a_type.equalsIgnoreCase("VA")) {

                    char varScope = erObjName.toLowerCase().charAt(0);
                    if(varScope == 'g') {
                        erObject = new GVERObject(idStr);
                    } else {
                        erObject = new VAERObject(idStr);
                        if(varScope == 'e') {
                            ((VAERObject)erObject).setVarScope((short) 2);
                        } else{
                            ((VAERObject)erObject).setVarScope((short) 1);
                        }
                    }
                } else if(a_type.equalsIgnoreCase("SV")) {
                    erObject = new SVERObject(idStr);
                } else if(a_type.equalsIgnoreCase("SL")) {
                    erObject = new SLERObject(idStr);
                }
            }
        }

        if(erObject!=null){
            erObject.setDataType(evdt);
        }
        return erObject;
    }



    private void formatDebugValue(Object a_value, int a_evdt, String a_type, String a_erObjInfo, StringBuffer a_formatted){
        DDInfo ddInfo = null;

        // for debugger formatting
        if(a_evdt==DataTypes.EVDT_MATH_NUMERIC || a_evdt==DataTypes.EVDT_JDEDATE
                                                    || a_evdt==DataTypes.EVDT_JDEUTIME){
            ddInfo = getDDInfo(a_type, a_erObjInfo);
        }
        if(ddInfo!=null){
            if(mFormatter==null)
                mFormatter = new OWFormatValidator();
            mFormatter.init("", a_value, ddInfo, getUserPreference(), getNetManager(), mOwClient.getCenturyCutOff(), false, getScopeID(), mOwClient.getAsyncPerfMonAgent().getIPSPerf());
            mFormatter.getUnformattedString(false);
            if(sE1Logger.isDebug()){
                StringBuffer logMsg = new StringBuffer(286);
                logMsg.append("getUnformattedString returns .");
                logMsg.append(mFormatter.getDisplayValue());
                logMsg.append(" | Form Name : ");
                logMsg.append(getAppObjKey().getAppFormOID());
                sE1Logger.debug(JdeLogComponent.RUNTIME,
                                logMsg.toString(), null, null, null);
            }
            a_formatted.append(mFormatter.getDisplayValue());
        }else if(a_evdt==DataTypes.EVDT_JDEDATE
                                                    || a_evdt==DataTypes.EVDT_JDEUTIME){
            OWClient owClient = getOwClient();
            if(mFormatter==null)
                mFormatter = new OWFormatValidator();
            mFormatter.init("", a_value, null, getUserPreference(), owClient.getNetManager(), owClient.getCenturyCutOff(),false, getScopeID(), owClient.getPerfMonAgent().getIPSPerf());
            mFormatter.formatDate(0);
            if(sE1Logger.isDebug()){
                sE1Logger.debug(JdeLogComponent.RUNTIME,
                                "formatDate returns " + mFormatter.getDisplayValue(), null, null, null);
            }
            a_formatted.append(mFormatter.getDisplayValue());
        }else if((a_value instanceof Character) &&
                 (((Character)a_value).charValue()=='\u0000') ){
             // a null character is displayed as empty
        }else{
            a_formatted.append(a_value.toString());
        }
    }

    private DDInfo getDDInfo(String a_type, String a_erObjInfo) {
        DDInfo ddInfo = null;
        if(a_type.equalsIgnoreCase("FC")) {
            StringTokenizer token = new StringTokenizer(a_erObjInfo, "|");
            String fcName = null;
            if(token.hasMoreTokens()) {
                token.nextToken();
                token.nextToken();
            }
            if(token.hasMoreTokens()) {
                fcName = token.nextToken(); //name
            }
            if(fcName==null)
                return ddInfo;
            String formFCName = Util.constructFullyQualifiedID(mFormFullyQualifiedID, fcName);
            FormControlInfo fcInfo = (FormControlInfo)mControlValues.get(formFCName);
            if(fcInfo!=null)
                ddInfo = fcInfo.getDDInfo();
        }
        return ddInfo;
    }

    @Override
    public int setDebugValue(String sType, String sFuncName, int evdt, String sValue){
        ERObject erObject = null;
        int returnCode = 0;
        if(sE1Logger.isDebug()){
            StringBuffer logMsg = new StringBuffer(286);
            logMsg.append("AsyncFormState.setDebugValue(");
            logMsg.append(sType).append(", ");
            logMsg.append(sFuncName).append(", ");
            logMsg.append(sValue).append(")");
            sE1Logger.debug(JdeLogComponent.RUNTIME,
                            logMsg.toString(), null, null, null);
        }
        erObject = createERObject(sType, sFuncName);
        if(erObject != null) {
            LIERObject literalObj = new LIERObject(new Long(0));
            literalObj.setValue(this, 0, sValue);
            try {
                AssignmentStatement.assignValue(erObject, literalObj, this, evdt, -1, true);
            } catch (ExpressionException excp) {
                returnCode = -7;
            }
        }else
            returnCode = -4;
        return returnCode;
    }

    @Override
    public void onLineWillExecute(Object a_parsedObject, int a_lineNbr, int a_listCount, int a_listType){

        OWClient owClient = getOwClient();
        if(owClient instanceof OWVirtual) {
            ((OWVirtual)owClient).onLineWillExecute(this, a_parsedObject, a_lineNbr,
                                                    a_listCount, a_listType, 2);
        }
    }

    @Override
    public void onEventStarted() {
      OWClient owClient = getOwClient();
            if(owClient instanceof OWVirtual) {
              ((OWVirtual)owClient).onEventStarted(this);
       }
    }

    @Override
    public void onEventEnded() {
      OWClient owClient = getOwClient();
            if(owClient instanceof OWVirtual) {
              ((OWVirtual)owClient).onEventEnded(this);
       }
    }

    /**
     * Method getAuditInfo
     *
     * @return AuditInfo
     *
     */
    @Override
    public AuditInfo getAuditInfo() {
      return mAuditInfo;
    }

    /**
     * Method setAuditInfo
     *
     * @param auditInfo
     *
     */
    @Override
    public void setAuditInfo(AuditInfo auditInfo) {
      mAuditInfo=auditInfo;
    }

    /**
     * Method removeAuditInfo
     *
     */
    @Override
    public void removeAuditInfo() {

    }

    public Stack getCopiedApplicationStack () {
        return mCopiedApplicationStack ;
    }

    public Stack setCopiedApplicationStack (Stack a_copiedApplicationStack) {
       mCopiedApplicationStack = a_copiedApplicationStack;
       return a_copiedApplicationStack;
    }

    @Override
    public boolean willVersionPassedIntoChild(){
      return false;
    }
    
    /**
     * Method getActionHandler
     *
     * 
     * @return IActionHandler
     *
     */
    @Override
    public IActionHandler getActionHandler() {
        return null;
    }

    @Override
    public DDInfo getFCDDInfo(Object a_ctl)
    {
        String fcName = Util.constructFullyQualifiedID(mFormFullyQualifiedID, a_ctl.toString());
        FormControlInfo fcInfo   = (FormControlInfo)mControlValues.get(fcName);

        return fcInfo.getDDInfo();
    }

    @Override
    public boolean isTransactionRolledBack() {
      return false;
    }
    @Override
    public UserPreference getUserPreference() {
        if (mUserPreferenceClone == null) {
            try {
                mUserPreferenceClone = (UserPreference)getNetManager().getUserPreference().clone();
            } catch (CloneNotSupportedException excp) {
                throw new FatalError(excp);
            }
        }
        return mUserPreferenceClone;
    }
    
     @Override
     public int getScopeID()
     {
         return mScopeID; 
     }
     
     @Override
     public com.brivoza.jas.transaction.TransactionID getManualTransactionID() {
         if (mErModule.isIncludedInTransaction(mObjId, mErCode) && mManualTrxn!= null) {
           return mManualTrxn.getID();
         }
         return null;
     }

     @Override
     public int getSaveBehavior () {return 0;};
     @Override
     public void setSaveBehavior (int a_forceSave) {};
     @Override
     public void resetImportParams(){};
    
     class FormControlInfo
     {
         private Object mValue;
         private DDInfo mDDInfo;
         
         FormControlInfo(Object a_value,DDInfo a_ddInfo)
         {
             mValue  = a_value;
             mDDInfo = a_ddInfo;
         }
         Object getValue()
         {
             return mValue;
         }
         void setValue(Object a_value)
         {
             mValue = a_value;
         }
         DDInfo getDDInfo()
         {
             return mDDInfo;
         }
     }
     
 }
