/*
 * Sends the runtime engine's lifecycle, form, thread and line events to a remote debugger service
 * over SOAP, through one BPMSoapProxy held in static fields that every instance shares. init must
 * run first: it stores the ERDebugger, whose user preferences supply the error messages, and the
 * engine id that each call sends. onEngineStarted or onStartDebug connect lazily. Each
 * notification then builds an ordered parameter Vector and passes it to Invoke, and returns false
 * when there is no connection or the last call failed. isDebuggerActive works differently: it
 * queries the broker service on a fresh proxy and then drops that proxy.
 */
package com.brivoza.runtime.debugger;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.bpm.connector.BPMConnector;
import com.brivoza.bpm.connector.BPMSoapProxy;
import com.brivoza.bpm.connector.ConnectorException;
import com.brivoza.bpm.connector.ProxyException;
import com.brivoza.bpm.soapmsg.base.BPMSoapException;
import com.brivoza.bpm.soapmsg.base.BPMSoapParameter;
import com.brivoza.bpm.soapmsg.base.BPMSoapResponse;
import com.brivoza.bpm.utils.BPMConfig;
import com.brivoza.runtime.base.SystemException;
import com.brivoza.runtime.base.Util;

import java.util.Vector;

public class DebuggerStub {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(DebuggerStub.class.getName());
	
	/**
	 * The proxy shared by every caller. It is null until connect or isDebuggerActive creates one,
	 * and stopProxy sets it back to null.
	 */
	private static BPMSoapProxy sBpmProxy = null;
	/**
	 * Becomes true only when a proxy's init succeeds. Every notification method checks it before
	 * sending anything.
	 */
	private static boolean sConnected = false;
	/**
	 * The outcome of the most recent Invoke or parameter build. The boolean notification methods
	 * return it ANDed with sConnected.
	 */
	private static boolean sGoodInvoke = true;
	private static ERDebugger sErdebugger = null;
	private static String DEBUGGER_MODULE_NAME = "ERDebuggerService2";
	private static String DEBUGGER_SERVICE_NAME = "ERDebuggerService2";
	private static String BROKER_MODULE_NAME = "BrokerService";
	private static String BROKER_SERVICE_NAME = "BrokerService";
	private static String GET_SERVICE_INSTANCES = "getServiceInstances";
	/**
	 * The engine id, sent as bstrEngineID with every debugger call. It is set only by init, so
	 * init must come before any notification.
	 */
	private static String sEngineID = null;
	
	// initialize
	void init(ERDebugger erdebugger, String sEngineid){
		// These fields are static, so the most recent init applies to every DebuggerStub instance.
		sErdebugger = erdebugger;		
		sEngineID = sEngineid;
	}
	
	/**
	 * Creates a proxy only when none exists yet, then sets sConnected from the proxy's init on the
	 * debugger WSDL. If a proxy exists but its init failed, no new proxy is built, and each later
	 * call throws until stopProxy clears it. The method either returns true or throws a
	 * SystemException, whose text comes from the user's resource bundle with a fixed English
	 * fallback.
	 */
	private static boolean connect() throws SystemException
	{
		BPMConnector connector = ERDebugger.getConnector();
		
		if (connector != null && sBpmProxy == null) {
			String wsdlFile = getDebuggerWsdlLocation();
			try {
				sBpmProxy = connector.createProxy();
				if (sBpmProxy != null) {
					sConnected = sBpmProxy.init(wsdlFile, DEBUGGER_MODULE_NAME);
				}
			} catch (ConnectorException ce) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "DebuggerStub.connect: BPMConnector internal error", null, null, ce);
			}
		}
		
		if (sConnected == false) {
			String errMsg = Util.getBundleString(sErdebugger.getNetManager().getNetConnection()
					.getUserPreference().getMessageResourceBundle(), "JH_DEBUGGERSTUB_CONNECT", "Failed to connect to debugger (proxy)");
			
			throw new SystemException(errMsg);
		}
		
		return sConnected;
	}
	
	/**
	 * Reads the wsdlFile property stored under the debugger service name in BPMConfig. If it is
	 * missing, the fallback is a fixed directory plus the service name and a .WSDL suffix.
	 */
	private static String getDebuggerWsdlLocation() {
		String defaultWsdlLocation = "c:\\default_location\\" + DEBUGGER_SERVICE_NAME + ".WSDL";
		
		String wsdlLocation = BPMConfig.getProperties().getPropertyString(DEBUGGER_SERVICE_NAME, "wsdlFile", defaultWsdlLocation);
		
		return wsdlLocation;
	}
	
	/**
	 * Does the same lookup as getDebuggerWsdlLocation, keyed by the broker service name.
	 */
	private static String getBrokerServiceWsdlLocation() {
		String defaultWsdlLocation = "c:\\default_location\\" + BROKER_SERVICE_NAME + ".WSDL";

		String wsdlLocation = BPMConfig.getProperties().getPropertyString(BROKER_SERVICE_NAME, "wsdlFile", defaultWsdlLocation);

		return wsdlLocation;
	}
	
	static boolean isDebuggerActive()
	{
		boolean bActive = false;
		BPMConnector connector = ERDebugger.getConnector();
		if (connector != null) {
			String brokerServiceWsdlLocation = getBrokerServiceWsdlLocation();
			try {
				// A new broker proxy is always created here, and it replaces any debugger proxy
				// already held in sBpmProxy.
				sBpmProxy = connector.createProxy();
				if (sBpmProxy != null) {
					sConnected = sBpmProxy.init(brokerServiceWsdlLocation, BROKER_MODULE_NAME);

				}
			} catch (ConnectorException ce) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "DebuggerStub.isDebuggerActive: BPMConnector internal error", null, null, ce);
			}
		}
		
		if (sConnected == false) {
			// Clearing the failed broker proxy first means a later connect builds a fresh debugger
			// proxy instead of throwing on this one.
			stopProxy();
			String errMsg = Util.getBundleString(sErdebugger.getNetManager().getNetConnection()
					.getUserPreference().getMessageResourceBundle(), "JH_DEBUGGERSTUB_CONNECT", "Failed to connect to debugger (proxy)");
			
			throw new SystemException(errMsg);
		}
		
		// ask the broker whether any debugger service instance is running
		Vector params = new Vector();
		// Asks the broker for the running instances of the debugger service interface. Any
		// non-empty reply counts as active. A null or empty reply counts as inactive, and that
		// includes a null caused by a failed Invoke.
		String serviceName = DEBUGGER_SERVICE_NAME;
		String result = null;
		BPMSoapParameter param = new BPMSoapParameter("serviceInterfaceName", serviceName.getClass(), serviceName);
		params.add(param);
		result = Invoke(GET_SERVICE_INSTANCES, params);
		if (sE1Logger.isDebug()) {
			StringBuffer buf = new StringBuffer(286);
			buf.append("Invoke(");
			buf.append(GET_SERVICE_INSTANCES);
			buf.append(", BrokerService) returned ");
			buf.append(result);
			sE1Logger.debug(JdeLogComponent.RUNTIME, buf.toString(), null, null, null);
		}
		if (result != null && result.length() > 0) {
			bActive = true;
		}
		
		// Clears both the proxy and sConnected, so the next onEngineStarted or onStartDebug goes
		// through connect and builds a debugger proxy.
		stopProxy();
		
		return (bActive);
	}

	static void stopProxy()
	{
		sConnected = false;
		sBpmProxy = null;
	}
	
	/**
	 * Synchronized on the class, so only one SOAP call runs at a time. sGoodInvoke is reset to
	 * sConnected, so an unconnected call reports failure without sending. Only StartVM and
	 * getServiceInstances require a response, and they return its value as a String. Other methods
	 * return null even when they succeed, and for them a null response also counts as success.
	 * Each fault is thrown as a BPMSoapException, caught below, logged, and turned into
	 * sGoodInvoke = false, so nothing reaches the caller.
	 */
	private static synchronized String Invoke(String method, Vector params)
	{	
		BPMSoapResponse response = null;
		String values = null;
		String logmsg = null;
		sGoodInvoke = sConnected;
		
		if (sConnected) {
			logmsg = "Attempting invoke(" + method +")";
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, logmsg, null, null, null);
			}		
			
			try {						
				response = sBpmProxy.invoke(method, params);
				if (method.equals("StartVM") || method.equals("getServiceInstances")) 
				{
					if (response == null) {
						logmsg = "Invoke(" + method + ") fault: no response!";
						if (sE1Logger.isDebug()) {
							sE1Logger.debug(JdeLogComponent.RUNTIME, logmsg, null, null, null);
						}
						throw new BPMSoapException(logmsg );
					} else if (response.generatedFault()) {
						logmsg = "Invoke(" + method + ") fault: " + response.getFault().getFaultString();
						if (sE1Logger.isDebug()) {
							sE1Logger.debug(JdeLogComponent.RUNTIME, logmsg, null, null, null);
						}
						throw new BPMSoapException(logmsg );
					}
					// The reply parameter's value is turned into text with toString, whatever its
					// SOAP type.
					values = response.getResponseParam().getValue().toString();
					logmsg = "Invoke(" + method + ") got response: " + values;
				}
				else
				{
					if (response != null && response.generatedFault()) {
						logmsg = "Invoke(" + method + ") fault: " + response.getFault().getFaultString();
						if (sE1Logger.isDebug()) {
							sE1Logger.debug(JdeLogComponent.RUNTIME, logmsg, null, null, null);
						}
						throw new BPMSoapException(logmsg );
					} else {
						logmsg = "Invoke(" + method + ") succeeded.";						
					}
				}
				if (sE1Logger.isDebug()) {
					sE1Logger.debug(JdeLogComponent.RUNTIME, logmsg, null, null, null);
				}
			} catch (ProxyException  pe) {
				// Logs the last logmsg that was set: the fault text if there was one, otherwise
				// the "Attempting invoke" message.
				sE1Logger.severe(JdeLogComponent.RUNTIME, logmsg, null, null, pe);
				sGoodInvoke = false;
			} catch (BPMSoapException bse) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, logmsg, null, null, bse);
				sGoodInvoke = false;
			}
		}
		
		return values;
	}
	
	/**
	 * Connects if needed, and a failed connect throws a SystemException out of this method. It
	 * then sends StartVM with the engine id and returns the service's reply, or null if the call
	 * failed.
	 */
	static String onEngineStarted()
	{
		Vector params = new Vector();
		String values = null;
		if (!sConnected) {
			connect();
		}
		
		if (sConnected) {
			BPMSoapParameter param = new BPMSoapParameter("bstrEngineID", sEngineID.getClass(), sEngineID);

			params.add(param);
			values = Invoke("StartVM", params);
		}
		
		return values;
	}
	
	static boolean onEngineEnded(){
		
		// Sends EndVM only when already connected, and leaves the proxy and sConnected in place
		// afterwards.
		if(sConnected){

			Vector params = new Vector();

			BPMSoapParameter param = new BPMSoapParameter("bstrEngineID", sEngineID.getClass(), sEngineID);

			params.add(param);
			Invoke("EndVM", params);

		}		
	// When not connected, the && stops at sConnected, so a stale sGoodInvoke from an earlier call
	// has no effect.
	return (sConnected && sGoodInvoke);
	}
	
	// Connect to the debugger service if not already connected.
	boolean onStartDebug()
	{
		// connect either returns true or throws, so whenever this method returns normally it
		// returns true.
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RUNTIME, "DebuggerStub.OnStartDebug called", null, null, null);
		}
		
		if (!sConnected) {
			connect();
		}
		
		return sConnected;
	}

	// Invoke "StartVMDebugging" to start debugging this engine.
	static boolean onReadyForDebug()
	{
		// Sends StartVMDebugging only when already connected. It returns true only if the
		// connection exists and the call went through.
		if (sConnected)
		{
			Vector params = new Vector();
			BPMSoapParameter param = new BPMSoapParameter("bstrEngineID", sEngineID.getClass(), sEngineID);
			params.add(param);
			Invoke("StartVMDebugging", params);
			
		}
		return (sConnected && sGoodInvoke);
	}
	
	static boolean declareForm(int processID, int parentID, String application, String form)
	{
		if (!sConnected) {
			return false;
		}
		
		// Sends StartProcess with five parameters in a fixed order, with processID and parentID
		// boxed as Integer. A ClassNotFoundException from Class.forName is handled the same way as
		// a failed call.
		try {
			Vector params = new Vector();
			BPMSoapParameter param;

			param = new BPMSoapParameter("bstrEngineID", sEngineID.getClass(), sEngineID);
			params.add(param);
			
			param = new BPMSoapParameter("lProcessID", Class.forName("java.lang.Integer"), new Integer(processID));
			params.add(param);

			param = new BPMSoapParameter("lParent", Class.forName("java.lang.Integer"), new Integer(parentID));
			params.add(param);

			param = new BPMSoapParameter("bstrAppl", application.getClass(), application);
			params.add(param);

			param = new BPMSoapParameter("bstrCollect", form.getClass(), form);
			params.add(param);			
			
			Invoke("StartProcess", params);
							
		} catch (ClassNotFoundException cnfe) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "DebuggerStub.declareForm caught exception", null, null, cnfe);
			sGoodInvoke = false;
		}
		
		return (sConnected && sGoodInvoke);
	}
	
	// tell the debugger the form has closed.
	// this happens via "EndProcess"
	static boolean onFormClosed(int processID){
		
		if (!sConnected) {
			return false;
		}
		try {
			Vector params = new Vector();

			BPMSoapParameter param = new BPMSoapParameter("bstrEngineID", sEngineID.getClass(), sEngineID);
			params.add(param);

			// lProcessID is sent here as a Long, widened from the int, whereas declareForm sends
			// the same name as an Integer.
			param = new BPMSoapParameter("lProcessID", Class.forName("java.lang.Long"), new Long(
																										new Integer(processID)
																										.longValue()));
			params.add(param);

			Invoke("EndProcess", params);
														
		} catch (ClassNotFoundException cnfe) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "DebuggerStub.onFormClosed caught exception", null, null, cnfe);
			sGoodInvoke = false;
		}
		
		return (sConnected && sGoodInvoke);
	}
	
	// Tell the IDE a thread is starting
	static boolean declareThread(int idThread, int idParentThread)
	{
		if (!sConnected) {
			return false;
		}
		try {
			Vector params = new Vector();
			BPMSoapParameter param = new BPMSoapParameter("bstrEngineID", sEngineID.getClass(), sEngineID);
			params.add(param);

			// Both thread ids are widened from int to Long before they are sent as lThread and
			// lParent.
			param = new BPMSoapParameter("lThread", Class.forName("java.lang.Long"), new Long(
					new Integer(idThread)
							.longValue()));
			params.add(param);
			param = new BPMSoapParameter("lParent", Class.forName("java.lang.Long"), new Long(
					new Integer(idParentThread).longValue()));
			params.add(param);
			Invoke("StartThread", params);
						
		} catch (ClassNotFoundException cnfe) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "DebuggerStub.declareThread caught exception", null, null, cnfe);
			sGoodInvoke = false;
		}
		
		return (sConnected && sGoodInvoke);
	}
	
	static boolean onThreadEnded(int idThread, int idParentThread)
	{
		if (!sConnected) {
			return false;
		}
		
		try {
			Vector params = new Vector();
			BPMSoapParameter param = new BPMSoapParameter("bstrEngineID", sEngineID.getClass(), sEngineID);
			params.add(param);
			
			// The parent id goes first, under lParentThreadID, and the thread id second, under
			// lThreadID. declareThread uses lThread and lParent instead.
			param = new BPMSoapParameter("lParentThreadID", Class.forName("java.lang.Long"), 
											new Long(new Integer(idParentThread).longValue()));
			params.add(param);
			param = new BPMSoapParameter("lThreadID", Class.forName("java.lang.Long"), 
					new Long(new Integer(idThread).longValue()));
			params.add(param);
			Invoke("EndThread", params);
						
		} catch (ClassNotFoundException cnfe) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "DebuggerStub.onThreadEnded caught exception", null, null, cnfe);
			sGoodInvoke = false;
		}
		
		return (sConnected && sGoodInvoke);
	}
	
	// Report a line event for the given process and thread
	static boolean lineEvent(long process, int event, long thread, String application, long obj, long funct, int line)
	{
		if (!sConnected) {
			return false;
		}
		
		try {
			// Sends LineEvent with eight parameters in a fixed order: engine id, process, event,
			// thread, application (as bstrCollect), object, function and line. The long values are
			// boxed as Long and the int values as Integer.
			Vector params = new Vector();
			BPMSoapParameter param = new BPMSoapParameter("bstrEngineID", sEngineID.getClass(), sEngineID);
			params.add(param);
			
			param = new BPMSoapParameter("lProcessID", Class.forName("java.lang.Long"), new Long(process));
			params.add(param);
			param = new BPMSoapParameter("lEvent", Class.forName("java.lang.Integer"), new Integer(event));
			params.add(param);
			param = new BPMSoapParameter("lThread", Class.forName("java.lang.Long"), new Long(thread));
			params.add(param);
			param = new BPMSoapParameter("bstrCollect", application.getClass(), application);
			params.add(param);
			param = new BPMSoapParameter("lObj", Class.forName("java.lang.Long"), new Long(obj));
			params.add(param);
			param = new BPMSoapParameter("lFunct", Class.forName("java.lang.Long"), new Long(funct));
			params.add(param);
			param = new BPMSoapParameter("iLine", Class.forName("java.lang.Integer"), new Integer(line));
			params.add(param);					
			Invoke("LineEvent", params);
									
		} catch (ClassNotFoundException cnfe) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "DebuggerStub.lineEvent caught exception", null, null, cnfe);
			sGoodInvoke = false;
		}
		
		return (sConnected && sGoodInvoke);
	}
}
