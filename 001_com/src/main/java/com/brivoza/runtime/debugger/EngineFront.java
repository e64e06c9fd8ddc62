package com.brivoza.runtime.debugger;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.bpm.connector.BPMConnector;
import com.brivoza.bpm.connector.BPMService;
import com.brivoza.bpm.connector.ConnectorException;
import com.brivoza.bpm.soapmsg.base.BPMServiceProvider;
import com.brivoza.runtime.base.SystemException;
import com.brivoza.runtime.base.Util;

/**
 * Exposes ERDebugger operations as the BPM EREngine service. Each public operation delegates to
 * mErdebugger and returns its status code, so init must run before any call arrives.
 */
public class EngineFront implements BPMServiceProvider {
	// Static member fields
	private static E1Logger sE1Logger = JdeLog.getE1Logger(EngineFront.class.getName());
	
	public final static String ERENGINE_SERVICE_INTERFACE_NAME = "EREngineService2";
	public final static String ERENGINE_SERVICE_NAMESPACE = "brivoza.com/webservices";

	/**
	 * Shared by all instances; every init call overwrites it with ERDebugger.getConnector().
	 */
	private static BPMConnector sConnector = null;

	// Member fields
	private ERDebugger mErdebugger = null;
	private BPMService mBpmService;

	/**
	 * Separates the status code from the variable text in the GetLocalVariable reply.
	 */
	final String resp_delimiter="|";


	/**
	 * Initialize member fields and services.
	 *
	 * @param refDeb Reference to ERDebugger object.
	 *
	 * @exception ConnectorException
	 */
        void init(ERDebugger refDeb) throws ConnectorException {
		// Must be set before connect(), since both the instance ID in the log and the failure
		// message read mErdebugger.
		mErdebugger = refDeb;
		sConnector = ERDebugger.getConnector();
		connect();
	}
	

	/**
	 * Stop the BPM EREngine service.
	 */
	public void stopService() {
		if (mBpmService != null) {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Stopping " + ERENGINE_SERVICE_INTERFACE_NAME + " service.", null, null, null);
			}
			mBpmService.stop();
			// Clearing the reference lets a later connect() create a new service; a second
			// stopService call does nothing.
			mBpmService = null;
		}
	}

	
	/**
	 * Connect to the BPM Connector to receive EREngine service calls.
	 * 
	 * @exception SystemException
	 * @exception ConnectorException
	 */
	private void connect() throws SystemException, ConnectorException {
		// Throws when there is no connector and also when a service already exists, so calling
		// init twice without stopService fails.
		if (sConnector != null && mBpmService == null) {
			mBpmService = sConnector.createService();
			mBpmService.init(this);

			// The message is built even when debug logging is off.
			StringBuffer buff = new StringBuffer(286);
			buff.append("Initialized ");
			buff.append(this.getServiceInterfaceName());
			buff.append("service, instance: ");
			buff.append(this.getServiceInstanceID());
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, buff.toString(), null, null, null);
			}
		} else {
			// The text comes from the user's message bundle, with the English default used as the
			// fallback.
			String msg = Util.getBundleString(mErdebugger.getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle(), "JH_ENGINEFRONT_CONNECT", "Failed to connect to debugger (Engine service)");
			throw new SystemException(msg);
		}

	}

	/**
     * Start debugging <code>sessionID</code>.
     *
     * @see ERDebugger
     *
     * @param	sessionID	session ID to debug
     *
     * @return status code returned by ERDebugger
     */
	public int StartDebug(String sessionID)
	{
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RUNTIME, "Received StartDebug message from: " + sessionID, null, null, null);
		}

		int err = mErdebugger.startDebug(sessionID);
		
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RUNTIME, "StartDebug returning "+err, null, null, null);
		}
		return (err);
	}
	
	/**
     * End ER Debugging for <code>sessionID</code>.
     *
     * @see ERDebugger
     *
     * @param	sessionID	session ID to stop debugging
     *
     * @return status code returned by ERDebugger
     */
	public int EndDebug(String sessionID)
	{
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RUNTIME, "Received EndDebug message", null, null, null);
		}
		
		int err = mErdebugger.endDebug(sessionID);	
		return(err);
	}
		
	/** Set Breakpoint for program.
	 * 
	 * @param 	strSessionID 		Session ID
	 * @param 	strProgramName 		Application Object
	 * @param 	strProcedureType 	Application defined string indicating the current
	 *				file type, function, or procedure
	 * @param 	nodeID 			RASolution node identifier
	 * @param 	nodeOffset		Node offset
	 * @param 	debugMode		Current mode of debugging: BREAK, STEP, etc.
	 * 
	 * @return status code returned by ERDebugger
	 */
	public int SetBreakpoint(String strSessionID, String strProgramName, String strProcedureType, long nodeID, long nodeOffset, int debugMode) {
		// Long.intValue keeps only the low 32 bits, so an offset of 4294967297 (2^32 + 1) reaches
		// ERDebugger as 1.
		return mErdebugger.setBreakpoint(strSessionID, strProgramName, strProcedureType, nodeID, new Long(nodeOffset).intValue(), debugMode);
	}
	
	/** ClearBreakpoint.
	 * 
	 * @param 	strSessionID 		Session ID
	 * @param 	strProgramName 		Application Object
	 * @param 	strProcedureType 	Application defined string indicating the current
	 *				file type, function, or procedure
	 * @param 	nodeID 			RASolution node identifier
	 * @param 	nodeOffset		Node offset
	 * @param 	debugMode		Current mode of debugging: BREAK, STEP, etc.
	 *
 	 * @return status code returned by ERDebugger
	 */
	
	public int ClearBreakpoint(String strSessionID, String strProgramName, String strProcedureType, long nodeID, long nodeOffset, int debugMode) {
		return mErdebugger.clearBreakpoint(strSessionID, strProgramName, strProcedureType, nodeID, new Long(nodeOffset).intValue(),debugMode);
	}
	
	/** RegisterEvent.
	 * 
	 * @param sessionID session ID
	 * @param debugMode - Trace or Live, Pause, Step-in, Step-out, Step-over, Resume
	 * @param eventCode - either a disp code (Exit out of a block) or KA
	 * @param appID - ID of the application in which the event occurs
	 * @param formID - ID of the form on which the event occurs
	 * 
	 * @return status code returned by ERDebugger
	 */
	public int RegisterEvent(String sessionID, int debugMode, int eventCode, long appID, long formID) {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RUNTIME, "Received RegisterEvent message", null, null, null);
		}
		// appID and formID are cut to int the same way as offsets, keeping the low 32 bits.
		return mErdebugger.registerEvent(sessionID, debugMode, eventCode, new Long(appID).intValue(), new Long(formID).intValue());
	}
	 
	/** UnregisterEvent.
	 * 
	 * @param sessionID session ID
	 * @param debugMode - Trace or Live, Pause, Step-in, Step-out, Step-over, Resume
	 * @param eventCode - either a disp code (Exit out of a block) or KA
	 * @param appID - ID of the application in which the event occurs
	 * @param formID - ID of the form on which the event occurs
	 * 
	 * @return status code returned by ERDebugger
	 */
	public int UnregisterEvent(String sessionID, int debugMode, int eventCode, long appID, long formID) {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RUNTIME, "Received UnregisterEvent message", null, null, null);
		}
		return mErdebugger.unregisterEvent(sessionID, debugMode, eventCode, new Long(appID).intValue(), new Long(formID).intValue());
	}
	
	/**
     * Return the local variable with name <code>varName</code> of data type
     * <code>dataType</code> and <code>scope</code>, at context id <code>nodeId</code>
     * and at <code>nodeOffset</code> within the node.
     *
     * @see	com.brivoza.runtime.debugger.ERDebugger
     *
     * @param	sessionID	session ID
     * @param	nodeId	Solution node ID of context where variable is declared
     * @param	nodeOffset	Offset within the node
     * @param	scope	Variable scope
     * @param	varName	Variable name
     * @param	dataType	Type defined in the Solution
     * 
     * @return <P>Return a Pipe-Delimited string:</P>
     *		status code + "|" + variable 
     */
	public String GetLocalVariable(String sessionID, long nodeId, long nodeOffset, String scope, String varName, String dataType)
	{
		String respData = null;
		StringBuffer oneVar = new StringBuffer();

		// oneVar is an out-parameter that getLocalVariable fills with the variable text.
		Integer ii = new Integer( mErdebugger.getLocalVariable(sessionID, new Long(nodeId).intValue(), new Long(nodeOffset).intValue(), scope, varName, dataType, oneVar));

		// The reply is status + "|" + text: status 0 with value ABC gives "0|ABC". If nothing was
		// appended, the reply ends with the delimiter.
		respData = ii.toString()+resp_delimiter+oneVar.toString();

		if (sE1Logger.isDebug()) {
			String tstDat = "GetLocalVariable returning " + respData;
			sE1Logger.debug(JdeLogComponent.RUNTIME, tstDat, null, null, null);
		}
		return(respData);
	}
	
	/**
     * Change a local variable.
     *
     * @see	com.brivoza.runtime.debugger.ERDebugger
     *
     * @param	sessionID	session ID
     * @param	nodeId	Solution node ID of context where variable is declared
     * @param	nodeOffset	Offset within the node
     * @param	scope	Variable scope
     * @param	varName	Variable name
     * @param	newValue	New value of the variable
     * @param	newType	Type defined in the Solution
     * 
     * @return status code returned by ERDebugger
     */
	public int SetLocalVariable(String sessionID, long nodeId, long nodeOffset, String scope, String varName, String newValue, String newType)
	{
		return(mErdebugger.setLocalVariable(sessionID, new Long(nodeId).intValue(), new Long(nodeOffset).intValue(), scope, varName, newValue, newType));
	}
	
	/**
     * ResumeProcess.
     *
     * @see	com.brivoza.runtime.debugger.ERDebugger
     *
     * @param	strSessionID	session ID
     * @param	lThreadID	ThreadID to resume
     *
     * @return status code returned by ERDebugger
     */
	public int ResumeProcess(String strSessionID, long lThreadID) {
		
		// The thread ID is cut to int, keeping only the low 32 bits.
		int res = mErdebugger.resumeProcess(strSessionID, new Long(lThreadID).intValue());
		if (sE1Logger.isDebug()) {
			String mesg = "ResumeProcess returning " + res;
			sE1Logger.debug(JdeLogComponent.RUNTIME, mesg, null, null, null);
		}
		return(res);
	}

	/**
	 * This method returns the Interface name of the service.
	 * 
	 * @return The name of the service's Interface.
	 */
	@Override
	public String getServiceInterfaceName() {
		return ERENGINE_SERVICE_INTERFACE_NAME;
	}

	/**
	 * This method returns the instance ID of the service.
	 * 
	 * @return String object containing the service's instance ID.
	 */
	@Override
	public String getServiceInstanceID() {
		// This placeholder is returned until init supplies the debugger.
		String inst= "Engine ID uninitialized in Engine";
		if (mErdebugger != null) {
			inst = mErdebugger.getEngineID();
		}
		return inst;
	}

	/**
	 * Returns the namespace of the service.
	 * 
	 * @return The service's method namespace URI.
	 */
	@Override
	public String getMethodNamespaceURI() {
		return ERENGINE_SERVICE_NAMESPACE;
	}
}
