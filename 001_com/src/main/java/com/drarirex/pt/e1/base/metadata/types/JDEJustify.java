package com.drarirex.pt.e1.base.metadata.types;

import com.brivoza.base.util.EnumBase;

/**
 * Enumeration class used to specify justification of a visual control in Windows.
 */
public final class JDEJustify extends EnumBase {

    /**
     * Centered justification.
     */
    public static final JDEJustify CENTER = new JDEJustify("CENTER",  (short) 0x00);
    /**
     * Left justification.
     */
    public static final JDEJustify LEFT = new JDEJustify("LEFT", (short) 0x01);
    /**
     * Right justification.
     */
    public static final JDEJustify RIGHT = new JDEJustify("RIGHT", (short) 0x02);

    // Private Constructor to prevent instantiation
    private JDEJustify(String label, short id) {
        // The id passed here is what getEnumFromNum matches, from 0 for CENTER to 2 for RIGHT.
        super(label, JDEJustify.class, id);
    }

    /**
     * Returns the <code>JDEJustify</code> instance with the given identifier.
     *
     * @param identifier Identifier of a <code>JDEJustify</code> instance
     *
     * @return  The <code>JDEJustify</code> instance with a given identifier,
     *          <code>null</code> if one cannot be found
     */
     public static JDEJustify getEnumFromNum (short identifier) {
        // getEnumFromNum((short) 1) gives LEFT. Only the ids 0 to 2 are declared, so for example 3
        // matches no constant.
        return (JDEJustify) getEnumFromNum (JDEJustify.class, identifier);
    }

    /**
     * Returns the <code>JDEJustify</code> instance with the given label.
     *
     * @param label Label of a <code>JDEJustify</code> instance
     *
     * @return  The <code>JDEJustify</code> instance with a given label,
     *          <code>null</code> if one cannot be found
     */
     public static JDEJustify getEnumFromLabel (String label) {
        // The match is on the label string, for example "RIGHT".
        return (JDEJustify) getEnumFromLabel (JDEJustify.class, label);
    }

}
