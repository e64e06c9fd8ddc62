/*
 * Logs in from an HTTP Basic authentication header. When the header is present, its credentials
 * are overlaid with the context's default role and environment and passed to the context's login.
 * The login outcome then picks the next state and page. When the header is missing, or login
 * throws, an authenticate challenge is sent back.
 */
package com.brivoza.services.login;

public class InitialBasicAuthenticationState
	implements LoginState
{
	/**
	 * Counts login exceptions seen by this instance. From the third one on, the error page is
	 * shown in addition to the challenge.
	 */
	private int loginAttemptCount;

	public InitialBasicAuthenticationState()
	{
		loginAttemptCount = 0;
	}

	public void changeState(LoginContext lc)
	{
		if (lc.getBasicAuthenticationManager().isBasicAuthenticationHeaderPresent(lc.getRequest()))
		{
			UserInfo ui = 
				lc.getBasicAuthenticationManager().retrieveBasicAuthenticationHeader(lc.getRequest());
			String role = lc.getDefaultRole();
			String env = lc.getDefaultEnvironment();
			// A configured default overwrites whatever role or environment the header supplied; a
			// null default leaves it as it is.
			if (role != null)
				ui.setRole(role);
			if (env != null)
				ui.setEnvironment(env);
			try
			{
				if (lc.login(ui))
				{
					if (lc.isPasswordAboutToExpire()) {
						lc.setState(new LoggedOnPasswordAboutToExpireState());
						lc.getDisplayManager().displayLoginPage(lc, null, ui);
					} else {
						lc.setState(new PreLoggedOnState());
						lc.changeState();
					}
				}
				else
				{
					lc.setState(new LoggedOffERRequiredState());
					lc.getDisplayManager().displayEnvRolePage(lc, null, ui);
				}
			}
			catch (LoginException e)
			{
				loginAttemptCount++;
				lc.getBasicAuthenticationManager().sendAuthenticateResponse(lc.getResponse());
				if (loginAttemptCount >= 3)
				{
					try
					{
						lc.getDisplayManager().
							displayBasicAuthenticationLoginErrorPage(lc, e, ui);
					}
					catch (Throwable t2)
					{
						// A failure while rendering the error page is only printed, so the
						// challenge already sent still stands.
						System.err.println("Problem showing Basic Authentication Error Page: " + 
								t2.getMessage() + " " + t2.toString());
					}
				}
			}
		}
		else
		{
			lc.getBasicAuthenticationManager().sendAuthenticateResponse(lc.getResponse());
		}
	}
}
