package com.brivoza.base.util;

import java.util.UUID;

/**
 * Makes globally unique ids.
 */
public final class UID {

    private UID() {
    }

    /**
     * @return a new random GUID as 32 upper case hex digits
     */
    public static String createGUID() {
        // Dropping the four hyphens of the 36 character UUID leaves 32 hex digits.
        return Statics.replace(UUID.randomUUID().toString(), "-", "").toUpperCase();
    }
}
