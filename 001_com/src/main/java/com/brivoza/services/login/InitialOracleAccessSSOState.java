/*
 * Logs a user in by single sign-on, reading the user id from the JDE_SSO_UID request header. A
 * non-empty id is upper-cased and turned into a security token by the token generator. The token
 * is wrapped with the environment and role into a UserInfo and passed to the context's login,
 * whose result picks the next state. A missing id is answered with a 401 error. Any LoginException
 * sends the user to the logged-off login page.
 */
package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.security.SecurityToken;
import com.drarirex.base.TokenGenerator;
import com.drarirex.base.TokenGeneratorException;
import com.drarirex.base.TokenGeneratorFactory;
import com.drarirex.e1.container.LoginRequest;
import com.drarirex.e1.container.LoginResponse;

/**
 * Use HTTP header variables for fetching the user's name.
 * The tokenGeneratorFactory is used to generate a user specific token.  
 **/
public class InitialOracleAccessSSOState implements LoginState
{
	/**
	 * One static logger is shared by every instance.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(InitialOracleAccessSSOState.class);
	
	public InitialOracleAccessSSOState()
	{
	}

	public void changeState(LoginContext ctx)
	{
		sE1Logger.severe(JdeLogComponent.SERVICES, "InitialOracleAccessSSOState.changeState()", null, null, null);
		UserInfo ui = null;
		// The anonymous flag is cleared before anything can fail, so it stays false even when no
		// user id is found.
		ctx.setAnonUser(false);
		String userId = null;
		try
		{
			try
			{
				// The cast requires the request to be a LoginRequest. Any exception here,
				// including a failed cast, is logged and treated as no user id.
				userId = ((LoginRequest)ctx.getRequest()).getHeaderVar("JDE_SSO_UID");
			}
			catch (Exception e)
			{
				StringBuffer messageBuffer = new StringBuffer(286);
				messageBuffer.append("InitialOracleAccessSSOState.changeState(): ");
				messageBuffer.append("\nException has occurred when retrieving remote user ID from HTTP header for Oracle Access Single Sign-on");
				messageBuffer.append(e.getMessage());
				messageBuffer.append("\n | User id: ");
				messageBuffer.append(ctx.getUserId());
				messageBuffer.append(",Environment: ");
				messageBuffer.append(ctx.getLoginEnvironment());
				sE1Logger.warn(JdeLogComponent.SERVICES, messageBuffer.toString(), null, null, e);
				userId = null;
			}
	
			// Only a non-empty id continues. Null or "" falls through to the 401 branch below.
			if (userId != null && userId.length() > 0)
			{
				String token;
				
				// The id is upper-cased first, so "jsmith" and "JSMITH" produce a token for the
				// same name. A generator failure is rethrown as LoginException code 47 and handled
				// by the outer catch.
				TokenGenerator generator = TokenGeneratorFactory.getTokenGenerator();
	    		try
	    		{
	    				// Call TokenGenerator to generate a token for this user.
	    			token = generator.generateToken(userId.toUpperCase(), ctx.getRequest().getLocale());
	    		}
	    		catch (TokenGeneratorException e)
	    		{
	    			StringBuffer messageBuffer = new StringBuffer(286);
				messageBuffer.append("InitialOracleAccessSSOState.changeState()");
				messageBuffer.append("\nError while generating a Token for the userName: ");
				messageBuffer.append(userId);
				messageBuffer.append("\nException has occurred when generating a Token ");
				messageBuffer.append(e.getMessage());	
    		        sE1Logger.warn(JdeLogComponent.SERVICES, messageBuffer.toString(), null, null, e);
	    			throw new LoginException(47, ctx.getResource(null));
	    		}

			SecurityToken sToken = new SecurityToken(token);
			// Request parameters take precedence. The defaults apply only when both Role and
			// Environment are missing or empty. For example, Role=ADMIN with no Environment keeps
			// role ADMIN and an empty environment.
			String environment = ctx.getParam("Environment");
			String role = ctx.getParam("Role");
				 
			if(environment == null)
			{
				environment = "";
			}
	
			if (role == null)
			{
			 	role = "";
			}
	
			if ((role.equals(""))
				&& (environment.equals("")))
			{
				String defaultRole = ctx.getDefaultRole();
				if (defaultRole != null)
				{
					role = defaultRole;
				}
				String defaultEnvironment = ctx.getDefaultEnvironment();
				if ( defaultEnvironment != null )
					environment = defaultEnvironment;
			}
				
			// This UserInfo is built from the token, not from a password.
			ui = new UserInfo(sToken, environment, role);
	
			// True continues straight into the pre-logged-on chain. False asks the user to choose
			// an environment and role.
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
				// The SSO user id is recorded on the login environment after either login outcome,
				// but not when login throws, because the exception skips these lines.
				sE1Logger.severe(JdeLogComponent.SERVICES, "SSO user ID:" + userId, null, null, null);
				ctx.getLoginEnvironment().setSSOUserId(userId);
			}
			else
			{
				// With no usable id, the problem is logged and the response gets a 401. A failure
				// while sending it is only logged, and the state is left unchanged.
				try
				{
					StringBuffer messageBuffer = new StringBuffer(286);
					messageBuffer.append("InitialOracleAccessSSOState.changeState()");
					messageBuffer.append("\n Error obtaining remote user id from HTTP header for Single Sing-on. Please check your Oracle Access SSO configuration");
					messageBuffer.append("\n | User id: ");
					messageBuffer.append(ctx.getUserId());
					messageBuffer.append(",Environment: ");
					messageBuffer.append(ctx.getLoginEnvironment());
								
					sE1Logger.severe(JdeLogComponent.SERVICES, messageBuffer.toString(), null, null, null);
					((LoginResponse)ctx.getResponse()).sendError(401, "Oracle Access SSO Authorization Required");
				}
				catch (Exception e)
				{
					StringBuffer messageBuffer = new StringBuffer(286);
					messageBuffer.append("InitialOracleAccessSSOState.changeState()");
					messageBuffer.append("\nException has occurred when displaying Authorization error.");
					messageBuffer.append(e.getMessage());
					messageBuffer.append("\n | User id: ");
					messageBuffer.append(ctx.getUserId());
					messageBuffer.append(",Environment: ");
					messageBuffer.append(ctx.getLoginEnvironment());
				

					sE1Logger.severe(JdeLogComponent.SERVICES, messageBuffer.toString(), null, null, e);
				}
			}
		}
		catch (LoginException e)
		{
				// This catches failures from both token generation and login. ui is still null
				// when the failure happens before it is built.
				ctx.setState(new LoggedOffUPERRequiredState());
				ctx.getDisplayManager().displayLoginPage(ctx, e, ui);
		}
	}
}
