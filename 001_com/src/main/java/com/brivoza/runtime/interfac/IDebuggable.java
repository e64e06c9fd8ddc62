package com.brivoza.runtime.interfac;

import com.brivoza.base.AppObjKey;

/**
 * Names passed to getDebugValue and setDebugValue are split on the given delimiters, and
 * VAR_DELIMITERS "|" is the common choice. Both methods return the number of elements. Thread
 * types and event codes use 1, 2, 4, 8 and 16, so each code is a distinct bit. getParentForm is
 * expected to return an IForm.
 */
public interface IDebuggable 
{
    /**
     * Common variable delimiter
     */
    public static final String VAR_DELIMITERS = "|";

    /**
     * Returns an AppObjKey. AppObjKey contains system, name, type, language,
     * revision and ecn.
     * @return AppObjKey
     */
    public AppObjKey getAppObjKey();

    /**
     * Sets the process id.
     * @param id
     */
    public void setProcessId(int id);

    /**
     * Gets the process id.
     * @return processId
     */
    public int getProcessId();

    /**
     * Returns the parent which needs to be an IForm
     * @return IDebuggable
     */
    public IDebuggable getParentForm();

    /**
     *  Returns the threadtype. Using begin or end with these equal values 
     *  CMEventBegin = 1
	 *  CMEventEnd = 2
	 *  CMControlEventBegin = 4
	 *  CMControlEventEnd = 8 
	 *  CMSubFormStart=16
     * @return int
     */
    public int getThreadType();

    /**
     * Gets the debug value by name.
     * @param name
     * @param delimiters
     * @param debugDepth
     * @param valueName
     * @return numberOfElements
     */
    public int getDebugValue(String name, String delimiters, int debugDepth, StringBuffer valueName);

    /**
     * Sets the debug value by name.
     * @param name
     * @param delimiters
     * @param debugDepth
     * @param valueName
     * @return numberOfElements
     */
    public int setDebugValue(String name, String delimiters, int debugDepth, String valueName);

    /**
     * event codes: CMEventBegin = 1 CMEventEnd = 2 CMControlEventBegin = 4
     * CMControlEventEnd = 8 CMSubFormStart=16
     * @param debugSource
     * @param ev
     * @param threadName
     * @param threadType
     */
    public void onLineWillExecute(Object debugSource, int ev, int threadName, int threadType);

    /**
     * onEventStarted
     */
    public void onEventStarted();

    /**
     * onEventEnded
     */
    public void onEventEnded();
}
