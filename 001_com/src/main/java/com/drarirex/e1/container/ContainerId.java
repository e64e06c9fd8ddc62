package com.drarirex.e1.container;

import java.io.Serializable;

/**
 * Identifies the container a Maflet runs in. The session keeps it under the attribute
 * "oracle.e1.container.name"; a session without one runs in the Servlet container.
 */
public final class ContainerId implements Serializable {

    /** The Http (servlet) Maflet container */
    public static final ContainerId Servlet = new ContainerId("Servlet");

    /** The JPDK portal provider container */
    public static final ContainerId Jpdk = new ContainerId("Jpdk");

    /** The JSR 168 portlet container */
    public static final ContainerId Jsr168 = new ContainerId("Jsr168");

    /** The WSRP portlet container */
    public static final ContainerId Wsrp = new ContainerId("Wsrp");

    private final String mName;

    /**
     * Private, but deserialization makes new instances, so compare with equals, not ==.
     */
    private ContainerId(String pName) {
        mName = pName;
    }

    /**
     * Equal when the names are equal, so an identifier read back from a serialized session
     * still equals the constant.
     */
    public boolean equals(Object pObj) {
        return (pObj instanceof ContainerId) && mName.equals(((ContainerId)pObj).mName);
    }

    /**
     * The name's hash, matching equals, so constants and their deserialized copies hash alike.
     */
    public int hashCode() {
        return mName.hashCode();
    }

    public String toString() {
        return mName;
    }
}
