package com.brivoza.base.util;

import com.brivoza.base.beans.EncryptedCookie;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class contains generic utilities for interacting with HttpCookies.
 */
public class CookieUtility {
    
    /**
     * Remove a cookie from the client.
     * The name of the cookie to remove is specified by the name parameter.
     * 
     * @param response The HttpServletResponse
     * @param name The name of the cookie to remove
     */
    public static void removeCookie(HttpServletResponse response, String name) {
        // A max age of 0 asks the browser to delete the cookie. No path or domain is set, so it
        // matches only a cookie stored with the default path and domain.
        Cookie cookie = new Cookie(name, "");
        cookie.setMaxAge(0);
        response.addCookie(cookie);
    }
    
	/**
	 * Gets a Cookie from the Cookie[] that the request provides access to, based on its
	 * name.
	 *
	 * @param request The HttpServletRequest
	 * @param name The cookie name
	 * 
	 * @return The existing Cookie or null
	 */
	public static Cookie getCookie(HttpServletRequest request, String name) {
		// getCookies returns null when the request carries no cookies; the overload below handles
		// that case.
		return getCookie(request.getCookies(), name);
	}
	
	/**
	 * Accessor method for a Cookie, based on the name of the Cookie.
	 * 
	 * @param cookies The cookies
	 * @param cookieName The cookie name
	 * 
	 * @return The cookie
	 */
	public static Cookie getCookie(Cookie[] cookies, String cookieName) {
		Cookie result = null;
		
		if (cookies != null) {
			for (int x = 0; x < cookies.length; x++) {
				// The match is case-sensitive, and when several cookies share the name, the first
				// one wins.
				if (cookies[x].getName().equals(cookieName)) {
					result = cookies[x];
					break;
				}
			}
		}
		
		return result;
	}

    /**
     * Gets a Cookie from the Cookie[] that the request provides access to, based on its
     * name, and then decrypts it with the default pass key.
     *
     * @param request The HttpServletRequest
     * @param name The cookie name
     * 
     * @return The existing Cookie or null
     */
    public static Cookie getCookieAndDecrypt(HttpServletRequest request, String name) {
    	return getCookieAndDecrypt(request, name, null);
    }

    /**
     * Gets a Cookie from the Cookie[] that the request provides access to, based on its
     * name, and then uses the specified pass key for decryption.
     *
     * @param request The HttpServletRequest
     * @param name The cookie name
     * @param passKey The pass key, or null for the default
     * 
     * @return The existing Cookie or null
     */
    public static Cookie getCookieAndDecrypt(HttpServletRequest request, String name, String passKey) {
    	Cookie result = null;
    	
        Cookie c = CookieUtility.getCookie(request, name);

        if (c != null) {
            EncryptedCookie e = new EncryptedCookie(c);
            
        	// A null pass key keeps EncryptedCookie's default key.
        	if (passKey != null) {
                e.setPassKey(passKey);
        	}
            
            e.decrypt();
            
            // The decrypted EncryptedCookie is returned in place of the raw request cookie.
            result = e;
        }
        
        return result;
    }    

    /**
	 * Adds the cookie to the HttpServletResponse, marking a non-empty value
	 * HttpOnly.
	 *
	 * @param response The HttpServletResponse
	 * @param cookie The cookie
     * 
	 * @see Cookie
	 */
    public static void addCookie( HttpServletResponse response, Cookie cookie) {
    	String value = cookie.getValue();
        // Null or empty values are sent unmarked.
        if(value != null && value.length() > 0)
        	cookie.setHttpOnly(true);
    	
    	response.addCookie(cookie);     	
    }

    /**
	 * Encrypts the cookie and adds it to the HttpServletResponse, marking a
	 * non-empty value HttpOnly first.
	 *
	 * @param response The HttpServletResponse
	 * @param cookie The cookie
	 * 
	 * @see EncryptedCookie
	 */
    public static void addCookieAndEncrypt( HttpServletResponse response, EncryptedCookie cookie) {
    	String value = cookie.getValue();
        // The flag is an attribute of the cookie, so it is not part of the encrypted value.
        if(value != null && value.length() > 0)
        	cookie.setHttpOnly(true);
    	
    	cookie.encrypt();
    	response.addCookie(cookie); 
    }
}
