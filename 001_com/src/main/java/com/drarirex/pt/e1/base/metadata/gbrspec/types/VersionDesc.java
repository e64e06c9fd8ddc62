package com.drarirex.pt.e1.base.metadata.gbrspec.types;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

/**
 * Version description for the GBR.
 *
 */
public final class VersionDesc extends FixedLengthString {

    /**
     * Limit of 40 characters handed to FixedLengthString; the same as ParamDescription, but a
     * separate type.
     */
    public final static int MAX_LENGTH = 40;

    /**
     * <br>Initialize the fixed length string to the String value.
     * @param value A String type containing the fixed length string value.
     */
    public VersionDesc(String value) {
        super(MAX_LENGTH, value);
    }
}
