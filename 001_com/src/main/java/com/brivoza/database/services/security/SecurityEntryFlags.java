/*
 * Holds the raw string read for each flag type and turns it into a boolean or an integer on
 * request.
 */
package com.brivoza.database.services.security;

import java.util.HashMap;
import java.util.Map;

class SecurityEntryFlags {
    public static final String YES_VALUE   = "Y";
    public static final String NO_VALUE    = "N";
    public static final String ALLOW_VALUE = "1";
    public static final String NOT_VALUE   = "0";

    private Map contents;

    SecurityEntryFlags() {
        this.contents = new HashMap();
    }

    /**
     * Returns true for "Y" or "1" and false for any other stored string. A value must have been
     * put for the type first, since the fallback calls equals on whatever the map returns.
     */
    boolean getFlag(SecurityEntryFlagType type) {
        if (YES_VALUE.equals(contents.get(type))) {
            return ((String) contents.get(type)).equals(YES_VALUE);
        }
        else {
            return ((String) contents.get(type)).equals(ALLOW_VALUE);
        }
    }

    String getValue(SecurityEntryFlagType type) {
        return (String) contents.get(type);
    }

    /**
     * A blank or all-space value returns the default. Any other value must be plain digits with no
     * surrounding spaces, because the untrimmed string is what gets parsed.
     */
    int getIntValue(SecurityEntryFlagType type, int default_temp) {
        String value_str = getValue(type);
        if (value_str.trim().length() == 0) {
            return default_temp;
        }
        else {
            return Integer.parseInt(value_str);
        }
    }

    void putFlag(SecurityEntryFlagType type, String value) {
        contents.put(type, value);
    }

}
