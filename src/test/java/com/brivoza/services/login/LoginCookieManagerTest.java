/*
 * Saves a sign-on through LoginCookieManager into a proxied response, then reads it back through a
 * proxied request that answers with the cookies just sent. The response proxy treats every call as
 * adding the Cookie in its first argument. The request proxy answers isSecure with false and every
 * other call with the sent cookies. For that reason the save must come before the retrieve.
 */
package com.brivoza.services.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarirex.e1.container.LoginResponse;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.Test;

/**
 * The remember cookie of the web sign-on is written encrypted and HttpOnly, and read back.
 */
public class LoginCookieManagerTest
{
    @Test
    public void rememberCookieIsHttpOnlyAndReadsBackTheSignOn()
    {
        final List<Cookie> sent = new ArrayList<Cookie>();
        MafletResponse response = (MafletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { MafletResponse.class, LoginResponse.class },
                (proxy, method, args) -> { sent.add((Cookie) args[0]); return null; });
        MafletRequest request = (MafletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { MafletRequest.class },
                (proxy, method, args) -> method.getName().equals("isSecure") ? (Object) Boolean.FALSE
                        : sent.toArray(new Cookie[0]));
        // The locale is set before saving. After the read only the user id, environment and role
        // are compared, and HttpOnly is checked on the first cookie sent.
        UserInfo signOn = new UserInfo("JDE", "jdetest1", "JDEOPT32", "*ALL");
        signOn.setLocale("en", "US");

        LoginCookieManager manager = new LoginCookieManager();
        manager.saveCookieInformation(response, signOn, request);
        UserInfo read = manager.retrieveCookieInformation(request);

        assertTrue(sent.get(0).isHttpOnly());
        assertEquals("JDE", read.getUserId());
        assertEquals("JDEOPT32", read.getEnvironment());
        assertEquals("*ALL", read.getRole());
    }
}
