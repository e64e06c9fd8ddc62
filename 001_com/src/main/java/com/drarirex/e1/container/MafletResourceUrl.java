package com.drarirex.e1.container;

import java.util.Map;

/**
 * The resource URL interface.
 */
public interface MafletResourceUrl extends MafletBaseUrl {
    /**
     * Sets the given parameter for this Url
     *
     * @param name  the name of the parameter
     * @param value the value of the parameter
     */
    @Override
    public void setParameter(String name, String value);


    /**
     * Sets the given parameters for this Url
     *
     * @param name  the name of the parameter
     * @param value the values of the parameter
     */
    @Override
    public void setParameter(String name, String[] value);


    /**
     * Sets the parameter map for this Url
     *
     * @param parameters a map containing the parameter name keys and value arrays
     */
    @Override
    public void setParameters(Map parameters);


    /**
     * Returns the String representation of this Url
     */
    @Override
    public String toString();


}
