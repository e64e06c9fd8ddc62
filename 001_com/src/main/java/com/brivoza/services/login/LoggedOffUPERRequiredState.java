package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.e1.container.LoginResponse;

public class LoggedOffUPERRequiredState implements LoginState
{
  private static String STAR_ALL = "*ALL";
    private static E1Logger sE1Logger = JdeLog.getE1Logger(LoggedOffUPERRequiredState.class);

    public void changeState(LoginContext context)
    {
        UserInfo uiData = null;
        context.setAnonUser(false);
        
        // try/catch to handle exceptions
        try
        {
            // parse param list to get vars from request
            String userId = context.getParam("User");
          //USER SSO login info
          String token = context.getParam("PS_TOKEN");

           // Missing userId and no PS_TOKEN is an error
          if (userId == null && token == null ) {
               // A PS_TOKEN alone is enough here. The user id then becomes an empty string below.
               throw new LoginException(
                    3,
                    context.getResource());
          }
                
            String password = context.getParam("Password");
            // Removed after reading so the password is not left in the parameter list for later
            // states.
            context.removeParam("Password");
            String env = context.getParam("Environment");
            String role = context.getParam("Role");
            
            if (userId == null ) 
            userId = "" ;
            
            if ( context.isEnvAndRoleHidden() )
            {
               // Hidden env/role always takes the configured defaults, even when the request sent
               // values. The role chooser check below can still replace the role with *ALL.
               role = context.getDefaultRole();
               env = context.getDefaultEnvironment();
            }
            
            // If the role chooser is off, set role to "*ALL".
            if (!context.isRoleChooserOn())
            {
            role = STAR_ALL;
            }             
            // check for missing environment 
            if( env == null )
            {
            env = "";
            }
            
            
             // check for missing role
            if( role == null )
            {
            role = "";
            }
            
            uiData = new UserInfo(userId, password, token, env, role);
        
            String rememberMe = context.getParam("rememberMe");
            boolean bRemember = false;

            // Only the exact, case-sensitive value YES turns remember-me on.
            if ((rememberMe != null) &&  rememberMe.equals("YES"))
            {
                bRemember = true;
            }

          // the remember-me cookie is only used when no redirector is configured
          if (bRemember && (context.getRedirectorUrl() == null)) {
            context.setCookieOn(true);
          } else            {
                context.setCookieOn(false);

                // clear cookie so that cookie state is null even if it was set previously
                {
                    context.getCookieManager().clearCookieInformation(context.getResponse());
                }
            }

            // attempt user login
            if( context.login(uiData) )
            {
                //check if JDE user password is about to expire
                if (context.isPasswordAboutToExpire()) {
                    context.setState(new LoggedOnPasswordAboutToExpireState());
                    context.getDisplayManager().displayLoginPage(context, null, uiData);
                }
                else {
                    // next state = pre-logged on
                    context.setState(new PreLoggedOnState());
                    context.changeState();
                }
            }
            else
            {
              // next state = LER required
              context.setState(new LoggedOffERRequiredState());

              // A false login result means env/role are still needed. The next state is set before
              // any of the branches below, so it applies to the following request.
              if (context.getResponse() instanceof LoginResponse) {
                //If this is a redirected login from E1 so redirect back
                context.redirectToE1();
              } else {
                    if (context.isEnvAndRoleHidden())
                {
                      // The code 50 thrown here is handled by the catch below, where the SSO
                      // checks are tested before code 50.
                      sE1Logger.severe(JdeLogComponent.OWHTML, "User login failed due to missing or invalid default environment/role or bad roleChooser setting.  (Env='"+env+"', Role='"+role+"', displayEnvAndRole=" + ((context.isEnvAndRoleHidden()) ? "hide" : "show") + ", roleChooser=" + ((context.isRoleChooserOn()) ? "on" : "off") + ", user='" + uiData.getUserId() + "').", null, null);
                          // error => throw login error exception
                          throw new LoginException(50, context.getResource());
                }
                else
                {
                    context.getDisplayManager().displayEnvRolePage(context, null, uiData);
                }
            }
            }

        }
        catch(LoginException e)
        {
            if( e.getErrorCode() == 5 )
            {
                // next state = pwchg
                context.setState(new LoggedOffChangePasswordState());
                context.getDisplayManager().displayLoginPage(context, e, uiData);

            }// if Oracle Single Sign-on is on, pass the flow to InitialOracleSSOState
            else if(context.isOracleSSOEnabled())
            {
                // Change state to InitialOracleSSOState to retrieve OracleSSO user id
                context.setState(new InitialOracleSSOState());
                // Since the SSO checks come before the code 50 check, with SSO enabled every error
                // except code 5 hands control to the SSO state, including a failed env/role login.
                context.changeState();
            }
            // if Oracle Access Single Sign-on is on, pass the flow to 
        // InitialOracleAccessSSOState to retrieve OracleAccessSSO user id
            else if(context.isOracleAccessSSOEnabled())
            {
                // Change state to InitialOracleAccessSSOState to retrieve OracleAccessSSO user id
                context.setState(new InitialOracleAccessSSOState());
                context.changeState();
            }
            else if(e.getErrorCode() == 50)
         {
               // display the login exception error page
               context.getDisplayManager().displayLoginErrorPage(context, e);
         }
            else
            {
                // otherwise, redisplay the login page
                context.getDisplayManager().displayLoginPage(context, e, uiData);
            }
        }
    }
}
