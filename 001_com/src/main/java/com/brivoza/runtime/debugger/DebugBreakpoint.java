package com.brivoza.runtime.debugger;

/**
 * Describes a single breakpoint by application, form, control id, an error code and a line. All
 * five values are set once in the constructor, and no setters exist, so an instance cannot change
 * after it is built.
 */
public class DebugBreakpoint{
	
	private String mApplication;
	private String mForm;
	private long mControlId;
	private int mErCode;
	private int mLine;
	
	public DebugBreakpoint(String sApplication, String sForm, long sControlID, int sErCode, int sLine){
		mApplication = sApplication;
		mForm = sForm;
		mControlId= sControlID;
		mErCode = sErCode;
		mLine = sLine;
	}
	public String getApplication(){
		return mApplication;
	}
	public String getForm(){
		return mForm;
	}
	
	public long getControlID(){
		return mControlId;
	}
	public int getErCode(){
		return mErCode;
	}
	public int getLine(){
		return mLine;
	}
	
}
