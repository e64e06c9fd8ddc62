package com.brivoza.maf.security;

import com.brivoza.maf.security.credential.Credential;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The security plug-in of a remote MAF component: it signs the user on to the component with a
 * credential handed over by MAF single sign-on.
 */
public abstract class RemoteComponentSecurityPlugin {

    /**
     * The types (Credential.getType()) of the credentials the plug-in accepts.
     */
    public abstract ArrayList getSupportedCredentialTypes();

    /**
     * Signs the user of the request on with the credential.
     *
     * @return true when the user is signed on
     */
    public abstract boolean processComponentSecurity(HttpServletRequest request, HttpServletResponse response,
                                                     Credential credential);
}
