/*
 * Reports whether the "User" parameter on the login context names a different user than the one
 * held by its login environment.
 */
package com.brivoza.services.login;

/**
 * Helpers for the user data held by the LoginContext.
 */

public class UserManager 
{
  
  
  
  static boolean hasUserChanged(LoginContext aContextInstance)
    {
        boolean rvalue = false;
        String user = aContextInstance.getParam("User");
        // An absent parameter counts as no change.
        if(user == null)
            return false;
        LoginEnvironment jdeEnv = aContextInstance.getLoginEnvironment();
        String currUserId = jdeEnv.getUserId();
        
        if(!user.equals(currUserId))
            rvalue = true;
        return rvalue;
    }


}
