package com.drarirex.pt.e1.base.metadata.types;

/**
 * Convenience class for strings with special length restrictions.
 * It implements the Object hashCode() and equals() methods.
 */
public abstract class FixedLengthString {

    private String mID;
    private int mMaxLen;

    /**
     * Toplevel constructor for highest level objects.
     *
     * @param maxLength The largest String size allowed.
     * @param str       The string object.
     * @throws IllegalArgumentException Thrown if String length exceeds maxLength.
     */
    protected FixedLengthString(int maxLength, String str) {
        if (null == str) {
            // Storing an empty string instead of null keeps hashCode, equals and toString free of
            // null checks.
            mID = new String("");
        } else if (str.length() > maxLength) {
            // A string of exactly maxLength characters is accepted; only a longer one is rejected.
            throw new IllegalArgumentException("String is too long.  Limit : " + maxLength + " Actual : " +
                                               str.length() + " string = " + str);
        } else {
            mID = str;
        }
        mMaxLen = maxLength;
    }

    /**
     * Returns the integer value of the hashcode for this ID.
     *
     * @return The hash code of the string object.
     */
    @Override
    public int hashCode() {
        // The hash comes from the wrapped string alone, which keeps it consistent with equals.
        return mID.hashCode();
    }

    /** Get the maximum length of the string that this class wraps.
     * @return The max length.
     */
    public int getMaxLength() {
        return mMaxLen;
    }

    /**
     * Returns the equals comparison with the wrapped String.
     *
     * @param o Object to be compared with this ID.
     * @return True if the object wrapped by this ID instance has the same value
     * as the object <code>o</code>.  If <code>o</code> is neither a
     * <code>String</code> nor a <code>FixedLengthString</code>, this method returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof String) {
            // Comparing against a plain String is allowed, so new
            // SQLTableName("F0111").equals("F0111") is true.
            return mID.equals(o);
        } else if (o instanceof FixedLengthString) {
            // The subclass is not compared, so two different FixedLengthString types that wrap the
            // same text are equal. The call goes to the String branch above.
            return equals(((FixedLengthString)o).mID);
        } else {
            return false;
        }
    }

    /** Return the contained string.
     * @return The String representation.
     */
    @Override
    public String toString() {
        return mID;
    }

}
