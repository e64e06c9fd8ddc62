/*
 * Holds, with getters only, one executed system function's name, a control name that may be null,
 * and whether an error was caught, as returned by the wizard handler.
 */
package com.brivoza.runtime.er.sysfunctions;

public class SysFunctionLoggingInfo {
	private String mSysFuncName = null;
	private String mControlName = null;
	private boolean mErrorOccured = false;

	public SysFunctionLoggingInfo(String sysFuncName, String controlName, boolean errorOccured) {
		mSysFuncName = sysFuncName;
		mControlName = controlName;
		mErrorOccured = errorOccured;
	}

	public String getSysFuncName() {
		return mSysFuncName;
	}

	public String getControlName() {
		return mControlName;
	}

	public boolean isErrorOccured() {
		return mErrorOccured;
	}

}
