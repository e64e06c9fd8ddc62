/*
 * Carries one LoginEnvironment as a TELoginCredentialWrapper; the field is null until setLoginEnv
 * assigns it, and nothing validates it.
 */
package com.brivoza.services.login.taskexplorer;

import com.brivoza.services.login.LoginEnvironment;

public class LoginEnvironmentCredential implements TELoginCredentialWrapper {

	private LoginEnvironment loginEnv;

	public LoginEnvironment getLoginEnv() {
		return loginEnv;
	}

	public void setLoginEnv(LoginEnvironment loginEnv) {
		this.loginEnv = loginEnv;
	}

}
