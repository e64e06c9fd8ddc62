/*
 * Bundles a token string with details of the client request as a TELoginCredentialWrapper, using
 * plain getters and setters with no validation or derived state.
 */
package com.brivoza.services.login.taskexplorer;

public class PSTokenCredential implements TELoginCredentialWrapper {
	
	/**
	 * All five fields start null and keep whatever the setters pass, including empty strings;
	 * nothing here checks or trims them.
	 */
	private String pstoken;
	private String  remoteHost;
	private String  jsessionid;
	private String  acceptLanguage;
	private String  userAgent;

	
	public String getPstoken() {
		return pstoken;
	}

	public void setPstoken(String pstoken) {
		this.pstoken = pstoken;
	}
	
	public String getRemoteHost() {
		return remoteHost;
	}

	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}
	
	public String getJsessionid() {
		return jsessionid;
	}

	public void setJsessionid(String jsessionid) {
		this.jsessionid = jsessionid;
	}
	
	public String getAcceptLanguage() {
		return acceptLanguage;
	}

	public void setAcceptLanguage(String acceptLanguage) {
		this.acceptLanguage = acceptLanguage;
	}
	
	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

}
