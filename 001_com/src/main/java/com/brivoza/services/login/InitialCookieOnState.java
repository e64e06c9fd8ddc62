/*
 * Starts login from values read from the request's cookie. Unless direct login is set, it only
 * shows the login page filled in with those values. Otherwise it logs in and moves on: to the
 * pre-logged-on chain on success, to the environment/role page when login returns false, and to
 * the cookie-failure state when login throws.
 */
package com.brivoza.services.login;

public class InitialCookieOnState 
	implements LoginState
{
	public InitialCookieOnState() {}

	private String name;
	private String password;
	private String environment;
	private String role;

	public void changeState(LoginContext ctx)
	{
		UserInfo ui = ctx.getCookieManager().retrieveCookieInformation(ctx.getRequest());
		if (!ctx.isLoginDirect())
		{
			ctx.setState(new LoggedOffUPERRequiredState());
			ctx.getDisplayManager().displayLoginPage(ctx,null,ui);
		}
		else
		{
			try{
				if (ctx.login(ui))
				{
					ctx.setState(new PreLoggedOnState());
					ctx.changeState();
				}
				else
				{
					ctx.setState(new LoggedOffERRequiredState());
					ctx.getDisplayManager().displayEnvRolePage(ctx,null,ui);
				}
			}
			catch (LoginException e)
			{
				ctx.setState(new InitialCookieOnLoginFailedState());
				ctx.changeState();
			}
		}
	}
}
