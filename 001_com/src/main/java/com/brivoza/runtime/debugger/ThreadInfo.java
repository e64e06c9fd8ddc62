package com.brivoza.runtime.debugger;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.interfac.IDebuggable;

import java.util.Hashtable;

/**
 * Class used by ERDebugger to maintain
 * information about a thread (form)
 */
public class ThreadInfo {
	
	/** Keeps track of E1 Logging Logger */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(ThreadInfo.class.getName() );

	// Member Variables
	private int mCurrEventDepth;		// Keep track of current depth within an EventCode
	/**
	 * Maps form ID string to FormInfo. Hashtable rejects null keys, so a null form ID passed to
	 * setDebuggableObject throws NullPointerException. Entries are never removed.
	 */
	private Hashtable formObjs = new Hashtable();
	/**
	 * Fallback used by getDebuggableObject when no form ID is given. It is never reset because
	 * forms are never removed.
	 */
	private String firstForm = null;			// first form put in the Formobjs hash;
	
	private int mThreadId;
	
	/**
	 * Constructor
	 * 
	 * @param 	threadId			Numberical Thread Identifier
	 * @param 	refDebuggable		IDebuggable object for this thread
	 */
	public ThreadInfo(int threadId, IDebuggable refDebuggable) {
		mThreadId = threadId;

		// refDebuggable must not be null. When it has no AppObjKey, the thread starts with no
		// forms.
		AppObjKey theKey = refDebuggable.getAppObjKey();
		if (theKey != null) {
			setDebuggableObject(theKey.getFormID(), refDebuggable);
		}
	}

	/** Return ID of the thread.
	 * @return mThreadId
	 */
	public int getThreadID() {
		return mThreadId;
	}
	
	/** Return Hashtable Key Object associated with this ThreadInfo object.
	 * @return Integer object containing mThreadId.
	 */
	public Integer getKey() {
		// A new Integer is created each call. It compares equal by value, so it still works as a
		// Hashtable key.
		return new Integer(mThreadId);
	}
	
	/**
	 * Method to set current row for form
	 * @param	formID		Application Object ID (PID)
	 * @param	row			Row selected
	 */
	void setRow(String formID, int row)
	{
		FormInfo thisForm = (FormInfo) formObjs.get(formID);
		// Rows for forms that were not registered through setDebuggableObject are silently
		// dropped.
		if (thisForm != null)
			thisForm.setRow(row);
	}

	/**
	 * Method to get current selected row for form
	 * @param	formID		Application Object ID (PID)
	 * @return 0 = not found (unselected), else the row
	 */	
	int getRow(String formID)
	{
		int row = 0;
		
		FormInfo thisForm = (FormInfo) formObjs.get(formID);
		if (thisForm != null)
			row = thisForm.getRow();
		
		return(row);
	}
	
	/**
	 * Gets current depth within an EventCode
	 */
	int getCurrentStackFrameDepth() {
		return mCurrEventDepth;
	}

	/**
	 * Increment the stack depth
	 */
	int incrementStackFrameDepth() {
		mCurrEventDepth++;
		return mCurrEventDepth;
	}

	/**
	 * Decrement the stack depth
	 */
	int decrementStackFrameDepth() {
		// There is no lower bound, so unbalanced decrements make the depth negative.
		mCurrEventDepth--;
		return mCurrEventDepth;
	}

	/**
	 * Method to set current IDebuggable Object of this form
	 * @param	formID	PID of the object associated with this
	 * @param	theDbg	The actual IDebuggable
	 * @see		FormInfo
	 */
	void setDebuggableObject(String formID, IDebuggable theDbg)
	{
		FormInfo thisForm = (FormInfo) formObjs.get(formID);
		if (thisForm == null) {
			formObjs.put(formID, new FormInfo(theDbg));
			// The size is 1 right after a put only when the table was empty, so this records the
			// first form ever added.
			if (formObjs.size() == 1)
				firstForm = formID;
		}
		else
			thisForm.setDebuggableObject(theDbg);
	}
	
	/**
	 * Method to get current IDebuggable Object of this Thread.  If no formID
	 * is given, the IDebuggable of the first form put on the Thread is returned.
	 * @param	formID	PID of the object associated with this
	 * @return the IDebuggable, or null if none is found
	 * @see		FormInfo
	 */
	IDebuggable getDebuggableObject(String formID)
	{
		IDebuggable obj = null;
		FormInfo thisForm = null;
		String mesg;
		
		if (sE1Logger.isDebug())
		{
			StringBuffer sb = new StringBuffer(286);
			sb.append("ThreadInfo.getDebuggableObject(");
			sb.append(formID);
			sb.append(")");
			sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
		}
		// A null or empty ID means "any form" and falls back to firstForm. A non-empty unknown ID
		// returns null with no fallback.
		if (formID != null && formID.length() != 0) {
			thisForm = (FormInfo) formObjs.get(formID);
		}
		else if (0 < formObjs.size())
		{
			thisForm = (FormInfo) formObjs.get(firstForm);
			if (sE1Logger.isDebug())
			{
				mesg = "ThreadInfo.getDebuggableObject got some form";
				sE1Logger.debug(JdeLogComponent.RUNTIME, mesg, null, null, null);
			}
		}
		
		if (thisForm != null)
			obj = thisForm.getDebuggableObject();

		return obj;
	}
	
}
