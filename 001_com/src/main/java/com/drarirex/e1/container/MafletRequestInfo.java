package com.drarirex.e1.container;

/**
 * General information about a request that can be used by the metrics component.
 */
public class MafletRequestInfo {
    /**
     * Date and time the request started.
     */
    long requestTime = 0;

    /**
     * User's session identifier.
     */
    String sessionID = null;

    /**
     * Class name of the service utilities making the request.
     */
    String requestingServlet = null;

    /**
     * Thread that owns the request.
     */
    Thread threadOwner = null;


    /**
     * Constructor.
     */
    public MafletRequestInfo(MafletServiceUtilities mafletServiceUtilities, MafletRequest mafletRequest) {
        // Start time in milliseconds since the epoch, taken when this object is constructed rather
        // than when the request arrived.
        requestTime = System.currentTimeMillis();
        requestingServlet = mafletServiceUtilities.getClass().getName();
        // The constructing thread is recorded as the owner, so build this object on the thread
        // that handles the request.
        threadOwner = Thread.currentThread();
    }


    public Thread getThreadOwner() {
        return threadOwner;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getRequestingServlet() {
        return requestingServlet;
    }


}
