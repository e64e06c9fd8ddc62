package com.drarirex.pt.e1.base.metadata.types;

import com.drarirex.pt.e1.base.metadata.gbrspec.types.JdeGuidString;

/**
 * This class contains a set of utility functions used
 * by various Get and Set methods of structures.
 *
 */
public final class DataTypeUtilities {
    // Constructor defined to prevent instantiation.
    private DataTypeUtilities() {
    }

    /**
     * Takes a short containing 0 or 1 and returns
     * false if it is zero and true otherwise.
     *
     * @param i Should contain a zero or a one.
     * @return The boolean representation.
     */
    public static boolean shortToBoolean(short i) {
        // Any nonzero value counts as true, so 2 or -1 give true, not only 1.
        if (0 == i) {
            return false;
        }
        return true;
    }

    /**
     * Takes a boolean value and translates it to a 1 if
     * the boolean is true and zero otherwise.
     *
     * @param b The boolean representation.
     * @return Should contain a zero or a one.
     */
    public static short booleanToShort(boolean b) {
        // Only 0 and 1 are produced, so shortToBoolean of the result returns the original boolean.
        if (b) {
            return (short) 1;
        }
        return (short) 0;
    }

    /**
     * Converts a UnsignedInt to a long, empty field equals zero.
     * This function is provided to minimize the additional coding
     * required to handle empty UnsignedInt objects in the Set
     * and Get methods of data structure objects.
     *
     * @param unsignedInt The unsignedInt to convert.
     * @return Converted unsignedInt.
     */
    public static long unsignedIntToLong(UnsignedInt unsignedInt) {
        // A null field reads as 0, so callers cannot tell an empty field apart from a stored zero.
        if (null == unsignedInt) {
            return 0;
        }
        return unsignedInt.toLong();
    }

    /**
     * Converts a UnsignedShort to a int, empty field is zero.
     * This function is provided to minimize the additional coding
     * required to handle empty UnsignedShort objects in the Set
     * and Get methods of data structure objects.
     *
     * @param unsignedShort The unsignedShort to convert.
     * @return Converted unsignedShort.
     */
    public static int unsignedShortToInt(UnsignedShort unsignedShort) {
        // A null field reads as 0, the same as an explicit zero.
        if (null == unsignedShort) {
            return 0;
        }
        return unsignedShort.toInt();
    }

    /**
     * Converts a JdeGuidString object to a String, empty
     * field is null.
     * This function is provided to minimize the additional coding
     * required to handle empty JdeGuidString objects in the Set
     * and Get methods of data structure objects.
     *
     * @param jdeGuidString The JdeGuidString object to convert.
     * @return The converted JdeGuidString object.
     */
    public static String jdeGuidStringToString(JdeGuidString jdeGuidString) {
        // Unlike the numeric converters, a missing value stays null instead of being given a
        // default.
        if (null == jdeGuidString) {
            return null;
        }
        return jdeGuidString.toString();
    }

    /**
     * Converts a NID object to a String, empty
     * field is null.
     * This function is provided to minimize the additional coding
     * required to handle empty NID objects in the Set
     * and Get methods  of data structure objects.
     *
     * @param nid The NID object to convert.
     * @return The converted NID object.
     */
    public static String NIDToString(NID nid) {
        // A null NID stays null rather than becoming an empty string.
        if (null == nid) {
            return null;
        }
        return nid.toString();
    }
}
