package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.security.SecurityToken;

public class LoggedOffERRequiredState implements LoginState
{  
  private static String STAR_ALL = "*ALL";
  private static E1Logger sE1Logger = JdeLog.getE1Logger(LoggedOffERRequiredState.class);

    public void changeState(LoginContext context)
    {
        UserInfo uiData = null;
        context.setAnonUser(false);

            String userId = null;  
            String password = null;
          SecurityToken token = null;
            String env = null;
            String role = null;

            // try/catch to handle exceptions
            try
            {
                // parse param list to retrieve vars stored in memory from previous request
                userId = context.getLoginEnvironment().getUserId();
                // User, password and token come from the login environment kept from the previous
                // request, not from this one. Only env and role are read from this request.
                password = context.getLoginEnvironment().getPassword();
                token=context.getLoginEnvironment().getInitialToken();
                
                // parse param list for vars in this request
                env = context.getParam("Environment");
                role = context.getParam("Role");

               // If Environment and Role hidden, use default values.
               if (context.isEnvAndRoleHidden())
              {
                   // When env and role are hidden, the configured defaults replace whatever the
                   // request sent. The role chooser check runs after this, so with the chooser off
                   // *ALL wins over the default role.
                   env = context.getDefaultEnvironment();
                   role = context.getDefaultRole();
              }
               // If the role chooser is off, set role to "*ALL".
               if (!context.isRoleChooserOn())
              {
                   role = STAR_ALL;
              }           

                // check for missing environment (allowed if environment and role is hidden)
                if( env == null && !context.isEnvAndRoleHidden() )
                {
                   // Code 2 is caught below, and the env/role page is redisplayed in this same
                   // state.
                   throw new LoginException(2, context.getResource());
                }
                
                // default a missing environment to empty
                if( env == null )
                {
                  // Env can still be null here only when env and role are hidden and no default
                  // environment is configured.
                  env = "" ;
                }

                // default a missing role to empty
                if ( role == null )
                {
                  role = "";
                }

                uiData = new UserInfo(userId, password, token, env, role);

                // attempt user login
                if( context.login(uiData) )
                {
                    //check if JDE user password is about to expire
                    if (context.isPasswordAboutToExpire()) {
                        context.setState(new LoggedOnPasswordAboutToExpireState());
                        // When the password is near expiry, the login page is shown with no error
                        // while in the expiry state.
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
                  // A false login result is logged and turned into code 51 when env/role are
                  // shown, or 50 when they are hidden. Both end on the login error page below,
                  // with no state change.
                  if (!context.isEnvAndRoleHidden())
                   {
                    sE1Logger.severe(JdeLogComponent.OWHTML, "User login failed because roleChooser is off but " + STAR_ALL + " is not a valid role for user.  (Env='"+env+"', Role='"+role+"', displayEnvAndRole=" + ((context.isEnvAndRoleHidden()) ? "hide" : "show") + ", roleChooser=" + ((context.isRoleChooserOn()) ? "on" : "off") + ", user='" + uiData.getUserId() + "').", null, null);
                        // error => throw login error exception
                        throw new LoginException(51, context.getResource());
                    }
                    else
                  {
                    sE1Logger.severe(JdeLogComponent.OWHTML, "User login failed due to missing or invalid default environment/role or bad roleChooser setting.  (Env='"+env+"', Role='"+role+"', displayEnvAndRole=" + ((context.isEnvAndRoleHidden()) ? "hide" : "show") + ", roleChooser=" + ((context.isRoleChooserOn()) ? "on" : "off") + ", user='" + uiData.getUserId() + "').", null, null);
                        // error => throw login error exception
                        throw new LoginException(50, context.getResource());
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
                }
                else if ( e.getErrorCode() == 2 )
                {
            // Falls back to the environment kept from the previous request so the role page can be
            // prefilled. The role is still the one from this request.
            env = context.getLoginEnvironment().getEnvironment();
            // error: if we know the env, then display the role page
            if( env != null && env.length() > 0 )
            {
                uiData = new UserInfo(userId, password, token, env, role);
                context.getDisplayManager().displayEnvRolePage(context, e, uiData);
            }
            // error: stay in this state and display the env/role page
            else
            {
                context.getDisplayManager().displayEnvRolePage(context, e, null);
            }
                }

                // otherwise, display the login exception error page
                else if((e.getErrorCode() == 51) ||
                    (e.getErrorCode() == 50))
                {
                   context.getDisplayManager().displayLoginErrorPage(context, e);
                }
              else {
                // Any other code ends this attempt. Basic authentication gets an unauthorized
                // response; otherwise the user/password page is shown again.
                if (context.isBasicAuthenticationOn()) {
                  context.setState(new InitialBasicAuthenticationState());
                  context.getBasicAuthenticationManager().sendUnauthorizedResponse(context.getResponse());
                } else {
                  context.setState(new LoggedOffUPERRequiredState());
                  context.getDisplayManager().displayLoginPage(context, e, uiData);
                }
              }
            }

    }

}
