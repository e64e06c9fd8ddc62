package com.brivoza.jas.net;

import com.brivoza.base.ErrorItem;

import java.util.Hashtable;

/**
 * Test NetManager that answers error item requests locally without a server call.
 */
public class NetManagerOverRideForTest 	extends NetManager
{
    public NetManagerOverRideForTest(NetConnection netConnection)
    {
        super(netConnection);
    }

    /**
     * Test version of the API to get the error item; returns a response
     * holding an empty <code>ErrorItem</code>.
     *
     * @param	messageID		Message ID(OID)
     * @param	subTextKey		Sub text key
     * @param	timeout			Time limit for the responses.
     * @param	listener		Callback event receiver.
     * @return 	<code>OWResponse</code> holding an <code>ErrorItem</code>.
     */
	@Override
	public Object getErrorItem(String messageID, Object subTextKey, int timeout,ServerRequestListener listener) 
    throws JASServiceException
	{
		// Delegates with a null form ID and a null language.
		return getErrorItem(null, null, messageID, subTextKey, timeout, listener);
	}

    public Object getErrorItem(String formID, String language, String messageID, 
    					  Object subTextKey, int timeout,ServerRequestListener listener) 
    throws JASServiceException
    {
	    Hashtable data = new Hashtable();
	    if (messageID != null )
	    {
	    	data.put("OID",messageID);
	    }
	    if (subTextKey != null )
	    {
	        data.put("SUBTEXT",subTextKey);
	    }
	    if (formID != null )
	    {
	        data.put("FORM",formID);
	    }
	    if (language != null )
	    {
	        data.put("LANGUAGE",language.trim());
	    }
	    
	    // The response holds a new empty ErrorItem whatever the arguments.
	    OWResponse owResponse = new OWResponse();
	    ErrorItem errorItem = new ErrorItem();
	    owResponse.setData(errorItem);
	    
	    return owResponse;
	
	} // End getErrorItem()

}
