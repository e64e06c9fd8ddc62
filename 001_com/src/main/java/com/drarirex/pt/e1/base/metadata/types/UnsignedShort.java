/*
 * Holds a value from 0 to 65535 in an int, and the constructor enforces that range. equals
 * compares by number with another UnsignedShort or a boxed Short, Integer or Long.
 */
package com.drarirex.pt.e1.base.metadata.types;

public class UnsignedShort
{
    public static final int MAX_UNSIGNED_SHORT = 65535;
    public static final UnsignedShort ZERO_VALUE = new UnsignedShort(0);
    private int mValue;

    /**
     * Integer.valueOf parses first, so "70000" parses but the constructor throws because it
     * exceeds 65535, and "-1" throws as negative.
     */
    public static UnsignedShort valueOf(String val)
    {
        Integer value = Integer.valueOf(val);
        return new UnsignedShort(value.intValue());
    }

    public UnsignedShort(int value)
    {
        if (value < 0)
            throw new IllegalArgumentException("value is negative");
        if (value > MAX_UNSIGNED_SHORT)
            throw new IllegalArgumentException("value is too large");
        mValue = value;
    }

    public int toInt()
    {
        return mValue;
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof UnsignedShort)
            return (toInt() == ((UnsignedShort)obj).toInt());
        else if (obj instanceof Short)
            return (toInt() == ((Short)obj).shortValue());
        else if (obj instanceof Integer)
            return (toInt() == ((Integer)obj).intValue());
        else if (obj instanceof Long)
            return (toInt() == ((Long)obj).longValue());
        return false;
    }

    /**
     * Integer's hash of an int is the value itself, so two instances with the same value hash
     * alike.
     */
    public int hashCode()
    {
        Integer value = new Integer(mValue);
        return value.hashCode();
    }

    public String toString()
    {
        return String.valueOf(mValue);
    }
}
