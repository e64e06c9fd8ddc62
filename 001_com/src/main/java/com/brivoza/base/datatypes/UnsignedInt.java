package com.brivoza.base.datatypes;

/**
 * Holds 0..4294967295 in a long. Values come from range-checked longs or strings, or from
 * reinterpreted int bits.
 */
public class
UnsignedInt extends Number implements Comparable
{

	private long mValue;

	
	public static final long MIN_VALUE = 0;
	public static final long MAX_VALUE = 4294967295L;

	
	public UnsignedInt (long value)
	{	
		// check range
		validateRange (value);

		mValue = value;
	}

	/**
	 * A null Long throws NullPointerException.
	 */
	public UnsignedInt (Long value)
	{	
		// check range
		validateRange (value.longValue());

		mValue = value.longValue();
	}
	
	/**
	 * Every int maps into range, so no check is needed. For example, -1 becomes 4294967295.
	 */
	public UnsignedInt (int value)
	{	
		mValue = convertSignedIntToUnsignedLong (value);	
	}
	
	public UnsignedInt (Integer value)
	{	
		mValue = convertSignedIntToUnsignedLong (value.intValue());
	}

	/**
	 * Only base-10 text is accepted. Non-numeric or out-of-range text throws
	 * NumberFormatException.
	 */
	public UnsignedInt (String value)
	{	
		// check range
		validateRange (Long.parseLong(value, 10));

		mValue = Long.parseLong (value, 10);
	}	
	
	/**
	 * Returns the value of the specified number as an <code>int</code>.
	 * 
	 */ 	
	public int intValue ()
	{
		// 4294967295 returns -1, and 2147483648 returns Integer.MIN_VALUE.
		return convertUnsignedLongToSignedInt (mValue);
	}
	
	/**
	 * Returns the value of the specified number as a <code>long</code>.
	 *
	 */ 
	public long longValue ()
	{
		return mValue;
	}
	
	/**
	 * Returns the value of the specified number as a <code>float</code>.
	 *
	 */ 
	public float floatValue ()
	{
		// Values above 2^24 may lose precision as a float.
		return mValue;
	}
	
	/**
	 * Returns the value of the specified number as a <code>double</code>.
	 *
	 */ 
	public double doubleValue ()
	{
		return mValue;
	}
	
	/**
	 * Compares this object to the specified <code>UnsignedInt</code>.
	 *
	 * @param   arg   the object to compare with.
	 * @return  -1, 0 or 1 as this value is less than, equal to
	 *          or greater than the value of <code>arg</code>.
	 */
	public int compareTo (UnsignedInt arg)
	{
		long arg1, arg2;
		
		arg1 = mValue;
		arg2 = arg.mValue;

		if ( arg1 < arg2 )
	   		return -1;
	   	if ( arg1 == arg2 )
	   		return 0;
	   	return 1;
	}
	
	/**
	 * Compares this object to the specified object, which must be
	 * an <code>UnsignedInt</code>.
	 *
	 * @param   obj   the object to compare with.
	 * @return  -1, 0 or 1 as this value is less than, equal to
	 *          or greater than the value of <code>obj</code>.
	 */
	public int compareTo (Object obj)
	{
		// Throws ClassCastException for a non-UnsignedInt argument, and NullPointerException for
		// null.
		return compareTo ((UnsignedInt)obj);
	}
	
	
	/**
	 * Compares this object to the specified object.
	 * The result is <code>true</code> if and only if the argument
	 * is not <code>null</code> and is an <code>UnsignedInt</code> object that
	 * contains the same <code>long</code> value as this object. 
	 *
	 * @param   obj   the object to compare with.
	 * @return  <code>true</code> if the objects are the same;
	 *          <code>false</code> otherwise.
	 */
	public boolean equals (Object obj)
	{
		//If we're not comparing to an UnsignedInt,
		//then return false.
		if (!(obj instanceof UnsignedInt))
			return false;
		
		return (mValue == ((UnsignedInt)obj).mValue);
	}
	
	/**
	 * Returns a hashcode for this UnsignedInt.
	 *
	 * @return  a hash code value for this object.
	 */
	public int hashCode ()
	{
		// mValue >> 32 is always 0 within range, so the hash is the low 32 bits.
		return (int)(mValue ^ (mValue >> 32));
	}
	
	public String toString()
	{
		return String.valueOf (mValue);
	}

	// Reinterprets the bits of a signed int as an unsigned 32 bit value:
	// negative values are mapped to value + 2^32.
	private long convertSignedIntToUnsignedLong (int value)
	{
		if (value < 0)
		{
			// For example, -1 + 4294967296 gives 4294967295.
			return 4294967296L + value;
		}
		else
		{
			return value;
		}
	}
	
	private int convertUnsignedLongToSignedInt (long value)
	{
		// Generate an exception if the incoming value is out of range
		// for an unsigned int.
		if (value < 0)
		{
			throw new NumberFormatException ("Value cannot be signed.");
		}
		else if (value > 4294967295L)
		{
			throw new NumberFormatException ("Value is greater than what will fit in the 32 bit range of an 'int' (max value: 4294967295");
		}
		
		// return the value unchanged if it fits within the range
		// of 0 to 2147483647
		if ((value >= 0) && (value <= 2147483647))
			return (new Long (value).intValue());
		else
		{
			// Values above 2147483647 are mapped to the negative int
			// with the same bit pattern by subtracting 4294967296 (2^32).
			return (new Long (value - 4294967296L).intValue());
		}
	}
	
	private void validateRange (long value)
		throws NumberFormatException
	{
			// Generate an exception if the incoming value is out of range
		// for an unsigned int.
		if (value < UnsignedInt.MIN_VALUE)
		{
			throw new NumberFormatException ("Value for an UnsignedInt cannot be less than " + UnsignedInt.MIN_VALUE);
		}
		else if (value > UnsignedInt.MAX_VALUE) 
		{
			throw new NumberFormatException ("Value for an UnsignedInt cannot be greater than " + UnsignedInt.MAX_VALUE);
		}
	}
	
		
} // end class
