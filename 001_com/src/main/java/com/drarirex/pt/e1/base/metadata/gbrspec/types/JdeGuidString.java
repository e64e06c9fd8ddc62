package com.drarirex.pt.e1.base.metadata.gbrspec.types;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

public class JdeGuidString extends FixedLengthString {
    public static final int MAX_LENGTH = 36;

    /**
     * <br>Initialize the guid string to the String value.
     * @param value A String of exactly {@value #MAX_LENGTH} characters.
     * @throws IllegalArgumentException if the value is null or not exactly
     * {@value #MAX_LENGTH} characters long.
     */
    public JdeGuidString(String value) {
        super(MAX_LENGTH, value);
        // Java requires the super call first, so FixedLengthString receives the value before this
        // check runs; only a non-null value of exactly 36 characters gets past it.
        if (value == null || value.length() != MAX_LENGTH) {
            throw new IllegalArgumentException("String is not exactly " + MAX_LENGTH + " characters in length.");
        }
    }

    /**
     * Try to create a guid from the provided string. If not possible, return null.
     */
    public static JdeGuidString createGuidNoThrow(String value) {
        try {
            return new JdeGuidString(value);
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException becomes null; any other exception still propagates to
            // the caller.
            return null;
        }
    }
}
