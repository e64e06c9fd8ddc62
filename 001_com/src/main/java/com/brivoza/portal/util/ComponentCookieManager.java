package com.brivoza.portal.util;

import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.Cookie;

/**
 * Maps "host::path" keys to a Hashtable of cookies keyed by name. A cookie with the same name
 * under the same key replaces the earlier one.
 */
public class ComponentCookieManager {
	//	 key (host::servletpath) Hashtable of ComponentCookies
	Hashtable domainPathCookies = new Hashtable(10);
	private static String DOMAIN_PATH_SEPARATOR = "::";

	/**
 	* This method generates a cookie or a group of cookie to send to a server with
 	* an Internet connection.
 	* <p> con -- the URLConnection containing the cookies
 	*/
	public void putCookiesOnConnection( URLConnection con) {

		URL toURL = con.getURL();
		boolean secure = "https".equalsIgnoreCase(toURL.getProtocol());
		String da = toURL.getHost();
		String maxage="-1";
		String sp = getPath(toURL);
		int port = 0;
		Vector theDomainPathKeysSearch = getDomainPaths(da, sp);
		StringBuffer sbCookies = new StringBuffer();
		for (int i = 0; i < theDomainPathKeysSearch.size(); i ++) {
			// Candidate keys with no stored table give null, which getCookiesForDomainPath turns
			// into an empty string.
			sbCookies.append(getCookiesForDomainPath((Hashtable)domainPathCookies.get(theDomainPathKeysSearch.elementAt(i).toString()), secure));
		}

		String cookies = sbCookies.toString().trim();
		if (cookies.length() > 0) {
			// Each non-empty chunk ends in "; ". trim has removed the final space, and the
			// substring drops the last ";", so "a=1; b=2; " becomes "a=1; b=2".
			con.setRequestProperty("Cookie", cookies.substring(0, cookies.length()-1));
		}
    }

	// This utility getDomainPaths is used to return all the possible paths
	// that are associated with a server domain.  When an session-based cookie is
	// established for a connection, it is stored in the cache for that connection.
	// Subsequent requests for these cookies will be made to the input server domains.
	// If the request is to a server with domain name
	// www.portal.example:7001/appl1/JDENET/USERLOGIN, the method returns
	// all the possible cookie paths that are included in the cache as part of the
	// initial request to the server application.
	private Vector getDomainPaths(String da, String sp) {
		Vector results = this.getSplitItem(da, null);
		Vector pathTokens = this.getSplitItem(sp, "/");
		Vector theDomainPathKeysSearch = new Vector();
		for (int i = 0; i < results.size(); i++) {
			for (int j = 0; j < pathTokens.size(); j++) {
				StringBuffer token = new StringBuffer(results.elementAt(i).toString());
				token.append(DOMAIN_PATH_SEPARATOR);
				token.append("/");
				token.append(pathTokens.elementAt(j).toString());
				theDomainPathKeysSearch.addElement(token.toString());
			}
			StringBuffer token = new StringBuffer(results.elementAt(i).toString());
			token.append(DOMAIN_PATH_SEPARATOR);
			token.append("/");
			theDomainPathKeysSearch.addElement(token.toString());

		}
		return theDomainPathKeysSearch;
	}

    //utility method
     private Vector getSplitItem(String da, String delim) {
 		// Keeps tokens from the left and drops one trailing token per step, so "a.b.c" yields
 		// "a.b.c", "a.b", "a". Repeated delimiters produce no empty tokens. A null input yields an
 		// empty Vector, and a null delimiter yields the input alone.
 		Vector theDomainPathKeys = new Vector();
  		Vector results = new Vector();
  		if (null != da) {
  			if (null != delim) {
  				StringTokenizer st = new StringTokenizer(da, delim, false);
  				while (st.hasMoreTokens ()){
    					 results.addElement(st.nextToken());
    				}
 				Vector tokens = results;
 				for (int i = 0; i < tokens.size(); i++){
 					StringBuffer key = new StringBuffer();
 					for (int j = 0; j < (tokens.size() - i); j++){
 						if (j > 0 ) {
 							key.append(delim);
 						}
 						key.append(tokens.elementAt(j).toString());
 					}
 					theDomainPathKeys.addElement(key.toString());
 				}
  			}else {
 				theDomainPathKeys.addElement(da);
 			}
 		} else {
            // da is null: nothing to split
 		}
 		return theDomainPathKeys;

    }
    /**
     * This utility method is used to retrieve the cookie-based information found at
     * a hashtable object.
     * <p> hashTableCookie -- A Cookie Definition<br>
	 * <p> secure -- The boolean indictation for secure SSL connections<br>
	 * <p> return -- The result of the cookie definitions retrieved from the
	 * hashtable.<br>
     */
    private String getCookiesForDomainPath(Hashtable hashTableCookie, boolean secure) {
		StringBuffer result = new StringBuffer();
		if (hashTableCookie != null){
			// Hashtable enumeration order is unspecified, so the order of cookies in the header is
			// not fixed.
			Enumeration theEnumerator = hashTableCookie.keys();
			boolean first = true;
 		    while(theEnumerator.hasMoreElements() ) {
    			Object cookieKey = theEnumerator.nextElement();
    			Cookie c = (Cookie)hashTableCookie.get(cookieKey);
				// Skip expired cookies and secure cookies on insecure connections
	   			if (c.getMaxAge() != 0 && !(c.getSecure() && !secure)) {
	    			if (!first) {
						result.append("; ");
	    			} else {
						first = false;
	    			}
	    			result.append(c.getName());
	    			result.append("=");
	    			result.append(c.getValue());
	  			}
 			}
 		} else {
 			// No domain paths found
 		}
 		String cookieValue = result.toString().trim();
		if (cookieValue.length() > 0) {
			// The trailing "; " lets chunks from several keys be joined. putCookiesOnConnection
			// strips the final separator.
			cookieValue=result.append("; ").toString();
		}
		return cookieValue;
    }



	/**
    * This utility message is invoked by a URLconnection to obtain cookie
    * information from an existing security
	 * <p> con -- A URLconnection from a web-based service<br>
	 */
	public void getCookiesFromConnection( URLConnection con ) throws ParseException {
		URL toURL = con.getURL();
    	// Starts at index 1 because an HttpURLConnection reports the status line at index 0 with a
    	// null key. The loop stops at the first null key.
    	int i = 1;
    	String key = con.getHeaderFieldKey(i);
    	while (null != key) {
    		if ( key.equalsIgnoreCase("Set-Cookie")) {
    			String maxage="-1";
    			ComponentCookie c = ComponentCookie.parseCookie(con.getHeaderField(i), maxage, toURL.getHost(), getPath(toURL), "https".equalsIgnoreCase(toURL.getProtocol()));
    			String dk = getDomainPathKey(toURL);
    			// The cookie is filed under the request URL's host and path, even when its own
    			// domain or path attributes differ.
    			Hashtable ht = getDomainPathCookies(toURL);
    			ht.put(c.getName(), c);
    		}
			i++;
			key = con.getHeaderFieldKey(i);
    	}
    	return ;
    }

	/**
	 * This utility method obtains the domain path associated with a HTTP cookie
     * associated with the URL of the client request
	 * @param toURL -- The URL associated with the cookie
	 */
	private String getDomainPathKey(URL toURL) {
		StringBuffer domainPath = new StringBuffer(toURL.getHost());
		domainPath.append(DOMAIN_PATH_SEPARATOR);
		domainPath.append(this.getPath(toURL));
		return domainPath.toString();
	}

	// This utility method point allows access to the domainPathCookies::
	// Hashtable of ComponentCookies
	public Hashtable getDomainPathCookies( URL toURL ) {
		String key = this.getDomainPathKey(toURL);
		Hashtable result = (Hashtable)domainPathCookies.get(key);
		//
        // If there is no hashtable, go ahead & create one & add it
        // to the list of hashtables.
        //
        if ( null == result )
        {
            result = new Hashtable();
            // Registers the new empty table, so callers can put cookies into the returned table
            // directly.
            domainPathCookies.put( key, result );
        }

		return( result );
	}

	/**
	 * Cuts at whichever of "?" or "#" comes first. The last segment is then dropped only if it has
	 * a dot after the final slash, so "/app/page.jsp?x=1" gives "/app", "/app/dir" is unchanged,
	 * and "/index.html" gives "/".
	 */
	private static String getPath(URL url) {
		String path = url.getFile();
		int q = path.indexOf('?');
		int f = path.indexOf('#');
		if ( q != -1  && f != -1){
			if (q<f) {
				path = path.substring(0, q);
			} else {
				path = path.substring(0, f);
			}
		} else if (q != -1) {
			path = path.substring(0, q);
		} else if (f != -1) {
			path = path.substring(0, f);
		}
		q = path.lastIndexOf("/");
		f = path.lastIndexOf(".");
		if (f>q) {
			path = path.substring(0, q == 0 ? 1 : q);
		}
		return path;
	}
}
