/*
 * Binds a date stored as three consecutive shorts, year, month and day, at a short-aligned
 * position: 6 bytes in all. The constructor aligns the buffer, keeps a short view of the three
 * values and advances the caller's buffer past them. A stored date reads as null if any part is
 * zero or negative, or if JDEDate rejects it. Writing null stores zeros, which read back as null.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.types.JDEDate;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public class SpecFieldJDEDate
{
	private static final int NUM_OF_SHORTS = 3;

	private static final int YEAR_POS = 0;

	private static final int MONTH_POS = 1;

	private static final int DAY_POS = 2;

	public static final int SIZE_BYTES = NUM_OF_SHORTS
			* SpecFieldShort.SIZE_BYTES;

	public static final int BYTE_ALIGNMENT_SIZE = SpecFieldShort.BYTE_ALIGNMENT_SIZE;

	private static final E1Logger sE1Logger = JdeLog
	.getE1Logger(SpecFieldJDEDate.class.getName());
	

	private ShortBuffer shortBuff;

	/**
	 * 
	 * @param aByteBuffer
	 */
	public SpecFieldJDEDate(ByteBuffer aByteBuffer)
	{
		TypeUtilities.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);
		// The view starts at the aligned position and takes the buffer's byte order as it is now,
		// so that order must be set before construction.
		shortBuff = aByteBuffer.asShortBuffer();
		try
		{
			// If fewer than three shorts remain, this throws IllegalArgumentException, reported as
			// AtEndOfBufferException before the buffer position moves.
			shortBuff.limit(NUM_OF_SHORTS);

			// have the client adjust their buffer position
			aByteBuffer.position(aByteBuffer.position() + SIZE_BYTES);
		}
		catch (IllegalArgumentException iae)
		{
			throw new AtEndOfBufferException(
					"Hit end of the byte buffer at position = "
							+ aByteBuffer.limit()
							+ ".  Need to position the buffer to = "
							+ (aByteBuffer.position() + SIZE_BYTES), iae);
		}
	}

	/**
	 *
	 * @return JDEDate representation of this field or null (if empty or
	 *         invalid).
	 */
	public JDEDate getValue()
	{
		try
		{
			short year = shortBuff.get(YEAR_POS);
			short month = shortBuff.get(MONTH_POS);
			short day = shortBuff.get(DAY_POS);

			// E.g. a cleared field of 0/0/0, or year 5 with month 0, returns null without building
			// a JDEDate.
			if (year <= 0 || month <= 0 || day <= 0)
			{
				return null;
			}
			else
			{
				return new JDEDate(year, month, day);
			}
		}
		catch (IllegalArgumentException iae)
		{
			// This would happen if the JDEDate instantiation fails.
			if (sE1Logger.isDebug())
			{
				StringBuffer buff = new StringBuffer(286);
				buff
						.append("Invalid JDEDate found in binary (y=")
						.append(shortBuff.get(YEAR_POS)).append(" m=")
						.append(shortBuff.get(MONTH_POS)).append(" d=").append(
								shortBuff.get(DAY_POS)).append(
								").  Returning null.");
				sE1Logger.debug(JdeLogComponent.METADATA, buff.toString(), null, null, iae);
			}
		}

		// invalid date
		return null;
	}

	/**
	 * @param aDate - valid JDEDate object
	 */
	public void setValue(JDEDate aDate)
	{
		if (null != aDate)
		{
			shortBuff.put(YEAR_POS, aDate.getYear());
			shortBuff.put(MONTH_POS, aDate.getMonth());
			shortBuff.put(DAY_POS, aDate.getDay());
		}
		else
		{
			// clear date
			shortBuff.put(YEAR_POS, (short) 0);
			shortBuff.put(MONTH_POS, (short) 0);
			shortBuff.put(DAY_POS, (short) 0);
		}
	}
}
