/*
 * Runs one form-interconnect ER statement. It works out the target app, form and version, checks
 * that the form may run, and then starts it in one of three ways: through the client, by reusing a
 * modeless interconnect, or, inside an E1 page, by recording a launch event on the top-level owner
 * form and stopping processing. pushData evaluates the input expressions into dsTmpl, keyed by
 * data item, before launch. pullData writes dsTmpl values back through the output expressions when
 * the launch is modal. mModeless is reset from mInitValModeless on every execute, and the finally
 * block logs the statement and any ERException.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.form.ModelessInterconnect;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.drarirex.pt.base64coding.Base64Coder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class FormInterconnectStatement extends ERStatement implements Serializable {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(FormInterconnectStatement.class);
	private String  mApp       	 	= null;
	private String  mForm           = null;
	private IExpression mVersion    = null;
	private String  mDsTmpl         = null;
	/**
	 * mInParams and mOutParams map data-item keys to IExpressions that are read before launch or
	 * assigned after it; mDsDataTypes maps the same keys to Integer data types, and pushData uses
	 * those types to pick default values.
	 */
	private HashMap mInParams       = null;
	private HashMap mOutParams      = null;
	private HashMap mDsDataTypes    = null;
	private boolean mIncludeInTransaction = false;
	/**
	 * Effective modeless flag for the current execute; it is recomputed from mInitValModeless and
	 * may be downgraded to modal.
	 */
	private boolean mModeless       = false; 
	private boolean mInitValModeless= false; 
	/**
	 * Form mode passed to startForm and updateModelessInterconnect and written to log lines; it
	 * defaults to 6 unless setFormMode changes it.
	 */
	private int     mFormMode       = 6; 

	public FormInterconnectStatement(int ln, String app, String form, IExpression version, String dsTpl, HashMap inParams, HashMap outParams, HashMap dsDataTypes) {
		mErLineNumber = ln;
		mApp          = app;
		mForm         = form;
		mVersion      = version;
		mDsTmpl       = dsTpl;
		mInParams     = inParams;
		mOutParams    = outParams;
		mDsDataTypes  = dsDataTypes;
	}
	   public void setIncludeInTransaction(boolean b)
	     {
	     	mIncludeInTransaction = b;
	     }   
	   /**
	    * Sets only the configured value; execute copies it into mModeless at the start of each
	    * run.
	    */
	   public void setModeless(boolean b) {
	   	  mInitValModeless=b;
	   }   

	   public void setFormMode(int mode) {
	   	  mFormMode=mode;
	   }
	   
	   public String getDsTmpl(){
		   return mDsTmpl;   
	   }
	   
	   /**
	    * On every normal path this returns returnFlag unchanged; in the E1 page case it ends by
	    * throwing StopProcessingException instead.
	    */
	   public int execute(IERState state, Object clsServer, int funcLevel, int returnFlag)
	     throws ERException, StopProcessingException
	   {
	     String formId = mForm;
	     ERException ex = null;
    	 HashMap dsTmpl = new HashMap();
		
	     boolean bException = false;
	     try {
			String version = null;
			try{
				// An ExpressionException while evaluating the version is ignored, so a failing
				// version expression is treated as no version.
				if(mVersion != null && mVersion.getValue(state, returnFlag) != null){
					version = mVersion.getValue(state, returnFlag).toString();
				}
			}catch(ExpressionException eex){
			}
			// A null or blank version falls back to the caller's own version only when the state
			// allows it; otherwise it stays null.
			if(version == null || "".equals(version.trim())){
				if(state.willVersionPassedIntoChild()){
					version = state.getAppObjKey().getVersion();
				}
			}
			NetManager netManager = state.getNetManager();
			// Either of these two app/form pairs is normalized to P98305W/W98305WA with a null
			// version, and the launch is gated by a security check on the program id found in
			// input parameter 1.
			if(("P98305".equals(mApp) && "W98305A".equals(mForm)) || ("P98305W".equals(mApp) && "W98305WA".equals(mForm))){
				mApp = "P98305W";
				mForm = "W98305WA";
				formId="W98305WA";
				version = null;
			
				// The lookup key is a Long, so the map must use Long keys; an Integer 1 would not
				// match under HashMap equality.
				Object sysParam = mInParams.get(new Long(1L));
				if(sysParam != null && sysParam instanceof ERObject){
					String programId;
					try {
						programId = ((ERObject)sysParam).getValue(state, returnFlag).toString();
						if(programId != null){
							OWWebSecurity webSec = null;
							ObjectID oid = new ObjectID();
							oid.setAppID(programId);
							try {
								// If this lookup throws, webSec stays null and canRun is still
								// evaluated with a UserRTSecurity built from null.
								webSec = (OWWebSecurity)state.getNetManager().getOWWebSecurity(oid,3);
							} catch (JASServiceException e) {
								StringBuffer buffer = new StringBuffer(286);
								buffer.append("JASServiceException occured during Form interconnect while trying to get the OWWebSecurity. FI to ");
								buffer.append(" | Form Name :");
								buffer.append(state.getAppObjKey().getOID());
								buffer.append("_");
								buffer.append(mVersion);
								buffer.append(", at ER Line = ");
								buffer.append(mErLineNumber);
								buffer.append(", Form mode :");
								buffer.append(mFormMode);
								sE1Logger.warn(JdeLogComponent.RUNTIME, buffer.toString(), null, null, e);								
							}
							// When the user is denied, an error is shown and execution returns
							// without launching; the finally block still runs its logging.
							if(!SecurityEngine.canRun(new UserRTSecurity(webSec))){
								state.getOwClient().showError(state.getExceptionText("JH_ERROR"), state.getExceptionText("JH_NOAUTHREP"));
								return returnFlag;
							}					
							
						}
					} catch (ExpressionException ee) {
						// If exceptions are not shown, execution returns and nothing is
						// launched. bException makes the finally block log a warning, with a
						// null exception.
						bException = true;
						if(state.showExceptions()){
							throw new ERException(mErLineNumber, ee);
						}
						return returnFlag;
					}					
				}
			}
			// Client type 2 selects the mobile variant of the platform error message below.
			boolean mobileClient = state.getOwClient().getClientType()== 2;
			if (!OWClient.canRunOnWeb(mApp,version, mobileClient, netManager)){
				NetConnection connection = netManager.getNetConnection();
				//show error message from the message resource bundle
				//If mobile client, show platform error message
				String title = Util.getBundleString(connection.getUserPreference().getMessageResourceBundle(), "JH_ERROR", "Error");
				String errorMsg = (mobileClient)? Util.getBundleString(connection.getUserPreference().getMessageResourceBundle(), "JH_MOBILECLIENTONLY", "The Menu or Object that you wish to run is specified not to run on Mobile Client"):
					Util.getBundleString(connection.getUserPreference().getMessageResourceBundle(), "JH_CLIENTONLY", "The Menu or Object that you wish to run is specified not to run on this platform.");
				state.getOwClient().showError(title, errorMsg );				
				return returnFlag;
			}
	     	
	        // formId equals mForm unless the P98305 redirect above replaced it, and both are
	        // changed together there.
	        AppObjKey oid = new AppObjKey( mApp, formId, version, state.getFormLFMode());
			
		state.resetImportParams();	
		// A modeless request is downgraded to modal when the caller is a form that has a parent
		// and is not itself modeless.
		mModeless=mInitValModeless;
		if (mModeless==true &&  (state instanceof IForm) && ((IForm)state).getParent()!= null && ((IForm)state).isModeless()==false)
			mModeless=false;
		IForm mdlForm=null;
		// For a modeless launch, an existing modeless form for this oid is looked up; if one is
		// returned, it is brought to the foreground later instead of starting a new form.
		if (mModeless==true)
		{
			((IForm)state).resetModelessForm();
			mdlForm = ((IForm)state).updateModelessInterconnect( oid, mInParams, mOutParams, mFormMode);
			((IForm)state).updateChildData(returnFlag);
		}
		// Inside an E1 page, the owner chain is climbed until a form is found that is its own
		// owner; the launch is then recorded on that top-level form rather than started here.
		if (((OWVirtual)state.getOwClient()).isRunningInE1Page()) {
			//form interconnect in VTFORM
			IForm topLevelForm = ((VTForm)state).getFormOwner();
			IForm ownerForm = ((VTForm)topLevelForm).getFormOwner();
			while (ownerForm != topLevelForm) {
				topLevelForm = ownerForm;
				ownerForm = ((VTForm)topLevelForm).getFormOwner();
			}
			GUIChangeEvent guiEvent = new GUIChangeEvent(GUIChangeEvent.LAUNCH_FORM_IN_MENU, topLevelForm.getFullyQualifiedId(), null, -2, -100);
			guiEvent.setExtraParameter("appId", oid.getAppID());
			guiEvent.setExtraParameter("formId", oid.getFormID());
			if (oid.getVersion() != null) {
				guiEvent.setExtraParameter("version", oid.getVersion());
			} else {
				guiEvent.setExtraParameter("version", "");
			}
			guiEvent.setExtraParameter("mode", oid.getClientMode());
			pushData(state, returnFlag, mDsDataTypes, mInParams, dsTmpl);
			// Keys and values are written in the same loop, so their positions line up. For
			// example, dsTmpl {5 -> "ABC", 7 -> a date} gives formDSTmpl "|5|7|" and, before
			// Base64 encoding, formDSData "|ABC|month/day/year|", with the key order set by
			// HashMap iteration.
			if (dsTmpl.size() > 0) {
				StringBuffer dsTmplValue = new StringBuffer(64);
				StringBuffer dsDataValue = new StringBuffer(64);
				dsTmplValue.append("|");
				dsDataValue.append("|");
				Iterator it = dsTmpl.keySet().iterator();
				while (it.hasNext()) {
					Long key = (Long)it.next();
					dsTmplValue.append(key).append("|");
					Object val = dsTmpl.get(key);
					if (val instanceof SqlDate){
						SqlDate dt=(SqlDate)val;						
						dsDataValue.append(dt.getOfMonth()).append("/").append(dt.getOfDay()).append("/").append(dt.getOfYear()).append("|");
					}
					else {						
						dsDataValue.append(val.toString()).append("|");
					}
				}
				guiEvent.setExtraParameter("formDSTmpl", dsTmplValue.toString());
				guiEvent.setExtraParameter("formDSData", Base64Coder.encode(dsDataValue.toString()));
			}
			topLevelForm.recordManualEvent(guiEvent);
			// The launch happens through the recorded event, and this exception ends ER processing
			// for the current event here.
			throw new StopProcessingException();
		}
   		if (mdlForm==null)
		{
			pushData(state, returnFlag, mDsDataTypes, mInParams, dsTmpl);
			String title = null;
			if (state instanceof IForm)
				title = ((IForm)state).getMenuTitle();
			IForm form;
			// The caller's manual transaction is passed to the child only when the statement is
			// marked as included in the transaction; the auto transaction is always passed.
			if (mIncludeInTransaction)
			{
				form = state.getOwClient().startForm(oid, null, dsTmpl, state.getAutoTrxn(), state.getManualTrxn(), mFormMode, (!mModeless), mModeless, true, title, (state instanceof IForm) ? (IForm)state : null);
			}
			else
			{
				form = state.getOwClient().startForm(oid, null, dsTmpl, state.getAutoTrxn(), null, mFormMode, (!mModeless), mModeless, true, title, (state instanceof IForm) ? (IForm)state : null);
			}
			//a modeless child of a modal form runs modally
			if (mModeless==true &&  (state instanceof IForm) && ((IForm)state).getParent()!= null && ((IForm)state).isModeless()==false)
				mModeless=false;
			// A modal launch copies output values back from dsTmpl right after startForm; a
			// modeless launch registers a ModelessInterconnect with the caller when a form was
			// returned, and does no immediate pull.
			if(!mModeless)
				pullData(state, returnFlag, mDsDataTypes, mOutParams, dsTmpl, mErLineNumber);
			else if (form != null)
				((IForm)state).childOpening(new ModelessInterconnect(form, mDsDataTypes, mInParams, mOutParams));
   		}
		else 
		{
			// Reached when updateModelessInterconnect returned a form, so nothing new is started.
			state.getOwClient().bringToForeground(mdlForm.getFormId());
		}		
	    }
     	catch (ERException exception)
        {
        	// The exception is rethrown when the state shows exceptions; otherwise it is swallowed
        	// and only logged by the finally block.
        	bException = true;
        	ex = exception;
			if(state.showExceptions()){
			    throw exception;
			}
        } finally {
			if(sE1Logger.isApp()) {
				sE1Logger.app(JdeLogComponent.RUNTIME,print(0), null, null, null);
			}
			if(bException){
				StringBuffer buffer = new StringBuffer(286);
				buffer.append("ERException occured while executing the FormInterconnectstatement.execute(): ");
				buffer.append(" | Form Name :");
				buffer.append(state.getAppObjKey().getOID());
				buffer.append(",at ER Line = ");
				buffer.append(mErLineNumber);
				buffer.append(", Form Mode :");					
				buffer.append(mFormMode);
				sE1Logger.warn(JdeLogComponent.RUNTIME,buffer.toString(), null, null, ex);
			}
		}	
         return(returnFlag);
   }

	/**
	 * For each key in dsDataTypes, the value is taken from its expression when dsData has that
	 * key. Otherwise type 2 or 1 defaults to a single space, type 15 defaults to Integer 0, and
	 * other types get no entry. A failed evaluation leaves the value null, so that key is left
	 * out. Example: types {3:2, 4:9} with empty data gives dsTmpl {3:" "}.
	 */
	public static void pushData(IERState state, int returnFlag, HashMap dsDataTypes, HashMap dsData, HashMap dsTmpl ) {
		if (dsDataTypes == null) // Nothing sent
	      return;
	      
		for (Iterator it = dsDataTypes.keySet().iterator(); it.hasNext();)
		{
			Object idItem = it.next();
			Integer dataType = (Integer)dsDataTypes.get(idItem);
			Object value = null;
			if (dsData != null && dsData.containsKey(idItem))
			{
				try {
					value = ((IExpression)dsData.get(idItem)).getValue(state, returnFlag);
				} catch (ExpressionException e) {
					//E1 Functional Auditing
					StringBuffer buffer = new StringBuffer(286);
					buffer.append("ExpressionException occured while executing the FormInterconnectstatement.pushData(): ");
					buffer.append(" | Form Name :");
					buffer.append(state.getAppObjKey().getOID());
					buffer.append("IdItem :");
					buffer.append(idItem);
					sE1Logger.app(JdeLogComponent.RUNTIME, buffer.toString(), null, null, e);
					
				}
			}
			else if (dataType.intValue() == 2 || dataType.intValue() == 1)
				value = " ";
			else if (dataType.intValue() == 15)
				value = new Integer(0);
			if (value != null)
				dsTmpl.put(idItem, value);
		}
	}

	/**
	 * Only keys present both in dsTmpl and in dsData are assigned. A failing assignment is logged
	 * when app logging is on and thrown as ERException when the state shows exceptions; otherwise
	 * the loop goes on with the next key.
	 */
	public static void pullData(IERState state, int returnFlag, HashMap dsDataTypes, HashMap dsData, HashMap dsTmpl, int erLine) throws ERException
	{
		if (dsTmpl.isEmpty() || dsData == null) // Nothing returned
			return;
	      
		for (Iterator it = dsTmpl.keySet().iterator(); it.hasNext();)
		{
			try {
				Object idItem = it.next();
				if (dsData.containsKey(idItem))
				{
					Object value = dsTmpl.get(idItem);
					((IExpression)dsData.get(idItem)).setValue(state, returnFlag, value);
				}
			} catch (ExpressionException ee) {
				//If E1Logger is Enabled.
				if(sE1Logger.isApp()){
					StringBuffer buffer = new StringBuffer(286);
					buffer.append("ExpressionException occured in FormInterconnectstatement.pullData():");
					buffer.append(" | Form Name :");
					buffer.append(state.getAppObjKey().getOID());
					buffer.append(", at ER Line = ");
					buffer.append(erLine);
					sE1Logger.app(JdeLogComponent.RUNTIME, buffer.toString() , null, null, ee);
				}
				
				if(state.showExceptions()){
					throw new ERException(erLine, ee);
				}
			}
		}
	}

	public String toString()
	{
		return print(0);
	}

	/**
	 * Produces a one-line summary (app_form, version, transaction flag, configured modeless flag,
	 * mode, template) followed by the data-type, input and output parameter listings.
	 */
	public String print(int indent)
	{
		String tab = Util.createPad('\t', indent);
		StringBuffer res = new StringBuffer(100);
		res.append(tab).append("FormInt: ").append(mApp).append("_").append(mForm).append(" | ").append(mVersion);
		res.append(" | ").append(mIncludeInTransaction);
		res.append(" | ").append(mInitValModeless);
		res.append(" | ").append(mFormMode);
		res.append(" | ").append(mDsTmpl);
		res.append(Statics.printParams(mDsDataTypes, "EVDT", tab));
		res.append(Statics.printParams(mInParams, "IN", tab));
		res.append(Statics.printParams(mOutParams, "OUT", tab));
		return res.toString();
	}

	public boolean isIncludedInTransaction() {
		return mIncludeInTransaction;
	}

}
