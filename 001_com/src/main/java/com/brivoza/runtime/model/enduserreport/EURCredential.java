/*
 * Holds a report-server user name and password. It is valid only when built through the
 * two-argument constructor.
 */
package com.brivoza.runtime.model.enduserreport;

public class EURCredential {
	private String mUser;
	private String mPassword;
	private boolean mValid = false;
	
	EURCredential(){
		
	}
	
	EURCredential(String puser, String ppass){
		mUser = puser;
		mPassword = ppass;
		mValid = true;
	}
	
	public String getUser(){return mUser;}
	
	public String getPassword() {return mPassword;}
	
	public boolean isValid() {return mValid;}
}
