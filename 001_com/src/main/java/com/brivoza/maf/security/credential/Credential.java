package com.brivoza.maf.security.credential;

/**
 * A credential handed over by MAF single sign-on.
 */
public interface Credential {

    /**
     * The type code of the credential, such as TokenCredential.TYPE.
     */
    public String getType();
}
