/*
 * Handles the password-about-to-expire step. With no ChangePassword parameter it redisplays the
 * login page; "YES" moves to change-password, any other value to pre-logged-on, then re-runs
 * changeState.
 */
package com.brivoza.services.login;

public class LoggedOnPasswordAboutToExpireState extends LoggedOnState
{
	public void changeState(LoginContext lc)
	{
		String changePassword = lc.getParam("ChangePassword");
		if(changePassword == null)
		{
			lc.getDisplayManager().displayLoginPage(lc, null, null);
		}
		else 
		{
			if(changePassword.equals("YES"))
			{
				lc.setState(new LoggedOffChangePasswordState());
				lc.changeState();
			}
			else
			{
				lc.setState(new PreLoggedOnState());
				lc.changeState();
			}
		}
	}
}
