package com.brivoza.portal.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL helpers of the portal.
 */
public class URLUtility {

    private URLUtility() {
    }

    /**
     * Encodes a text for a URL query (UTF-8, blanks as "+"); null gives "".
     */
    public static String encode(String s) {
        if (s == null)
            return "";
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this should not occur; it is rethrown unchecked so
            // encode declares no checked exception.
            throw new IllegalStateException(e.toString());
        }
    }
}
