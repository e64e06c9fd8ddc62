package com.brivoza.legacy;

/**
 * The web application of the HTML client: its context root, under which the servlets, images
 * and media object queue are served ("/jde", as the pages and servlets address them).
 */
public final class WebApp
{
    /**
     * Starts with '/' and has no trailing '/'. Joining it with a path that starts with '/' gives
     * exactly one separator.
     */
    private static final String CONTEXT_ROOT = "/jde";

    private WebApp()
    {
    }

    /**
     * @return the context root, without a trailing '/'
     */
    public static String getWebApp()
    {
        return CONTEXT_ROOT;
    }
}
