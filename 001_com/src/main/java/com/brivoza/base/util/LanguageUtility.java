package com.brivoza.base.util;

import java.nio.charset.Charset;
import java.util.Iterator;

/**
 * Language and character set information of the running JVM.
 */
public final class LanguageUtility {

    private LanguageUtility() {
    }

    /**
     * @return the names of the character encodings this JVM supports, sorted
     */
    public static Iterator getJvmCharacterEncodings() {
        // availableCharsets builds a sorted map of canonical names on every call, so a caller that
        // loops often should keep the result.
        return Charset.availableCharsets().keySet().iterator();
    }
}
