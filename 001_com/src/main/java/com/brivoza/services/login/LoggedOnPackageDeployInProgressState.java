package com.brivoza.services.login;

import com.brivoza.database.services.spec.SpecMapControler;
import com.brivoza.database.services.spec.SpecMapControlerStatus;

/**
 * 
 * LoggedOnPackageDeployInProgressState is the state to move to when package deploy is encountered.
 * This state stops all user processing.
 * 
 */
public class LoggedOnPackageDeployInProgressState extends LoggedOnState
{
    /**
     * Displays the login error page for a package deploy in progress, then logs out.
     * @param context
     */
    public void changeState(LoginContext context)
    {
        try
        {
            context.getDisplayManager().displayLoginErrorPage(context, new LoginException(48, context.getResource()));
        }
        finally
        {
            // The finally block logs out and resets to InitialState even if drawing the error page
            // throws. No changeState call is made, so the initial state runs on the next request.
            context.logout();
            context.setState(new InitialState());
        }
    }

    /** 
     * Checks the status of the spec map.
     * 
     * @return true if the status is neither synchronized, unsynchronized nor undefined.
     */
    public static boolean isPackageDeployInProgress()
    {
        // Reads the shared SpecMapControler singleton on every call, so the result always reflects
        // the current status.
        SpecMapControlerStatus status = SpecMapControler.getSingleton().getState().getStatus();
        if (status.equals(SpecMapControlerStatus.SYNCHRONIZED) || status.equals(SpecMapControlerStatus.UNSYNCHRONIZED) || status.equals(SpecMapControlerStatus.UNDEFINED) )
        {
            return false;
        }
        else
        {
            return true;
        } 

    }
}
