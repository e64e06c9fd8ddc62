package com.brivoza.base.beans;

import com.brivoza.base.util.SimpleRijndael;

import javax.servlet.http.Cookie;

/**
 * Cookie whose value is converted in place between plain text and cipher text using a pass key.
 * Both encrypt and decrypt replace the value held by this object.
 */
public class EncryptedCookie extends Cookie {

    private String mPassKey = "CHANGE_ME_PASS_KEY";

    public EncryptedCookie(String name, String value) {
        super(name, value);
    }

    /**
     * Copies the name, value and attributes of an existing cookie. The domain is copied only when
     * it is set, and the pass key keeps its default.
     */
    public EncryptedCookie(Cookie c) {
        super(c.getName(), c.getValue());
        this.setComment(c.getComment());
        if (c.getDomain() != null) {
            this.setDomain(c.getDomain());
        }
        this.setMaxAge(c.getMaxAge());
        this.setPath(c.getPath());
        this.setSecure(c.getSecure());
        this.setVersion(c.getVersion());
    }

    public void setPassKey(String passKey) {
        mPassKey = passKey;
    }

    public String getPassKey() {
        return mPassKey;
    }

    public void encrypt() {
        try {
            // Commas in the cipher text become pipes before the value is stored. Decrypt turns
            // them back before decrypting, so the two must stay paired.
            setValue(encode(SimpleRijndael.jdeEncrypt(getPassKey(), getValue())));
        }
        catch (Exception ex) {
            System.err.println("Cookie decryption failed (likely the cookie value was corrupt):");
            ex.printStackTrace();
            // On any failure the value is emptied rather than left half converted.
            setValue("");
        }
    }

    public void decrypt() {
        try {
            setValue(SimpleRijndael.jdeDecrypt(getPassKey(), decode(getValue())));
        }
        catch (Exception ex) {
            System.err.println("Cookie decryption failed (likely the cipher was corrupt):");
            ex.printStackTrace();
            setValue("");
        }
    }

    public Object clone() {
        EncryptedCookie c = null;
        c = (EncryptedCookie)super.clone();
        // The copy is given this cookie's pass key.
        c.setPassKey(getPassKey());
        return c;
    }

    /**
     * Replace all commas in the string with pipe characters.
     * This call basically escapes the commas...
     *
     * @param s String to encode
     * @return String value with all it's commas as pipes "|"
     */
    public String encode(String s) {
    	if (null == s) return null;
        return s.replace(',', '|');
    }

    /**
     * Replace all pipe characters in the string with commas.
     * This call basically unescapes the commas...
     *
     * @param s String to decode
     * @return String value with all of it's pipes decoded to commas
     */
    public String decode(String s) {
    	if (null == s) return null;
        return s.replace('|', ',');
    }
}
