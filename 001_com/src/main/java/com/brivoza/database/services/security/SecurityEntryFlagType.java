/*
 * Defines a fixed set of named flag constants, each identified by a display string, that the
 * security entry classes use as keys when asking whether an action is allowed. Each constructor
 * call registers the new instance in a shared static map keyed by that string. Deserialization
 * looks the string up in the same map, so only the predefined instances circulate. Callers compare
 * flags with ==, which relies on that one-instance-per-string rule.
 */
package com.brivoza.database.services.security;

import java.io.InvalidClassException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SecurityEntryFlagType
    implements Serializable {

    /**
     * This map must stay declared above the constants, because static fields initialize in textual
     * order and the constructor's put needs the map to exist already.
     */
    private static Map values = new HashMap();

    private final String asString;
    
    public static final SecurityEntryFlagType ADD = 
        new SecurityEntryFlagType("Add");

    public static final SecurityEntryFlagType CHANGE = 
        new SecurityEntryFlagType("Change");

    public static final SecurityEntryFlagType COPY = 
        new SecurityEntryFlagType("Copy");

    public static final SecurityEntryFlagType DELETE = 
        new SecurityEntryFlagType("Delete");

    public static final SecurityEntryFlagType EXCLUSIVE = 
        new SecurityEntryFlagType("Exclusive");

    public static final SecurityEntryFlagType FAST_PATH = 
        new SecurityEntryFlagType("Fast path");

    public static final SecurityEntryFlagType INSTALL = 
        new SecurityEntryFlagType("Install");

    public static final SecurityEntryFlagType PROMPT_FOR_VERSION = 
        new SecurityEntryFlagType("Prompt for version");

    public static final SecurityEntryFlagType RUN = 
        new SecurityEntryFlagType("Run");

    public static final SecurityEntryFlagType SCROLL = 
        new SecurityEntryFlagType("Scroll");

    public static final SecurityEntryFlagType SELECT = 
        new SecurityEntryFlagType("Select");

    public static final SecurityEntryFlagType VIEW = 
        new SecurityEntryFlagType("View");

	public static final SecurityEntryFlagType FULLACCESS = 
		new SecurityEntryFlagType("Full Access");

	public static final SecurityEntryFlagType CANADD = 
		new SecurityEntryFlagType("Can Add");

	public static final SecurityEntryFlagType CANMODIFY = 
		new SecurityEntryFlagType("Can Modify");

    private SecurityEntryFlagType(final String asString) {
        this.asString = asString;
        // Two constants with the same string would leave only the later one in the map.
        values.put(asString, this);
    }

    public String toString() {
        return this.asString;
    }

    /**
     * Swaps a deserialized copy for the registered instance with the same string, so identity
     * checks keep working. An unregistered string raises InvalidClassException.
     */
    private Object readResolve()
        throws ObjectStreamException {

        Object obj = values.get(asString);
        if (obj == null) {
            throw new InvalidClassException("SecurityEntryFlagType");
        }
        return obj;
    }

}
