/*
 * Handles requests in an anonymous logged-on session by acting only on the jdeLoginAction
 * parameter. AUTHENTICATE logs out and moves to the user/password login state, and LOGOUT passes
 * control to a logout interceptor stored in the session.
 */
package com.brivoza.services.login;

public class LoggedOnAnonymousState extends LoggedOnState
{
    public void changeState(LoginContext context)
    {
        String action = context.getParam("jdeLoginAction");

        // With no action the method returns and the state is left unchanged.
        if (action == null)
        {
            return;
        }
        if (action.equals("AUTHENTICATE"))
        {
            context.logout();
            context.setState(new LoggedOffUPERRequiredState());

            // A User parameter means credentials came with this request, so the new state
            // processes them at once; otherwise an empty login page is shown.
            if (context.getParam("User") != null)
            {
                context.changeState();
            }
            else
            {
                context.getDisplayManager().displayLoginPage(context, null, null);
            }
            return;
        }
        if (action.equals("LOGOUT"))
        {
            LogoutInterceptor listener =
                (LogoutInterceptor) context.getRequest().getSession().getAttribute(
                    "jdeLogoutInterceptorSessionKey");
            if (listener != null)
            {
                int actionCode =
                    listener.handleLogout(
                        context.getRequest(),
                        context.getResponse(),
                        context.getLoginEnvironment());
                // Code 0 turns off display and sets the send-exception flag, and code 1 only sets
                // that flag. Any other code, or a missing interceptor, falls through with the
                // state unchanged.
                if (actionCode == 0)
                {
                    context.setProcessDisplay(false);
                    context.setSendException(true);
                    return;
                }
                else if (actionCode == 1)
                {
                    context.setSendException(true);
                    return;
                }
            }
        }
    }

}
