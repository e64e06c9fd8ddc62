/*
 * Logs in a user whose id and password arrive together as one encrypted request value. It decrypts
 * that value and splits it into user id and password, then fills in environment and role from
 * request parameters or the context defaults before calling the context login. A successful login
 * moves to a pre-logged-on state and runs that state at once; a refused one shows the environment
 * and role page. Any LoginException resets the state and shows the login page again.
 */
package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

public class InitialEncryptedLoginState
	implements LoginState {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(InitialEncryptedLoginState.class);
		
	public InitialEncryptedLoginState()
	{
	}

	public void changeState(LoginContext ctx)
	{
		UserInfo   ui   = null;
		// Cleared first, so the context is not marked anonymous even if decryption or login fails
		// later.
		ctx.setAnonUser(false);
		
		try
		{
			String role      	= null;
			String environment 	= null;
			String userId 	   	= null;
			String password 	= null;

			// Unpack encrypted user id and password ("userId&password")
			try {
				String decryption = DecryptionManager.decrypt(ctx.getDecryptorList(), 
																ctx.getParam("jdelogindecryptor"),
																ctx.getParam("jdeloginvalue"));
				// Splits at the first "&", so "bob&pa&ss" gives user "bob" and password "pa&ss"; a
				// value with no "&" makes substring throw, ending in error code 3.
				userId = decryption.substring(0,decryption.indexOf("&"));
				password = decryption.substring(decryption.indexOf("&") + 1);
			} catch (Exception e) {
				StringBuffer messageBuffer = new StringBuffer(286);
				messageBuffer.append("InitialEncryptedLoginState.changeState(): ");
				messageBuffer.append("\nError while login for the usedId: ");
				messageBuffer.append(userId);
				messageBuffer.append("\nUserId decryption failed ");
				sE1Logger.warn(JdeLogComponent.SERVICES, 
								messageBuffer.toString(),
								null, null, e);
				throw new LoginException(3, ctx.getResource());
			}
			
			if (userId == null)
				throw new LoginException(3, ctx.getResource());
				
			if (password == null)
				throw new LoginException(1, ctx.getResource());
				
			environment = ctx.getParam("Environment");
			role        = ctx.getParam("Role");
			    
			if (environment == null)
				environment = "";

			if (role == null)
				role = "";

			// Defaults are used only when both values are blank; if just one was given, the other
			// stays empty.
			if ((role.equals(""))
				&& (environment.equals("")))
			{
				role = ctx.getDefaultRole();
				environment = ctx.getDefaultEnvironment();
				if (role == null)
					role = "";
				if (environment == null)
					environment = "";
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
				ctx.getDisplayManager().displayEnvRolePage(ctx,null,ui);
			}
		}
    	catch (LoginException e)
		{
			// Only error code 5 leads to the change-password state; every other code, including 1
			// and 3 raised above, needs the user to log in again.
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
