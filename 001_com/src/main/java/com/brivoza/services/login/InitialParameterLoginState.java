/*
 * Logs in with the User, Password, Environment and Role request parameters. Missing credentials
 * raise a LoginException. Environment and role fall back to the context defaults only when both
 * are blank. The login result picks the next state, and an exception redisplays the login page.
 */
package com.brivoza.services.login;

public class InitialParameterLoginState
	implements LoginState {
	public InitialParameterLoginState()
	{
	}

	
	public void changeState(LoginContext ctx)
	{
		UserInfo   ui   = null;
		ctx.setAnonUser(false);
		try
		{
			String role;
			String environment;
			String userId = ctx.getParam("User");
			// User is checked before Password, so a request missing both reports code 3.
			if (userId == null)
			{
				throw new LoginException(3, ctx.getResource());
			}
		    String password = ctx.getParam("Password");
			if (password == null)
			 	throw new LoginException(1, ctx.getResource());
			environment = ctx.getParam("Environment"); 
			role = ctx.getParam("Role");
			    
			if (environment == null)
			{
			 	environment = "";
			}
			
			if (role == null)
			{
			 	role = "";
			}
			
			// The defaults apply only when both values are empty. A non-null default replaces the
			// empty value.
			if ((role.equals(""))
				&& (environment.equals("")))
			{
				String defaultRole	= ctx.getDefaultRole();
				String environ		= ctx.getDefaultEnvironment();
				if (defaultRole != null)
					role 		= defaultRole;
				if (environ != null)
					environment = environ;
			}
					
			ui = new UserInfo(userId, password, environment, role);
			if (ctx.login(ui))
			{
				ctx.setState(new PreLoggedOnState());
				ctx.changeState();
			}
			else
			{
				ctx.setState(new LoggedOffERRequiredState());
				ctx.getDisplayManager().displayEnvRolePage(ctx, null, ui);
			}
		}
    	catch (LoginException e)
		{
			// Code 5 moves to the change-password state. Every other code keeps the current state
			// and only redisplays the login page with the error.
			if (e.getErrorCode() == 5)
			{
				ctx.setState(new LoggedOffChangePasswordState());
				ctx.getDisplayManager().displayLoginPage(ctx, e, ui);
			}
			else
			{
				ctx.getDisplayManager().displayLoginPage(ctx, e, ui);
			}
		}
		
	}
}
