package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;
import java.util.Date;

/**
 * A time_t: an unsigned 32 bit count of seconds since 1970-01-01 UTC, read and written as a
 * Date. A zero count is an empty date.
 */
public class SpecFieldUTime
{
	public static final int SIZE_BYTES = SpecFieldUInt.SIZE_BYTES;

	public static final int BYTE_ALIGNMENT_SIZE = SpecFieldUInt.BYTE_ALIGNMENT_SIZE;

	private SpecFieldUInt seconds;

	public SpecFieldUTime(ByteBuffer aByteBuffer)
	{
		seconds = new SpecFieldUInt(aByteBuffer);
	}

	/**
	 * @return the stored time, or null if the field is empty (0).
	 */
	public Date getValue()
	{
		long secs = seconds.getValue();
		if (0 == secs)
		{
			return null;
		}
		// Multiplying as long avoids int overflow: the largest count, 4294967295, gives
		// 4294967295000 ms.
		return new Date(secs * 1000L);
	}

	/**
	 * @param aDate - the time to store, whole seconds kept; null clears the field
	 */
	public void setValue(Date aDate)
	{
		if (null == aDate)
		{
			seconds.setValue(0);
		}
		else
		{
			// Milliseconds are dropped; a time within the first second of 1970 stores 0 and so
			// reads back as null.
			seconds.setValue(aDate.getTime() / 1000L);
		}
	}

	public String toString()
	{
		return String.valueOf(getValue());
	}
}
