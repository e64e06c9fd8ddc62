/*
 * Logs in with a security token supplied by the context. It sets the security-check and
 * user-change flags, checks that a token exists, and fills in the environment and role, using the
 * defaults when both are blank. It then logs in. On success a password near expiry is handled
 * before the pre-logged-on chain. Failures lead to the change-password or logged-off login page.
 */
package com.brivoza.services.login;

import com.brivoza.system.security.SecurityToken;

public class InitialTokenLoginState implements LoginState
{
	public InitialTokenLoginState() {}

	public void changeState(LoginContext ctx)
	{
		UserInfo ui = null;
		// These flags are set before the try block, so they hold even when login fails.
		ctx.setDrariRexSecurityCheck(Boolean.TRUE);
		ctx.setAnonUser(false);
		try 
		{
			String checkForUserChange = ctx.getParam("checkforuserchange");

			// Only "true" in any letter case turns the check on. A missing or other value turns it
			// off explicitly.
			if( checkForUserChange != null && checkForUserChange.equalsIgnoreCase("true") )
				ctx.setCheckForUserChange(true);
		    	else 
				ctx.setCheckForUserChange(false);

			SecurityToken token = ctx.getToken();

			// A missing token fails with code 31, which leads to the logged-off login page below.
			if (token == null)
				throw new LoginException(31, ctx.getResource());
			   
			String environment = ctx.getParam("Environment");
			String role = ctx.getParam("Role");

			if(environment == null)
				environment = "";
		
			if (role == null)
				role = "";
		
			// Defaults are used only when both parameters are missing or empty.
			if ((role.equals(""))
					&& (environment.equals("")))
			{
				String defaultRole = ctx.getDefaultRole();
				if (defaultRole != null)
					role = defaultRole;
				String defaultEnvironment = ctx.getDefaultEnvironment();
				if ( defaultEnvironment != null )
					environment = defaultEnvironment;
			}
				
			ui = new UserInfo(token, environment, role);

			if (ctx.login(ui))
			{
		    	// A password close to expiry stops the chain here and shows the login page under
		    	// the expiry state, instead of continuing to pre-logged-on.
		    	if (ctx.isPasswordAboutToExpire())
		    	{
		    	   ctx.setState(new LoggedOnPasswordAboutToExpireState());
			           ctx.getDisplayManager().displayLoginPage(ctx,null,ui);
		    	}
		    	else
		    	{	
			    	ctx.setState(new PreLoggedOnState());
			    	ctx.changeState();
		    	}
			}
			else
			{
				ctx.setState(new LoggedOffERRequiredState());
				ctx.getDisplayManager().displayEnvRolePage(ctx,null,ui);
			}
		}
		catch (LoginException e)
		{
	    	// Code 5 leads to the change-password state. Any other code resets to
	    	// LoggedOffUPERRequiredState. Both show the login page with the error.
	    	if (e.getErrorCode() == 5)
	    	{
				ctx.setState(new LoggedOffChangePasswordState());
				ctx.getDisplayManager().displayLoginPage(ctx, e, ui);
	    	}
	    	else
	    	{
				ctx.setState(new LoggedOffUPERRequiredState());
				ctx.getDisplayManager().displayLoginPage(ctx, e, ui);
	    	}
		}
	}
}
