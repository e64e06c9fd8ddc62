package com.brivoza.services.login;

public class LoggedOffChangeEnvRoleState implements LoginState
{
    public void changeState(LoginContext context)
    {
      // get user id and password
      UserInfo uiData = context.retrieveCurrentUserAndPassword();

      // clear environment and role and anon
      uiData.setEnvironment("");
      uiData.setRole("");
      // Anonymous mode is turned off so that a later logout goes to the user/password page instead
      // of back to anonymous login.
      context.setAnonOn(false);

      // attempt login
      try
      {
          context.login(uiData);

          // next state = LER Required
          context.setState(new LoggedOffERRequiredState());
          context.getDisplayManager().displayEnvRolePage(context, null, null);
      }
      catch(LoginException e)
      {
          // clear state and display user/pass login page
          context.setState(new LoggedOffUPERRequiredState());
          context.getDisplayManager().displayLoginPage(context, e, uiData);
      }
    }
}
