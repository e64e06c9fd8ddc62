/*
 * Runs one server-side business function for an event-rule statement and writes its results back
 * into the calling form or model. Inputs are gathered from mInParams in the order of the
 * data-structure template into a Hashtable keyed by Long item ids, sent as an OWRequest through
 * the state's net manager, and the OWResponse is then fed through processData. processData maps
 * returned values into mOutParams expressions, attaches returned errors to controls, grid cells or
 * the model, applies data-privacy properties and runs returned actions. For a form with async
 * enabled, inputs and transaction IDs are captured at queue time in a BusFunctionAsyncState handed
 * to the client, and executeAsync sends a call from such captured values without reading any state
 * and ignores the response. Server failures become a BSFNException whose message and rollback flag
 * depend on the error code.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.PropertyItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.behaviorcom.BehaviorComImpl;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.OWRequest;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.base.BSFNException;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.er.erobjects.GCERObject;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.xapi.XAPISubscriber;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.form.FormActionContext;
import com.brivoza.system.kernel.Action;
import com.brivoza.system.kernel.IActionHandler;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Statement object built from parsed event rules; mErLineNumber comes from ERStatement and is
 * stamped on log lines, error items and exceptions so a failure can be traced back to the rule
 * line that made the call.
 */
public class BusFunctionStatement extends ERStatement implements Serializable {

    /**
     * Static, so shared by every statement and not part of the serialized state; each log message
     * is built only inside an isApp or isDebug check, so the StringBuffer work is skipped when
     * that level is off.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(BusFunctionStatement.class);
    /**
     * Function name sent as the first OWRequest argument; execute also compares it with fixed
     * names to skip the call or handle it locally without a request.
     */
    private String mFunction;
    /**
     * Passed as the second OWRequest argument; the constructor fills it from its bhvrInstName
     * parameter.
     */
    private String mDsName;
    /**
     * Template whose first size dsItem entries decide which item ids are sent and read back and in
     * what order; each entry also supplies the length used to cut input strings and the dataType
     * used to pick blank defaults.
     */
    private DSTemplate2 mDsTempl;
    /**
     * Input expressions keyed by Long item id; prepareDSHash evaluates them, and processData and
     * processDataPrivacyItem fall back to them when an item id is not found in mOutParams.
     */
    private HashMap mInParams;
    /**
     * Output targets keyed by Long item id; mapBSFNResult writes returned values only into entries
     * found here, and error and privacy targeting look here first.
     */
    private HashMap mOutParams;
    /**
     * Event name used both to resolve the error event key and to build the action context in
     * processData.
     */
    private String mEvent;
    /**
     * Asks for queued execution, but execute honors it only when the client also reports async
     * calls enabled.
     */
    private boolean mRunAsync = false;
    /**
     * When true, a call made while a manual transaction is open joins that transaction instead of
     * the automatic one.
     */
    private boolean mIncludeInParent = false;
    /**
     * Only read by isProcessAsync and print in this class; execute does not consult it when
     * choosing a path.
     */
    private boolean mProcessAsync = false;

    /**
     * Keeps the given maps and template by reference, so later changes made through them are seen
     * by this statement; linenumber goes to the inherited mErLineNumber.
     */
    public BusFunctionStatement(int linenumber, String function, String bhvrInstName, DSTemplate2 dstmpl, HashMap inparam, HashMap outparam, String event) {
        super();
        mErLineNumber = linenumber;
        mFunction = function;
        mDsName = bhvrInstName;
        mInParams = inparam;
        mOutParams = outparam;
        mDsTempl = dstmpl;
        mEvent = event;
    }

    /**
     * Only marks the statement as a candidate for async; execute checks the client setting as a
     * second condition.
     */
    public void setAsyncFlag(boolean asyncFlag) {
        mRunAsync = asyncFlag;
    }

    /**
     * Read by both executeInline and addToAsyncQueue when choosing the transaction ID, and exposed
     * through isIncludedInTransaction.
     */
    public void setIncludeInParent(boolean inParentFlag) {
        mIncludeInParent = inParentFlag;
    }

    /**
     * Dispatches the call and returns rt unchanged on every path; vp is forwarded so the inline
     * path can decide whether to set the transaction-in-use flag.
     */
    public int execute(IERState _state, Object ptr, int vp, int rt)
            throws ERException {
    	
    	// These functions are not executed here.
    	if( !"StartFormDynamicVers".equals(this.mFunction) &&
    		!"StartFormDynamicVersion".equals(this.mFunction) && 
    		!"ExecuteViaShortcut".equals(this.mFunction))
    	{
	        // GetErrorCount never reaches the server: setErrorCount copies the state's counts into
	        // output items 1 and 2, then Error_Status is reset to 0 so the rule sees success.
	        if ("GetErrorCount".equals(this.mFunction)) {
	            setErrorCount(_state, rt);
	            _state.setSVValue(Constants.Error_Status, new Integer(0));
	        } else if (mRunAsync && _state.getOwClient().isAsynchBSFNEnabled()) {
	            addToAsyncQueue(_state, rt, vp);
	        } else {
	            executeInline(_state, rt, vp);
	        }
    	}

        return rt;
    }

    /**
     * Sends the request on the calling thread and processes the response before returning, so
     * output values, errors and actions are applied by the time the next rule statement runs. Only
     * JASServiceException is converted here; other exceptions from the call or from processData
     * propagate unchanged.
     */
    private void executeInline(IERState _state, int rt, int vp)
            throws ERException {
        if (sE1Logger.isApp()) {
            StringBuffer msg =  new StringBuffer(286);
            msg.append(_state.getAppObjKey().getOID());
            msg.append(",at ER Line = ");
            msg.append(mErLineNumber);
            msg.append(", Executing ");
            msg.append(mFunction);
            msg.append(" inline.");
  
            sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
            sE1Logger.app(JdeLogComponent.RUNTIME,"Inputs - idItem:Value", null, null, null);
        }


        // Built before the try block, so an ERException from evaluating inputs propagates without
        // the server-failure handling below and without disabling controls.
        Hashtable dsHash = prepareDSHash(_state, rt);
        Object result = null;
        
        try {
             // Stays 0 unless the state has a subscribe event, in which case an ID is created from
             // the form ID.
             int subscriberID = 0;
            if(_state.hasSubscribeEvent()) {
               String id = _state.getFormId();
              subscriberID = XAPISubscriber.createSubscriberID(_state.getOwClient(), id);
            }
            
            // Without an AppObjKey the behavior object gets a null app ID and an empty version.
            String oid=null;
            String version="";
            if(_state.getAppObjKey() !=null){
            oid = _state.getAppObjKey().getAppID();
            version = _state.getAppObjKey().getVersion();
            }
            
            // The behavior object carries the app ID and user name, then the form mode and
            // version, alongside the request.
            BehaviorComImpl behaviorCom = new BehaviorComImpl(oid,_state.getNetManager().getNetConnection().getUsername());
            behaviorCom.setBOBMode(_state.getFormMode());
    		behaviorCom.setVersion(version);
                            
            // Transaction choice: the manual transaction ID is sent only when the statement is
            // included in the parent (or the state is an NERModel) and a manual ID exists; every
            // other case sends the automatic ID. The automatic ID is also set as the auto
            // transaction ID in all three branches.
            if (mIncludeInParent || _state instanceof NERModel) {

                // There is a manual transaction ID to use if there is a manual
                // transaction in progress and the function is actually written
                // to be part of the manual transaction.
                if(_state.getManualTrxnID() != null) {

                	// Set the TP in use except for these two events.
                	if (vp != 1591 &&
                	    vp != 1609) {
                		_state.getOwClient().setTPInUseOnSyncThread(true);
                	}

                    // The request carries the state's current error and warning counts, audit
                    // info, security flag, scope ID and performance data along with the parameter
                    // table.
                    OWRequest req  =  new OWRequest(this.mFunction, this.mDsName, 8, _state.getFormMode(), -1,
                                             dsHash, _state.getErrorCount(), _state.getWarningCount(), behaviorCom, _state.getAuditInfo());
                    // Both IDs travel with this request: the manual one as the transaction ID and
                    // the automatic one as the auto ID.
                    req.setTransactionID(_state.getManualTrxnID());
                    req.setAutoTransactionID(_state.getAutoTrxnID());
                    req.setHasExAppSecurity(_state.getExAppSecurity());
                    req.setSubscriberID(subscriberID);
                    req.setScopeID(_state.getScopeID());
                    req.setIPSPerf(_state.getOwClient().getPerfMonAgent().getIPSPerf());

                    // Elapsed time covers only the blocking callBusinessFunction call and is
                    // logged only at app level.
                    long currentTime = System.currentTimeMillis();
                    result = _state.getNetManager().callBusinessFunction(req,null,-1);
                    long timedelta = System.currentTimeMillis() - currentTime;
                    if (sE1Logger.isApp()) {
                        StringBuffer msg =  new StringBuffer(286);
                        msg.append(_state.getAppObjKey().getOID());
                        msg.append(", completes ");
                        msg.append(mFunction);
                        msg.append(", Time : ");
                        msg.append(timedelta);
                        msg.append("ms.");
                        sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
                    }
                }
                // else, it is the automatic transaction ID
                else {
                    // Same request as the manual branch except the transaction ID is the automatic
                    // one, so both transaction fields hold the same ID.
                    OWRequest req  =  new OWRequest(this.mFunction, this.mDsName, 8, _state.getFormMode(), -1,
                                             dsHash, _state.getErrorCount(), _state.getWarningCount(), behaviorCom, _state.getAuditInfo());
                    req.setTransactionID(_state.getAutoTrxnID());
                    req.setAutoTransactionID(_state.getAutoTrxnID());
                    req.setHasExAppSecurity(_state.getExAppSecurity());
                    req.setSubscriberID(subscriberID);
                    req.setScopeID(_state.getScopeID());
                    req.setIPSPerf(_state.getOwClient().getPerfMonAgent().getIPSPerf());
                                        
                    long currentTime = System.currentTimeMillis();
                    result = _state.getNetManager().callBusinessFunction(req,null,-1);
                    long timedelta = System.currentTimeMillis() - currentTime;
                    if (sE1Logger.isApp()) {
                        StringBuffer msg =  new StringBuffer(286);
                        msg.append(_state.getAppObjKey().getOID());
                        msg.append(", completes ");
                        msg.append(mFunction);
                        msg.append(", Time : ");
                        msg.append(timedelta);
                        msg.append("ms.");
                        sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
                    }

                }
            }

            else {
                // Statements not included in the parent run under the automatic transaction even
                // if a manual one is open.
                OWRequest req  =  new OWRequest(this.mFunction, this.mDsName, 8, _state.getFormMode(), -1,
                                             dsHash, _state.getErrorCount(), _state.getWarningCount(), behaviorCom, _state.getAuditInfo());
                req.setTransactionID( _state.getAutoTrxnID());
                req.setAutoTransactionID(_state.getAutoTrxnID());
                req.setHasExAppSecurity(_state.getExAppSecurity());
                req.setSubscriberID(subscriberID);
                req.setScopeID(_state.getScopeID());
                req.setIPSPerf(_state.getOwClient().getPerfMonAgent().getIPSPerf());
  
                long currentTime = System.currentTimeMillis();
                result = _state.getNetManager().callBusinessFunction(req,null,-1);
                long timedelta = System.currentTimeMillis() - currentTime;
                if (sE1Logger.isApp()) {
                    StringBuffer msg =  new StringBuffer(286);
                    msg.append(_state.getAppObjKey().getOID());
                    msg.append(", completes ");
                    msg.append(mFunction);
                    msg.append(", Time : ");
                    msg.append(timedelta);
                    msg.append("ms.");
                    sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
                }
            }
            
            // Reached only when the call returned; a result that is not an OWResponse is ignored
            // by processData, leaving outputs and Error_Status untouched.
            processData(_state, rt, result);

        } catch(JASServiceException e) {
            // Error_Status 2 and disabled controls are set before the exception is thrown, so the
            // form stays locked until it closes even if a caller catches the exception.
            _state.setSVValue(Constants.Error_Status, new Integer(2));
            boolean doRollback = false;
            String bsfnError = new String();
            _state.disableControlsUntilClose();
            ResourceBundle rsrc =_state.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
            
            // The code decides text and rollback: 90 through 100 and 1007 add the transaction-lost
            // text, 1005 adds the unavailable and rerouted texts plus transaction lost, 1006 and
            // 1008 add the resubmit text, and all of these set rollback. Any other code gets only
            // the generic line and no rollback. For example code 1006 gives the problem line with
            // the function name, then the resubmit line, then the exit line, with needRollback
            // true.
            int errorID = e.getErrorCode();
            if ( errorID >= 90 && errorID <= 100) {
                String pmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_PROBLEM", "There was a problem with the server while running the business function");
                // The "\\n" literal appends a backslash and the letter n, not a line break.
                pmsg += " " + this.mFunction + (".\\n");
                pmsg += Util.getBundleString(rsrc,"JH_CALLOBJFAIL_LOST", "The current transaction has been lost.");
                pmsg += "\\n";
                bsfnError = bsfnError + pmsg;
                doRollback = true;
            }

            else if (errorID == 1005) {
                String pmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_SERVER", "The server is no longer available for processing EnterpriseOne requests.");
                pmsg += " " + this.mFunction + (".\\n");
                String tmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_ROUTED", "All subsequent requests will be routed to a secondary server.");
                tmsg += "\\n";
                pmsg += tmsg;
                tmsg = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_LOST", "The current transaction has been lost.");
                tmsg += "\\n";
                pmsg += tmsg;
                bsfnError = bsfnError + pmsg;
                doRollback = true;
            }

            else if (errorID == 1007) {
                String pmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_PROBLEM", "There was a problem with the sever while running the business function");
                pmsg += " " + this.mFunction + (".\\n");
                pmsg += Util.getBundleString(rsrc,"JH_CALLOBJFAIL_LOST", "The current transaction has been lost.");
                pmsg += "\\n";
                bsfnError = bsfnError + pmsg;
                doRollback = true;
            }

            else if (errorID == 1006 || errorID == 1008) {
                String pmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_PROBLEM", "There was a problem with the server while running the business function");
                pmsg += " " + this.mFunction + (".\\n");
                String tmsg = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_RETRY", "The server may still be available, but because of state information, the entire unit of work must be resubmitted.");
                tmsg += "\\n";
                pmsg += tmsg;
                bsfnError = bsfnError + pmsg;
                doRollback = true;
            }

            else {
                String pmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_PROBLEM", "There was a problem with the server while running the business function");
                bsfnError = bsfnError + pmsg + " " + this.mFunction + (".\\n");
            }
            // The exit instruction ends the message in every branch, including the generic one.
            bsfnError = bsfnError + Util.getBundleString(rsrc,"JH_CALLOBJFAIL_EXIT", "Please exit the application and restart it.");

            // The message key is JH_CALLOBJFAIL_PROBLEM whichever branch built the text; only the
            // text and the rollback flag differ.
            BSFNException bsfne = new BSFNException(mErLineNumber,
                                      bsfnError, "JH_CALLOBJFAIL_PROBLEM");
            bsfne.setNeedRollback(doRollback);
            throw bsfne;
        }
    }

    /*
     * Used to execute business functions on the fly, passing in the param and
     * data structure names and values.
     */
    public static void runOnTheFlyBusinessFunction(IERState state, 
                                                   String functionName,
                                                   String bhvrInstanceName,
                                                   Hashtable params,
                                                   Hashtable outParams) throws BSFNException {
        // Static entry point for calling a function by name without a statement: the caller's
        // params table is sent as given under the automatic transaction, no subscriber ID or
        // extended security flag is set, and returned values are merged into outParams with
        // putAll, replacing any same keys. Errors, actions and Error_Status from the response are
        // not processed. Any exception, including a NullPointerException from a null outParams, is
        // rethrown as a BSFNException with line -1 and no rollback flag.
        Object result = null;
        String oid = null;
        String version="";
        try {
            if(state.getAppObjKey() !=null){
            	oid = state.getAppObjKey().getAppID();
            	version = state.getAppObjKey().getVersion();
            }
            BehaviorComImpl behaviorCom = new BehaviorComImpl(oid,state.getNetManager().getNetConnection().getUsername());
            behaviorCom.setBOBMode(state.getFormMode());
            behaviorCom.setVersion(version);
            
            OWRequest req  =  new OWRequest(functionName, bhvrInstanceName, 8, state.getFormMode(), -1,
                                             params, state.getErrorCount(), state.getWarningCount(), behaviorCom,state.getAuditInfo());
            req.setTransactionID( state.getAutoTrxnID());
            req.setAutoTransactionID(state.getAutoTrxnID());
            req.setScopeID(state.getScopeID());
            req.setIPSPerf(state.getOwClient().getPerfMonAgent().getIPSPerf());

            // execute the business function.
            long currentTime = System.currentTimeMillis();
            result = state.getNetManager().callBusinessFunction(req,null,-1);
            long timedelta = System.currentTimeMillis() - currentTime;
            if (sE1Logger.isApp()) {
                StringBuffer msg =  new StringBuffer(286);
                msg.append(state.getAppObjKey().getOID());
                msg.append(", completes ");
                msg.append(functionName);
                msg.append(", Time : ");
                msg.append(timedelta);
                msg.append("ms.");
                sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
            }

            // get the hashtable with the return values and populate the result param
            if (result instanceof OWResponse) {
                OWResponse resp = (OWResponse) result;
                outParams.putAll(resp.getBSFNResponse());
            }
        } catch (JASServiceException se){
            // Catch order matters: the two specific types keep their own codes, and the final
            // Exception handler catches everything else, including runtime exceptions.
            sE1Logger.warn(JdeLogComponent.RUNTIME,"", null, null, null);
            throw new BSFNException(-1, se.getMessage(), "JH_CALLOBJFAIL_PROBLEM");
        } catch (BadResponseDataException hex){
            sE1Logger.warn(JdeLogComponent.RUNTIME,"", null, null, null);
            throw new BSFNException(-1, hex.getMessage(), "BadResponseDataException");
        } catch (Exception e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME,"", null, null, null);
            throw new BSFNException(-1, e.getMessage(), "Exception");
        }
    }

    /*
     * Used to execute business functions asynchronously.
     */
    public void executeAsync(OWClient client,
                             Hashtable params,
                             int formMode,
                             TransactionID persTransactionID,
                             TransactionID autoTransactionID,
                             boolean hasExAppSec,
                             String formName,
                             AppObjKey parentAppKey,
                             AuditInfo auditInfo,
                             int scopeID) throws ERException {
        // Sends a call entirely from its arguments rather than from an IERState. Error and warning
        // counts are sent as 0, and the response is discarded, so no outputs, errors or actions
        // reach the form. Server failures build the same messages and rollback flags as
        // executeInline but do not set Error_Status or disable controls.
        try {
        	int subscriberID = 0;
            // A subscriber ID is created only for a non-null form name; addToAsyncQueue passes one
            // only when the form had a subscribe event.
            if(formName != null) {
                subscriberID = XAPISubscriber.createSubscriberID(client, formName);
            }
            
            String oid=null;
            String version="";
            if(parentAppKey !=null){
            	oid = parentAppKey.getAppID();
            	version = parentAppKey.getVersion();
            }
            
            BehaviorComImpl behaviorCom = new BehaviorComImpl(oid,client.getNetManager().getNetConnection().getUsername());
            behaviorCom.setBOBMode(formMode);
          	behaviorCom.setVersion(version);
            
            // parentAppKey is dereferenced here and after the call only when app-level logging is
            // on.
            if (sE1Logger.isApp()) {
                StringBuffer msg =  new StringBuffer(286);
                msg.append(parentAppKey.getOID());
                msg.append(",at ER Line = ");
                msg.append(mErLineNumber);
                msg.append(", Executing ");
                msg.append(mFunction);
                msg.append(" async.");
                sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
            }
            
            OWRequest req  =  new OWRequest(this.mFunction, this.mDsName, 8, formMode, -1,
                                             params, 0, 0, behaviorCom,auditInfo);
            req.setTransactionID(persTransactionID);
            req.setAutoTransactionID(autoTransactionID);
            req.setHasExAppSecurity(hasExAppSec);
            req.setSubscriberID(subscriberID);
            req.setScopeID(scopeID);
            req.setIPSPerf(client.getPerfMonAgent().getIPSPerf());

            // execute the business function.
            long currentTime = System.currentTimeMillis();
            // The return value is not kept, so nothing is mapped back from an async call.
            client.getNetManager().callBusinessFunction(req,null,-1);
            long timedelta = System.currentTimeMillis() - currentTime;
            if (sE1Logger.isApp()) {
                StringBuffer msg =  new StringBuffer(286);
                msg.append(parentAppKey.getOID());
                msg.append(", completes ");
                msg.append(mFunction);
                msg.append(", Time : ");
                msg.append(timedelta);
                msg.append("ms.");
                sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
            }
        } catch(JASServiceException e) {
            // Same code-to-message table as executeInline, thrown with the same key and the same
            // rollback rule.
            ResourceBundle rsrc = client.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle();
            boolean doRollback = false;
            String bsfnError = new String();
            int errorID = e.getErrorCode();
            if ( errorID >= 90 && errorID <= 100) {
                String pmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_PROBLEM", "There was a problem with the server while running the business function");
                pmsg += " " + this.mFunction + (".\\n");
                pmsg += Util.getBundleString(rsrc,"JH_CALLOBJFAIL_LOST", "The current transaction has been lost.");
                pmsg += "\\n";
                bsfnError = bsfnError + pmsg;
                doRollback = true;
            }

            else if (errorID == 1005) {
                String pmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_SERVER", "The server is no longer available for processing EnterpriseOne requests.");
                pmsg += " " + this.mFunction + (".\\n");
                String tmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_ROUTED", "All subsequent requests will be routed to a secondary server.");
                tmsg += "\\n";
                pmsg += tmsg;
                tmsg = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_LOST", "The current transaction has been lost.");
                tmsg += "\\n";
                pmsg += tmsg;
                bsfnError = bsfnError + pmsg;
                doRollback = true;
            }

            else if (errorID == 1007) {
                String pmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_PROBLEM", "There was a problem with the server while running the business function");
                pmsg += " " + this.mFunction + (".\\n");
                pmsg += Util.getBundleString(rsrc,"JH_CALLOBJFAIL_LOST", "The current transaction has been lost.");
                pmsg += "\\n";
                bsfnError = bsfnError + pmsg;
                doRollback = true;
            }

            else if (errorID == 1006 || errorID == 1008) {
                String pmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_PROBLEM", "There was a problem with the server while running the business function");
                pmsg += " " + this.mFunction + (".\\n");
                String tmsg = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_RETRY", "The server may still be available, but because of state information, the entire unit of work must be resubmitted.");
                tmsg += "\\n";
                pmsg += tmsg;
                bsfnError = bsfnError + pmsg;
                doRollback = true;
            } else {
                String pmsg  = Util.getBundleString(rsrc,"JH_CALLOBJFAIL_PROBLEM", "There was a problem with the server while running the business function");
                bsfnError = bsfnError + pmsg + " " + this.mFunction + (".\\n");
            }
            bsfnError = bsfnError + Util.getBundleString(rsrc,"JH_CALLOBJFAIL_EXIT", "Please exit the application and restart it.");

            BSFNException bsfne = new BSFNException(mErLineNumber,
                                      bsfnError, "JH_CALLOBJFAIL_PROBLEM");
            bsfne.setNeedRollback(doRollback);
            throw bsfne;
        }
    }

    // Adds the business function to the form's async bsfn queue
    private void addToAsyncQueue(IERState scopeState, int rt, int vp)
            throws ERException {
        // Only forms are queued; the async flag, the parameter table and the transaction IDs are
        // all taken now, so later changes to form values do not change what is sent.
        if (scopeState instanceof IForm) {
            IForm form = (IForm)scopeState;

            // tell form ER engine executed a business function asy
            form.setAsyncBsfnFlag(true);

            if (sE1Logger.isApp()) {
                StringBuffer msg =  new StringBuffer(286);
                msg.append(scopeState.getAppObjKey().getOID());
                msg.append(", at ER Line =");
                msg.append(mErLineNumber);
                msg.append(" Queueing ");
                msg.append(mFunction);
                msg.append(" for async");
                sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
                sE1Logger.app(JdeLogComponent.RUNTIME,"Inputs - idItem:Value", null, null, null);
            }

            // Inputs are evaluated at queue time with the current rt, through the same path as the
            // inline call.
            Hashtable dsHash = prepareDSHash(scopeState, rt);
            TransactionID persTransactionID;
            // Mirrors executeInline's transaction choice, but tests getManualTrxn() rather than
            // getManualTrxnID() and marks the transaction in use on the async thread instead of
            // the sync thread.
            if (mIncludeInParent || scopeState instanceof NERModel) {
                // There is a manual transaction ID to use if there is a manual transaction in progress
                // and the the function is actually written to be part of the manual transaction.
                if (null != scopeState.getManualTrxn()) {
                    persTransactionID = scopeState.getManualTrxnID();
                    // Async bsfn needs to now if this operation is called from the async thread.
                    scopeState.getOwClient().setTPInUseOnAsyncThread(true);
                }
                // No manual transaction in progress, so the auto transaction is used.
                else {
                    persTransactionID = scopeState.getAutoTrxnID();
                }
            }
            else {
                // Auto transaction ID is always used for non manual transactions.
                persTransactionID = scopeState.getAutoTrxnID();
            }
            // The automatic ID is captured separately and sent as the auto transaction ID
            // whichever ID was chosen above.
            TransactionID autoTransactionID = scopeState.getAutoTrxnID();
            boolean hasExAppSec = form.getExAppSecurity();

            // Left null without a subscribe event, so executeAsync then sends subscriber ID 0.
            String formName = null;
            if(scopeState.hasSubscribeEvent()) {
                formName = scopeState.getFormId();
            }

            // Bundles this statement with the captured client, table, mode, IDs, security flag,
            // key, form name, audit info and scope, so the queued call needs nothing more from the
            // form.
            BusFunctionAsyncState bfas =
                new BusFunctionAsyncState(this, scopeState.getOwClient(), dsHash, scopeState.getFormMode(),
                        persTransactionID, autoTransactionID, hasExAppSec,
                        form.getAppObjKey(),formName, form.getAuditInfo(), scopeState.getScopeID());

            // set a copy of the current application stack
            bfas.setCopiedApplicationStack(((OWVirtual)scopeState.getOwClient()).copyApplicationStack());

            // The hand-off returns at once; execute then returns rt without waiting for any
            // result.
            scopeState.getOwClient().requestAsynchBSFN(bfas);
        } 
        // Run the bsfn synchronously if the er calling the asynch bsfn is not a form.
        else {

            // vp is forwarded so the inline path applies the same event check for the transaction
            // flag.
            executeInline(scopeState, rt, vp);
        }
    }

    // called when async function call is complete
    public void processAsynchData(Object result) {
    }

    /**
     * Handles a response in a fixed order: returned values, Error_Status from the return code,
     * error items, property items, then actions. Anything other than an OWResponse is ignored
     * entirely.
     */
    private void processData(IERState _state, int rt, Object result)
            throws ERException {
        if (result instanceof OWResponse) {
            OWResponse resp = (OWResponse) result;
            try {
                // Outputs are mapped before Error_Status is set; if the response data is
                // unreadable, Error_Status becomes 2 and processing still goes on to errors,
                // properties and actions.
                mapBSFNResult(_state, rt, resp.getBSFNResponse());
                _state.setSVValue(Constants.Error_Status, new Integer(resp.getBSFNReturnCode()));
            } catch (BadResponseDataException hex) {
                //TODO display errors
                _state.setSVValue(Constants.Error_Status, new Integer(2));
                sE1Logger.warn(JdeLogComponent.RUNTIME, "BadResponseDataException in BusFunctionStatement.processData(), Bsfn Name :" + mFunction, null, null, hex);
            }
            // Each returned error is attached to a target: the event control, a form control, a
            // grid cell, or the form itself.
            ErrorItem errorItems[] = resp.getErrors();
            if (errorItems != null) {
                for (int i = 0; i < errorItems.length; i++) {
                    ErrorItem err = errorItems[i];

                    if (_state instanceof IForm) {
                        // The event key is resolved per error from mEvent and rt.
                        ErrorEventKey eventKey = ErrorEventKey.resolveErrorEventKey((IForm)_state, mEvent, rt);
                        Object errorObject;
                        // Item id 9999 attaches the error to the event key's control instead of
                        // looking up a parameter.
                        if (err.getIDItem() == 9999) {
                            errorObject = eventKey.getEventControl();
                        }
                        else {
                            // Output parameters are searched first, so an item id present in both
                            // maps resolves to its output target.
                            Object er = mOutParams.get(new Long(err.getIDItem()));
                            if (er == null) {
                                er = mInParams.get(new Long(err.getIDItem()));
                            }
                            if (er instanceof FCERObject) {
                               errorObject = ((IForm)_state).getControl(((FCERObject)er).getID());
                                     
                            }
                            else if (er instanceof GCERObject) {
                                // Grid target: a negative rt falls back to the selected row, and
                                // if that is also negative the error goes on the form. For example
                                // rt -1 with selected row 3 targets row 3 in the column of the
                                // item's ID; rt -1 with no selection targets the form.
                                int row = rt;
                                // RT passes GRID_ROW_IS_NOT_VALID, we use the current selected row
                                if (row < 0) {
                                    row = ((IForm)_state).getFormGrid().getGrid().getSelectedRow();
                                }
                                // The operation is on the header
                                if (row < 0) {
                                    errorObject = _state;
                                }
                                else {
                                	int col = ((IForm)_state).getFormGrid().getGrid().getColumnIndexByIDObject(((GCERObject)er).getID());
                                	errorObject = ((IForm)_state).getFormGrid().getGrid().newGridLocation(row,col);
                                }
                            }
                            else {
                                // Items not mapped, or mapped to another expression type, put the
                                // error on the form.
                                errorObject = _state;
                            }
                        }
                        // The error keeps the ER line number so it can be traced to this
                        // statement.
                        RTErrorItem rterr = new RTErrorItem(err, eventKey, errorObject);
                        rterr.setErLineNumber(mErLineNumber);
                        ((IForm)_state).getErrorQueue().setErrorOnControl(rterr);
                    }
                    else if (_state instanceof NERModel) {
                        // Model states get an NERError instead; states that are neither a form nor
                        // an NERModel drop the errors.
                        NERError owErr = new NERError(err);
                        owErr.setNERErLineNo(mErLineNumber);
                        ((NERModel)_state).setNERError(owErr);
                    }
                }
            }
            
            // Data-privacy properties are applied after errors and before actions.
            processPropertyItems(resp.getPropertyItems(), _state, rt);
            
            // The context is built even without a handler but is used only when one exists.
            IActionHandler actionHandler = _state.getActionHandler();
            FormActionContext ctx = new FormActionContext(mEvent, mFunction, rt);
            
            if(actionHandler != null) {
                // The context is set once for the whole action list, so every action sees the same
                // event, function and row.
                actionHandler.setContext(ctx);
                List actions = resp.getActions();
                if(actions != null) {
                    for(int i = 0;i < actions.size();i++) {
                        try {
                            actionHandler.execute((Action)actions.get(i));
                        } catch(StopProcessingException se) {
                            // StopProcessingException ends the remaining actions; actions already
                            // run are not undone.
                            break;
                        } catch(Exception e) {
                            // a failing action is ignored and the next one is executed
                        }
                    }
                }
            }
            else if (sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.RUNTIME,"No action handler is configured to handle actions", null, null, null);
            }
                        
        }
    }

    /**
     * Writes returned values into output expressions in template order. An item is written only
     * when its id is in mOutParams, its target is an IExpression and the response holds a non-null
     * value for it. Form-control and grid-column targets may skip a write whose value matches what
     * they already hold.
     */
    private void mapBSFNResult(IERState _state, int rt, Hashtable result)
            throws ERException {
        if (sE1Logger.isApp()) {
            sE1Logger.app(JdeLogComponent.RUNTIME,"Outputs - idItem:Value", null, null, null);
        }
        if (result != null && mOutParams != null) {
            Object obj = null;
            Long keyOfItem = null;
            Object valueOfField = null;
            for (int x = 0; x < mDsTempl.size; x++) {
                // The key is rebuilt as a Long so it matches the Long keys of mOutParams and of
                // the returned table.
                keyOfItem = Long.valueOf(String.valueOf(mDsTempl.dsItem[x].idItem));
                if (mOutParams.containsKey(keyOfItem)) {
                    obj = mOutParams.get(keyOfItem);
                    if (obj instanceof IExpression) {
                        valueOfField = result.get(keyOfItem);
                        if (valueOfField != null) {
                            try {
                                // Performance, if the data is the "same" data (boolean and value may not match, but
                                // they SHOULD match), then don't send the data back to the statement
                                if(obj instanceof FCERObject){
                                  Object controlValue = ((FCERObject)obj).getValue(_state, rt);
                                  // tagMathNumeric values are never skipped here, and the check
                                  // compares the value before trailing blanks are stripped, so a
                                  // returned "AB  " against a control holding "AB" is still
                                  // written.
                                  if( !(valueOfField instanceof tagMathNumeric)
                                      && controlValue != null && controlValue.toString().equals(valueOfField.toString())){
                                    continue;
                                  }
                                }
                                  
                                if (valueOfField instanceof String){
                                    // Trailing blanks are stripped before the length cut and
                                    // before the grid comparisons below.
                                    valueOfField = Statics.stripTrailingBlanks(valueOfField.toString());
                                    //RTS: If a control is of type VTEdit then it cannot hold more data than its size.
                                    if(obj instanceof FCERObject && (((IForm)_state).getControl(((FCERObject) obj).getID()) instanceof VTTextField)) {
                                      int maxTxtLength = ((VTTextField)((IForm)_state).getControl(((FCERObject) obj).getID())).getTextLength();
		                          if(((String)valueOfField).length() > maxTxtLength) {
		                        	  valueOfField = ((String)valueOfField).substring(0, maxTxtLength);
		                          }
                                    }
                                }
                                
                                // For grid columns setValue is only called when the value differs
                                // from the current value or from the column default.
                                if (obj instanceof GCERObject) {
                                	// call_setValue decides the write; skip_nullcheck marks the
                                	// empty-cell-versus-zero case, which still receives currency
                                	// info.
                                	boolean call_setValue = true;
                                	boolean skip_nullcheck = false; 
                                	
                                	Object controlValue;
                                	String defaultValueOfField;
                                	controlValue = ((GCERObject)obj).getValue(_state, rt);
                                	// With a current value, the write happens only if the string
                                	// forms differ; "ABC" against "ABC" gives false and moves on
                                	// to the default check.
                                	if (controlValue != null) {
                                          call_setValue = !(controlValue.toString().equals(valueOfField.toString()));
                                    }
                                	else {
                              		  // When the grid data is null in the database vs a value of zero, we want to treat it the same....
                              		  if ((valueOfField instanceof tagMathNumeric) && (((tagMathNumeric)valueOfField).equals(tagMathNumeric.MATH_NUM_ZERO))) {
                              			  call_setValue = false;
                              			  skip_nullcheck = true;
                              		  }
                              		  else if ((valueOfField instanceof Integer) && (((Integer)valueOfField).intValue() == 0)) {
                              			  
                              			  call_setValue = false;
                              			  skip_nullcheck = true;
                              		  }
                                	}
                                	// A value matching the current cell is still written when it
                                	// differs from a non-empty column default. Example: cell
                                	// "ABC", returned "ABC", default "XYZ" gives a write; with an
                                	// empty or null default nothing is written.
                                	if (!call_setValue) {
                                		
                                		defaultValueOfField = ((GCERObject)obj).getDefaultValue(_state, false);
     
                                		if (defaultValueOfField == null || defaultValueOfField.toString().equals("")) {
                                			call_setValue = false;
                                			
                                		}
                                		else {
                                			call_setValue =  !(defaultValueOfField.toString().equals(valueOfField.toString()));
                                		}
                                      
                                	}
                                	
                                	if (call_setValue) {
                                		((IExpression)obj).setValue(_state, rt, valueOfField);
                                	}
                                	else {
                                		// Currency info is set only in the empty-cell-and-zero
                                		// case; other skipped writes leave the column untouched.
                                		if (skip_nullcheck)
                                			((GCERObject)obj).setGCCurrencyInfo(_state, rt, valueOfField);
                                	}
                                }
                                else {	
                                ((IExpression)obj).setValue(_state, rt, valueOfField);
                                }	
                            } catch (ExpressionException ee) {
                                // Write failures are swallowed unless the state shows exceptions;
                                // the value is still logged below.
                                if (_state.showExceptions()) {
                                    throw new ERException(mErLineNumber, ee);
                                }
                            }
                            // Unchanged form controls skipped by continue never reach this log
                            // line.
                            if (sE1Logger.isApp()) {
                                StringBuffer msg =  new StringBuffer(286);
                                msg.append( "             " );
                                msg.append(keyOfItem);
                                msg.append(":\"");
                                msg.append(valueOfField);
                                msg.append("\"");
                                sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Carried and printed only; no execution path in this class reads it.
     */
    public boolean isProcessAsync() {
        return mProcessAsync;
    }
    
    public void setProcessAsync(boolean processAsync) {
        mProcessAsync = processAsync;
    }
    /**
     * Method toString.
     * This returns the actual statement within the ER pseudocode that is represented by
     * this ERStatement instance.
     *
     * @return String
     */
    public String toString () {
        // Same text as print with no indentation.
        return print(0);
    }

    /**
     * Method print.
     * This is what prints out the stuff
     *
     * @param indent int
     *
     * @return String
     */
    public String print (int indent) {

        // Example: print(1) starts with one tab, then "BSFN: " and the function name, the
        // run-async, include-in-parent and process-async flags and the DS name, separated by " |
        // ", followed by the IN and OUT listings from printParams.
        String pad = Util.createPad('\t', indent);
        StringBuffer retBuf = new StringBuffer( 120 );

        retBuf.append(pad).append("BSFN: ").append(this.mFunction).append(" | ");
        retBuf.append(this.mRunAsync).append(" | ").append(this.mIncludeInParent);
        retBuf.append(" | ").append(this.mProcessAsync).append(" | ").append(this.mDsName);

        retBuf.append(Statics.printParams(mInParams, "IN", pad));
        retBuf.append(Statics.printParams(mOutParams, "OUT", pad));
        return retBuf.toString();
    }

/*
     * Prepares a Hashtable that contains the DS information. Contains a number
     * of checks that determine whether a DS is in or out and whether the data
     * type is a String or numeric.
     */
    private Hashtable prepareDSHash(IERState _state, int rt) throws ERException {
        // Item order follows the template, and only items that end with a non-null value are put
        // in the table. Items with an input expression are evaluated and adjusted; items without
        // one get a single space for string and character types and are left out otherwise.
        Hashtable dsHash = new Hashtable();
        for (int x = 0; x < mDsTempl.size; x++) {
            Object value = null;

            Long keyOfItem = Long.valueOf(String.valueOf(mDsTempl.dsItem[x].idItem));

            if (mInParams.containsKey(keyOfItem)) {
                Object tempobj = mInParams.get(keyOfItem);
                if (tempobj instanceof IExpression) {
                    IExpression eval = (IExpression) tempobj;

                    try {
                        value = eval.getValue(_state, rt);
                        if (value instanceof Vector) {
                          // A Vector result is replaced by its first element; an empty Vector
                          // makes firstElement throw NoSuchElementException, which the
                          // ExpressionException handler does not catch.
                          value = ((Vector)value).firstElement();
                        }
                        // fix for numeric values. 
                          if (value instanceof tagMathNumeric ||
                                  eval.getDataType() == DataTypes.EVDT_MATH_NUMERIC) {

                              // Numeric values are adjusted from display decimals to currency
                              // decimals; on NumberFormatException the value becomes a zero
                              // tagMathNumeric, which is sent only when the state does not show
                              // exceptions, since otherwise an ERException is thrown first.
                              try{
                              	  value = ERObject.applyDisplayDecToCurrencyDec(value, eval, _state, rt);
                              } catch(NumberFormatException nfe){
                                  value = new tagMathNumeric("0", 1);
                                  if (_state.showExceptions()) {
                                      throw new ERException(mErLineNumber, nfe.getMessage());
                                  }
                                  //Log only when the form state does not show the exceptions. 
                                  // If the exception is logged even when the state shows exceptions, it will cause log to be flooded with messages for each ERL error.
                                  else {
                                      StringBuffer msg =  new StringBuffer(286);
                                      msg.append("NumberFormatException occured in the BusFunctionStatement.prepareDSHash(): ");
                                      msg.append(" | Form Name :"+ _state.getAppObjKey().getOID());
                                      msg.append(" at ER Line = ");
                                      msg.append(mErLineNumber);
                                      msg.append(", Bsfn Name:");
                                      msg.append(mFunction);
                                      sE1Logger.warn(JdeLogComponent.RUNTIME,msg.toString(), null, null, nfe);
                                  }
                              }
                          }
                    // Example of the cut: with template length 10, "ABCDEFGHIJK" becomes
                    // "ABCDEFGHI". Only String values whose expression has the string data type
                    // are cut.
                    if(value instanceof String && eval.getDataType() == DataTypes.EVDT_STRING) {
                      //RTS Changed the length to length -1. In RT the length of the controls is usually from 0 to 99 where 99 
                      //the text in VTEdit can be maximum of 98 characters.
                      int maxSize = mDsTempl.dsItem[x].length;
                      if(value.toString().length() > maxSize -1){
                          value = value.toString().substring(0,  (maxSize - 1));
                      }

                    }

                    }
                    catch (ExpressionException e) {
                        // Log only when the form state does not show the exceptions. 
                        // If the exception is logged even when the state shows exceptions, it will cause log to be flooded with messages for each ERL error.
                        if (_state.showExceptions()) {
                            // If getValue itself fails, value stays null and the item is left out
                            // of the table; a failure later in the try keeps the value computed so
                            // far.
                            throw new ERException(mErLineNumber, e);
                        }
                        else {
                            StringBuffer msg =  new StringBuffer(286);
                            msg.append("ExpressionException occured in the BusFunctionStatement.prepareDSHash():\n");
                            msg.append(" | Form Name :").append(_state.getAppObjKey().getOID());
                            msg.append(", at ER Line = ").append(mErLineNumber);
                            msg.append(", Bsfn Name :").append(mFunction);
                              sE1Logger.warn(JdeLogComponent.RUNTIME,msg.toString(), null, null, e);
                        }

                    }
                }
                else if (tempobj != null) {
                    if (sE1Logger.isDebug()) {
                        StringBuffer msg =  new StringBuffer(286);
                        msg.append("item = ");
                        msg.append(tempobj);
                        msg.append(", class = ");
                        msg.append(tempobj.getClass());
                        sE1Logger.debug(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
                    }
                }
                else {
                    if (sE1Logger.isDebug()) {
                        sE1Logger.debug(JdeLogComponent.RUNTIME,"Item is Null", null, null, null);
                    }
                }
            }
            else {
                // No input mapped: string and character items are sent as one space; other types
                // are omitted.
                int dataType = mDsTempl.dsItem[x].dataType;

                if (dataType == DataTypes.EVDT_STRING ||
                    dataType == DataTypes.EVDT_CHAR ||
                    dataType == DataTypes.EVDT_STRING) {
                    value = " ";
                }
            }
            // Needed because Hashtable.put throws NullPointerException for a null value.
            if (value != null) {
                dsHash.put(keyOfItem, value);
            }
            // Omitted items are logged with the text null.
            if (sE1Logger.isApp()) {
                StringBuffer msg =  new StringBuffer(286);
                msg.append( "             " );
                msg.append(keyOfItem);
                msg.append(":\"");
                msg.append(value);
                msg.append("\"");
                sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
            }
        }
        return dsHash;
    }

    /**
     * This method first checks to see if there is a parameter of "1" (error count)
     * and/or "2" (warning count). If found, then it will set the value of that
     * variable to the current error/warning count.
     *
     */
    private void setErrorCount(IERState _state, int rt) throws ERException {
        // With no output map nothing is set; only ERObject targets are written, and a write
        // failure is swallowed unless the state shows exceptions.
        if (mOutParams != null) {
            Object errorCount = mOutParams.get(Long.valueOf("1"));
            Object warnCount = mOutParams.get(Long.valueOf("2"));

            try {
                if (errorCount != null && errorCount instanceof ERObject) {
                    Integer temp = new Integer(_state.getErrorCount());
                    ( (ERObject) errorCount).setValue(_state, rt, temp);
                }
                if (warnCount != null && warnCount instanceof ERObject) {
                    Integer temp2 = new Integer(_state.getWarningCount());
                    ( (ERObject) warnCount).setValue(_state, rt, temp2);
                }
            }
            catch (ExpressionException e) {
                if (_state.showExceptions()) {
                    throw new ERException(mErLineNumber, e);
                }
            }
        }
    }

    /** Process PropertyItem  
     * @param items
     * @param state
     */
    private void processPropertyItems(PropertyItem[] items, IERState state, int rt) {
        // A null array does nothing, and property types other than 1 are ignored.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                PropertyItem pi = items[i];
                // property type 1 is data privacy
                if (pi.getPropertyType() == 1) {
                    processDataPrivacyItem(pi, state, rt);
                }                
            }
        }        
    } // processPropertyItem
    
    /**
     * The first entry of the item's parameter list must be a Boolean; it is cast and applied as
     * the privacy flag. The map lookups use pi.getIDItem() as returned and find a target only if
     * that equals one of the Long keys.
     */
    private void processDataPrivacyItem(PropertyItem pi, IERState state, int rt) { 
        if (state instanceof IForm) {
            Object er = mOutParams.get(pi.getIDItem());
            if (er == null) {
                er = mInParams.get(pi.getIDItem());
            }
            if (er instanceof FCERObject) {
                if (sE1Logger.isApp()) {
                   StringBuffer msg =  new StringBuffer(4606);
                   msg.append(state.getAppObjKey().getOID());
                   msg.append(", at ER Line = ");
                   msg.append(mErLineNumber);
                   msg.append(", Bsfn name :");
                   msg.append(mFunction);
                   msg.append("Set Data Privacy on control in BusFunctionStatement. control id = ");
                   msg.append(((FCERObject)er).getID());
                   msg.append( "; value = ");
                   msg.append(((Boolean)pi.getParameters().get(0)).booleanValue());
                   sE1Logger.app(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
                }
                ((IForm)state).getControl(((FCERObject)er).getID()).setDataPrivacy((Boolean)pi.getParameters().get(0));
            }
            else if (er instanceof GCERObject) {
                // Unlike processData, only rt -1 falls back to the selected row; another negative
                // rt such as -2 goes straight to the header case, which only logs at debug level
                // and sets nothing.
                int row = rt;
                // RT passes GRID_ROW_IS_NOT_VALID, we use the current selected row
                if (row == -1) {
                    row = ((IForm)state).getFormGrid().getGrid().getSelectedRow();
                }
                // The operation is on the header
                if (row < 0) {
                	if (sE1Logger.isDebug()) {
                		StringBuffer msg =  new StringBuffer(286);
                		msg.append(state.getAppObjKey().getOID());
                		msg.append(", at ER Line = ");
                		msg.append(mErLineNumber);
                		msg.append(", Bsfn Name :");
                		msg.append(mFunction);
                		msg.append("Can not find a row to set data privacy on grid. Row index = ");
                		msg.append(row);
                		sE1Logger.debug(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
                	}
                }
                else {
                	// The column is found from the grid column's ID, then the flag is set on that
                	// single cell.
                	int col = ((IForm)state).getFormGrid().getGrid().getColumnIndexByIDObject(((GCERObject)er).getID());
                	if (sE1Logger.isDebug()) {
                		StringBuffer msg =  new StringBuffer(4606);
                		msg.append(state.getAppObjKey().getOID());
                		msg.append(", at ER Line = ");
                		msg.append(mErLineNumber);
                		msg.append(", Bsfn Name :");
                		msg.append(mFunction);
                		msg.append("Set Data Privacy on grid in BusFunctionStatement. row = ");
                		msg.append(row);
                		msg.append("; col = ");
                		msg.append(col);
                		msg.append("; value = ");
                		msg.append(((Boolean)pi.getParameters().get(0)).booleanValue());
                		sE1Logger.debug(JdeLogComponent.RUNTIME,msg.toString(), null, null, null);
                	}
                	((IForm)state).getFormGrid().getGrid().setGridCellDataPrivacy((Boolean)pi.getParameters().get(0), row, col);
                }
            }
        }
        else if (state instanceof NERModel) {
            ((NERModel)state).setDataPrivacyItem(pi);
        }        
    }
    
    /**
     * Reports the same flag that lets calls join a manual transaction.
     */
    public boolean isIncludedInTransaction() {
        return mIncludeInParent;
    }
}

//end of class
