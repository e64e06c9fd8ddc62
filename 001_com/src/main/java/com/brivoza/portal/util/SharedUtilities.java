package com.brivoza.portal.util;

import com.brivoza.jas.JASProperty;

/**
 * Helpers shared by the portal classes.
 */
public class SharedUtilities {

    /**
     * No instances; only the static helper is used.
     */
    private SharedUtilities() {
    }

    /**
     * Returns the portal setting of the given name, from the section [PORTALCONFIGURATION] of
     * jas.ini, or the default when it is not set.
     */
    public static String getProperty(String name, String defaultValue) {
        // All portal settings come from the one section, keyed by name alone.
        return JASProperty.getProperty("PORTALCONFIGURATION", name, defaultValue);
    }
}
