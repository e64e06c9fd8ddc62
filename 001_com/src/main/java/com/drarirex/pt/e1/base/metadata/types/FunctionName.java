package com.drarirex.pt.e1.base.metadata.types;

/**
 * A representation of a JDE function name.
 */
public class FunctionName extends FixedLengthString {

    /**
     * The maximum function name length.
     */
    public static final int MAX_LENGTH = 32;

    /**
     * Construct the function name.
     *
     * @param name The function name.
     */
    public FunctionName(String name) {
        // Names longer than 32 characters throw IllegalArgumentException; null becomes empty.
        super(MAX_LENGTH, name);
    }


}
