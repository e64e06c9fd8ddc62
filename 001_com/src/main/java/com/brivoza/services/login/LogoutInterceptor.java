package com.brivoza.services.login;

import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletWriterResponse;

/**
 * Service Interceptor interface.  Enables intercepting of a logged-in
 * user's logout.
 */
public interface LogoutInterceptor {
    /**
     * Return codes of handleLogout. They say whether the logout proceeds and whether the
     * interceptor writes output.
     */
    public final static int LOGOUT_WITH_NO_OUTPUT = 0; // DO LOGOUT BUT NO OUTPUT
    public final static int DO_NOT_LOGOUT = 1; // DO NOT LOGOUT
    public final static int LOGOUT_WITH_OUTPUT = 2; // DO LOGOUT AND WRITE OUTPUT
    public final static String SESSION_KEY = "jdeLogoutInterceptorSessionKey";

    /**
     * Handles the intercepting of a user logout event.
     */
    public int handleLogout(MafletRequest request, MafletWriterResponse writer, LoginEnvironment loginEnv);
    /**
     * Receives only the request, so it can neither write output nor return a code.
     */
    public void handleForcedLogout(MafletRequest request);
}
