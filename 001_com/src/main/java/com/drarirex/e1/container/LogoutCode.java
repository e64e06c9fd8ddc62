package com.drarirex.e1.container;

/**
 * Code that a maflet registers with the MafletLogoutInterceptor, to be called before the user's
 * session is logged out. The logout page shows what each code returns.
 */
public interface LogoutCode {

    /**
     * Does the maflet's logout work and returns the HTML shown for it on the logout page.
     */
    public String getLogoutHTML(MafletRequest request, MafletResponse response);
}
