package com.brivoza.runtime.interfac;

import com.brivoza.jas.net.NetManager;

/**
 * Receives the runtime's debugging events: engine, form, thread and event boundaries and each
 * event rule line about to run. ERDebugger implements it.
 */
public interface IERDebugger {

	/**
	 * Connects the debugger through the net manager; false when it cannot be loaded.
	 */
	boolean loadERDebugger(NetManager netManager);

	void onEngineStarted();

	void onEngineEnded();

	/**
	 * Returns the process ID given to the form.
	 */
	int onFormOpened(IDebuggable form);

	/**
	 * processID is the value onFormOpened returned for the form.
	 */
	void onFormClosed(int processID);

	void onThreadStarted(IDebuggable debuggable, int threadID);

	/**
	 * A thread is identified by its form's processID together with threadID.
	 */
	void onThreadEnded(int processID, int threadID);

	void onEventStarted(IDebuggable debuggable, int threadID);

	void onEventEnded(IDebuggable debuggable, int threadID);

	/**
	 * Called before each event rule line runs, with the grid row it runs for.
	 */
	void lineWillExecute(IDebuggable debuggable, Object token, int erCode, int line, int row, int threadID);
}
