/*
 * Holds a value from 0 to 4294967295, the full unsigned 32-bit range, in a long so the top half
 * fits without sign loss; the constructor enforces that range. Instances test equality and order
 * by numeric value, and equals also accepts a boxed Short, Integer or Long.
 */
package com.drarirex.pt.e1.base.metadata.types;

public class UnsignedInt implements Comparable
{
    public static final long MAX_UNSIGNED_INT = 4294967295L;
    public static final UnsignedInt ZERO_VALUE = new UnsignedInt(0);
    private long mValue;

    /**
     * Long.valueOf parses first, so "4294967296" parses but the constructor throws it out as too
     * large. Non-numeric text fails earlier with NumberFormatException.
     */
    public static UnsignedInt valueOf(String val)
    {
        Long value = Long.valueOf(val);
        return new UnsignedInt(value.longValue());
    }

    public UnsignedInt(long value)
    {
        if (value < 0)
            throw new IllegalArgumentException("value is negative");
        if (value > MAX_UNSIGNED_INT)
            throw new IllegalArgumentException("value is too large");
        mValue = value;
    }

    public long toLong()
    {
        return mValue;
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof UnsignedInt)
            return (toLong() == ((UnsignedInt)obj).toLong());
        else if (obj instanceof Short)
            return (toLong() == ((Short)obj).shortValue());
        else if (obj instanceof Integer)
            return (toLong() == ((Integer)obj).intValue());
        else if (obj instanceof Long)
            return (toLong() == ((Long)obj).longValue());
        return false;
    }

    public int hashCode()
    {
        Long value = new Long(mValue);
        return value.hashCode();
    }

    public int compareTo(UnsignedInt obj)
    {
        if (mValue < obj.mValue)
            return -1;
        else
            if (mValue == obj.mValue)
            return 0;
        else
            return 1;
    }

    /**
     * Satisfies the raw Comparable interface; an argument that is not an UnsignedInt fails the
     * cast with ClassCastException.
     */
    public int compareTo(Object obj)
    {
    	return compareTo((UnsignedInt)obj);
    }

    @Override
    public String toString()
    {
        return String.valueOf(mValue);
    }
}
