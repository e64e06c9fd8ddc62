package com.brivoza.runtime.er;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.runtime.base.DDTextLoader;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.audit.AuditManager;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.engine.UBEEngine;
import com.brivoza.runtime.engine.version.DataSelSeqEngine;
import com.brivoza.runtime.engine.version.POEngine;
import com.brivoza.runtime.engine.version.ReportDefinitionEngine;
import com.brivoza.runtime.engine.version.VersionEngine;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IPO;
import com.brivoza.system.kernel.PrtInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.MissingResourceException;

/**
 * Runs system function statements. mType holds the function code. merrorOccured is set true when a
 * service call fails, and nothing here resets it.
 */
public class SysFunctionStatement
    extends ERStatement
    implements Serializable
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SysFunctionStatement.class);

	/**
  	* The function code
  	*/
	private short mType = -1;

// flags
	private boolean merrorOccured=false;
	
/**
 * Submits a batch report using positional expression params 0 to 19. App and version names are
 * upper-cased and added to resultElements. The method returns without submitting on a local-only
 * host, denied security, a client-only report, or any cancelled prompt. A failed submission is
 * shown to the user and logged; it is not thrown.
 */
private void launchBatchApp( IERState state, int contextId, ArrayList resultElements ) throws ExpressionException{
	
		OWClient client = state.getOwClient();
	   	NetManager nlMgr = client.getNetManager();
	   	//At the pos 0 Index the Name of the Batch Application OUT(P1)
	   	String appName = getExprStringA( state, contextId, 0 );
	   	if(appName != null)
	   		appName = appName.toUpperCase();
	   	resultElements.add( appName );

	   	//At the pos 1 Index the Version Name OUT(P2)
	   	String verName = getExprStringA( state, contextId, 1 );
	   	if(verName != null)
	   		verName = verName.toUpperCase();
	   	resultElements.add( verName );

	   	// INPUT PARAM: Run in Background?
	   	char runInBG = 'N';

	   	// INPUT PARAM: Use Prompted Data Selection?
	   	char usePromptDS = 'N';

	   	// INPUT PARAM: Use Prompted Data Sequencing?
	   	char usePromptSeq = 'N';

	   	// INPUT PARAM : When Run In Background Flag
	   	char whenInBGFlag = 'N';
	   	// INPUT PARAM: Use Prompted Values?
	   	String poTemplateId = getExprStringA( state, contextId, 6 );
	   	
	   	char usePromptVal = ' ';

	   	// INPUT PARAM: Run On Server?/Batch Server name
	   	String jobSubType2 = getExprStringA( state,  contextId, 9 );
	   	
		// INPUT PARAM: JDE Log?
        char jdeLog = 'N';

        // INPUT PARAM: JDEDebug Log?
        char jdeDebug = 'N';

        // INPUT PARAM: Jargon Code
        String jargonCode = getExprStringA( state,  contextId, 13 );

        // INPUT PARAM: Print Cover Page?
        char printCoverPageFlag = 'N';
        
        //INPUT PARAM: Job Queue name
        String jobQueueName = getExprStringA( state, contextId, 15);

        // INPUT PARAM: TC Prompting 
        char tcPrompting = 'N';
        
        String pType  = getExprStringA(state,contextId,17);
    	
    	// Using "" in place of null lets the compareTo("5") checks below run without a null check.
    	if(pType==null) pType = "";
    	String processTypeName = pType;
    	IPO po = null;
        CSequenceSpec specs = null;
     
        // The local-host check runs only when no server is named. Null, "" and a single space all
        // count as no server.
        if( jobSubType2 == null || jobSubType2.equals("") || jobSubType2.equals(" ") ) {
			
			String locValue = "";
				// If the lookup throws, locValue stays "", so the LOCAL check below fails and the
				// submission goes ahead.
				try {
				locValue = (String)nlMgr.getUBEHostName(appName);
			} catch (JASServiceException jee) {
				merrorOccured = true;
				sE1Logger.warn(5,"JasServiceException Occured in the sysFunctionStatement.launchBatchApp():"
						+ "while Retriveing the Default Server Host Name for the Report ,JasServiceException Occured",
						null,null,jee);
			}
			if (locValue.equalsIgnoreCase("LOCAL")) {
				String msg= "";
				try {							
				msg= nlMgr.getNetConnection().getUserPreference().getMessageResourceBundle().getString("JH_SBMTLOCALMSG");
				 } catch (MissingResourceException me) {
					 if(sE1Logger.isApp()){
					     sE1Logger.app(5,"MissingResourceException occured in the sysFunctionStatement.launchBatchApp():"+"Could not able to find the Resource for the bundle."
					    		 ,"Please Check the Corresponding OWResource file.",null,me);
					 	}
				 }
				 //Calling error dialog box to display message
				 state.getOwClient().showError("", msg);
				 // The message is shown and nothing is submitted.
				 return;
			}
       }

		// Only the first character of each bound flag is used. Later, 'Y' or 'y' means true and
		// anything else means false. Unbound params keep their defaults.
		if(!isNullParam(2,state,contextId)){
			runInBG = getExpr(2).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(3,state,contextId)){
			usePromptDS  = getExpr(3).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(4,state,contextId)){
			usePromptSeq = getExpr(4).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(5,state,contextId)){
		whenInBGFlag = getExpr(5).getValue( state, contextId ).toString().charAt(0);
			}
		if(!isNullParam(7,state,contextId)){
			usePromptVal = getExpr(7).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(10,state,contextId)){
			jdeLog = getExpr(10).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(11,state,contextId)){
			jdeDebug = getExpr(11).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(14,state,contextId)){
			printCoverPageFlag = getExpr(14).getValue( state, contextId ).toString().charAt(0);
		}
		
    	if(!isNullParam(16,state,contextId)){
			tcPrompting = getExpr(16).getValue( state, contextId ).toString().charAt(0);
		}
		
		int logLevel_int = 0;
		try {
			// Any failure here is swallowed and the level stays 0, whether param 12 is unbound,
			// null or not numeric (e.g. "abc"). UBE_LOG_LEVEL is therefore always sent.
			logLevel_int = Integer.parseInt(getExpr(12).getValue(state, contextId).toString());
		} catch(Exception ignore) {
		}
		Integer logLevel = new Integer(logLevel_int);
		
		GregorianCalendar gc = new GregorianCalendar();
		// Calendar.MONTH counts from 0, hence the +1. For example, a run in March gives 2 from the
		// calendar and stores month 3.
		SqlDate sd = new SqlDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH)+1, gc.get(Calendar.DATE));
	
		// Param 8 receives today's date only when it is bound.
		if(!isNullParam(8, state, contextId)){
			getExpr(8).setValue( state, contextId, sd );
		}
		
		Boolean runInBackground;
		if( runInBG == 'Y' || runInBG == 'y') {
			runInBackground = new Boolean(true);
		} else {
			runInBackground = new Boolean(false);
		}

		Boolean whenInBG;
		if( whenInBGFlag == 'Y' || whenInBGFlag == 'y') {
		 	whenInBG = new Boolean(true);
		} else {
			whenInBG = new Boolean(false);
		}

		Boolean jdeLogLog;
		if( jdeLog == 'Y' || jdeLog == 'y') {
		   jdeLogLog = new Boolean(true);
	  	} else {
		   jdeLogLog = new Boolean(false);
	  	}

	  	Boolean jdeDebugLog;
	  	if( jdeDebug == 'Y' || jdeDebug == 'y') {
		   jdeDebugLog = new Boolean(true);
	  	} else {
		   jdeDebugLog = new Boolean(false);
	  	}

		Boolean printCoverPage;
		if( printCoverPageFlag == 'Y' || printCoverPageFlag == 'y') {
		 	printCoverPage = new Boolean(true);
		} else {
			printCoverPage = new Boolean(false);
		}

		Boolean tcPromptingOn;
		if( tcPrompting == 'Y' || tcPrompting == 'y') {
			tcPromptingOn = new Boolean(true);
		} else {
			tcPromptingOn = new Boolean(false);
		}
		// The key uses the upper-cased names, so all lookups below see upper case.
		AppObjKey aoKey = new AppObjKey(appName, null, verName);
		aoKey.setType((byte) 7);

		OWWebSecurity secObject = null;
		ObjectID helpObjectId = new ObjectID();
		helpObjectId.setAppID(aoKey.getAppID());
		helpObjectId.setVersionID(aoKey.getVersion());

		try {
           secObject = (OWWebSecurity) state.getNetManager().getOWWebSecurity(helpObjectId, 3);
		} catch(JASServiceException jse) {
			merrorOccured = true;
	    	sE1Logger.warn(5,"JASServiceException occured in the SysFunctionStaement.launchBatchApp():"
	    		 +"While getting the webSecurity from the NetManager.getOWWebSecurity method."	,null,null,jse);	
		}
		UserRTSecurity oUBEDS = new UserRTSecurity(secObject);

    	String errorTitle = Util.getBundleString(client.getBundle(), "JH_ERROR", "Error");
    	String unexpectedType = Util.getBundleString(client.getBundle(), "JH_SUBMITERROR", "Your report has NOT been submitted sucessfully.");

		// If security denies the run, a localized message is shown and the method returns. The
		// English text is used if the bundle lacks it.
		if(SecurityEngine.canRun(oUBEDS) == false) {
			try {
   				 client.showError( client.getBundle().getString( "JH_INFO" ), client.getBundle().getString( "JH_NOAUTHREP") );
   				
			} catch (MissingResourceException e) {
				client.showError( "Information", "You are not authorized to run this report." );
			}
			return;
		}
	    // Get the engine
	   	UBEEngine oEngine = UBEEngine.getUBEEngine();

	   	// Check to see if the batch app runs only on the client
	   	String wsID = oEngine.getClientPlatform( nlMgr, aoKey );
	   	// A client-only report cannot be submitted from here; the message is shown and the method
	   	// returns.
	   	if(wsID.equals("C") == true) {
		    String msg= "";
       		try {
	      		msg = nlMgr.getNetConnection().getUserPreference().getMessageResourceBundle().getString("JH_SBMTFATONLY");
       		} catch (MissingResourceException me) {
				 	if(sE1Logger.isApp()){
             			 	sE1Logger.app(5,"MissingResourceException occured in the SysFunctionStaement.launchBatchApp():"+" Could not able to find the Resource for the bundle."
                                 			,"Please Check the Corresponding OWResource file.",null,me);
               	     		}
        	}

  			sE1Logger.warn(5,"Message:"+msg,null,null,null);

  			//Calling error dialog box to display message
  			state.getOwClient().showError("", msg);
  			
		   	return;
		}

		// Data Selection
		CSelectionSpec dsSpec = null;
	   	if(usePromptDS != 'Y' && usePromptDS != 'y') {
			// No prompting, fetch the stored data selection
			dsSpec = DataSelSeqEngine.getDataSelectionSpecs(nlMgr, aoKey);
		} else {
			boolean[] canceled = new boolean[1];
		boolean uow = false;
		canceled[0] = uow;
			dsSpec = client.promptForDataSelection(aoKey, uow, null, canceled);
			// The array is an out-parameter. Only a null spec together with a cancel aborts. A
			// null spec without cancel continues with no DATA_SELECTION entry.
			if (dsSpec == null && canceled[0] == true) {
				return;
			}
		}

		// Data sequencing is skipped for process type 5
		if(processTypeName.compareTo("5") != 0){
			// Data Sequencing
			if(usePromptSeq != 'Y' && usePromptSeq != 'y') {
				specs = DataSelSeqEngine.getDataSequencingSpecs(nlMgr, aoKey);
			} else {
				boolean[] canceled = new boolean[1];
			boolean uow = false;
			canceled[0] = uow;
				specs = client.promptForDataSequencing(aoKey, uow, null, canceled);
				// Same rule as data selection: a null spec without cancel just omits
				// DATA_SEQUENCE.
				if (specs == null && canceled[0] == true) {
					return;
				}
			}
		}		
		
		String poFormat = null;
		String poString = null;
		// Only '5' or '2' in param 7 prompts for values. The default here is ' ', not 'N', and any
		// other value uses the stored values.
		if(usePromptVal == '5' || usePromptVal == '2') {
			boolean[] canceled = new boolean[1];
			boolean uow = false;
		    canceled[0] = uow;
			po = client.promptForValues(aoKey, uow,false, canceled, null);
			if (canceled[0] || po == null) {
				return;
			}
			poString = po.getPOResultInString();
			poFormat = POEngine.buildFormatString(po.getModel(),aoKey,client);
		} else {
			poString = POEngine.getCurrentPOValuesInString(aoKey, client);
			poFormat = POEngine.buildFormatString(null,aoKey,client);
		}

		// Report definition
		Boolean rdPromptBtnStat = null;
		String reportDefName = null;
		HashMap hashMap = null;
		// For function code 475, prompting comes from param 18 and the report definition name from
		// param 19. For other codes, the version's default report definition is used.
		if(mType == 475)
		{
			char DOS_PREFER_PRMT = '0';
			if(!isNullParam(18, state, contextId))
			{
				String tempDOS_PREFER_PRMT = getExpr(18).getValue(state, contextId).toString();
				if(!Statics.isNullOrBlank(tempDOS_PREFER_PRMT))
					DOS_PREFER_PRMT = tempDOS_PREFER_PRMT.charAt(0);
			}   
	
			// Only '1' enables the search-and-select prompt. A blank or unbound param 18 leaves it
			// off.
			if(DOS_PREFER_PRMT == '1')
			{
				rdPromptBtnStat = new Boolean(true);
			}else{
				rdPromptBtnStat = new Boolean(false);
			}
			   
			reportDefName = getExprStringA(state,contextId,19);
		}else{
			reportDefName =  VersionEngine.getDefaultReportDefinition(nlMgr, aoKey);
		}
	
		if(rdPromptBtnStat != null && rdPromptBtnStat.booleanValue())
		{
	
			// prompt for search and select form
			hashMap = ReportDefinitionEngine.loadReportDefinitionSearchAndSelectForm(state,aoKey);
			if(!Statics.isNullOrBlank(hashMap)){
				// Cancelling the form ends the submission. Otherwise its chosen name replaces the
				// one from param 19.
				if(((Boolean)hashMap.get("CancelButtonClicked")).booleanValue())
					return;
				reportDefName = (String)hashMap.get("ReportDefinitionName");
			}
		}
	
		// resultElements ends up as app name, version name and then, only when non-blank, the
		// report definition name.
		if(!Statics.isNullOrBlank(reportDefName))
			resultElements.add( reportDefName );
	
		String submitID = null;
	
		Boolean printOnServer = new Boolean(true);
	
		// Passed to the printer prompt; set when a report definition is used
		boolean promptPrint = false;
	
		if(!Statics.isNullOrBlank(reportDefName))
		{
			// Using a report definition also makes the printer prompt request printing.
			promptPrint = true;
	
			// Report definition name is present
			hashMap = ReportDefinitionEngine.loadSubmitReportDefinitionForm(state,aoKey, reportDefName,null);
			if(!Statics.isNullOrBlank(hashMap)){
				if(((Boolean)hashMap.get("CancelButtonClicked")).booleanValue())
					return;
	
				// get unique ID from hashmap
				submitID = (String)hashMap.get("RDSubmitUniqueID");
				// The map value is a Character. 48 is the character code of '0', so only '0' turns
				// printing on the server off. Any other character keeps printOnServer true.
				int f3PrintBtnStatus = (int)(Character)(hashMap.get("RDPrinterSelected"));
				char f1PrintBtnStatus = f3PrintBtnStatus == 48 ? '0' : '1';
				if(f1PrintBtnStatus == '0'){
					printOnServer = new Boolean(false);
				}else{
					printOnServer = new Boolean(true);
				}
			}
		}
	
		// Print prompting
		boolean[] canceled = new boolean[1];
		boolean uow = false;
		canceled[0] = uow;
		char[] printInBG = new char[1];
		// A named server takes precedence over the background flag.
		if(!Statics.isNullOrBlank(jobSubType2))
			printInBG[0] = '3';		// force print on server
		else if(runInBackground == true)
			printInBG[0] = '0';		// print in background
		else
			printInBG[0] = '1';		// print to foreground
	
	   	PrtInfo pi = new PrtInfo();
	   	
	   	//Added for audit support
	   	AuditInfo auditInfo = new AuditInfo();
	   	// No audit check for spec-only submissions or process type 5
	   	if(!whenInBG && processTypeName.compareTo("5") != 0) {
			// The printer prompt appears only when the submit form did not clear printOnServer.
			// Cancelling it, or getting no PrtInfo back, aborts the submission.
			if(printOnServer == true) {
				pi = client.promptForPrinterSelection(aoKey, jobSubType2, canceled, printInBG, promptPrint);
				if (canceled[0] || pi == null) {
					return;
				}
			}
			Context ctxt = new Context (aoKey.getAppID(), aoKey.getVersion(),aoKey.getVersion(), null);
			auditInfo.setContext(ctxt);
			auditInfo.setIPAddress(client.getWorkstationIPAddress());
			auditInfo.setWorkstationName(client.getWorkstationName());
			int ret = AuditManager.getAuditManager().checkAudit(nlMgr, client, auditInfo, state.getAuditInfo());
			// Return codes 3 to 6 abort without submitting. Code 1 reuses the GUID from the
			// state's audit info, or drops auditing when there is none. Any other code submits
			// with auditInfo as built.
			if(ret == 3 || ret == 4 || ret == 5 || ret == 6){
				//User chooses sync options prompts, sync dialog here.
				return;
			}else if(ret == 1){
				if(state.getAuditInfo() != null){
					auditInfo.setGUID(state.getAuditInfo().getGUID());
				}else{
					auditInfo = null;
				}	
			}
		}else{
			auditInfo = null;
		}
		
		//Either job queue is not passed, or it is blank
        if (jobQueueName == null || "".equals(jobQueueName) || " ".equals(jobQueueName) )
        {
			    // Get objectid
				String sObjId = aoKey.getAppID() + "_" + aoKey.getVersion();
          // Retrieve Job Queue Name spec from Server
			try {
				jobQueueName = (String)nlMgr.getSpec(new SpecReference(sObjId, SpecType.REPORT_JOBQUEUE), null, null).getObject();
				// For web-only versions, an empty spec value falls back to the job queue from
				// VersionEngine.getJobQueuefromF98305V.
				if (jobQueueName == null || "".equals(jobQueueName) || " ".equals(jobQueueName))
					{
					   if (VersionEngine.isVersionWebOnly( nlMgr, aoKey ))
                             jobQueueName = VersionEngine.getJobQueuefromF98305V(aoKey, nlMgr);
                   
                 }

			} catch(JASServiceException jse) {
				// On failure no JOB_QUEUE_NAME is sent.
				jobQueueName = null;
				merrorOccured = true;
		       sE1Logger.warn(5,"JASServiceException occured in the SysFunctionStaement.launchBatchApp():"
				       +"While calling the method VersionEngine.getJobQueuefromF98305V to fetch Job Queue,JasService Exception Occured."
				       ,null,null,jse);	
			}		
        }
		
        StringBuffer msgStrBuff;
	   	                        
	   	// Hashtable rejects null values, so each optional entry below is added only when present.
	   	// Boolean flags are added only when true.
	   	Hashtable params = new Hashtable( );
	   	params.put( "VERSION_NAME", verName );
	   	params.put( "REPORT_NAME", appName );
		if( dsSpec != null ) {
			params.put( "DATA_SELECTION", dsSpec );
	  	}
		if( specs != null ) {
			params.put( "DATA_SEQUENCE", specs );
	  	}
		if( whenInBG ) {
			params.put( "SPEC_ONLY", whenInBG);
	  	}
		if( pi != null ) {
			params.put( "PRINT_INFORMATION", pi );
	  	}
		if( poTemplateId != null ) {
			params.put( "PO_TMPL_ID", poTemplateId );
	  	}
		if( poString != null ) {
			params.put( "PO_VALUE", poString );
	  	}
		if( poFormat != null ) {
			params.put( "PO_FORMAT", poFormat );
	  	}
		if( jobSubType2 != null && !jobSubType2.equals("") && !jobSubType2.equals(" ") ) {
			params.put( "EXECUTION_SERVER", jobSubType2 );
	  	}
		if( jdeLogLog ) {
			params.put( "JDE_LOG", jdeLogLog );
	  	}
		if( jdeDebugLog ) {
			params.put( "JDEDEBUG_LOG", jdeDebugLog );
	  	}
		if( logLevel != null ) {
			params.put( "UBE_LOG_LEVEL", logLevel );
		}
		if( jargonCode != null ) {
			params.put( "JARGON_CODE", jargonCode );
	  	}
		if( printCoverPage ) {
			params.put( "COVER_PAGE", printCoverPage );
		}
		if(jobQueueName != null){
            params.put("JOB_QUEUE_NAME",jobQueueName);
        }
		if(tcPromptingOn ) {
			params.put( "TC_PROMPTING", tcPromptingOn );
		}
		if(processTypeName != null) {
			params.put("PROCESS_TYPE",processTypeName);
		}

		// The menu system code is sent only when it is set and jargon text is on.
		if(null != client.getMenuSystemCode() && DDTextLoader.getInstance().isJargonTextOn())
		{
            params.put("MENU_SYSTEMCODE", client.getMenuSystemCode());

		}
			
		// The submit ID is sent only together with a report definition name.
		if(reportDefName != null){
			params.put("REPORT_DEFINITION_NAME", reportDefName);
			if(submitID != null)
				params.put("REPORT_DEFINITION_SUBMIT_UID", submitID);
		}
	
		// launch UBE
	    try	{
	    	OWResponse resp = (OWResponse) nlMgr.callLaunchUBEWeb( params, -1, null,auditInfo );
			Hashtable rspParams = (Hashtable)resp.getData();
			msgStrBuff = new StringBuffer( 300 );
			msgStrBuff.append("Report ");
			msgStrBuff.append(appName);
			msgStrBuff.append("_");
			msgStrBuff.append(verName);

	    	// Null response data is reported as a failed submission.
	    	if(rspParams != null) {
				String jobServer = (String)rspParams.get("EXECUTION_SERVER");
	            Integer jobNumber = (Integer)rspParams.get("UBE_JOB_NUMBER");
				msgStrBuff.append(" is successfully submitted to server: ");
	            msgStrBuff.append(jobServer);
	            msgStrBuff.append(" job number:");
	            msgStrBuff.append(jobNumber);
	    		sE1Logger.debug(5,"Message:"+msgStrBuff.toString(),null,null,null);
	    	}
			else {
				msgStrBuff.append(" has not been successfully submitted. Please see JAS.log for details.");
				client.showError(errorTitle, unexpectedType);
				sE1Logger.warn(5,"Message:"+msgStrBuff.toString(),null,null,null);
	    	}
		} catch(JASServiceException jse) {
			client.showError(errorTitle, unexpectedType);
			merrorOccured =true;
		    StringBuffer e1pbuf1 = new StringBuffer(300);
		    e1pbuf1.append("Report ");
		    e1pbuf1.append(appName);
		    e1pbuf1.append("_");
		    e1pbuf1.append(verName);
		    e1pbuf1.append(" has not been successfully submitted. ");
		    e1pbuf1.append(" The following JASServiceException has been caught:");
		    e1pbuf1.append(jse.getMessage());
		    e1pbuf1.append("Please check JAS.log for details.");
		    sE1Logger.warn(5,"JASServiceException is occured in the SysFunctionStaement.launchBatchApp():"+e1pbuf1.toString(), null, null, null);
      }
	 }

/**
 * Upper-cases the report name from param 0 and adds it to resultElements. The resulting flag is
 * written to param 1 and also added to resultElements.
 */
private void launchReportDefinition( IERState state, int contextId, ArrayList resultElements ) throws ExpressionException{
		
		OWClient client = state.getOwClient();
	   	String appName = getExprStringA( state, contextId, 0 );
	   	if(appName != null)
	   		appName = appName.toUpperCase();
	   	resultElements.add( appName );
		
	   	String ReportFlag= null;
		String dataSrcType = ReportDefinitionEngine.getDataSourceType(client, appName);
		// For data source type "1" the flag is the ReturnCode from the version form. For any other
		// type it is "2".
		if(dataSrcType.equals("1"))
		{
			// show the batch version search and select form
			HashMap resultMap = ReportDefinitionEngine.loadBatchVersionSearchAndSelectForm(state,appName);
			ReportFlag = (String)resultMap.get("ReturnCode");
		}
		else
		{
			// other data source types default the flag to 2
			ReportFlag = "2";
		}
		getExpr(1).setValue( state, contextId, ReportFlag );
		resultElements.add( ReportFlag );
	}
	
/**
   * Get and return a subform ID for supported expression types.
   *
   * @param e   The expression to use the get the ID
   * @return   The value of a valid subform ID, or null if a valid subform ID could not be found.
   */
  public java.lang.Long getSubFormId(IExpression e) {
	// Returns null when e is neither an LIERObject nor an FCERObject. It also returns null when an
	// LIERObject's value is neither 10024 nor 10033.
	Long subformID = null;
	if (e instanceof LIERObject) {
		// The literal is evaluated with a null state and context 0 and parsed as an int.
		if (((new Integer(((LIERObject)e).getValue(null, 0).toString())).intValue()) == 10024) {
			subformID = Constants.CURRENT_SUBFORM_SYSFM_CONSTANT;
		} else if (((new Integer(((LIERObject)e).getValue(null, 0).toString())).intValue()) == 10033) {
			subformID = Constants.ALL_SUBFORMS_SYSFM_CONSTANT;
		}
	} else if (e instanceof FCERObject) {
		subformID = (Long)((FCERObject)(e)).getID();
	}
	return subformID;
}
    

}
