package com.drarirex.e1.container;

import java.util.Map;

/**
 * toString gives the URL meant for outside sites, and toInternalString the one carrying internal
 * protocols. Values passed to setParameters may be Strings or String arrays.
 */
public interface MafletUrl extends MafletBaseUrl
{
    /**
     * MafletServiceUtilities reads this key to pick the maflet to render; when the key is absent,
     * that code falls back to "E1Menu".
     */
    public static final String PARAM_RENDERMAFLET = "RENDER_MAFLET";
    
    /**
     * Sets the parameter associated with the key to the value.
     * @param key A string defining the key of the parameter.
     * @param value The string value of the parameter.
     */
    public void setParameter(String key, String value);
  
     /**
     * Sets the parameter associated with the key to values.
     * @param key A string defining the key of the parameter.
     * @param values A string array with the values of the parameter.
     */
    public void setParameter(String key, String[] values);
    
    /**
     * Sets the parameters based on the map.
     * @param parameters A map with parameters. The key of the map is String
     * and defines the name of the parameter. The values of the map can be a 
     * String or String array.
     */     
    public void setParameters(Map parameters);

    /**
     * Sets the MafletMode DEFAULT, EDIT, HELP, VIEW.
     * @param mode The MafletMode requested.
     * @exception MafletModeException Thrown if the mode is not registered for the maflet.	 
     */
    public void setMafletMode(MafletMode mode) throws MafletModeException;

   /**
     * Requests the Maflet window state EXCLUSIVEPAGE, NORMALPAGE, MINIMIZED, MAXIMIZED.
     * @param windowState The MafletWindowState to be requested.
     * @exception MafletWindowStateException Thrown if the window state is not valid for
     * the maflet.
     */
    public void setMafletWindowState(MafletWindowState windowState) throws MafletWindowStateException;

    /**
     * @return Returns the external URL from the platform; will not be null.
     * It is intended for external web sites and will not include any internal protocols
     * like portlets or maflets; will not be null.
     */
    public String toString();

    /**
     * @return Returns the internal URL from the container; will be null.
     * It is intended for internal requests from the platform and will include internal 
     * protocols like portlets or maflets.
     */
    public String toInternalString();    
}
