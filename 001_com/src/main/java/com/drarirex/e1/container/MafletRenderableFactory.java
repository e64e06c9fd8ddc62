package com.drarirex.e1.container;

import java.util.Hashtable;

import javax.servlet.jsp.PageContext;

/**
 * A factory for creating {@link MafletRenderable} instances.
 */
public interface MafletRenderableFactory {
    /**
     * Returns a new MafletRenderable instance, given a request and response objects provided.
     * <p/>
     * <p/>
     * The request and response objects may be from either Maflet or Portlet API.  In this fashion, 
     * this class allows Maflet applications to be called from either Maflet containers or Portlet 
     * Containers.
     * <p/>
     * <p/>
     * The returned MafletRenderable instance will contain Maflet API-compliant instances of MafletRenderRequest and MafletRenderResponse.
     *
     * @param req  The request object of a maflet render request - must be either 
     * javax.portlet.RenderRequest or javax.servlet.http.HttpServletRequest.
     * @param resp The response object of a maflet render request - must be either 
     * javax.portlet.RenderResponse or javax.servlet.http.HttpServletResponse.
     */
    public MafletRenderable newInstance(Object req, Object resp);


    /**
     * Returns a new MafletRenderable instance, given a request and response objects provided and 
     * hash table object.
     *
     * <p/> 
     * @param req  The request object of a maflet render request - must be either 
     * javax.portlet.RenderRequest or javax.servlet.http.HttpServletRequest. 
     * @param resp The response object of a maflet render request - must be either 
     * javax.portlet.RenderResponse or javax.servlet.http.HttpServletResponse. 
     * @param hash This is an optional map of Maflet2 wgmethod parameter as attribute.
     */
    public MafletRenderable newInstance(Object req, Object resp, Hashtable hash);


    /**
     * Returns a new MafletRenderable instance, given a PageContext object provided.
     * <p/>
     * <p/>
     * The returned MafletRenderable instance will contain Maflet API-compliant instances of MafletRenderRequest and MafletRenderResponse.
     *
     * @param pc The PageContext object of a maflet render request.
     */
    public MafletRenderable newInstance(PageContext pc);


}
