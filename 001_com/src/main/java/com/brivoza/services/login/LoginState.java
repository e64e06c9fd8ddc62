package com.brivoza.services.login;

/**
 * Used to make it easier for login to set the correct page it is in for a session when
 * going through the login process.
 */
public interface LoginState
{
	/**
	 * Implementations may set a new state on the context and call its changeState again to run
	 * that state immediately.
	 */
	public void changeState(LoginContext lc);
}
