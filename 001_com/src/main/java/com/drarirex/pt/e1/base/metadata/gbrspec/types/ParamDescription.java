package com.drarirex.pt.e1.base.metadata.gbrspec.types;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

/**
 * Short description of a GBR parameter.
 */
public final class ParamDescription extends FixedLengthString {

    /**
     * Limit of 40 characters handed to FixedLengthString for each parameter description.
     */
    public final static int MAX_LENGTH = 40;

    /**
     * <br>Initialize the fixed length string to the String value.
     * @param value A String type containing the fixed length string value.
     */
    public ParamDescription(String value) {
        super(MAX_LENGTH, value);
    }
}
