package com.brivoza.runtime.debugger;

import com.brivoza.base.util.IntVector;
import com.brivoza.runtime.interfac.IDebuggable;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class used by ERDebugger to maintain the debugging state of one process: a form, or the engine
 * itself (process 0, no form). It holds the events the debugger registered for the process, the
 * threads running in it (ThreadInfo) and the pause of the process: a thread that reports an event
 * the debugger stops on waits in waitTillResume until the debugger resumes the process.
 */
public class DebugInfo {

	private IDebuggable mForm;
	private int mProcessID;
	/** Registered events (DebugEvent); the thread ID of an event holds its detail. */
	private Vector mEvents = new Vector();
	/** ThreadInfo by thread ID. */
	private Hashtable mThreads = new Hashtable();
	private boolean mWaiting = false;

	public DebugInfo(IDebuggable form, int processID) {
		mForm = form;
		mProcessID = processID;
	}

	public Integer getKey() {
		return new Integer(mProcessID);
	}

	public int getProcessID() {
		return mProcessID;
	}

	public IDebuggable getForm() {
		return mForm;
	}

	// registered events

	/**
	 * Returns false when the event is already registered.
	 */
	public synchronized boolean addEvent(int eventType, int scope, int detail) {
		if (eventExists(eventType, scope, detail)) {
			return false;
		}
		ThreadInfo thread = (ThreadInfo) mThreads.get(new Integer(detail));
		// The event records the thread's stack frame depth at registration; detail is read as the
		// thread ID, and an unknown thread gives depth 0.
		mEvents.addElement(new DebugEvent(eventType, scope, detail, thread == null ? 0 : thread.getCurrentStackFrameDepth()));
		return true;
	}

	/**
	 * Returns false when the event was not registered.
	 */
	public synchronized boolean removeEvent(int eventType, int scope, int detail) {
		for (int i = 0; i < mEvents.size(); i++) {
			DebugEvent event = (DebugEvent) mEvents.elementAt(i);
			// Matching ignores the recorded depth. Only the first match is removed, which is
			// enough because addEvent refuses duplicates.
			if (event.getEventType() == eventType && event.getScope() == scope && event.getThreadID() == detail) {
				mEvents.removeElementAt(i);
				return true;
			}
		}
		return false;
	}

	public synchronized boolean eventExists(int eventType, int scope, int detail) {
		for (int i = 0; i < mEvents.size(); i++) {
			DebugEvent event = (DebugEvent) mEvents.elementAt(i);
			if (event.getEventType() == eventType && event.getScope() == scope && event.getThreadID() == detail) {
				return true;
			}
		}
		return false;
	}

	public synchronized void clearEvents() {
		mEvents.removeAllElements();
	}

	// threads

	/**
	 * Returns true when the thread is new to the process.
	 */
	public synchronized boolean addThread(int threadID, IDebuggable debuggable) {
		Integer key = new Integer(threadID);
		if (mThreads.containsKey(key)) {
			return false;
		}
		mThreads.put(key, new ThreadInfo(threadID, debuggable));
		return true;
	}

	/**
	 * Returns true when the thread was known to the process.
	 */
	public synchronized boolean removeThread(int threadID) {
		return mThreads.remove(new Integer(threadID)) != null;
	}

	public synchronized boolean threadExists(int threadID) {
		return mThreads.containsKey(new Integer(threadID));
	}

	/**
	 * Adds the IDs of the process's threads to threadIDs.
	 */
	public synchronized void getThreads(IntVector threadIDs) {
		// IDs are appended; threadIDs is not cleared first. Hashtable gives the keys in no set
		// order.
		for (Enumeration e = mThreads.keys(); e.hasMoreElements();) {
			threadIDs.addElement(((Integer) e.nextElement()).intValue());
		}
	}

	/**
	 * An event starting on the thread goes one level deeper in its event stack.
	 */
	public synchronized void onEventStarted(IDebuggable debuggable, int threadID) {
		ThreadInfo thread = (ThreadInfo) mThreads.get(new Integer(threadID));
		// A thread first seen through an event is registered here, so addThread need not come
		// first.
		if (thread == null) {
			thread = new ThreadInfo(threadID, debuggable);
			mThreads.put(thread.getKey(), thread);
		}
		thread.incrementStackFrameDepth();
	}

	public synchronized void onEventEnded(int threadID) {
		ThreadInfo thread = (ThreadInfo) mThreads.get(new Integer(threadID));
		// An end event for an unknown thread is ignored, so depth is never decremented for it.
		if (thread != null) {
			thread.decrementStackFrameDepth();
		}
	}

	public synchronized void setRow(int threadID, String formID, int row) {
		ThreadInfo thread = (ThreadInfo) mThreads.get(new Integer(threadID));
		if (thread != null) {
			thread.setRow(formID, row);
		}
	}

	/**
	 * The row the form was on when the thread stopped; 0 when unknown.
	 */
	public synchronized int getRow(int threadID, String formID) {
		ThreadInfo thread = (ThreadInfo) mThreads.get(new Integer(threadID));
		return thread == null ? 0 : thread.getRow(formID);
	}

	public synchronized void setDebuggableObject(int threadID, String formID, IDebuggable debuggable) {
		ThreadInfo thread = (ThreadInfo) mThreads.get(new Integer(threadID));
		if (thread != null) {
			thread.setDebuggableObject(formID, debuggable);
		}
	}

	public synchronized IDebuggable getDebuggableObject(int threadID, String formID) {
		ThreadInfo thread = (ThreadInfo) mThreads.get(new Integer(threadID));
		return thread == null ? null : thread.getDebuggableObject(formID);
	}

	// pause and resume

	/**
	 * Pauses the calling thread until the debugger resumes the process.
	 */
	public synchronized void waitTillResume() {
		// The flag is shared by the whole process. The loop re-checks it because wait() may return
		// without a notify, and only resume or an interrupt clears it.
		mWaiting = true;
		while (mWaiting) {
			try {
				wait();
			}
			catch (InterruptedException e) {
				// An interrupt releases every thread paused on this process, since it clears the
				// shared flag. The interrupt status is set again for the caller.
				mWaiting = false;
				Thread.currentThread().interrupt();
			}
		}
	}

	public synchronized boolean isWaiting() {
		return mWaiting;
	}

	/**
	 * Resumes the paused threads of the process; false when none was paused.
	 */
	public synchronized boolean resume() {
		if (!mWaiting) {
			return false;
		}
		mWaiting = false;
		// notifyAll, because several threads of the process may be paused on this object.
		notifyAll();
		return true;
	}
}
