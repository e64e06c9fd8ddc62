/*
 * Pairs the error list and the action list for one call. Both are set only in the constructor and
 * are read through getters afterward.
 */
package com.brivoza.system.kernel;

public class CallObjectResponse
{
	private CallObjectErrorList mErrorList;
	private CallObjectActionList mActionList;
	
	public CallObjectResponse(CallObjectErrorList errorList, CallObjectActionList actionList)
	{
		mErrorList = errorList;
		mActionList = actionList;
	}

	public CallObjectActionList getActionList()
	{
		return mActionList;
	}

	public CallObjectErrorList getErrorList()
	{
		return mErrorList;
	}

	
}
