package com.brivoza.services.login;

import com.drarirex.e1.container.LoginResponse;

//Logs in automatically and sets up the web GUI. If the login fails,
//it moves to the InitialAnonymousOffState, which shows the login page.
public class InitialAnonymousOnState
  implements LoginState
{
  public void changeState(LoginContext context)
  {
    try
    {
      context.login();

      UIManager.setupWebGui(context.getRequest(), context.getLoginEnvironment());

      context.setState(new LoggedOnAnonymousState());

      // Only a LoginResponse is redirected; other responses stay in the logged-on state with no
      // redirect.
      if (context.getResponse() instanceof LoginResponse)
      {
        context.redirectToE1();
      }
    }
    catch(LoginException loginException)
    {
      context.setError(loginException);

      context.setState(new InitialAnonymousOffState());

      // Runs the Off state at once, which shows the login page with this error.
      context.changeState();
    }
  }
}
