package com.drarirex.e1.container;

import java.io.IOException;

/**
 * Receives requests from a Maflet and dispatches them to a resource that can act upon the request 
 * (another Maflet for instance).  This interface is used to implement the maflet proxy model.   
 * This model, instead of having Bridging maflets to work through the action and render requests, 
 * allows a Maflet to work directly with another Maflet by invoking the 
 * <code>include(MafletRequest, MafletResponse)</code> method passing the request and response 
 * objects that maflet recieved from the container.  The artifacts in that maflet's response 
 * (immediate maflet URLs) will work as maflet protocol when embedded in the response of the 
 * calling maflet.
 * <p/>
 * 
 * <p/>
 */
public interface MafletRequestDispatcher {
    /**
     * Receives calls from Maflets to include the render response output from the Maflet.
     *
     * @param mafletRequest  the MafletRequest object that contains the request the Maflet
     *                       is making of the dispatcher
     * @param mafletResponse the MafletResponse object that contains the response the Maflet
     *                       is creating of the dispatcher
     */
    public void include(MafletRenderRequest mafletRequest, MafletRenderResponse mafletResponse) 
        throws MafletException, IOException;


    /**
     * Receives calls from Maflets to include the service response output from the Maflet.
     *
     * @param mafletRequest  the MafletServiceRequest object that contains the request the Maflet
     *                       is making of the dispatcher
     * @param mafletResponse the MafletServiceResponse object that contains the response the Maflet
     *                       is creating of the dispatcher
     */
    public void include(MafletServiceRequest mafletRequest, MafletServiceResponse mafletResponse)
        throws MafletException, IOException;


}
