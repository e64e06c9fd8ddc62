package com.brivoza.base.maf;

import java.util.Map;

/**
 * Interface to access the parameters of a specific MAFLauncher. 
 */
public interface MAFLauncherParameterBean {

    /** Returns the URL to be opened for the MAFLauncher associated with
     * this bean. This URL should include all MAFLauncher parameters marked
     * as being front-end overrides.
     * @return String The URL for this MAFLauncher.
     */
    public String getURL();

    /** Returns a map of the MAFLauncher parameters for this MAFLauncher.
     * This is a map of all the MAFLauncherParameter defined for this MAFLauncher.
     * @return Map A map of the MAFLauncherParameter defined for this MAFLauncher.
     */
    public Map getParameterMap();
}
