/*
 * Turns a resource path and a context path into a link string, adding a jsessionid path parameter
 * and a query string when they apply, and in WSRP mode URL-encodes the link and wraps it in
 * rewrite markers. The session id and WSRP flag are set after construction, and toString reads all
 * current state on each call, so parameters set later appear in the next string.
 */
package com.drarirex.e1.container;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation of the MafletResourceUrl interface
 */
class MafletResourceUrlImpl implements MafletResourceUrl {

    /**
     * String constant for the wsrp rewrite prefix
     */
    private static final String WSRP_PREFIX = "wsrp_rewrite?wsrp-urlType=resource&wsrp-url=";

    /**
     * String constant for the wsrp rewrite postfix 1.
     */
    private static final String WSRP_POSTFIX1 = "&wsrp-requiresRewrite=true/wsrp_rewrite";

    /**
     * String constant for the wsrp rewrite postfix 2.
     */
    private static final String WSRP_POSTFIX2 = "&wsrp-requiresRewrite=false/wsrp_rewrite";
    
    /**
     * This string will be used to do a simple check against the resource string to 
     * see if the session id should be added to the link.
     */
    private static final String MO_QUEUE_NAME = "/moqueue/";

    private String mResource;
    private String mContextPath;
    /**
     * Values are a String or a String[]; being a HashMap, it keeps no order, so query parameters
     * may come out in any order.
     */
    private HashMap mParameters = new HashMap();
    private String mSessionId = null;    
    private boolean mIsWSRP = false;

    MafletResourceUrlImpl(String resource, String contextPath) {
        mResource = resource;
        mContextPath = contextPath;
    }

    @Override
    public void setParameter(String key, String value) {
        mParameters.put(key, value);
    }


    @Override
    public void setParameter(String key, String[] value) {
        mParameters.put(key, value);
    }


    @Override
    public void setParameters(Map params) {
        mParameters.putAll(params);
    }


    public void setSessionId(String sessId) {
        mSessionId = sessId;
    }


    @Override
    public String toString() {

        StringBuffer temp = new StringBuffer();

        if (mIsWSRP) {
            temp.append(WSRP_PREFIX);
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(mContextPath);
        // A slash is added only when the resource lacks one: context "/jde" with "img/a.gif" gives
        // "/jde/img/a.gif".
        if (!mResource.startsWith("/")) {
            buffer.append("/");
        }
        buffer.append(mResource);

        // The session id is only appended for jsp links and moqueue links.
        boolean containsJSP = (mResource.indexOf(".jsp") > -1);
        if (mSessionId != null) {
            // The session id is added only for resources containing ".jsp" or "/moqueue/", giving
            // for example "/jde/x.jsp;jsessionid=ABC"; other resources get no session id even when
            // one is set.
            boolean containsSessionParam = (mResource.indexOf(MO_QUEUE_NAME) > -1);
            if (containsJSP || containsSessionParam) {
            buffer.append(";jsessionid=");
            buffer.append(mSessionId);
        }
        }

        boolean hasParam = false;
        Iterator it = mParameters.keySet().iterator();
        while (it.hasNext()) {
            if (!hasParam) {
                buffer.append('?');
                hasParam = true;
            }
            else
                buffer.append("&");

            Object key = it.next();
            Object val = mParameters.get(key);
            // For an array, the first value keeps the bare key and later ones get their index as a
            // suffix: key "a" with {"x","y","z"} gives "a=x&a1=y&a2=z".
            if (val instanceof String[]) {

                boolean startNum = false;
                String[] multipleVal = (String[])val;
                for (int i = 0; i < multipleVal.length; i++) {

                    if (!startNum) {
                        startNum = true;
                    } else {
                        buffer.append("&");
                    }

                    // make the action string name appending the number ( 1 onwards ).
                    buffer.append(key.toString());
                    if (i != 0) {
                        buffer.append(i);
                    }
                    buffer.append('=');
                    buffer.append(multipleVal[i]);
                }

            } else {
                buffer.append(key.toString());
                buffer.append('=');
                // Avoid NPE (Null pointer).
                if (null == val) {
                    // A null value yields just "key=".
                    buffer.append("");
                } else {
                    buffer.append(val.toString());
                }
            }
        }

        if (mIsWSRP) {
            // Names and values are not encoded one by one; only in WSRP mode is the whole link
            // encoded, with the platform default charset.
            String encodedURL = URLEncoder.encode(buffer.toString());
            temp.append(encodedURL);
        } else {
            temp.append(buffer.toString());
        }

        if (mIsWSRP) {
            // The rewrite flag is true only for resources containing ".jsp".
            if (containsJSP) {
                temp.append(WSRP_POSTFIX1);
            } else {
                temp.append(WSRP_POSTFIX2);
            }
        }

        return temp.toString();
    }

    void setIsWSRP(boolean isWSRP) {
        mIsWSRP = isWSRP;
    }

}
