/*
 * Holds a value from 0 to 255 in a short, and the constructor rejects anything outside that range,
 * so no instance holds a value beyond it. equals accepts another UnsignedByte or a boxed Short,
 * Integer or Long and compares by number, so a value of 200 equals Integer 200. hashCode uses
 * Short's hash of the same value, which for 200 is 200.
 */
package com.drarirex.pt.e1.base.metadata.types;

public class UnsignedByte
{
    public static final short MAX_UNSIGNED_BYTE = 255;
    public static final UnsignedByte ZERO_VALUE = new UnsignedByte((short)0);
    private short mValue;

    public UnsignedByte(short value)
    {
        if (value < 0)
            throw new IllegalArgumentException("value is negative");
        if (value > MAX_UNSIGNED_BYTE)
            throw new IllegalArgumentException("value is too large");
        mValue = value;
    }

    public short toShort()
    {
        return mValue;
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof UnsignedByte)
            return (toShort() == ((UnsignedByte)obj).toShort());
        else if (obj instanceof Short)
            return (toShort() == ((Short)obj).shortValue());
        else if (obj instanceof Integer)
            return (toShort() == ((Integer)obj).intValue());
        else if (obj instanceof Long)
            return (toShort() == ((Long)obj).longValue());
        return false;
    }

    public int hashCode()
    {
        Short value = new Short(mValue);
        return value.hashCode();
    }

    public String toString()
    {
        return String.valueOf(mValue);
    }
}
