package com.brivoza.runtime.virtual.xapi;

import com.brivoza.runtime.base.OWClient;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Registry mapping integer ids to OWClient and form pairs, used by xapi scripts. The table and the
 * id counter are static, so every client shares them.
 */
public class XAPISubscriber {
    // Variables
	private OWClient mOWClient;
	private String mForm;
    private static Hashtable sSubscribers= new Hashtable(); 
    /**
     * Last id handed out. It is pre-incremented before use, so the first id is 1. Ids are never
     * handed out again after removal.
     */
    private static int sXapiSubId= 0;
    
    /**
     * Creates an XAPISubscriber object.
     *
     * @param ow OWClient object.
     * @param sForm String representing the form.
     *
     */
    public XAPISubscriber(OWClient ow, String sForm) {
        mOWClient= ow;
        mForm= sForm;
    };
    
    /**
     * Gets OWClient object
     *
     * @return mOWClient the OWClient object.
     *
     */
    public OWClient getOWClientInstance() {
        return mOWClient;
    };
    
    /**
     * Gets String representing the form to which the subscriber is bound
     *
     * @return mForm String representing the form
     *
     */
    public String getFormName() {
        return mForm;
    };

    /**
     * Check if an OWClient / Form  combination already exists as a subscriber
     *
     * @param ow OWClient object.
     * @param sForm String representing the form.
     * 
     * @return Object ID object of the matching combination. null if none found
     *
     */
    private static Object hasSubscriberID(OWClient ow, String sForm) {
    	XAPISubscriber currentSub = null;
		Object currentID = null;
    	
        // Lock the table so it is not changed while its keys are enumerated.
		synchronized (sSubscribers) {
			for (Enumeration e= sSubscribers.keys(); e.hasMoreElements();) {
                currentID= e.nextElement();
                currentSub= (XAPISubscriber) sSubscribers.get(currentID);
				// The client is matched by identity and the form by equals. sForm must not be
				// null.
				if ((ow == currentSub.mOWClient) 
					&& sForm.equals(currentSub.mForm)) {
                    return currentID;
				}
			}
		}
		
        return null;
    };

	/**
	 * Creates an Id for this object, to be used in the xapi scripts..
	 *
	 * @param ow `com.brivoza.runtime.base.OWClient' object.
	 * @param sForm The name of the client form.

	 */
    public static int createSubscriberID (OWClient ow, String sForm) {
		// An existing pair keeps its id, so repeated calls for the same client and form return the
		// same number.
		Object oldID= hasSubscriberID(ow, sForm);
        if (null != oldID) {
            return ((Integer) oldID).intValue();
        }
        
        XAPISubscriber client= new XAPISubscriber(ow, sForm);

        // Lock the table to prevent concurrent manipulation.
        int id;
        synchronized(sSubscribers) {
        	id= ++sXapiSubId;
        	sSubscribers.put(new Integer(id), client);
        }

        return id;
    }

    /**
     * Retrieves a XAPISubscriber from our cache
     * 
     * @param owVirtualId The XAPISubscriber identifier (not to be confused with the exe form id)
     * 
     * @return The XAPISubscriber instance if found. Null otherwise.
     */
    public static XAPISubscriber getXAPISubscriberFromCache(Object owVirtualId) {
        // Lock the table to prevent concurrent manipulation.
        synchronized(sSubscribers) {
        	// Keys are Integer objects, so a lookup matches only an Integer key. A Long or String
        	// with the same digits finds nothing.
        	if (sSubscribers.containsKey(owVirtualId)) {
        		return (XAPISubscriber) sSubscribers.get(owVirtualId);
        	} else {
        		return null;
        	}
        }
    }    

    /**
     * Remove from the cache all subscribers bound to the given OWClient.
     * 
     * @param ow The OWClient whose subscribers are removed
     */
    public static void removeOWVirtualFromSubscriberCache(OWClient ow) {
    	XAPISubscriber currentSub = null;
		Object currentID = null;
	
        // Lock the table so it is not changed while its keys are enumerated.
		synchronized (sSubscribers) {
            for (Enumeration e= sSubscribers.keys(); e.hasMoreElements();) {
            	currentID = e.nextElement();
                currentSub= (XAPISubscriber) sSubscribers.get(currentID);
            	
                // Matches by client identity alone, so every form's entry for this client is
                // removed.
                if (ow == currentSub.mOWClient) {
                	// It's a subscriber for the given client. Remove it.
    				sSubscribers.remove(currentID);
                }
            }
		}
    }
 
}
