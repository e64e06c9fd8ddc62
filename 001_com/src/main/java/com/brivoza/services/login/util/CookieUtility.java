package com.brivoza.services.login.util;

import com.brivoza.base.beans.EncryptedCookie;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.drarirex.e1.container.LoginResponse;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;

import java.util.StringTokenizer;

import javax.servlet.http.Cookie;

public class CookieUtility {

	// Logging
    /** E1Logger for this class     */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(CookieUtility.class);

    /**
     * Re-sets a cookie back to the response with the same name, but an empty value and the
     * age of zero seconds to expire. This will effectively delete the cookie in the browser.
     *
     * 
     * @param response The response in which to write the cookie to delete.
     * @param cookieName The name of the cookie to delete.
     */
     public static void removeCookie(MafletResponse response, String cookieName) {
        // With a null path, setPath is not called, so the deleting cookie uses the container's
        // default path and only clears a cookie that was set on that same path.
        removeCookie(response, cookieName, null); // send in null for default path
    }
    
    /**
     * Re-sets a cookie back to the response with the same name, but an empty value and the
     * age of zero seconds to expire. This will effectively delete the cookie in the browser.
     * This version of the method allows the path on which the cookie is valid to be specified.
     * 
     * <br><br>In almost all cases, cookies should be set the "/". If a cookie is set on a 
     * sub-section of the context root, it will not be visible from the other sections. For
     * example, if the cookie is set on /J1_63/WEB/JAS/MafletService, it will ONLY be visible
     * within that directory, and <b>including</b> any subdirectories.
     *
     * 
     * @param response The response in which to write the cookie to delete.
     * @param cookieName The name of the cookie to delete.
     * @param path The location where the cookie is visible.
     */
     public static void removeCookie(MafletResponse response, String cookieName, String path) {
        // An empty value with a max age of 0 makes the browser drop the cookie; the name must
        // match exactly.
        Cookie cookie = new Cookie(cookieName, "");
        cookie.setMaxAge(0);
        
        if (path != null) {
            cookie.setPath(path);
        }
        // If the response is not a LoginResponse, a warning is logged and no cookie is sent; the
        // method does not throw.
        try {
            ((LoginResponse)response).addCookie(cookie);

        }
        //
        // Protect against scenario where a non-E1 Maflet Container is being used, in which case a ClassCastException
        // will be thrown when trying to add the cookie.
        catch (ClassCastException e) {       
            // 286 is only the initial buffer capacity; longer messages still grow.
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append("CookieUtility.removeCookie(): ");
            debugMsg.append("\nError while removing the cookie: ");
            debugMsg.append(cookieName);
            debugMsg.append("\nUnsupported Error - addCookie is not supported by your current Maflet Container :");
            debugMsg.append(e.getMessage());
            sE1Logger.warn(JdeLogComponent.SERVICES,  debugMsg.toString(), null, null, e);
         }
    }
    
    /**
     * Retrieves a cookie from the request. This method fetches a specific cookie 
     * by name from the request object and returns it.
     * 
     * 
     * @param request The HTTP request being processed.
     * @param name The name of the cookie to retrieve.
     * @return Cookie The version of the cookie that exists in the request that matches the
     * specified cookieName.
     */
    public static Cookie getCookie(MafletRequest request, String name) {
        Cookie cookies[] = null;
        Cookie returnCookie = null;
        
        // getCookies may return null when the request has no cookies, so the null check below is
        // needed.
        cookies = request.getCookies();
        
        if (cookies != null) {  
            for (int i = 0; i < cookies.length; i++) {
                // Name matching is case-sensitive and the first match wins; any later cookie with
                // the same name is ignored.
                if (cookies[i].getName().equals(name)) {
                    return(cookies[i]);
                }
            }
        }
            
        // Null means no cookie with that name was sent.
        return(null);
    }
	
	/**
	 * Retrieves a cookie from the request and decrypts it. This method is provided as a shortcut
	 * for users that want to get a cookie and have it returned in its non-encrypted form.
	 * <br><br><b>Note:</b> If you've encrypted
	 * your cookies using a unique passkey, use one of the {@link #getCookieAndDecrypt(MafletRequest, String, String) getCookieAndDecrypt} methods instead.
     * Usage example:<br><br>
	 * <pre><code>
	 *	Cookie foo;
	 *	foo = {@link com.brivoza.services.login.util.CookieUtility#getCookieAndDecrypt(MafletRequest, String) getCookieAndDecrypt(request, "foo")}
	 * </code></pre>
	 * <br><b>Note:</b>  See {@link #getCookieAndDecrypt(MafletRequest, String, String) getCookieAndDecrypt} for
	 * more information.
     * 
     * 
	 * @param request The HTTP request being processed.
	 * @param cookieName The name of the cookie to both retrieve and decrypt.
	 * @return Cookie The decrypted cookie
	 * @see #getCookieAndDecrypt(MafletRequest, String, String) for version of this method that allows specification of
	 * a passkey to use for encryption of the cookie.
	 */
	public static Cookie getCookieAndDecrypt(MafletRequest request, String cookieName) {
        return(getCookieAndDecrypt(request, cookieName, null));
	}
	
	/**
	 * Retrieves a cookie and decrypts it. This method is provided as a shortcut
	 * for users that want to get a cookie and have it returned in its non-encrypted form.
	 * <br><br><b>Note:</b> If you've encrypted
	 * your cookies using a unique passkey, this convenience method becomes usfeful. Usage
	 * example:<br><br>
	 * <pre><code>
	 *	Cookie foo;
	 *	String fooPassPhrase = "askjdfhaskljdfayerh";
	 *	foo = {@link com.brivoza.services.login.util.CookieUtility#getCookieAndDecrypt(MafletRequest, String, String) getCookieAndDecrypt(request, "foo", fooPassPhrase)}
	 * </code></pre>
	 * <br><b>Note:</b>  See {@link EncryptedCookie} for
	 * more information.
     * 
     * 
	 * @param request The HTTP request being processed.
	 * @param cookieName The name of the cookie to both retrieve and decrypt.
	 * @param passKey used to encrypt the cookie.
	 * @return Cookie The decrypted cookie
	 * @see EncryptedCookie
	 */
	public static Cookie getCookieAndDecrypt(MafletRequest request, String cookieName, String passKey) {
        Cookie cookie = getCookie(request, cookieName);                
        EncryptedCookie retval = null;
        
        if (cookie != null) {

        	// Matched ignoring case, although getCookie above matched the name exactly. The flag
        	// text is removed before the value goes to EncryptedCookie; setValue changes the
        	// cookie object taken from the request.
        	if (cookieName.equalsIgnoreCase("jdeLoginCookie")) {
        		
        		cookie.setValue(CookieUtility.removeExtraCookieFlags(cookie.getValue()));
        	}
        	
            retval = new EncryptedCookie(cookie);
            // With a null passKey, no key is set and EncryptedCookie keeps its own default.
            if (passKey != null) {
                retval.setPassKey(passKey);
            }
            retval.decrypt();
        }
        
        // Null when the cookie is absent; otherwise the decrypted EncryptedCookie.
        return(retval);
    }	
	
	/**
	 * Adds a cookie to the response. This method saves individual cookies back to the client.
	 * Because this method sends the cookie back immediately, make sure you've changed
	 * any cookie values you wish to change before calling this method.  Sending back
	 * the cookie will overwrite anything previously set.
     * 
     * 
	 * @param response The HTTP response that will send back the cookie.
	 * @param cookie The cookie to send back. 
	 */
	public static void addCookie(MafletResponse response, Cookie cookie) {
        // If the response is not a LoginResponse, a warning is logged and nothing is sent; no
        // exception reaches the caller.
        try {
            ((LoginResponse)response).addCookie(cookie);

        }
        //
        // Protect against scenario where a non-E1 Maflet Container is being used, in which case a ClassCastException
        // will be thrown when trying to add the cookie.
        catch (ClassCastException e) {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append("CookieUtility.addCookie(): ");
            debugMsg.append("\nError while adding a cookie: ");
            debugMsg.append(cookie.getName());
            debugMsg.append("\nUnsupported Error - addCookie is not supported by your current Maflet Container: ");
            debugMsg.append(e.getMessage());
            sE1Logger.warn(JdeLogComponent.SERVICES,  debugMsg.toString(), null, null, e);
         }
    } 
	 
	
	/**
	 * Encrypts and adds a cookie to the response. This method adds an extra level of security
	 * to the client-side cookie.
	 * Because this method sends the cookie back immediately, make sure you've changed
	 * any cookie values you wish to change before calling this method.  Sending back
	 * the cookie will overwrite anything previously set.
	 * This method also assumes that
	 * the cookie you need to encrypt is already an instance of {@link EncryptedCookie}.
	 * The only
	 * way to encrypt an arbitrary {@link Cookie} is to convert it to an <tt>EncryptedCookie</tt>.
	 * <br><br><b>Note:</b> This method does not set the 'secure' flag on the cookie ever. To do this, you'll need to
	 * set it directly on the <tt>cookie</tt> that you're calling this method. As with all cookie operations,
	 * make sure you do this before calling this method. The cookie is marked HttpOnly.
     * 
     * 
	 * @param response The HTTP response that will send back the cookie.
	 * @param cookie The cookie to both encrypt and send back. See {@link EncryptedCookie} for
	 * more information on this object type.
	 */
	public static void addCookieAndEncrypt(MafletResponse response, EncryptedCookie cookie) {
        // Encryption changes the cookie in place before the send is tried, so on a
        // ClassCastException the caller's cookie stays encrypted but is not sent.
        cookie.setHttpOnly(true);
        cookie.encrypt();
        try {
            ((LoginResponse)response).addCookie(cookie);

        }
        //
        // Protect against scenario where a non-E1 Maflet Container is being used, in which case a ClassCastException
        // will be thrown when trying to add the cookie.
        catch (ClassCastException e) {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append("CookieUtility.addCookieAndEncrypt(): ");
            debugMsg.append("\nError while adding an encrypted coockie: ");
            debugMsg.append(cookie.getName());
            debugMsg.append("\nUnsupported Error - addCookie is not supported by your current Maflet Container :");
            debugMsg.append(e.getMessage());
            sE1Logger.warn(JdeLogComponent.SERVICES,  debugMsg.toString(), null, null, e);
         }   
	}
    


    /**
     * Parses a cookie String to an array of javax.servlet.http.Cookie components
     * 
     * syntax: [cookie][; cookie]
     * 
     * 
     * @param str Cookie String of format {name}={value};{name}={value}
     * @return Cookie[] an array of javax.servlet.http.Cookie components 
     */     public static Cookie[] parseCookies(String str) {
        StringTokenizer st1 ;   
        Cookie[] cookies;   
        int counter=0;  String strNext1 = new String(); String strNext2 = new String();
        
         // Null input gives null, not an empty array; an empty string gives an empty array.
         if (str == null) {  return null; }
         
        st1 = new StringTokenizer(str,";");         
        // Sized by the number of ';' segments, so each segment must be one name=value pair with no
        // ';' inside the value.
        cookies = new Cookie[st1.countTokens()];
    
        while (st1.hasMoreTokens()) {
            // Changing the delimiter set on each call keeps the tokenizer in step. Example "a=1;
            // b=2": "a", then "=1" gives "1", then "; b" gives "b", then "=2" gives "2". A '='
            // inside a value is kept, since only the first one is dropped.
            strNext1 = st1.nextToken("=").trim();   // get name   strip off leading ;        
            if (strNext1.startsWith(";")) {strNext1 = strNext1.substring(1).trim();}   
            strNext2 = st1.nextToken(";").trim().substring(1);
            Cookie cookie = new Cookie(strNext1,strNext2);
            cookies[counter++] = cookie;
       } // -- While -- nexttoken
       return cookies;

     }

  
    /**
     * Removes the HttpOnly and the secure flags from a cookie value.
     * 
     * @param cookieValue A String representation of the cookie value
     * @return cookieValue A String representation of the cookie value less the HttpOnly and secure flags.
     */
	private static String removeExtraCookieFlags(String cookieValue) {
		
		String retVal = cookieValue;
	
		//
		//	Remove the "HttpOnly" flag, if present in the cookie
		if (retVal.indexOf("; HttpOnly") != -1 ) {

			// Matching is case-sensitive and needs exactly one space, so "; Secure" or ";HttpOnly"
			// stay in the value.
			retVal = new String(Statics.replace(retVal, "; HttpOnly", ""));
		}

		//	Remove the "secure" flag, if present in the cookie
		if (retVal.indexOf("; secure") != -1 ) {

			retVal = new String(Statics.replace(retVal, "; secure", ""));
		}

		//
		// return result
		return retVal;
	
	} // removeExtraCookieFlags

}
