package com.drarirex.pt.e1.base.metadata.types;

/**
 * A representation of an event specification key.
 */
public class EventSpecKey extends FixedLengthString {

    /**
     * The maximum length of the event specification key.
     */
    public static final int MAX_LENGTH = 36;

    /**
     * Construct.
     *
     * @param specKey The event spec key consisting of 36 characters.
     */
    public EventSpecKey(String specKey) {
        // Keys of up to 36 characters are accepted, and shorter ones are not padded or rejected.
        super(MAX_LENGTH, specKey);
    }
}
