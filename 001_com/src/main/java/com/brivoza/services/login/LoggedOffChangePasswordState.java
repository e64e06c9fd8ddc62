package com.brivoza.services.login;

public class LoggedOffChangePasswordState implements LoginState
{

    public void changeState(LoginContext context)
    {
        UserInfo uiData = null;

        // try/catch to handle exceptions
        try
        {
            // parse param list to get vars from request
            String userId = context.getParam("User");
            String pw = context.getParam("Password");
            // Each password is removed from the parameter list right after it is read, so no later
            // state or page can read it back from the context.
            context.removeParam("Password");
            String newPw = context.getParam("NewPassword");
            context.removeParam("NewPassword");
            String confirmPw = context.getParam("ConfirmPassword");
            context.removeParam("ConfirmPassword");
            
            String env = context.getParam("Environment");
            if ( env == null )
          {
              env = "" ;
          }
            String role = context.getParam("Role");
            if ( role == null )
          {
              role = "";
          }

            uiData = new UserInfo(userId, pw, env, role);

            // validate password change parameters
            if(newPw == null)
            {
                // Code 5 is one of the codes handled below that keep the user on this password
                // change page.
                throw new LoginException(5, context.getResource());
            }
            PasswordChangeUtility.validatePasswordChange(userId, pw, newPw, confirmPw, context.getResource());

            // attempt password change / user login
            if(context.login(uiData,newPw)){

                // A true result completes the login. A false result sends the user on to pick an
                // environment and role.
                context.setState(new PreLoggedOnState());
                context.changeState();
            }
            else{ // ER is required 
                context.setState(new LoggedOffERRequiredState());
                
                context.getDisplayManager().displayEnvRolePage(context, null, null);
            }
        }
        catch(LoginException e)
        {
          // The listed codes and any PasswordChangeException keep this state so the user can
          // retry. Every other code restarts at the user/password page.
          LoginException le = e;

            // error: stay in this state and display password change page
            if(le.getErrorCode() == 5 || (le instanceof PasswordChangeException)
                || le.getErrorCode() == 11
                    || le.getErrorCode() == 8
                    || le.getErrorCode() == 1
                    || le.getErrorCode() == 41
                    || le.getErrorCode() == 42
                    || le.getErrorCode() == 43
                    || le.getErrorCode() == 44
                    || le.getErrorCode() == 45
                    || le.getErrorCode() == 46)
            {
              //Check if JDE user password is about to expire
              if (context.isPasswordAboutToExpire()) {
                  // The expiry warning state takes precedence. In that case code 1 is shown as it
                  // is and is not replaced by 29.
                  context.setState(new LoggedOnPasswordAboutToExpireState());
              } else {
                   // report an unexpected system error as an invalid user/password
                    if (le.getErrorCode() == 1) {
                           le =  new LoginException(29, context.getResource());
                    }
              }
              context.getDisplayManager().displayLoginPage(context, le, uiData);
            }

            // error: clear state and display user/pass login page
            else
            {
                context.setState(new LoggedOffUPERRequiredState());
                context.getDisplayManager().displayLoginPage(context, le, uiData);
            }

        }
    }
}
