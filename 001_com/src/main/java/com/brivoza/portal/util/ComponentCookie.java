package com.brivoza.portal.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;

/**
 * Keeps an absolute expiry time instead of a fixed age, so getMaxAge reports the seconds still
 * remaining each time it is asked.
 */
public class ComponentCookie extends Cookie
{
	/**
	 * Expiry in epoch milliseconds. -1 means no expiry was given, and getMaxAge reports it as -1.
	 */
	private long timestamp = -1;

    public ComponentCookie( String name, String value) throws java.lang.IllegalArgumentException{
		super(name,value);
    }

    /* This utility method parses date data and returns the milliseconds.
     * Calling getTime() of the resulting date will return the milliseconds.
     */
	private static long parseMaxAge(String maxage) throws ParseException {
		String orgmaxage = maxage.trim();
		// "-1" skips parsing and yields the no-expiry value. The hyphenated day-month-year form is
		// tried first, then the space-separated form. If both fail, the second ParseException
		// reaches the caller.
		if (!orgmaxage.equals("-1") ) {
		try {
			SimpleDateFormat parser = new SimpleDateFormat("EEE, dd-MMM-yyyy kk:mm:ss z", Locale.ENGLISH);
			return parser.parse(orgmaxage).getTime();
		} catch (ParseException pe) {
			// try it in another format
		    SimpleDateFormat parser=new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss z", Locale.ENGLISH);
			return parser.parse(orgmaxage).getTime();
		}
		}
		return -1;
	}
	/* This utility method parseCookie is used to retrieve the information
	 * included in HTTP response cookies and transform it into a ComponentCookie
	 * object.  Note that the method uses default information from the HTTP
	 * request in the event this information is not explicity included in the
	 * Set-cookie header.  For instance, if the Set-cookie header does not include
	 * the secure, path, or domain attributes, the method retrieves these values from
	 * the request.
	 * <p> cookieName -- The value of the Set-cookie header <br>
	 * <p> theMaxAgeToken -- The token containing an expiration date <br>
	 * <p> theDomain -- The servers domain <br>
	 * <p> thePath -- The path to this server <br>
	 * <p> secure -- For SSL connections, the server is considered secure<br>
	 * <p> return -- The ComponentCookie that was parsed from the headers<br>
	 */
	public static ComponentCookie parseCookie( String cookieName,
	                                           String theMaxAgeToken,
	                                           String theDomain, String thePath,
	                                           boolean secure )
	                                           throws java.lang.IllegalArgumentException,
	                                           ParseException {
		StringTokenizer parser = new StringTokenizer(cookieName, ";");
		Hashtable parts = new Hashtable();
		String currentName = new String();
		String currentValue;
		if (parser.hasMoreTokens()) {
			currentName = parser.nextToken("=").trim();
			// Passing ";" makes "=" a normal character again, so this token still starts with the
			// "=" that ended the name, and substring(1) drops it. For "id=42; path=/x" this gives
			// name "id" and value "42". A first segment without "=" throws NoSuchElementException
			// here.
			currentValue = parser.nextToken(";").trim().substring(1); // skip over
			ComponentCookie c = new ComponentCookie(currentName, currentValue);
			// call the function parseMaxAge on the string theMaxAgeToken
			c.timestamp = parseMaxAge(theMaxAgeToken);
			// get the domain and path
			c.setDomain(theDomain);
			c.setPath(thePath);
			c.setSecure(secure);
			while (parser.hasMoreTokens()) {
				// With both "=" and ";" as delimiters, the attribute name and its value are
				// separate tokens. Only expires, domain and path consume a value token. secure has
				// none.
				currentName = parser.nextToken("=;").trim();
				if ("expires".equalsIgnoreCase(currentName)) {
					c.timestamp = parseMaxAge(parser.nextToken().trim());
				} else if ("domain".equalsIgnoreCase(currentName)) {
					c.setDomain(parser.nextToken().trim());
				} else if ("path".equalsIgnoreCase(currentName)) {
					c.setPath(parser.nextToken().trim());
				} else if ("secure".equalsIgnoreCase(currentName)) {
					c.setSecure(true);
				}
				// "version" and "comment" unsupported.
			}
			return c;
		} else {
			throw new IllegalArgumentException("Cookie name and value is missing");
		}
	}

    /* This method sets the Max Age in seconds; the expiration time of
     * the cookie is kept in milliseconds
     */
    public void setMaxAge(int deltat) {
    	// 1000L keeps the product in long arithmetic, so large ages do not overflow int. For
    	// example, 3600 seconds gives now + 3,600,000 ms.
    	timestamp = System.currentTimeMillis() + deltat * 1000L;
    }

    /* This method calculates the elapsed time for which the
     * cookie stays in the cache.  When invoked, the method return the
     * amount of time remaining for the cache. If the cache is expired
     * (the elapsed time is less than 0), then the method returns 0
     * seconds remaining for the cookie
     */
    public int getMaxAge() {
    	// Returns -1 when no expiry is set, 0 once the cookie has expired, and otherwise whole
    	// seconds truncated, so 2,500 ms left gives 2.
    	int timeleft = -1;
    	if (timestamp == -1) {
    		timeleft = -1;
    	} else if (timestamp - System.currentTimeMillis() <= 0) {
    		timeleft = 0;
    	} else {
    		timeleft = (int)((timestamp - System.currentTimeMillis())/1000);
    	}
    	return timeleft;

    }

    /* This method determines the length of the cookie by
     * combining the length of the cookie name or identifier
     * and the length of the value attached to the cookie.
     */
    public int length() {
        int length = 0;
        String cr = getName();
        if(cr != null) {
        	length += cr.length();
        }
        cr = getValue();
        if(cr != null) {
        	length += cr.length();
        }

        // The extra 1 counts the "=" between name and value, so "id" and "42" give 5. The result
        // stays 0 when both are null or empty.
        if(length != 0) {
        	length++;
        }
        return length;
    }

}
