/*
 * Checks CookieUtility against a response and a request made with dynamic proxies that share one
 * list. Any method called on the response proxy adds its first argument, cast to Cookie, to the
 * list. Any method called on the request proxy returns the list as an array. A cookie the utility
 * adds can therefore be read back through getCookieAndDecrypt.
 */
package com.brivoza.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivoza.base.beans.EncryptedCookie;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * CookieUtility adds cookies to a response marked HttpOnly, and reads encrypted ones back.
 */
public class CookieUtilityTest
{
    /**
     * Cookies handed to the response, in order, and also what the request reports as its cookies.
     */
    private final List<Cookie> sent = new ArrayList<Cookie>();

    /**
     * Casts args[0] to Cookie whatever method is called, so the test relies on the utility calling
     * only cookie-taking methods here.
     */
    private final HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { HttpServletResponse.class },
            (proxy, method, args) -> { sent.add((Cookie) args[0]); return null; });

    private final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { HttpServletRequest.class },
            (proxy, method, args) -> sent.toArray(new Cookie[0]));

    @Test
    public void addedCookieIsHttpOnlyWithItsOwnValue()
    {
        CookieUtility.addCookie(response, new Cookie("AutoPopulate", "abc"));
        assertEquals("abc", sent.get(0).getValue());
        assertTrue(sent.get(0).isHttpOnly());
    }

    @Test
    public void encryptedCookieIsHttpOnlyAndDecryptsToItsValue()
    {
        // The value contains pipe separators, and decrypting what was sent must return it
        // unchanged.
        CookieUtility.addCookieAndEncrypt(response, new EncryptedCookie("prefs", "JDE|JDEOPT32|*ALL"));
        assertTrue(sent.get(0).isHttpOnly());
        assertEquals("JDE|JDEOPT32|*ALL", CookieUtility.getCookieAndDecrypt(request, "prefs").getValue());
    }
}
