package com.brivoza.portal.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Helpers of the portal pages.
 */
public class PortalJSPLib {

    private PortalJSPLib() {
    }

    /**
     * Returns the URL absolute: a URL without a scheme gets the scheme, server and port of the
     * request (the port is left out when it is the scheme's default).
     */
    public static String printFullURL(HttpServletRequest request, String url) {
        // A scheme counts only when "://" follows at least one character; such URLs are returned
        // unchanged.
        if (url.indexOf("://") > 0)
            return url;
        StringBuffer sb = new StringBuffer(request.getScheme()).append("://").append(request.getServerName());
        int port = request.getServerPort();
        if (!(port == 80 && "http".equals(request.getScheme())) && !(port == 443 && "https".equals(request.getScheme())))
            sb.append(':').append(port);
        // A relative URL such as "a.jsp" becomes ".../a.jsp" with a slash added.
        if (!url.startsWith("/"))
            sb.append('/');
        return sb.append(url).toString();
    }
}
