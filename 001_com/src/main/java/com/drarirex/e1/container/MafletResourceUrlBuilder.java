package com.drarirex.e1.container;

/**
 * Resource URL Builder interface.
 */
public interface MafletResourceUrlBuilder {

    /**
     * Maflet ResourceUrlBuilder session attribute key.
     */
    public static final String MAFLET_RES_URL_ATTR = "MafletResourceUrl_ATTR";

    /**
     * Constructs a MafletResourceUrl object based upon the given path input.  Will return a full URL for the resource if ContextOnly is set to false,
     * otherwise will just return the context path prepended to the path input value.
     *
     * @param path Resource path which needs to be built into URL.
     * @return A resource URL.
     */
    public MafletResourceUrl createUrl(String path);


    /**
     * Constructs a resource URL based upon the given path input.  Will return a full
     * URL for the resource if ContextOnly is set to false.
     *
     * @param path Resource path which needs to be built into URL.
     * @return A resource URL.
     */
    public MafletResourceUrl createInternalUrl(String path);


    /**
     * Sets the context path only flag
     *
     * @param isContextOnly boolean
     */
    public void setContextOnly(boolean isContextOnly);


    /**
     * Gets the context path only flag
     *
     * @return boolean
     */
    public boolean isContextOnly();


}
