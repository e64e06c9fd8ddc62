package com.brivoza.services.login;

import com.drarirex.e1.container.LoginResponse;

/**
 *  This class represents the LoginContext state indicating that
 *  a Login attemp has not yet been made.
 */

public class PreLoggedOnState implements LoginState
{

    public PreLoggedOnState()
{
    }

    public void changeState(LoginContext contextParam)
{
        // Show the login-disabled message if one is configured.
        String warning = com.brivoza.jas.UserManager.getLoginDisabledMessage();
        // A null or empty message means logins are enabled. When it is shown, the attempt
        // stops there.
        if(warning!= null && warning.length()>0)
        {
          LoginException warningException =
                  new LoginException(49, contextParam.getResource(null), warning);
          contextParam.getDisplayManager().
              displayLoginPage(contextParam, warningException,null);
          return;
        }
        // The GUI is wired before the state moves to logged on.
        UIManager.setupWebGui(contextParam.getRequest(), contextParam.getLoginEnvironment());
        contextParam.setState(new LoggedOnAuthenticatedState());

        // Only a LoginResponse is redirected.
        if( contextParam.getResponse() instanceof LoginResponse )
            contextParam.redirectToE1();
}

}
