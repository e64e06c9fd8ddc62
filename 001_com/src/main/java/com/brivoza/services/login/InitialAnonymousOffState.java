/*
 * Clears the context's pending error, moves the context to LoggedOffUPERRequiredState, and shows
 * the login page with that error.
 */
package com.brivoza.services.login;

public class InitialAnonymousOffState
  implements LoginState
{
  public void changeState(LoginContext context)
  {
    LoginException error = context.getError();

    context.setError(null);

    context.setState(new LoggedOffUPERRequiredState());

    context.getDisplayManager().displayLoginPage(context, error, null);
  }
}
