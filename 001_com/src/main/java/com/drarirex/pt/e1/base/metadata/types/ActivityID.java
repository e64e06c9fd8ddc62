package com.drarirex.pt.e1.base.metadata.types;

/**
 * A representation of an activity identifier.
 */
public class ActivityID extends FixedLengthString {

    /**
     * The maximum activity ID length.
     */
    public static final int MAX_LENGTH = 64;

    /**
     * Construct.
     *
     * @param actid The activity identifier.
     */
    public ActivityID(String actid) {
        // More than 64 characters throws IllegalArgumentException; null becomes empty.
        super(MAX_LENGTH, actid);
    }
}
