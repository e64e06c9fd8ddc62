/*
 * Entry point of the login state machine. It first refuses login when a login-disabled message is
 * set. Otherwise it attaches a fresh LoginEnvironment and picks the first state that fits the
 * request and configuration. It then runs that state at once, so one call drives the whole chain.
 * A LoginException thrown before the chosen state runs ends on the login page.
 */
package com.brivoza.services.login;

import com.drarirex.e1.container.ContainerId;

public class InitialState implements LoginState
{
	public InitialState() {} 

	public void changeState(LoginContext ctx)
	{
		try 
		{
		    	// If login is disabled then skip everything else
		    	// and display the reason that login has been disabled.
			if( (com.brivoza.jas.UserManager.getLoginDisabledMessage() != null) &&
						(com.brivoza.jas.UserManager.getLoginDisabledMessage().length() > 0) )
			{
				throw new LoginException(49, ctx.getResource(null), 
					com.brivoza.jas.UserManager.getLoginDisabledMessage());
			}
			else
			{
				// Add the login environment
				LoginEnvironment loginEnvironment = new LoginEnvironment();
				
				// The login is marked as a portal login when the session carries an isWSRP
				// attribute or the container is Jpdk.
				boolean isWSRP = ((ctx.getRequest().getSession().getAttribute("isWSRP") == null))?false:true;
				boolean isJPDK = ctx.getRequest().getSession().getContainerId().equals(ContainerId.Jpdk);
				loginEnvironment.setPortal( isWSRP || isJPDK);
				loginEnvironment.setFormFactor(ctx.getFormFactor());
				ctx.setLoginEnvironment(loginEnvironment);
					
				// Cookie login is switched off when a redirector URL is in use, so the cookie
				// branch below cannot be chosen then.
				if( (ctx.usingRedirectorUrl()) && (ctx.isCookieOn()) )
					ctx.setCookieOn(false);
			
				// The order of these tests sets precedence. For example, a request with a User
				// parameter under Basic authentication still goes to parameter login when
				// parameter login is allowed, because that test comes first.
				if (ctx.isTokenSecurity())
					ctx.setState(new InitialTokenLoginState());
 	            		else if (ctx.isOracleSSOEnabled())
					ctx.setState(new InitialOracleSSOState());
 	            		else if (ctx.isOracleAccessSSOEnabled())
					ctx.setState(new InitialOracleAccessSSOState());
 	            		else if (ctx.getParam("User") != null && ctx.getParameterLoginAllowed())
				{
			    ctx.setParameterLoginOn(true);
					ctx.setState(new InitialParameterLoginState());
				}
 	            		else if (ctx.getParam("jdelogindecryptor") != null)
				{
			    ctx.setParameterLoginOn(true);
					ctx.setState(new InitialEncryptedLoginState());
				}
			    	else if (ctx.isBasicAuthenticationOn())
					ctx.setState(new InitialBasicAuthenticationState());
			    	else if (ctx.isCookieOn())
					ctx.setState(new InitialCookieOnState());
			    	else if (ctx.isAnonOn())
					ctx.setState(new InitialAnonymousOnState());
			    	else
					ctx.setState(new InitialAnonymousOffState());
			
				// Runs the chosen state right away. States that throw handle their own
				// LoginException, except those whose exceptions escape to the catch below.
				ctx.changeState();
			}
		}
		catch (LoginException le)
		{
		    	// The disabled message arrives here as code 49 and is shown with null user info.
		    	ctx.getDisplayManager().displayLoginPage(ctx, le, null);
		}
	}
}
