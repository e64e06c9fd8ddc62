/*
 * After a failed cookie login, hands control to the anonymous-on or anonymous-off start state and
 * runs it at once.
 */
package com.brivoza.services.login;

public class InitialCookieOnLoginFailedState 
	implements LoginState
{
	public void changeState(LoginContext lc)
	{
		if (lc.isAnonOn())
			lc.setState(new InitialAnonymousOnState());
		else
			lc.setState(new InitialAnonymousOffState());
		lc.changeState();
	}
}
