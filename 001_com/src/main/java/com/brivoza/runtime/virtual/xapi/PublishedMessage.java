/*
 * Holds one message decoded from the network: its type, subscriber ID, handle, and the form,
 * application, version, metadata and value strings. Fields are set one at a time with no checks,
 * and the type, as tested by isFormEvent and isFormIntercon, decides which fields carry data.
 */
package com.brivoza.runtime.virtual.xapi;

/**
 * PublishedMessage object is used as container of all vital information
 * required at client level to perform desired operation with the 
 * form being acted upon. 
 *
 */
public class PublishedMessage
{

	int mMsgType;
	int mSubID;
	int mMsgHandle;
	/**
	 * The meta and value strings are tab-separated token lists that XAPIEventProcessor pairs up by
	 * position; form, application and version are single names.
	 */
	String mForm, mApp, mVersion, mFormMeta, mFormDSValues,
		   mPOMeta, mPOValues;
	
	/**
	 * Only these two types are accepted; PublishedMessageProcessor answers any other type with
	 * "Fail".
	 */
	public static final int CLIENT_MSG_EVENT_NOTIFY = 15001;
	public static final int CLIENT_MSG_FORM_INTERCON = 15002;
		
	public int getMsgType(){
		return mMsgType;
	}
	
	public int getSubID(){
		return mSubID;
	}
	
	public String getFormName(){
		return mForm;
	}
	
	public String getAppName(){
		return mApp;
	}
	
	public String getVersion(){
		return mVersion;
	}
	
	public String getFormDSValue(){
		return mFormDSValues;
	}
	
	public String getFormMeta(){
		return mFormMeta;
	}
	
	public String getPOValue(){
		return mPOValues;
	}
	
	public String getPOMeta()
	{
		return mPOMeta;
	}
	
	public void setMsgType(int msgType){
		mMsgType = msgType;
	}
	
	public void setSubID(int subID){
		mSubID = subID;
	}
	
	public void setFormName(String form){
		mForm = form;
	}
	
	public void setAppName(String app){
		mApp = app;
	}
	
	public void setVersion(String version){
		mVersion = version;
	}
	
	public void setFormDSValues(String formDS){
		mFormDSValues = formDS;
	}
	
	public void setFormMeta(String meta){
		mFormMeta = meta;
	}
	
	public void setPOValues(String poValues){
		mPOValues = poValues;
	}
	
	public void setPOMeta(String meta){
		mPOMeta = meta;
	}
	
	public boolean isFormEvent(){
		return mMsgType == CLIENT_MSG_EVENT_NOTIFY; 
	}
	
	public boolean isFormIntercon(){
		return mMsgType == CLIENT_MSG_FORM_INTERCON; 
	}
}
