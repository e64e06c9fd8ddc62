package com.brivoza.runtime.relinfo;

/**
 * The user name and password with which a user signs on to a related information product. An
 * empty credential (no user name) means the user has not entered one.
 */
public class RICredential {

	private String mUsername;
	private String mPassword;

	public RICredential() {
		this(null, null);
	}

	public RICredential(String username, String password) {
		mUsername = username;
		mPassword = password;
	}

	public String getUsername() {
		return mUsername;
	}

	public String getPassword() {
		return mPassword;
	}

	/**
	 * A user name of only spaces counts as not entered. The password is never checked.
	 */
	public boolean isConfigured() {
		return mUsername != null && mUsername.trim().length() > 0;
	}
}
