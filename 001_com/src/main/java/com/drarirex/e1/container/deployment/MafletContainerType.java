package com.drarirex.e1.container.deployment;

/**
 * The kinds of maflet container. Each keeps its own MafletApplicationDeployment.
 */
public final class MafletContainerType {

    /** The Http (servlet) maflet container */
    public static final MafletContainerType Servlet = new MafletContainerType("Servlet");

    /** The container of the maflet services */
    public static final MafletContainerType Service = new MafletContainerType("Service");

    /** The JPDK portal provider container */
    public static final MafletContainerType JPDK = new MafletContainerType("JPDK");

    /** The JSR 168 portlet container */
    public static final MafletContainerType JSR168 = new MafletContainerType("JSR168");

    /** The WSRP portlet container */
    public static final MafletContainerType WSRP = new MafletContainerType("WSRP");

    private final String mName;

    /**
     * The constructor is private, so the five constants are the only instances and can be compared
     * by identity.
     */
    private MafletContainerType(String name) {
        mName = name;
    }

    public String toString() {
        return mName;
    }
}
