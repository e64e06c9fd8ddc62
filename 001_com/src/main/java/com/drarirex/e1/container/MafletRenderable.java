package com.drarirex.e1.container;

/**
 * An object containing a matching MafletRenderRequest and MafletRenderResponse.
 */
public interface MafletRenderable {
    /**
     * Returns the MafletRenderRequest object of this MafletRenderable instance.
     *
     * @return The MafletRenderRequest object.
     */
    public MafletRenderRequest getRenderRequest();


    /**
     * Returns the MafletRenderResponse object of this MafletRenderable instance.
     *
     * @return The MafletRenderResponse object.
     */
    public MafletRenderResponse getRenderResponse();


    /**
     * Used to free the contained {@link MafletRenderRequest} and {@link MafletRenderResponse} 
     * instances and return them to their caches.
     */
    public void release();


}
