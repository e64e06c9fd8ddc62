package com.drarirex.e1.container;

import com.brivoza.services.login.LoginEnvironment;

/**
 * What the wrapper pages of the Http maflet container (request attribute "viewBean") show: the
 * render request of the maflet and the user's login environment, null before the user logged in.
 */
public class MafletHttpViewBean {

    private final MafletRenderRequest mRequest;
    private final LoginEnvironment mLoginEnvironment;

    /**
     * request and loginEnvironment are kept as given; loginEnvironment is null before the user has
     * logged in, and getLoginEnvironment then returns null.
     */
    public MafletHttpViewBean(MafletRenderRequest request, LoginEnvironment loginEnvironment) {
        mRequest = request;
        mLoginEnvironment = loginEnvironment;
    }

    public MafletRenderRequest getRenderRequest() {
        return mRequest;
    }

    public LoginEnvironment getLoginEnvironment() {
        return mLoginEnvironment;
    }
}
