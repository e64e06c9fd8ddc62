/*
 * Defines a fixed set of eight trigger options, each with a distinct power-of-two bit, a display
 * name and a suffix used in trigger names. The private constructor limits instances to these
 * constants. Equality and hashing depend only on the bit.
 */
package com.brivoza.database.impl.trigger;

/**
 * An enum-like class for trigger options.
 * A convenience class to avoid resorting to erroneous
 * numeric values.
 */
public class JDBTriggerOption {

    private final String asString;
    /**
     * Powers of two from 1 to 128, so the options can be combined in one int; for example,
     * PRE_UPDATE together with POST_INSERT is 2 + 64 = 66.
     */
    private final int bitConstant;
    private final String suffix;

    public static final JDBTriggerOption POST_FETCH = new JDBTriggerOption(1, "Post Fetch", "FETCHAFTER");
    public static final JDBTriggerOption PRE_UPDATE = new JDBTriggerOption(2, "Pre Update", "UPDATEBEFORE");
    public static final JDBTriggerOption POST_UPDATE = new JDBTriggerOption(4, "Post Update", "UPDATEAFTER");
    public static final JDBTriggerOption PRE_DELETE = new JDBTriggerOption(8, "Pre Delete", "DELETEBEFORE");
    public static final JDBTriggerOption POST_DELETE = new JDBTriggerOption(16, "Post Delete", "DELETEAFTER");
    public static final JDBTriggerOption PRE_INSERT = new JDBTriggerOption(32, "Pre Insert", "INSERTBEFORE");
    public static final JDBTriggerOption POST_INSERT = new JDBTriggerOption(64, "Post Insert", "INSERTAFTER");
    public static final JDBTriggerOption CURRENCY = new JDBTriggerOption(128, "Currency", "CURRENCY");

    private JDBTriggerOption(int bitConstant, String asString, String suffix) {
        this.bitConstant = bitConstant;
        this.asString = asString;
        this.suffix = suffix;
    }

    public int getBitConstant() {
        return bitConstant;
    }

    /**
     * JDBTriggerLookup appends this after the table name and '_' to form the trigger name.
     */
    public String getSuffix() {
        return suffix;
    }

    public String toString() {
        return asString;
    }

    public boolean equals(Object other) {

        if (other == this) {
            return true;
        }
        if (!(other instanceof JDBTriggerOption)) {
            return false;
        }
        // Two options are equal when their bits match, whatever their names or suffixes.
        return ((JDBTriggerOption) other).bitConstant == bitConstant;
    }

    public int hashCode() {
        // The hash matches equals: 17 * 37 is 629, so POST_FETCH hashes to 630.
        return 17 * 37 + bitConstant;
    }
}
