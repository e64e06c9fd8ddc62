package com.brivoza.base.util;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Decodes Base64 text (as sent in Basic authentication headers and in encoded form data) to the
 * UTF-8 string it holds.
 */
public final class Base64Decoder {

    private Base64Decoder() {
    }

    /**
     * @throws IllegalArgumentException when the text is not Base64
     */
    public static String decode(String encoded) throws UnsupportedEncodingException {
        if (encoded == null) {
            return null;
        }
        // The MIME decoder skips line breaks and other characters outside the Base64 alphabet. The
        // decoded bytes are read as UTF-8.
        return new String(Base64.getMimeDecoder().decode(encoded.trim()), "UTF-8");
    }
}
