package com.drarirex.pt.e1.base.metadata.types;

import com.brivoza.base.util.EnumBase;

import java.util.Collection;

/**
 *  Enumeration indexing Specification Locations
 * */
public final class JdeSpecLocation extends EnumBase {

    /** Central. */
    public static final short CENTRAL_TYPE = 1;

    /** Local. */
    public static final short LOCAL_TYPE = 2;

    /** Remote. */
    public static final short REMOTE_TYPE = 3;

    /**
     * Specification Location: Central.
     */
    public static final JdeSpecLocation CENTRAL = new JdeSpecLocation("CENTRAL",  (CENTRAL_TYPE));

    /**
     * Specification Location: Local.
     */
    public static final JdeSpecLocation LOCAL = new JdeSpecLocation("LOCAL",  (LOCAL_TYPE));

    /**
     * Specification Location: Remote.
     */
    public static final JdeSpecLocation REMOTE = new JdeSpecLocation("REMOTE",  (REMOTE_TYPE));

    // Private constructor to prevent instantiation
    private JdeSpecLocation(String label, short id) {
        // The short constants above are compile-time constants, so callers can use them directly
        // as switch labels on a raw id.
        super(label, JdeSpecLocation.class, id);
    }

    /** Obtains an enumeration instance based on its int identifier.
     *  @param id Identifier of an enumeration instance
     */
    public static JdeSpecLocation getEnumFromNum (short id) {
        // An id of 1, 2 or 3 maps to CENTRAL, LOCAL or REMOTE, the three ids declared here.
        return (JdeSpecLocation) getEnumFromNum (JdeSpecLocation.class, id);
    }

    /** Obtains an enumeration instance based on its label.
     *  @param label Label of an enumeration instance
     */
    public static JdeSpecLocation getEnumFromLabel (String label) {
        return (JdeSpecLocation) getEnumFromLabel (JdeSpecLocation.class, label);
    }

    /**  The number of Specification Locations defined.
     * @return Number of Spec Locations.
     */
    public static int getNumOfSpecTypes() {
        // The count is asked for by this class, so adding another location constant changes the
        // result without touching this method.
        return getNumOfEnum (JdeSpecLocation.class);
    }

    /**  Returns the specification types.
     * @return The collection containing the specific types.
     */
    public static Collection getSpecTypes() {
        // The values are looked up by this class, so the collection reflects exactly the constants
        // declared in it.
        return getValues (JdeSpecLocation.class);
    }
}
