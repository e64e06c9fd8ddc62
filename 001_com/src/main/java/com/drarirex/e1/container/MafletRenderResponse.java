package com.drarirex.e1.container;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A render response from a Maflet to the associated Maflet Container.
 * <p/>
 * 
 * <p/>
 * The Maflet MUST NOT delegate the action to another Maflet in the same Portlet Application 
 * using the <code>MafletRequestDispatcher</code>.
 * <p/>
 */
public interface MafletRenderResponse extends MafletWriterResponse {
    /**
     * Servlet request attribute under which MafletRenderFactory stores the render response, next
     * to the request stored under MafletRenderRequest.ATTRIBUTE_STRING. When the request attribute
     * is found, the factory reads the response back from this key. If only the request is present,
     * the resulting MafletRenderable holds a null response. Both keys must be kept set together.
     */
    public static final String ATTRIBUTE_STRING = "com.drarirex.e1.maflet.response";


    /**
     * Get the xml namespace allocated for the particular maflet
     *
     * @return A prefix to identify the context of the particular maflet instance.
     */
    public String getNamespace();


    /**
     * Get the status code of the response.
     */
    public int getStatus();


    /**
     * Get the Writer object that maflet output message response
     *
     * @return PrintWriter object
     */
    @Override
    public PrintWriter getWriter() throws IOException;


    /**
     * Returns a new MafletUrl of type MAFLET_ACTION_TYPE.
     *
     * @return Instance of MafletUrl that represents a URL that will trigger a subsequent action 
     * request.
     */
    public MafletUrl createActionUrl();


    /**
     * Returns an external MafletUrl of type MAFLET_ACTION_TYPE.
     *
     * @return Instance of MafletUrl that represents a URL that will trigger a subsequent action 
     * request.
     */
    public MafletUrl createExternalActionUrl();


    /**
     * Creates external action URL that will trigger an action.
     *
     * @param mflt_paramname The Maflet name that specifies Maflet.
     */
    public MafletUrl createExternalActionUrl(String mflt_paramname);


    /**
     * Returns a MafletUrl of type MAFLET_RENDER_TYPE (that is, it will not trigger a portlet 
     * action).
     *
     * @return Instance of MafletUrl that contains a URL with an RENDER_TYPE that points to another  
     * render request.
     */
    public MafletUrl createRenderUrl();


    /**
     * Returns an external MafletUrl of type MAFLET_RENDER_TYPE (that is, it will not trigger a 
     * portlet action).
     *
     * @return Instance of MafletUrl that contains a URL with an RENDER_TYPE that points to another  
     * render request.
     */
    public MafletUrl createExternalRenderUrl();


    /**
     * Allows Maflet to create a URL to a resource that can be served by the Maflet. The URL can be 
     * either a render, action, or resource URL. If the URL is created without a resourceID, and is 
     * used within a maflet render response, it is a maflet render URL. Other types of maflet 
     * render URL creation methods are available via the maflet response and maflet resource 
     * response (see methods above)
     * <p/>
     */
    public MafletServiceUrl createServiceUrl(String resourceID);


}
