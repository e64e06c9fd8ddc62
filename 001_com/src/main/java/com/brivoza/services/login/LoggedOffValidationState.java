package com.brivoza.services.login;

public class LoggedOffValidationState implements LoginState
{

  public void changeState(LoginContext context)
  {
    // Actions are matched exactly and case-sensitively. A missing or unknown action goes to
    // InitialState.
    String action = context.getParam("jdeLoginAction");

    if (action != null && action.equals("ANONLOGIN"))
    {
      // clear cookie
      context.getCookieManager().clearCookieInformation(context.getResponse());

      // change state to anon on state
      context.setState(new InitialAnonymousOnState());
      context.changeState();
    }
    else if (action != null && action.equals("NEWLOGIN"))
    {
      context.getCookieManager().clearCookieInformation(context.getResponse());

      // change state to logged off, UPE required state
      context.setState(new LoggedOffUPERRequiredState());
      context.getDisplayManager().displayLoginPage(context, null, null);
    }
    else if (action != null && action.equals("OLDLOGIN"))
    {
      // change state to cookie on state
      context.setState(new InitialCookieOnState());
      // Unlike ANONLOGIN and NEWLOGIN, this action leaves the cookie in place.
      context.changeState();

    }
    else if (action != null && action.equals("LOGOUT"))
    {
      // pass pre-login flow to display manager to display logout page
      context.getDisplayManager().displayLogoutPage(context, null);
    }
    else
    {
      // move to initial state, will pass control based on configuration
      // variable
      context.setState(new InitialState());
      context.changeState();
    }
  }

}
