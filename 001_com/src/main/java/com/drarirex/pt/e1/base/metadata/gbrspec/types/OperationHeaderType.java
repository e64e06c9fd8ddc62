package com.drarirex.pt.e1.base.metadata.gbrspec.types;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

/**
 * Type of a header for an operation.
 */
public class OperationHeaderType extends FixedLengthString {

    /**
     * Limit of 50 characters handed to FixedLengthString for every operation header value.
     */
    public final static int MAX_LENGTH = 50;

    /**
     * <br>Initialize the fixed length string to the String value.
     * @param value A String type containing the fixed length string value.
     */
    public OperationHeaderType(String value) {
        super(MAX_LENGTH, value);
    }
}
