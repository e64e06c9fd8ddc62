package com.brivoza.maf.security.credential;

/**
 * A credential that is a sign-on token.
 */
public class TokenCredential implements Credential {

    /** The type code of token credentials */
    public static final String TYPE = "4";

    private final String mToken;

    public TokenCredential(String token) {
        // Kept as given; the constructor does not check for null.
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    public String getType() {
        // The same code for every token credential.
        return TYPE;
    }
}
