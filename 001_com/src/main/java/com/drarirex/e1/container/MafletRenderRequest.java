package com.drarirex.e1.container;

/**
 * A render request from the Maflet Container to a Maflet. It extends the MafletRequest
 * to provide additional information specific for a render request.
 */
public interface MafletRenderRequest extends MafletRequest {
    /**
     * Servlet request attribute under which MafletRenderFactory caches the render request, with
     * the response stored under MafletRenderResponse.ATTRIBUTE_STRING. A later factory call on the
     * same servlet request finds it here and reuses the pair. Changing the value breaks that reuse
     * and any code that reads the request from this attribute directly.
     */
    public static final String ATTRIBUTE_STRING = "com.drarirex.e1.maflet.request";


    /**
     * Returns a new MafletUrl of type MAFLET_ACTION_TYPE
     *
     * @return Instance of MafletUrl that represents a URL that will trigger a subsequent action  
     * request.
     */
    public MafletUrl createActionUrl();


    /**
     * Returns an external MafletUrl of type MAFLET_ACTION_TYPE
     *
     * @return Instance of MafletUrl that represents a URL that will trigger a subsequent action  
     * request.
     */
    public MafletUrl createExternalActionUrl();


    /**
     * A MafletUrl can also be used in the MafletResponse.sendRedirect() for external URLs so that 
     * it will have the Maflet URL effect.
     *
     * @return Instance of MafletUrl that will translate to sendRedirect() with the link, so that if 
     * there is maflet protocol syntax in the URL String, then it will happen.
     */
    public MafletUrl createExternalActionUrl(String mflt_param_name);


    /**
     * Returns an external MafletUrl of type MAFLET_RENDER_TYPE, that is, it will not trigger a  
     * MafletAction().
     *
     * @return Instance of MafletUrl that contains a URL with an RENDER_TYPE that points to a 
     * resource through a HTTP link, this render url can point to another Servlet.
     */
    public MafletUrl createExternalRenderUrl();


    /**
     * Returns a MafletUrl of type MAFLET_RENDER_TYPE, that is, it will not trigger a action().
     *
     * @return Instance of MafletUrl that contains a URL with an RENDER_TYPE that points to 
     * another render request.
     */
    public MafletUrl createRenderUrl();


    /**
     * Gets the preferences of this MafletRenderRequest.
     */
    public MafletPreferences getPreferences();


    /**
     * Retrieves the qualified parameter.
     *
     * @param name      The name of the parameter.
     * @return A qualified parameter.
     */
    public String getQualifiedParameter(String name);


}
