package com.drarirex.e1.container;

/**
 * Each Maflet Container implementation supports two APIs for the Maflet: MafletRenderResponse
 * and MafletActionResponse. They extend this interface with methods that are
 * appropriate to the particular type of API.
 */
public interface MafletResponse {
    /**
     * Returns the String with the substitutions made to generate the portlet URL.
     * Use this method when a portlet needs to make the URL return to itself. The URL
     * returned contains the protocol, server name, port, path and query string. If the
     * URL generated is a render URL and the current URL contains parameters wgaction,
     * wgmethod, wgargs, and wgisAction that are as described by the parameter
     * definitions in <a href="#createSubmitFormObject()">createSubmitFormObject</a>}, these will conditionally be moved to 
     * the portlet URL query string (depending on the behavior of the portlet container 
     * implementation).  That is, this method will create portlet URLs for both the maflet 
     * and the URL string for Maflet Containers that support the Maflet Service API.  Thus, 
     * there will be redundancy between the portlet parameters and the URL parameters.
     * @param url String
     * @return String
     */
    public String encodeURL(String url);


    /**
     * Sets a String property for this response. This might be used to report the content
     * length and character encoding of the response and what type of cache control was
     * used. The property is intended for communication between a portlet and its controlling
     * Maflet Container implementation.
     * 
     * You should not use this for emitting blank line separated HTTP headers of local data.  
     * That can be done using the 'handoff' event associated with an MPF document.
     * 
     * @param key   the property key
     * @param value the String property value
     */
    public void setProperty(String key, String value);


    /**
     * Adds a String property for this response. Allows the maflet to emit more than one
     * value of a property.
     * @param key   the property key
     * @param value the String property value
     */
    public void addProperty(String key, String value);


    /**
     * Frees this response. MafletRenderable.release frees the response together with its matching
     * request and returns both to their caches.
     */
    public void release();


}
