package com.brivoza.jas.net;

import com.brivoza.jas.JASSession;
import com.brivoza.jas.ServerComponent;

import java.net.URL;

/**
 * JASServiceDispatcher is the interface for connectivity to JAS.
 * 
 * <b>Usage:</b>
 *      JASServiceDispatcher dispatcher  = new JASNetURLDispatcher(url)'
 *      dispatcher.dispatch(sessionId, requests);
 */
public interface JASServiceDispatcher {

    /**
     * used to indicate sign on.
     */
    public int ID_SignOn = -1;

    /**
     * used to indicate invalid or desused.
     */
    public int ID_INVALID = -100;

    /**
     * Base address of the server side, or null when it cannot be built.
     */
    URL getHostURL();

    /**
	 * getLatencyMillis
	 * @return network latency
	 */
    long getLatencyMillis();

    /** 
    * Method getJASSession.
    * @param sessionId
    * @return JASSession
    */
    JASSession getJASSession(Long sessionId);

    /**
     * Used for obtain service locator for JAS remote servers.
     * @param componentName Server Component name.
     * @return the server component.
     */
    ServerComponent getServerComponent(String componentName);

    /** 
    * Method dispatch.
    * @param id session id
    * @param list requests
    * @return Object[] responses
    * @throws JASServiceException
    */
    Object[] dispatch(long id, NetRequestCarrier[] list )
        throws JASServiceException;
}
