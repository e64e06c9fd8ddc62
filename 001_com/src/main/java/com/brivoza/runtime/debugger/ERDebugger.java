/*
 * Relays a running engine's form, thread and line events to an external debugger reached through a
 * broker connection, and pauses the calling engine thread until the debugger answers. The engine
 * calls the on* notifications and lineWillExecute. Each one finds or builds a DebugInfo keyed by
 * process id in a shared table, checks that the event is registered at engine level and for that
 * process, sends it through the static DebuggerStub and blocks on that DebugInfo until it is
 * resumed. Debugger requests such as startDebug, setBreakpoint, registerEvent and resumeProcess
 * come in through the protected and package-level methods, which return integer status codes.
 * loadERDebugger must run before events flow so that the connector, engine front and stub exist;
 * while a ProcessInformer thread attaches a late debugger, mFlagStartDebug holds other
 * notifications back on mEngineInfo.
 */
package com.brivoza.runtime.debugger;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IntVector;
import com.brivoza.base.util.UID;
import com.brivoza.bpm.connector.BPMConnector;
import com.brivoza.bpm.connector.ConnectorException;
import com.brivoza.bpm.soapmsg.base.BPMSoapHeader;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.SystemException;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IERDebugger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the session state in instance fields and the broker objects in static fields, so broker
 * objects created by one instance are reused by any later instance.
 */
public class ERDebugger implements IERDebugger
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(ERDebugger.class.getName());
		
	/**
	 * Process id 0 is reserved for the engine-level entry. Form ids start at 1 because
	 * onFormOpened pre-increments mNewestProcessId from 0.
	 */
	public static int ENGINE_LEVEL_PROCESS_ID = 0;
	/**
	 * Boxed form of the engine process id, used as the Hashtable key of the engine-level entry.
	 */
	public static Integer ENGINE_LEVEL_DEBUGINFO_ID = new Integer(ENGINE_LEVEL_PROCESS_ID);
	/**
	 * GUID normalized in the constructor and passed to DebuggerStub.init as this engine's
	 * identity.
	 */
	private String mEngineId = null; 
	/**
	 * Null or empty means no debugger is bound, and checkDebugger then accepts any caller id.
	 */
	private String mDebuggerId = null;  

	/**
	 * The four static broker objects are created once in connectToBroker. They are torn down on a
	 * connection failure and, except for the connector, in onEngineEnded.
	 */
	private static BPMConnector sConnector = null;	
	private static EngineFront sEngineFront = null;
	private static DebuggerStub sDebuggerStub = null;	
	private static NetManager sNetManager = null;
	/**
	 * Maps an Integer process id to its DebugInfo. The engine entry under key 0 is added in the
	 * constructor and is the only entry onEngineEnded keeps.
	 */
	private Hashtable mDebugInfoTable = new Hashtable();
	/**
	 * Engine-level entry. Its monitor also guards mDbgConnected and mFlagStartDebug during the
	 * attach and detach handshakes.
	 */
	private DebugInfo mEngineInfo = null;
	/**
	 * DebugBreakpoint list shared by all processes; a match needs app, form, control id, ER code
	 * and line to be equal.
	 */
	private Vector mBreakpoints = new Vector();
	
	// singleton functionality
	private static ERDebugger sInstance = null;	
	// sBrokerFailure distinguishes Broker failure from another object having already
	// created an ERDebugger instance. Normally, another object would not attempt to
	// create an ERDebugger instance if loadERDebugger returned false on the first attempt. 
	private static boolean sBrokerFailure = false; 

	/**
	 * True while a debugger session is live; every notification checks it before contacting the
	 * stub.
	 */
	private boolean mDbgConnected = false;
	/**
	 * Set by startDebug while a ProcessInformer runs. onEngineStarted, onEngineEnded and
	 * lineWillExecute wait on mEngineInfo while it is set.
	 */
	private boolean mFlagStartDebug = false;
	/**
	 * Last form process id handed out; it is only incremented under this object's monitor.
	 */
	private int mNewestProcessId = 0;
	/**
	 * Numbers each constructed instance, starting at 1.
	 */
	private static int sNewestInstanceId = 0;
	private int mInstanceId = ++sNewestInstanceId;
	
	// IERDebugger debugging events
	public static final int EVENT_NONE = -1;
	/**
	 * The real events are the contiguous values 0..9; eventConstantValid depends on that range,
	 * and EVENT_NONE (-1) falls outside it.
	 */
	public static final int EVENT_ENGINE_STARTED = 0;
	public static final int EVENT_ENGINE_ENDED = 1;
	public static final int EVENT_FORM_OPENED = 2;
	public static final int EVENT_FORM_CLOSED = 3;	
	public static final int EVENT_THREAD_STARTED = 4;
	public static final int EVENT_THREAD_ENDED = 5;
	public static final int EVENT_BREAKLINE = 6;
	public static final int EVENT_SINGLE_STEP = 7;
	public static final int EVENT_FUNCTION_EXIT = 8;
	public static final int EVENT_READY_FOR_DEBUG = 9;
	
	// ---------------------------------------------------------------------------
	// ProcessInformer declares the already opened forms and their threads
	// to a newly attached debugger
	// ---------------------------------------------------------------------------
	
	public class ProcessInformer implements Runnable
	{
		/**
		 * Starts the stub session, declares every already-open form and its threads, then
		 * completes the handshake under mEngineInfo. If the session does not start, it only clears
		 * the start flag and releases the waiters.
		 */
		public void run()
		{
			// Stays false when onStartDebug throws, so the else branch still releases the threads
			// held back by mFlagStartDebug.
			boolean started = false;
			try
			{
				started = sDebuggerStub.onStartDebug();
			}
			catch (SystemException e)
			{
				sE1Logger.severe(JdeLogComponent.RUNTIME, "ERDebugger.ProcessInformer: the debugger session could not start", null, null, e);
			}
			if (started)
			{
				// The engine entry was built with a null form, so the null check below skips it
				// and only form entries are declared.
				Enumeration e = mDebugInfoTable.keys();
				while(e.hasMoreElements())
				{
					Integer key = (Integer)e.nextElement();
					DebugInfo debugInfo = (DebugInfo)mDebugInfoTable.get(key);
					IDebuggable form = debugInfo.getForm();
					if (form != null)
					{
						if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.RUNTIME, "ProcessInformer got debugInfo and form: " + form.getAppObjKey().getFormID(), null, null, null);
						declareProcess(debugInfo, form);
					}
				}
					
				// Marks the session as connected and clears the start flag in one monitor block,
				// after the optional ready-for-debug pause. notifyAll then wakes the threads
				// blocked on mEngineInfo during startup.
				synchronized(mEngineInfo)
				{					
					if (DebuggerStub.onReadyForDebug())						
						mEngineInfo.waitTillResume();

					mDbgConnected = true;	
					mFlagStartDebug = false;
					mEngineInfo.notifyAll();
				} // end synchronized(mEngineInfo)

			} // end if (sDebuggerStub.onStartDebug())
			else
			{
				// Threads held back while the session started are let go.
				synchronized(mEngineInfo)
				{
					// Without the flag reset, later calls of lineWillExecute, onEngineStarted and
					// onEngineEnded would keep waiting for a startup that will never finish.
					mFlagStartDebug = false;
					mEngineInfo.resume();
				}
			}
		}

		// declare an open form and its threads to the debugger
		private void declareProcess(DebugInfo aDebugInfo, IDebuggable aForm)
		{
			// For a form without a parent, getDebugInfo(null) returns the engine entry, so the
			// declared parent id is 0.
			DebugInfo parentInfo = getDebugInfo(aForm.getParentForm());
			String appID = aForm.getAppObjKey().getAppID();
			String formID = aForm.getAppObjKey().getFormID();
			// Initial capacity 2; getThreads fills it with the thread ids currently recorded for
			// this process.
			IntVector threadVec = new IntVector(2);
			aDebugInfo.getThreads(threadVec);
			
            if (sE1Logger.isDebug()) 
			{
				StringBuffer str = new StringBuffer(286);
				str.append("ERDebugger.declareProcess(");
				str.append(aDebugInfo.getProcessID());
				str.append(") before pauseMonitor");
				sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
			}

			// The form is declared before its threads so that the debugger knows the process
			// first. After each declaration the stub may ask this thread to wait on the form's
			// entry until it is resumed.
			synchronized(aDebugInfo)
			{
				if (DebuggerStub.declareForm(aDebugInfo.getProcessID(), parentInfo.getProcessID(), appID, formID) )
					aDebugInfo.waitTillResume();                              
			}

			// Each thread is declared in its own monitor block, so a resume is needed after each
			// declaration the stub asks to pause on.
			for (int cntr = 0; cntr < threadVec.count(); ++cntr)
			{
				int threadID = threadVec.elementAt(cntr);
				synchronized(aDebugInfo)
				{
					if (DebuggerStub.declareThread(threadID, aDebugInfo.getProcessID()) )
						aDebugInfo.waitTillResume();
				}
			}

		} // end private void declareProcess(DebugInfo aDebugInfo, IDebuggable aForm)
		
	} // end public class ProcessInformer implements Runnable
	
	//--------------------------------------------------------------------------------------------
	// private constructor, getFirstInstance & destroyInstance are required by the singleton pattern.
	//--------------------------------------------------------------------------------------------
	private ERDebugger()
	{
 		// Generates the engine id used when the debugger stub is initialized.
 		mEngineId = UID.createGUID();
		mEngineId = BPMSoapHeader.normalizeName(mEngineId);

		// The engine entry has no form and process id 0; it must be in the table before any lookup
		// by getDebugInfo(null).
		mEngineInfo = new DebugInfo(null, ENGINE_LEVEL_PROCESS_ID);
		mDebugInfoTable.put(mEngineInfo.getKey(), mEngineInfo);

		mFlagStartDebug = false;
	}

	/**
	 * Hands out the singleton only on the call that actually creates it. Later calls, and every
	 * call once sBrokerFailure is set, return null. The outer check runs without a lock and is
	 * repeated inside the class lock, so two racing callers cannot both create an instance.
	 */
	public static ERDebugger getFirstInstance()
	{	
		ERDebugger newInstance = null;

		if ((sInstance == null) && (!sBrokerFailure))
		{
			synchronized(ERDebugger.class)
			{
				if (sInstance == null)
					sInstance = newInstance = new ERDebugger();
			}
		}

		if (sE1Logger.isDebug()) 
			sE1Logger.debug(JdeLogComponent.RUNTIME, "ERDebugger.getFirstInstance returning " + newInstance, null, null, null);
				
		return newInstance;
	}
	
	/**
	 * Null until connectToBroker succeeds, and again after a connection failure.
	 */
	public static BPMConnector getConnector()
	{
		return sConnector;
	}
	
	NetManager getNetManager()
	{
		return sNetManager;
	}
		
	/**
	 * Clears only the singleton reference, so getFirstInstance may create a new instance while the
	 * static broker objects stay as they are.
	 */
	private static void destroyInstance()
	{
		if (sE1Logger.isDebug()) 
			sE1Logger.debug(JdeLogComponent.RUNTIME, "ERDebugger.destroyInstance", null, null, null);

		sInstance = null; 
	}

	// ----------------------------------------
	// IERDebugger interface methods
	// ----------------------------------------
	
	public boolean loadERDebugger(NetManager aNetMgr)
	{
		// Order matters here: default events are registered first, then the broker is connected,
		// and only then is an already active debugger attached. The result is true unless the
		// broker connection has failed.
		sNetManager = aNetMgr;
		
		// The engine-level FORM_OPENED and related registrations must exist before onEngineStarted
		// and the first onFormOpened, or no form would be announced.
		doDefaultEventRegistration();
		
		connectToBroker();

		if (!sBrokerFailure)
		{					
			// If no debugger is active yet, attaching is left to a later startDebug request.
			if ( DebuggerStub.isDebuggerActive())
				onEngineStarted();
		}

		return !sBrokerFailure;
	}
	
	/**
	 * Creates the connector, the engine front and the debugger stub in that order, each only if it
	 * is still null, so repeated calls reuse what already exists.
	 */
	private void connectToBroker()
	{
	  	try
		{
			if (sConnector == null)
			{
				String strEndpointName = UID.createGUID();
				strEndpointName = BPMSoapHeader.normalizeName(strEndpointName);
				sConnector = new BPMConnector();
				sConnector.init(strEndpointName);
			}
		
			if (sEngineFront == null)
			{
				sEngineFront = new EngineFront();
				sEngineFront.init(this);
			}
						
			if (sDebuggerStub == null)
			{
				sDebuggerStub = new DebuggerStub();
				sDebuggerStub.init(this, mEngineId);
			}
		}
		catch(ConnectorException ce)
		{
			// Any ConnectorException marks a permanent broker failure. Whatever was built is torn
			// down in reverse order and the singleton is dropped, so getFirstInstance returns null
			// from then on.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "ERDebugger: failed to connect to Broker.", null, null, ce);
						
			sBrokerFailure = true;
						
			if (sDebuggerStub != null)
			{
				DebuggerStub.stopProxy();
				sDebuggerStub = null;
			}
						
			if (sEngineFront != null)
			{
				sEngineFront.stopService();
				sEngineFront = null;
			}
					
			if (sConnector != null) 
			{
				sConnector.disconnect();
				sConnector = null;
			}

			ERDebugger.destroyInstance();
		}
		
		if (sE1Logger.isDebug())
		{
			StringBuffer str = new StringBuffer(286);
			str.append("ERDebugger.connectToBroker ");
			// Produces "unsuccessful" on failure and "successful" otherwise.
			str.append(sBrokerFailure ? "un" : "");
			str.append("successful");
			sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
		}
	} // end private void connectToBroker()
	
	private void setDebuggerID(String aDebuggerId)
	{
		mDebuggerId = aDebuggerId;
	}

    /**
     * Returns false for a null entry; otherwise the event, scope and detail are matched by the
     * entry's own eventExists.
     */
    private boolean isRegistered(int aEventConstant, int aScope, DebugInfo aInfo, int aDetail)
    {
		boolean rc = false;
		
		if (aInfo != null) 
			rc = aInfo.eventExists(aEventConstant, aScope, aDetail);
		
		return rc;
    }    	

	String getEngineID()
	{
		return mEngineId;
	}
	
	/**
	 * Resets the registrations of every table entry. Form entries get FORM_CLOSED, THREAD_STARTED,
	 * THREAD_ENDED and BREAKLINE at scope 1, and the engine entry ends with eight events at scope
	 * 0.
	 */
	private void doDefaultEventRegistration()
	{
		Enumeration e = mDebugInfoTable.keys();
		while(e.hasMoreElements())
		{
			Integer key = (Integer)e.nextElement();
			DebugInfo debugInfo = (DebugInfo)mDebugInfoTable.get(key);
			if (debugInfo != null)
			{
				debugInfo.clearEvents();
				// The engine entry is cleared in the loop like the others, but it is filled only
				// after the loop.
				if (debugInfo.getProcessID() != ERDebugger.ENGINE_LEVEL_PROCESS_ID)
				{
					int scopeAll = 1;
					debugInfo.addEvent(ERDebugger.EVENT_FORM_CLOSED, scopeAll, 0);
					debugInfo.addEvent(ERDebugger.EVENT_THREAD_STARTED, scopeAll, 0);
					debugInfo.addEvent(ERDebugger.EVENT_THREAD_ENDED, scopeAll, 0);
					debugInfo.addEvent(ERDebugger.EVENT_BREAKLINE, scopeAll, 0);
				}
			}
		}

		int scopeForm = 0;
		mEngineInfo.addEvent(ERDebugger.EVENT_ENGINE_STARTED, scopeForm, 0);
		mEngineInfo.addEvent(ERDebugger.EVENT_ENGINE_ENDED, scopeForm, 0);
		mEngineInfo.addEvent(ERDebugger.EVENT_READY_FOR_DEBUG, scopeForm, 0);
		mEngineInfo.addEvent(ERDebugger.EVENT_FORM_OPENED, scopeForm, 0);
		mEngineInfo.addEvent(ERDebugger.EVENT_FORM_CLOSED, scopeForm, 0);
		mEngineInfo.addEvent(ERDebugger.EVENT_THREAD_STARTED, scopeForm, 0);
		mEngineInfo.addEvent(ERDebugger.EVENT_THREAD_ENDED, scopeForm, 0);
		mEngineInfo.addEvent(ERDebugger.EVENT_BREAKLINE, scopeForm, 0);
	}

	/**
	 * Accepts any id while none is bound; once one is bound, only an exact match passes. For
	 * example, with "A" bound, a request from "B" fails and the caller returns 2.
	 */
	private boolean checkDebugger(String aDebuggerId)
	{
		boolean rc = true;
		if ( (mDebuggerId != null) && (!mDebuggerId.equals("")) )
			if (!aDebuggerId.equals(mDebuggerId))
				rc = false;
		return rc;
	}

	/**
	 * Accepts 0 through 9 only, so EVENT_NONE and unknown codes are rejected with -8 by
	 * validateRegEventParams.
	 */
	private boolean eventConstantValid(int aEventConstant)
	{
		return  (aEventConstant >= EVENT_ENGINE_STARTED) && (aEventConstant <= EVENT_READY_FOR_DEBUG);
	}

	/**
	 * Linear scan that returns the index of the first breakpoint matching all five fields, or -1
	 * if none matches.
	 */
	private int breakpointExists(String aAppID, String aForm, long aControlID, int aErCode, int aLine)
	{
		int rc = -1;
		for (int i=0 ; i<mBreakpoints.size() ; ++i)
		{
			DebugBreakpoint bkpt = (DebugBreakpoint)mBreakpoints.get(i);
			if ( (bkpt.getApplication().equals(aAppID)) &&
				 (bkpt.getForm().equals(aForm)) &&
				 (bkpt.getControlID() == aControlID) &&
				 (bkpt.getErCode() == aErCode) &&
				 (bkpt.getLine() == aLine) )
			{
				rc = i;
				break;
			}
		}
		return rc;
	}

	// calls to getDebugInfo where aDebuggable == null represent a form-less event, like engine-started/ended.
	// All other calls include a non-null aDebuggable to identify the form associated with the event.
  	private DebugInfo getDebugInfo(IDebuggable aDebuggable)
	{
		// Returns null when the process id has no entry, for example after onFormClosed removed it
		// or onEngineEnded cleared the table.
		if (aDebuggable != null)
			return (DebugInfo)mDebugInfoTable.get(new Integer(aDebuggable.getProcessId()));  

		return (DebugInfo)mDebugInfoTable.get(ENGINE_LEVEL_DEBUGINFO_ID);
	}
		
    // ***************************
    // onEngineStarted
    // ***************************
    public void onEngineStarted()
    {
		// Attaches a debugger at engine start. The lock-free check avoids the monitor when already
		// connected; inside the monitor, the thread first waits out any startup by a
		// ProcessInformer and then checks again. A non-empty debugger id from the stub means a
		// session exists, so the thread waits to be resumed and marks the session connected. An
		// empty or null id leaves the engine running without a debugger.
		if (!mDbgConnected)
		{
 			synchronized(mEngineInfo)
			{
				if (mFlagStartDebug)
					mEngineInfo.waitTillResume();

				if (!mDbgConnected)
				{
					String newDebuggerId = DebuggerStub.onEngineStarted();
					setDebuggerID(newDebuggerId);

					if ((newDebuggerId != null) && (!newDebuggerId.equals("")))
					{
						// Wait for the stub manager to respond.
						mEngineInfo.waitTillResume();
						mDbgConnected = true; 
					}
					else
					{
						mDbgConnected = false;
						sE1Logger.severe(JdeLogComponent.RUNTIME, "loadERDebugger: failed to get debugger ID from ER debugger GUI. ", null, null, null);
					}
				}
			}
		}
    }
    
    // ***************************
    // onEngineEnded
    // ***************************
    public void onEngineEnded()
    {
		// Tears down the debugger side of the engine. The stub is told about the end only if a
		// session is connected; the proxy and engine front are stopped, and sConnector is kept so
		// that a later connectToBroker reuses it. All form entries and breakpoints are dropped and
		// the singleton is released.
		if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.RUNTIME, "ERDebugger.onEngineEnded", null, null, null);
		
		synchronized(mEngineInfo)
		{
			// Waits for a running attach to finish before the connection state is read and
			// cleared.
			if (mFlagStartDebug)
				mEngineInfo.waitTillResume();

			if (mDbgConnected)
			{
				if (DebuggerStub.onEngineEnded() )	
					mEngineInfo.waitTillResume();
					
				mDbgConnected = false;
			}
			
			setDebuggerID(null);
			
			if (sDebuggerStub != null)
			{
				DebuggerStub.stopProxy();
				sDebuggerStub = null;
			}
					
			if (sEngineFront != null)
			{
				sEngineFront.stopService();
				sEngineFront = null;
			}
		}

		// Removes every entry except key 0, leaving only the engine entry for the next session.
		Enumeration e = mDebugInfoTable.keys();
		while(e.hasMoreElements())
		{
			Integer key = (Integer)e.nextElement();
			if (key.compareTo(ENGINE_LEVEL_DEBUGINFO_ID)!=0)
				mDebugInfoTable.remove(key);
		}
			
		// Restores the default engine registrations, because a debugger may have changed them
		// during the session.
		doDefaultEventRegistration();
		mBreakpoints.clear();

		ERDebugger.destroyInstance();
    }
    
    // ***************************
    // onFormOpened
    // ***************************
    public int onFormOpened(IDebuggable aForm) 
    {
		// Assigns the next process id to a newly opened form and registers its entry, copying the
		// engine-level defaults. If a debugger is connected and FORM_OPENED is registered, the
		// form is declared and the thread may pause. The returned id is what the engine later
		// passes to onFormClosed and onThreadEnded.
		int formID;
		DebugInfo formInfo;
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.RUNTIME, "ERDebugger.OnFormOpened", null, null, null);
        
        // The increment and the construction are done together under this object's monitor, so
        // concurrent opens get distinct ids, such as 1 and then 2.
        synchronized(this)
        {
        	formID = ++mNewestProcessId; 
        	formInfo = new DebugInfo(aForm, formID);
        }

		// Each event registered on the engine entry at scope 0 is copied to the form entry at
		// scope 1. With the defaults, all four are copied, matching what
		// doDefaultEventRegistration gives form entries.
		int scopeProcess = 0;
		int scopeThread = 1;
		// inherit the events registered at engine level.
		if ( isRegistered(ERDebugger.EVENT_FORM_CLOSED, scopeProcess, mEngineInfo, 0) )
			formInfo.addEvent(ERDebugger.EVENT_FORM_CLOSED, scopeThread, 0);
		if ( isRegistered(ERDebugger.EVENT_THREAD_STARTED, scopeProcess, mEngineInfo, 0) )
			formInfo.addEvent(ERDebugger.EVENT_THREAD_STARTED, scopeThread, 0);
		if ( isRegistered(ERDebugger.EVENT_THREAD_ENDED, scopeProcess, mEngineInfo, 0) )
			formInfo.addEvent(ERDebugger.EVENT_THREAD_ENDED, scopeThread, 0);
		if ( isRegistered(ERDebugger.EVENT_BREAKLINE, scopeProcess, mEngineInfo, 0) )
			formInfo.addEvent(ERDebugger.EVENT_BREAKLINE, scopeThread, 0);

		// The entry is published before the form is declared, so events raised by this form while
		// the debugger pauses it can find it.
		mDebugInfoTable.put(formInfo.getKey(), formInfo);

 		// A top-level form is declared with parent id 0, which is the same id as the engine entry.
 		if (mDbgConnected && isRegistered(ERDebugger.EVENT_FORM_OPENED, scopeProcess, mEngineInfo, 0) )
		{
			int parentID = 0;											
			IDebuggable formParent = aForm.getParentForm();
			if (formParent != null)
				parentID = formParent.getProcessId();
													
			synchronized(formInfo)
			{
				if (DebuggerStub.declareForm(formInfo.getProcessID(), parentID, aForm.getAppObjKey().getAppID(), aForm.getAppObjKey().getFormID()))
			 		formInfo.waitTillResume();                              
			}
		}
		return formID;
    }

    // ***************************
    // onFormClosed
    // ***************************
    public void onFormClosed(int aProcessID)
    {
        // Reports the close only if FORM_CLOSED is registered at scope 0 on the engine entry and
        // at scope 1 on the form entry. The entry is removed either way, so an unknown id is
        // silently ignored.
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.RUNTIME, "ERDebugger.OnFormClosed", null, null, null);

		DebugInfo debugInfo = (DebugInfo)mDebugInfoTable.get(new Integer(aProcessID));

		if (debugInfo != null)
		{
			int scopeProcess = 0;
			int scopeThread = 1;
			if (mDbgConnected && isRegistered(ERDebugger.EVENT_FORM_CLOSED, scopeProcess, mEngineInfo, 0) && isRegistered(ERDebugger.EVENT_FORM_CLOSED, scopeThread, debugInfo, 0))
			{
				synchronized(debugInfo)
				{
					if (DebuggerStub.onFormClosed(aProcessID))
						debugInfo.waitTillResume();                              
				}
			}

			mDebugInfoTable.remove(debugInfo.getKey());
		}
    }

    // ***************************
    // onThreadStarted
    // ***************************
    public void onThreadStarted(IDebuggable aDebuggable, int aThreadID)
    {
		// Ignores engine-level calls where aDebuggable is null. addThread returns true only for a
		// new thread id, so a thread is declared at most once per process.
		if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.RUNTIME, "ERDebugger.onThreadStarted", null, null, null);

		DebugInfo debugInfo = getDebugInfo(aDebuggable);
		if ( (aDebuggable != null) && (debugInfo != null) )
		{
			if (debugInfo.addThread(aThreadID, aDebuggable)) // addThread returns true if the thread is new.
			{
				int scopeProcess = 0;
				int scopeThread = 1;	
				if (mDbgConnected && isRegistered(ERDebugger.EVENT_THREAD_STARTED, scopeProcess, mEngineInfo, 0) && isRegistered(ERDebugger.EVENT_THREAD_STARTED, scopeThread, debugInfo, 0))
				{
					synchronized(debugInfo)
					{
						if (DebuggerStub.declareThread(aThreadID, debugInfo.getProcessID()) )	
							debugInfo.waitTillResume();
					}
				}
			}
		}
    }

    // ***************************
    // onThreadEnded
    // ***************************
    public void onThreadEnded(int aProcessID, int aThreadID)
    {
		// Mirrors onThreadStarted: the end is reported only when removeThread confirms the thread
		// was known, and when THREAD_ENDED is registered at both levels.
		DebugInfo debugInfo = (DebugInfo)mDebugInfoTable.get(new Integer(aProcessID));

		if (sE1Logger.isDebug())
        {	
			StringBuffer str = new StringBuffer(286);
			str.append("ERDebugger.onThreadEnded(process ");
			str.append(aProcessID);
			str.append(", thread ");
			str.append(aThreadID);
			str.append(")");
			sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }

		if (debugInfo != null)
		{
			if (debugInfo.removeThread(aThreadID))
			{
				int scopeProcess = 0;
				int scopeThread = 1;	
				if (mDbgConnected && isRegistered(ERDebugger.EVENT_THREAD_ENDED, scopeProcess, mEngineInfo, 0) && isRegistered(ERDebugger.EVENT_THREAD_ENDED, scopeThread, debugInfo, 0))
				{
					synchronized(debugInfo)
					{
						if (DebuggerStub.onThreadEnded(aThreadID, debugInfo.getProcessID()))	
							debugInfo.waitTillResume();
					}
				}
			}
		}
    }
    
    // ***************************
    // onEventStarted
    // ***************************
    public void onEventStarted(IDebuggable aDebuggable, int aThreadID)
    {
		// A thread seen for the first time is started implicitly. onThreadStarted records it and
		// may declare it before the entry records that the event started.
		if (sE1Logger.isDebug())
        {	
			StringBuffer str = new StringBuffer(286);
			str.append("ERDebugger.onEventStarted(");
			str.append(aDebuggable.toString());
			str.append(", ");
			str.append(aThreadID);
			str.append(")");
			sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }

		DebugInfo debugInfo = getDebugInfo(aDebuggable);

		if (debugInfo != null)
		{
			if (!debugInfo.threadExists(aThreadID))
				onThreadStarted(aDebuggable, aThreadID);
			
			debugInfo.onEventStarted(aDebuggable, aThreadID);
		}        
    }
    
    // ***************************
    // onEventEnded
    // ***************************
    public void onEventEnded(IDebuggable aDebuggable, int aThreadID)
    {
		// Reports FUNCTION_EXIT when it is registered at scope 2 or 3 with the thread id as
		// detail. It is sent as a line event with control id 0, ER code 0 and line -1.
		DebugInfo debugInfo = getDebugInfo(aDebuggable);

		if (sE1Logger.isDebug())
        {	
			StringBuffer str = new StringBuffer(286);
			str.append("ERDebugger.onEventEnded(");
			str.append(aDebuggable.toString());
			str.append(", ");
			str.append(aThreadID);
			str.append(")");
			sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }

		if (mDbgConnected && (aDebuggable != null) && (debugInfo != null))
		{
			int scopeAll = 2; 
			int scopeThread = 3;
			if (isRegistered(ERDebugger.EVENT_FUNCTION_EXIT, scopeAll, debugInfo, aThreadID) ||
			    isRegistered(ERDebugger.EVENT_FUNCTION_EXIT, scopeThread, debugInfo, aThreadID) )
			{
				synchronized(debugInfo)
				{
					if (DebuggerStub.lineEvent(debugInfo.getProcessID(), ERDebugger.EVENT_FUNCTION_EXIT, aThreadID, aDebuggable.getAppObjKey().getFormID(), 0L, 0L, -1))	
						debugInfo.waitTillResume();
				}
			}
		}        

		// Runs even without a debugger, so the entry's event bookkeeping stays paired with
		// onEventStarted.
		if (debugInfo != null)
			debugInfo.onEventEnded(aThreadID);
    }

	/**
	 * Called before each line runs. Only Long tokens are handled; they are taken as the control
	 * id, and other tokens make the call a no-op. Once any startup has finished, a connected
	 * session may pause the thread, first for a still-pending wait on its process and then for a
	 * breakpoint or single-step hit on this line.
	 */
	public void lineWillExecute(IDebuggable aIDebuggable, Object aToken, int aErCode, int aLine, int aRow, int aThreadID)
	{
		if (aToken instanceof Long)
		{
 			long controlID = ((Long)aToken).longValue();

			// Debuggers might get started dynamically, i.e. after processes have been opened.
			// Wait until the startup of such a debugger session has completed.
			synchronized(mEngineInfo)
			{
				if (mFlagStartDebug)
					mEngineInfo.waitTillResume();
			}

			if (mDbgConnected)
			{
				String formID = aIDebuggable.getAppObjKey().getFormID();
				DebugInfo debugInfo = getDebugInfo(aIDebuggable);

				if ( (aIDebuggable != null) && (debugInfo != null))
				{
					// Check to suspend the thread if there any outstanding requests from a
					// previous notification - deals with the case where the debugger unfreezes the app
					// to allow the engine to reach a breakpoint
					if ( debugInfo.isWaiting() )
					{
						synchronized(debugInfo)
						{
							debugInfo.waitTillResume();
						}
					}

					// is there an event associated with this line?
					int eventID = hitLineEvent(aIDebuggable, debugInfo, controlID, aErCode, aLine, aThreadID);
					if (eventID != EVENT_NONE)
					{
						// The row and debuggable object are stored per thread and form before the
						// thread pauses, because getLocalVariable and setLocalVariable read them
						// while the process is waiting.
						debugInfo.setRow(aThreadID, formID, aRow);
						debugInfo.setDebuggableObject(aThreadID, formID, aIDebuggable);

						synchronized(debugInfo)
						{
				    		if ( DebuggerStub.lineEvent(debugInfo.getProcessID(), eventID, aThreadID, formID, controlID, aErCode, aLine) )
				    			debugInfo.waitTillResume();
						}
					}
				}
			}
		}
	}

	/**
	 * Decides which event, if any, this line raises; a negative line never raises one. A matching
	 * breakpoint wins if BREAKLINE is registered at scope 1 with detail 0 or at scope 2 with the
	 * thread id. Otherwise SINGLE_STEP is checked at scopes 1 to 3 with the thread id. For
	 * example, thread 7 at a breakpoint line without BREAKLINE registered, but with SINGLE_STEP
	 * registered at scope 3 for detail 7, yields EVENT_SINGLE_STEP.
	 */
	private int hitLineEvent(IDebuggable aDebuggable, DebugInfo aDebugInfo, long aControlID, int aErCode, int aLine, int aThreadID)
	{
		int rc = EVENT_NONE;

		if (aLine >= 0)
		{
			String appID = aDebuggable.getAppObjKey().getAppID();
			String formID = aDebuggable.getAppObjKey().getFormID();
			if (breakpointExists(appID, formID, aControlID, aErCode, aLine) != -1)
			{
				int scopeAny = 1; 
				int scopeForm = 2;
				// == onBreakpoint
				if ( isRegistered(ERDebugger.EVENT_BREAKLINE, scopeAny, aDebugInfo , 0) ||
					 isRegistered(ERDebugger.EVENT_BREAKLINE, scopeForm, aDebugInfo, aThreadID) ) 
					rc = EVENT_BREAKLINE;
			}
					
			if (rc == EVENT_NONE)
			{
				int scopeAny = 1; 
				int scopeForm = 2;
				int scopeThread = 3;
				// == onSingleStep
				if ( isRegistered(ERDebugger.EVENT_SINGLE_STEP, scopeAny, aDebugInfo , aThreadID) ||
					 isRegistered(ERDebugger.EVENT_SINGLE_STEP, scopeForm, aDebugInfo, aThreadID) ||
					 isRegistered(ERDebugger.EVENT_SINGLE_STEP, scopeThread, aDebugInfo, aThreadID) )					
					rc = EVENT_SINGLE_STEP;
			}
		}

		return rc;
	}

	// ----------------------------------------------------------------
	// Requests from the ER debugger GUI enter these methods
	// ----------------------------------------------------------------
	
    protected int startDebug(String aDebuggerId)
    {
    	// Returns -6 when already connected, -8 for a null or empty id, 1 when there is no stub or
    	// the thread cannot start, and 0 once a ProcessInformer is launched. An id that is already
    	// bound is kept; the new id is stored only when none is bound.
    	int rc = 0; 
		
		synchronized(mEngineInfo)
		{			
			if (mDbgConnected)
				rc = -6; 
			else if ( (aDebuggerId == null) || (aDebuggerId.equals("")) )
				rc = -8; 
			else
			{
				if ( (mDebuggerId == null) || (mDebuggerId.equals("")) )
	 				setDebuggerID(aDebuggerId);
				
				if (sDebuggerStub != null)
				{
					// The flag is set before the thread is forked, so notifications arriving
					// during attach wait. The informer's final step needs mEngineInfo, so it
					// completes only after this method releases it.
					mFlagStartDebug = true;
					try
					{
						// Fork a thread from here to notify each loaded form
						// about the attached debugger.
						new Thread( new ProcessInformer()).start();
					}
					catch(IllegalThreadStateException e)
					{
						sE1Logger.severe(JdeLogComponent.RUNTIME, "ERDebugger.startDebug: Error starting debugger session", null, null, e); 
						rc = 1; 
					}
				}
				else
					rc = 1; 
				
			}
		} // end synchronized(mEngineInfo)
		
		return rc;
	}

    protected int endDebug(String aDebuggerId)
    {
    	int rc = 0; 
		
		// Returns 2 for a foreign debugger id. Otherwise it drops the session, its breakpoints and
		// its custom registrations, so the defaults apply again.
		if (!checkDebugger(aDebuggerId))
			rc = 2;
		else
		{
			synchronized(mEngineInfo)
			{
				mDbgConnected = false;
			}

			setDebuggerID(null);
			mBreakpoints.clear();
			doDefaultEventRegistration();
		}
		
		String rcStr = "ERDebugger.endDebug returning " + rc;
		if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.RUNTIME, rcStr, null, null, null);

		return rc;
	}

    protected int setBreakpoint(String aDebuggerId, String aAppID, String aFormID, long aControlID, int aErCode, int aLine)
	{
		if (sE1Logger.isDebug()) 
		{	
			StringBuffer str = new StringBuffer(286);
			str.append("received SetBreakpoint(");
			str.append(aAppID);
			str.append(", ");
			str.append(aFormID);
			str.append(", ctrlID ");
			str.append(aControlID);            
			str.append(", fn ");
			str.append(aErCode);
			str.append(", line ");
			str.append(aLine);
			str.append(")");			
            sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }		
		
		int rc = 0;

		// Returns 2 for a foreign debugger id, -1 if an identical breakpoint already exists, and 0
		// when one is added. Breakpoints are not tied to a process, so they apply to every open
		// instance of the form.
		if (!checkDebugger(aDebuggerId))
			rc = 2;
		else
		{
			if ( breakpointExists(aAppID, aFormID, aControlID, aErCode, aLine) != -1)
				rc = -1;  
			else
				mBreakpoints.add(new DebugBreakpoint(aAppID, aFormID, aControlID, aErCode, aLine));
		}
		
		return rc;
	}

    protected int clearBreakpoint(String aDebuggerId, String aAppID, String aFormID, long aControlID, int aErCode, int aLine)
	{
    	int rc = 0; 
    	
		if (sE1Logger.isDebug()) 
		{	
			StringBuffer str = new StringBuffer(286);
			str.append("received ClearBreakpoint(");
			str.append(aAppID);
			str.append(", ");
			str.append(aFormID);
			str.append(", ctrlID ");
			str.append(aControlID);            
			str.append(", fn ");
			str.append(aErCode);
			str.append(", line ");
			str.append(aLine);
			str.append(")");			
            sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }		
		
		// Returns 2 for a foreign debugger id and -2 when nothing matches. The loop removes every
		// matching breakpoint, and rc stays 0 when at least one was removed.
		if (!checkDebugger(aDebuggerId))
			rc = 2;
		else
		{
			int i = breakpointExists(aAppID, aFormID, aControlID, aErCode, aLine);  
			if (i < 0)
				rc = -2; 
			while (i >= 0)
			{
				mBreakpoints.removeElementAt(i);
				i = breakpointExists(aAppID, aFormID, aControlID, aErCode, aLine);
			}
		}
		
		return rc;
	}
	   
    int registerEvent(String aDebuggerId, int aEventConstant, int aScope, int aProcessID, int aDetail)
    {
    	int rc = 0; 
		
		if (sE1Logger.isDebug()) 
		{	
			StringBuffer str = new StringBuffer(286);
			str.append("received RegisterEvent(");
			str.append(aEventConstant);
			str.append(", ");
			str.append(aScope);            
			str.append(", ");
			str.append(aProcessID);
			str.append(", ");
			str.append(aDetail);
			str.append(")");			
            sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }		
		
		// Returns 2 for a foreign id, else the validation code. After that, -8 means no entry
		// exists for the process id, and -1 means addEvent refused the registration.
		if (!checkDebugger(aDebuggerId))
			rc = 2;
		else
		{	
			rc = validateRegEventParams(aEventConstant, aScope, aProcessID, aDetail);
		
			if (rc == 0)
			{
				DebugInfo debugInfo = (DebugInfo)mDebugInfoTable.get(new Integer(aProcessID));
				if (debugInfo == null)
					rc = -8;
				else if (!debugInfo.addEvent(aEventConstant, aScope, aDetail))
					rc = -1;
			}
		}

		if (sE1Logger.isDebug()) 
		{	
			StringBuffer str = new StringBuffer(23);
			str.append("registerEvent returning ");
			str.append(rc);           			
            sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }		
				
		return rc;
	}

    int unregisterEvent(String aDebuggerId, int aEventConstant, int aScope, int aProcessID, int aDetail)
    {
    	int rc = 0;
    	
		if (sE1Logger.isDebug()) 
		{	
			StringBuffer str = new StringBuffer(286);
			str.append("UnregisterEvent(");
			str.append(aEventConstant);
			str.append(", ");
			str.append(aScope);            
			str.append(", ");
			str.append(aProcessID);
			str.append(", ");
			str.append(aDetail);
			str.append(")");			
            sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }		
		
		// Uses the same checks as registerEvent; -2 means removeEvent found no matching
		// registration.
		if (!checkDebugger(aDebuggerId))
			rc = 2;
		else
		{	
			rc = validateRegEventParams(aEventConstant, aScope, aProcessID, aDetail);
			if (rc == 0)
			{
				DebugInfo debugInfo = (DebugInfo)mDebugInfoTable.get(new Integer(aProcessID));
				if (debugInfo == null)
					rc = -8;
				else if (!debugInfo.removeEvent(aEventConstant, aScope, aDetail))
					rc = -2;
			}
		}			
		
		if (sE1Logger.isDebug()) 
		{	
			StringBuffer str = new StringBuffer(23);
			str.append("unregisterEvent returning ");
			str.append(rc);           			
            sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }		
		
		return rc;
	}

    /**
     * Returns -8 for an unknown or engine-level event, an unknown scope, or a missing process or
     * detail. It returns -5 for an event that the scope does not allow.
     */
    private int validateRegEventParams(int aEventConstant, int aScope, int aProcessID, int aDetail)
    {
    	int rc = 0;
		
		if (!eventConstantValid(aEventConstant))
			rc = -8;
		else
		{	
			// engine-level events are not accepted here
			if ( (aEventConstant == EVENT_ENGINE_STARTED ) ||
				 (aEventConstant == EVENT_ENGINE_ENDED) ||
				 (aEventConstant == EVENT_READY_FOR_DEBUG) )
			{
				rc = -8;
			}
			else
			{	
				switch(aScope)
				{  
					case(0):  
						if ( (aEventConstant == ERDebugger.EVENT_SINGLE_STEP ) ||
							 (aEventConstant == ERDebugger.EVENT_FUNCTION_EXIT) )
							 rc = -5;
						break;
					case(1):
						// A later -5 overrides this -8. For example, FORM_OPENED at scope 1 with
						// process 0 first sets -8 and then -5, so -5 is returned.
						if ( aProcessID == 0 ) 
							rc = -8;
						if ( (aEventConstant == ERDebugger.EVENT_FORM_OPENED ) ||
							 (aEventConstant == ERDebugger.EVENT_FORM_CLOSED) ||
							 (aEventConstant == ERDebugger.EVENT_FUNCTION_EXIT) )
							 rc = -5;
						break;
					case(2):
					case(3):
						// Scopes 2 and 3 need both a process id and a non-zero detail, which the
						// line-event checks compare against the thread id.
						if ( (aProcessID == 0) || (aDetail == 0) ) 
							rc = -8;
						if ( aEventConstant == ERDebugger.EVENT_FORM_OPENED ||
							 (aEventConstant == ERDebugger.EVENT_FORM_CLOSED) || 
							 (aEventConstant == ERDebugger.EVENT_THREAD_STARTED) || 
							 (aEventConstant == ERDebugger.EVENT_THREAD_ENDED) )
							 rc = -5;
						break;
					default:
						rc = -8;
						break;
				}
			}
		}

		return rc;
    }
    
	protected int getLocalVariable(String aDebuggerId, int aProcessID, int aThreadID, String aFormID, String aVarType, String aVarName, StringBuffer aVarValue)
    {
    	int rc = 0; 

		if (sE1Logger.isDebug()) 
		{	
			StringBuffer str = new StringBuffer(286);
			str.append("Received GetLocalVariable(");
			str.append(aProcessID);
			str.append(", ");
			str.append(aThreadID);
			str.append(", ");
			str.append(aFormID);
			str.append(", ");
			str.append(aVarType);
			str.append(", ");
			str.append(aVarName);
			str.append(") message.");			
            sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }		

        // Works only while the process is paused (-3 otherwise). It reads the variable through the
        // debuggable object and row that lineWillExecute stored for this thread and form, writes
        // the value into aVarValue and returns getDebugValue's code.
        if (!checkDebugger(aDebuggerId))
        	rc = 2;
		else
		{
			DebugInfo debugInfo = (DebugInfo)mDebugInfoTable.get(new Integer(aProcessID));
			if (debugInfo == null)
				rc = -8;
			else if ( !(debugInfo.isWaiting()) )
				rc = -3;
		
			if (rc == 0)
			{
				IDebuggable aIDebuggable = debugInfo.getDebuggableObject(aThreadID, aFormID);
				if (aIDebuggable != null)
					rc = aIDebuggable.getDebugValue(aVarType, aVarName, debugInfo.getRow(aThreadID, aFormID), aVarValue);
				else
					rc = -8;
			}
		}
		return rc;
	}

    protected int setLocalVariable(String aDebuggerId, int aProcessID, int aThreadID, String aFormID, String aVarType, String aVarName, String aVarValue)
    {
    	int rc = 0; 
		
		if (sE1Logger.isDebug()) 
		{	
			StringBuffer str = new StringBuffer(286);
			str.append("Received SetLocalVariable(process ");
			str.append(aProcessID);
			str.append(", thrd ");
			str.append(aThreadID);
			str.append(", type ");
			str.append(aVarType);
			str.append(", variable ");
			str.append(aVarName);
			str.append(", value ");
			str.append(aVarValue);
			str.append(") message.");
			sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }		
	
        // Same preconditions and lookup as getLocalVariable, but it writes aVarValue through
        // setDebugValue and returns that call's code.
        if (!checkDebugger(aDebuggerId))
        	rc = 2;
		else
		{
			DebugInfo debugInfo = (DebugInfo)mDebugInfoTable.get(new Integer(aProcessID));
			if (debugInfo == null)
				rc = -8;
			else if ( !(debugInfo.isWaiting()) )
				rc = -3;

			if (rc == 0)
			{
				IDebuggable aIDebuggable = debugInfo.getDebuggableObject(aThreadID, aFormID);
				if (aIDebuggable != null)
					rc = aIDebuggable.setDebugValue(aVarType, aVarName, debugInfo.getRow(aThreadID, aFormID), aVarValue);
				else
					rc = -8;
			}
		}
		
		if (sE1Logger.isDebug()) 
		{	
			StringBuffer str = new StringBuffer(286);
			str.append("SetLocalVariable returning ");
			str.append(rc);
			sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }
		
		return rc;
	}
	
    
    protected int resumeProcess(String aDebuggerId, int aProcessID)
    {
    	int rc = 0;

		if (sE1Logger.isDebug()) 
		{	
			StringBuffer str = new StringBuffer(286);
			str.append("ERDebugger.resumeProcess(");
			str.append(aDebuggerId);
			str.append(", ");
			str.append(aProcessID);
			str.append(")");
			sE1Logger.debug(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
        }

        // Returns 2 for a foreign id, -8 for an unknown process and -3 when resume() reports
        // failure. Process id 0 addresses the engine entry, which the attach and detach handshakes
        // wait on.
        if (!checkDebugger(aDebuggerId))
        {
            if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.RUNTIME, "checkDebugger failed", null, null, null);
            rc = 2;
        }
		else
		{
			DebugInfo debugInfo = (DebugInfo)mDebugInfoTable.get(new Integer(aProcessID));
			if (debugInfo == null)
				rc = -8;
			else if ( !debugInfo.resume() )
				rc = -3;
		}
		
		return rc;
	}
        
}
