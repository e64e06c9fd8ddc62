package com.brivoza.services.login;

/**
 * Terminal state. Login and isLoggedIn test with instanceof, so every subclass also counts as
 * logged on.
 */
public class LoggedOnState implements LoginState
{
	/**
	 *changeState implementation for LoginState.  A logged on state is
	 *the terminal state, so this does nothing.
	 */
	public void changeState(LoginContext lc)
	{
	}
}
