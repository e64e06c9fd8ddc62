/*
 * Submits a batch report from event rules and copies its returned values back into ER variables.
 * execute evaluates the version expression, then stops early if the version is not in F983051 or
 * its client platform is "C". It looks up a job queue and checks run security. It then builds the
 * input Hashtable from mInparams, optionally runs the report definition form and printer prompt,
 * and checks auditing before calling callLaunchUBE. processData maps the response onto the
 * mOutparams expressions. Most failures are logged and shown to the user, and execute returns the
 * same row so the remaining ER statements keep running.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.runtime.base.DDTextLoader;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.audit.AuditManager;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.engine.UBEEngine;
import com.brivoza.runtime.engine.version.ReportDefinitionEngine;
import com.brivoza.runtime.engine.version.VersionEngine;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.system.kernel.PrtInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class ReportInterconnectStatement extends ERStatement implements Serializable
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(ReportInterconnectStatement.class);
    // Fields
    private String 		mReport			= null;
    private String 		mDsTmpl			= null;
    /**
     * Evaluated on each execute; when null, no version name is put into the submission inputs.
     */
    private IExpression mVersion		= null;
    
    /**
     * Maps each input id to either an IExpression, evaluated per row, or a literal value; must be
     * non-null when execute reaches prepareInputHash.
     */
    private HashMap  	mInparams		= null;
    /**
     * Maps each output id to the IExpression that receives the matching value from the report's
     * response.
     */
    private HashMap  	mOutparams		= null;
	/**
	 * Not serialized; readObject rebuilds it from the keys of mOutparams.
	 */
	private transient ArrayList mOutIDItems;

	/**
	 * Set through setRunAsynch and included in print output.
	 */
	private boolean		mRunAsynch		= false;

    /**
     * The constructor.  
     *
     * @param erLine The ER line number.
     * @param report The interconnected report.
     * @param dsTemplate The data structure template for the outputs.
     * @param version The report version expression.
     * @param inParams The input parameters.
     * @param outParams The output parameters.
     */
    public ReportInterconnectStatement(int erLine, String report, String dsTemplate, IExpression version, HashMap inParams, HashMap outParams)
    {
        mErLineNumber = erLine;
        mReport       = report;
        mDsTmpl       = dsTemplate;
        mVersion	  = version;
        mInparams	  = inParams;
        mOutparams	  = outParams;
    }
    
    /**
     * Logic for the report interconnect statement.
     *
     * @param erState the interface to the execution engine.
     * @param dataReference a reference to the data in the statement.
     * @param referenceType the type of reference (row and ID based).
     * @param row the starting row.
     *
     * @return the row to continue execution with. 
     **/
    @Override
    public int execute(IERState erState, Object dataReference, int referenceType, int row) throws ERException
    {
    	//Initialize locals
		NetManager netManager = erState.getNetManager();
		Object tempVal = null;
		String tempVer = null;
		boolean isError = false;
		//Exception for use in the finally block
		ERException ex = null;
    	// The finally block runs on every exit, including the early returns. Any path that set
    	// isError, such as the missing-version return, also gets the final warning.
    	try {
    		
			try {
				// An ExpressionException is ignored here, leaving tempVer null so the key is built
				// without a version.
				if (mVersion != null) {
					tempVal = mVersion.getValue(erState, row);
					if ( tempVal != null ) {
						tempVer = tempVal.toString();
					}
				}
			} catch (ExpressionException e) {}

			AppObjKey instkey = new AppObjKey(mReport, null, tempVer);
			instkey.setType((byte) 7);
			
			//Check to see if the report version exists in F983051 before proceeding.
			ResourceBundle rb;
			if(!VersionEngine.isVersionInF983051(netManager, instkey)){
				StringBuffer buf = new StringBuffer(286);
				buf.append(mReport);
				buf.append("_");
				buf.append(tempVer);
				buf.append(", at ER Line = ");
				buf.append(mErLineNumber);
				buf.append(" does not exist in F983051.  Report cannot be submitted.");
				sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(),
														   null,
														   null,
														   null);
                // Error status 2 is set so that later ER logic can detect the failed submission.
                erState.setSVValue(Constants.Error_Status, new Integer(2));

                rb = netManager.getNetConnection().getUserPreference().getMessageResourceBundle();
				String title = Util.getBundleString(rb,"JH_ERROR", "Error");
				String err = "Version "+tempVer+" does not exist for the report "+mReport;
                erState.getOwClient().showError(title, err);
				isError = true;
				return row; // Return to continue processing the rest of the ER statements

			}
			
												   
			//If report is marked as 'Client Only' it is not submitted. 
			String cliPlat = UBEEngine.getUBEEngine().getClientPlatform(netManager, instkey);
			// The platform must be exactly "C" to block submission. This path sets neither isError
			// nor the error status, so only this warning is logged.
			if("C".equals(cliPlat)){
				StringBuffer buf = new StringBuffer(286);
				buf.append("Report Name :");
				buf.append(mReport);
				buf.append("_");
				buf.append(tempVer);
				buf.append(" is marked 'Client Only'.  Versions with Client Platform marked ");
				buf.append("as 'Client Only' cannot be submitted from the web.");
				sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(),
						"Please change the version platform to fat and web",
						null,
						null);
				return row; 
			}
			
			
			//Get the Job Queue from the Interconnected Report instance.
			String JobQueue = null;
		
			try 
			{
				if (mVersion != null) {
					// The job queue spec is keyed by report and version, e.g. R01001_XJDE0001.
					String specVer = mReport + '_' + tempVer;
					SpecReference pqSpec = new SpecReference(specVer, SpecType.REPORT_JOBQUEUE);
					JobQueue = (String)erState.getNetManager().getSpec(pqSpec, null, null).getObject();
				}
				
				// An empty or single-space queue counts as missing; the fallback lookup is only
				// tried for web-only versions.
				if ((JobQueue == null || "".equals(JobQueue) || " ".equals(JobQueue)) &&
						VersionEngine.isVersionWebOnly(netManager, instkey))  {
					JobQueue = VersionEngine.getJobQueuefromF98305V(instkey, netManager);
				}
			}
			catch (JASServiceException jsex) {
				// A failed lookup does not stop the submission; the report is sent without
				// JOB_QUEUE_NAME, and isError makes the finally block log a warning.
				JobQueue = null;
				isError = true;
				StringBuffer buf = new StringBuffer(286);
				buf.append("JASServiceException occured in the ReportInterConnectstatement.execute():,");
				buf.append("Unable to fetch Job Queue while executing ReportInterConnectStatement");
				buf.append(" | Report Name :");
				buf.append(mReport);
				buf.append("_");
				buf.append(tempVer);
				buf.append(", at ER Line = ");
				buf.append(mErLineNumber);
				sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null,	null,jsex);
			}
			
			//Get the security RowMask for the given Report Version
			OWWebSecurity webSecBlobj = null;
			ObjectID  objid = new ObjectID();
			objid.setAppID(instkey.getAppID());
			objid.setVersionID(instkey.getVersion()); 
			try
			{
				webSecBlobj =  (OWWebSecurity)netManager.getOWWebSecurity(objid,3);
			}
			catch(JASServiceException jsex)
			{
				// If the security fetch fails, webSecBlobj stays null and is still passed to
				// UserRTSecurity.
				isError = true;
				StringBuffer buf = new StringBuffer(286);
				buf.append("JASServiceException occured in the ReportInterConnectstatement.execute():,");
				buf.append(" | Report Name :");
				buf.append(mReport);
				buf.append("_");
				buf.append(tempVer);
				buf.append(", at ER Line = ");
				buf.append(mErLineNumber);
				sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null,	null,jsex);
			}
			
			UserRTSecurity rtSecObj = new UserRTSecurity(webSecBlobj);
			if(SecurityEngine.canRun(rtSecObj)){	
				
	    		Hashtable interConReportInputs = prepareInputHash(erState, row);
	    	
				String ProcessType = UBEEngine.getUBEEngine().getProcessType(netManager,mReport);
				
				// Hashtable rejects null keys and values, which is why the optional entries below
				// are each guarded by a null check.
				interConReportInputs.put("PROCESS_TYPE", ProcessType);
				if ( JobQueue != null ) {
					interConReportInputs.put("JOB_QUEUE_NAME", JobQueue);
				}

				Boolean isExit = null;
				String reportDefinition = VersionEngine.getDefaultReportDefinition(netManager, instkey);
				String RDSubmitUniqueID = null;
				boolean isRDDefaultPrinter = false;
				Boolean isPromptPrinter = new Boolean(true);
				
				if(!Statics.isNullOrBlank(reportDefinition) ) 
				{
					isRDDefaultPrinter = true;
					HashMap hm = ReportDefinitionEngine.loadSubmitReportDefinitionForm(erState, instkey,
												reportDefinition, null);
					
					// Pressing cancel on the report definition form ends the statement without
					// submitting.
					if(!Statics.isNullOrBlank(hm)){
						isExit = (Boolean)hm.get("CancelButtonClicked");
						if(isExit.booleanValue()){
							return row;
						}
						else{
							RDSubmitUniqueID = (String)hm.get("RDSubmitUniqueID");
							char selectedPrinter = '0';
							Character rdPrtSelected = (Character)hm.get("RDPrinterSelected");
							selectedPrinter = rdPrtSelected.charValue();
							Boolean rdDisplayPrint = ReportDefinitionEngine.DISPLAY_PRINT_PROMPT;
							Boolean isHiddenProp = (Boolean)hm.get("IsBlind"); 
							// The printer prompt is kept only when printer choice '1' was selected
							// and either the prompt display flag is set or the submission is not
							// blind. Example: '1', flag false and IsBlind true gives false, so no
							// prompt.
							if((selectedPrinter == '1')	
									& (rdDisplayPrint | !isHiddenProp.booleanValue())){
								isPromptPrinter = new Boolean(true);
							}
							else{
								isPromptPrinter = new Boolean(false);
							}
						}
					}
				}
				
				PrtInfo prtInfo = new PrtInfo();
				// One-element arrays act as output parameters that promptForPrinterSelection fills
				// in.
				boolean[] exitAction = new boolean[1];
				char[] printPreview = new char[1];
				exitAction[0] = false;
				printPreview[0] = '0';
				
				// Process type "5" skips the prompt. prtInfo then stays the fresh PrtInfo and
				// printPreview stays '0'.
				if(!ProcessType.equals("5") && isPromptPrinter)
				{
					prtInfo = erState.getOwClient().promptForPrinterSelection(instkey, null, exitAction, printPreview, isRDDefaultPrinter);
					if (exitAction[0]) {return row;}
				}
				
				//Add the print preview flag to the hashtable.
				interConReportInputs.put("PRINT_PREVIEW", new String(printPreview));
			
				// The prompt may return null, in which case no printer information is sent.
				if (prtInfo != null)
				{
					interConReportInputs.put("PRINT_INFORMATION", prtInfo); 
				}
				
				// For Menu Passthrough.
				if (erState.getOwClient().getMenuSystemCode() != null && DDTextLoader.getInstance().isJargonTextOn()) { 
					interConReportInputs.put("MENU_SYSTEMCODE",
							erState.getOwClient().getMenuSystemCode());
				}
				// Always fetch and send the Audit Info.

				int auditStat;
				AuditInfo audInfo, siAuditInfo;
					audInfo = new AuditInfo();
				    audInfo.setContext(new Context(instkey.getAppID(), instkey.getVersion(),instkey.getVersion(), null));
				    audInfo.setIPAddress(erState.getOwClient().getWorkstationIPAddress());
				    audInfo.setWorkstationName(erState.getOwClient().getWorkstationName());
				    
				    siAuditInfo = erState.getAuditInfo();
				    auditStat = AuditManager.getAuditManager().checkAudit(erState.getNetManager(), erState.getOwClient(), audInfo, siAuditInfo);
				    // Audit results 3 through 6 end the statement quietly without submitting.
				    if(auditStat == 3 || auditStat == 4 || auditStat == 5 || auditStat == 6) {
				    	return row;
				    }
				    
				    // For result 1, the caller's audit GUID is reused when one exists; otherwise
				    // no audit info is sent.
				    if(auditStat == 1) {
				    	if(siAuditInfo != null) {
				    		audInfo.setGUID(siAuditInfo.getGUID());
				    	}
				    	else {
				    		audInfo = null;
				    	}
				    }

				if(mReport != null){
					interConReportInputs.put("REPORT_NAME", mReport);
				}
				if(mVersion != null){
					interConReportInputs.put("VERSION_NAME", tempVer);
				}
				if(mDsTmpl != null){
					interConReportInputs.put("PO_TMPL_ID", mDsTmpl);
				}
				if ( audInfo != null ) {
					interConReportInputs.put("AUDIT_INFO", audInfo);
				}
				if(reportDefinition != null){
					interConReportInputs.put("REPORT_DEFINITION_NAME", reportDefinition);
					if(RDSubmitUniqueID != null){
						interConReportInputs.put("REPORT_DEFINITION_SUBMIT_UID", RDSubmitUniqueID);
					}
				}

				//Submit the report. 
				try
				{   
					Object response = null;
						
					response = netManager.callLaunchUBE(interConReportInputs, -1);
					// A response that carries errors is turned into a JASServiceException so it
					// takes the same error path as a thrown one.
					if(response instanceof JASResponse && ((JASResponse)response).hasError()){
						
						JASResponse exRes = (JASResponse)response;	
						JASServiceException eex = new JASServiceException(exRes.toString());
						List structuredErrors =Arrays.asList(exRes.getErrors());
						eex.setErrors(new Vector(structuredErrors));
						throw eex; 
					}
						
					//Process the outputs
					processData(erState, row, response);
					
				}
				catch(JASServiceException jsex){
					isError = true;
					// The error status is set to 2 and a localized "not submitted" message is
					// shown; the exception is not rethrown.
					erState.setSVValue(Constants.Error_Status, new Integer(2));

					rb = netManager.getNetConnection().getUserPreference().getMessageResourceBundle();
					String title = Util.getBundleString(rb,"JH_ERROR", "Error");
					String submitError = Util.getBundleString(rb,"JH_SUBMITERROR"," is not submitted successfully.");
					String err = mReport+submitError; 
					erState.getOwClient().showError(title, err);
				}
			}
			else{
				
				// Reached when SecurityEngine.canRun rejects the version's security row.
				rb = netManager.getNetConnection().getUserPreference().getMessageResourceBundle();
				isError = true;

				String title = Util.getBundleString(rb,"JH_ERROR", "Error");
				String err = Util.getBundleString(rb,"JH_NOAUTHREP", "You are not authorized to run this report.");
				erState.getOwClient().showError(title, err);
			}
			
        } catch(ERException er) {
			isError = true;
			ex = er;
            // With showExceptions on, the error propagates; otherwise execution continues at the
            // same row. In both cases the finally block logs first.
            if (erState.showExceptions())
                throw er;
			else
			    return row;
        }
		finally {
			if (sE1Logger.isApp()) {
				sE1Logger.app(JdeLogComponent.RUNTIME, this.print(0),
											  null,
											  null,
											  null);
			}
			if(isError) {
				StringBuffer buf = new StringBuffer(286);
				buf.append("Error while Submiting the Report, while executing Report Interconnectstatement ");
				buf.append("Report Name :");
				buf.append(mReport);
				buf.append("_");
				buf.append(tempVer);
				buf.append(", at ER Line = ");
				buf.append(mErLineNumber);
				buf.append(" This ER Statement is ignored.");
				
				sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(),													   
													   null,
													   null,
													   ex);
			}
		}
        
        return row;
    }
    
    /**
     * This method is called for processing the returning data from the report interconnect
     * 
     * @param erState the interface to the execution engine.
     * @param row the current row.
     * @param pStruct the response of the report submission
     */
    public void processData(IERState erState, int row, Object pStruct) throws ERException
    {
		
		// Any response that is not an OWResponse leaves all output variables unchanged. mOutparams
		// must be non-null when it is one.
		if(pStruct instanceof OWResponse)
		{	
			
			try
			{
				OWResponse owres = (OWResponse)pStruct; 
				Hashtable outParams = owres.getUBEResponse();
						
				Object id=null;
				Object val = null;
	
				Iterator idIterator = mOutparams.keySet().iterator();
				
				while (idIterator.hasNext()) {
					id =  idIterator.next(); //This is Map Type ID
					IExpression exp = (IExpression)mOutparams.get(id);
					val = outParams.get(id);
		
					try {
						// Don't set blank values
						if (val != null) exp.setValue(erState,row, val);
					} catch (ExpressionException ex) {
						if (sE1Logger.isApp()) 
						{	
     						StringBuffer buf = new StringBuffer(286);
							buf.append("ExpressionException occured in the ReportInterConnectStatement.processData(): ");
							buf.append(mReport);
							buf.append(", at ER Line = ");
							buf.append(mErLineNumber);
							sE1Logger.app(JdeLogComponent.RUNTIME, buf.toString(),
														  null,
														  null,
														  ex);
						}
						// When showExceptions is off, a failed assignment is skipped and the loop
						// goes on with the next output id.
						if (erState.showExceptions()) {
							throw new ERException(mErLineNumber, ex);
						}
					}
				}
				Object execServer =  outParams.get("EXECUTION_SERVER");
				if ( execServer != null ) {
					// Upper-cased only for the log line; a missing server prints as "null".
					execServer = execServer.toString().toUpperCase();
				}
				
				StringBuffer buf = new StringBuffer(286);
				buf.append("Report Name :");
				buf.append(mReport);
				buf.append(" is submitted successfully on ");
				buf.append(execServer);
				sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(),
											   null,	
											   null,
											   null);
			}
			catch(BadResponseDataException brdex)
			{
				// The response problem is logged as a warning and not rethrown, so execute treats
				// the submission as complete.
				StringBuffer buf = new StringBuffer(286);
				buf.append("BadResponseDataException occured in the ReportInterConnectStatement.processData():");
				buf.append("Report Name :");
				buf.append(mReport);
				buf.append(", at ER Line = ");
				buf.append(mErLineNumber);
				sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(),
											   null,	
											   null,
											   brdex);
			}
		}		
		
	}

    /**
     * Prepare the input hastable to submit the call UBE here 
     * 
     * @param erState the interface to the execution engine.
     * @param row the initial row.
     * 
     * @return the hashtable with all the values 
     */
    private Hashtable prepareInputHash(IERState erState, int row) throws ERException
    {
    	Hashtable interConReportInputs = new Hashtable();
    	
		Object id=null;
		Object val = null;
		
		// mInparams must be non-null; an empty map yields an empty table.
		if (mInparams.isEmpty())
		{
			return interConReportInputs;
		}
		
		Iterator idIterator = mInparams.keySet().iterator();
   	
		// Example: {9 → expression giving "A", 11 → literal 5, 12 → expression giving null}
		// produces {9="A", 11=5}. Failing or null expressions are omitted rather than sent as
		// blanks.
		while (idIterator.hasNext()) {
	   		id =  idIterator.next(); //This is Map Type ID
	   		val = mInparams.get(id);
	   		
	   		if (val instanceof IExpression)
	   		{
	   			// Determine the value to set.
	   			Object exprVal = null;
	   			try 
	   			{
	   				exprVal = ((IExpression)val).getValue(erState, row);
	   			} 
	   			catch (ExpressionException ex){}
	   			
	   			if(exprVal != null) interConReportInputs.put(id,exprVal);
	   		}
	   		else
	   		{
	   			if(val != null) interConReportInputs.put(id,val);
	   		}
	   	}
		return interConReportInputs;
    }
    
	/** 
	 * The setter method.
	 * 
	 * @param runAsynch the run asynchronous flag.
	 */
	public void setRunAsynch (boolean runAsynch)
    {
        mRunAsynch = runAsynch;
    }
    
    /**
     * This is the toString method.  This method formats the ERStatement object.
     *
     * @return a string representing the contents of this ERStatement.
     */
    @Override
    public String toString()
    {
        return print(0);
    }
    
    /**
     * This method prints the statement.
     */
    @Override
    public String print(int indent)
    {
    	// Fields are joined with " | " after a tab pad of indent tabs, followed by the IN and OUT
    	// parameter listings.
    	String indentStr = Util.createPad('\t', indent);

    	StringBuffer sb = new StringBuffer(100);
    	sb.append(indentStr);
        sb.append("ReportInt: ").append(mReport);
    	sb.append(" | ").append(mVersion);
    	sb.append(" | ").append(mDsTmpl);		
    	sb.append(" | ").append(mRunAsynch);
	
		sb.append(Statics.printParams(mInparams, "IN", indentStr));
		sb.append(Statics.printParams(mOutparams, "OUT", indentStr));
		
		return sb.toString();
    }
    private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException {
        // defaultReadObject restores mOutparams first, so the transient id list can be rebuilt
        // from its keys in iterator order.
        in.defaultReadObject();
		if( this.mOutparams != null)
		{
		     this.mOutIDItems = new ArrayList(mOutparams.size());
		     Iterator ids = this.mOutparams.keySet().iterator();
		     while(ids.hasNext()) {
		     	this.mOutIDItems.add(ids.next());
		     }
		}
    }

}
