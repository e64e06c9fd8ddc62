package com.drarirex.pt.e1.base.metadata.gbrspec.types;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

/**
 * Variable name for a GBR.
 */
public final class VarName extends FixedLengthString {

    /**
     * Limit of 30 characters handed to FixedLengthString for each GBR variable name.
     */
    public final static int MAX_LENGTH = 30;

    /**
     * <br>Initialize the fixed length string to the String value.
     * @param value A String type containing the fixed length string value.
     */
    public VarName(String value) {
        super(MAX_LENGTH, value);
    }
}
