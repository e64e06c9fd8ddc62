package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * A 2-byte unsigned short at an aligned offset of the spec buffer, read and written as an int.
 */
public class SpecFieldUShort
{
	/**
	 * Bytes the field takes in the buffer; the constructor moves the buffer position forward by
	 * this much.
	 */
	public static final int SIZE_BYTES = 2;

	/**
	 * Computed once when the class loads, so the platform read by getByteAlignmentSize must be
	 * known by then: 2 on most platforms, 1 on PC_CLIENT.
	 */
	public static final int BYTE_ALIGNMENT_SIZE = TypeUtilities
			.getByteAlignmentSize(SIZE_BYTES);

	private static final int MAX_VALUE = 65535;

	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(SpecFieldUShort.class.getName());

	private ShortBuffer shortBuff;

	/**
	 * This constructor is properly byte aligned before reading/writing the data setting the buffer
	 * position according to data size and alignment of the buffer.
	 * 
	 * @param aByteBuffer
	 */
	public SpecFieldUShort(ByteBuffer aByteBuffer)
	{
		TypeUtilities.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);
		// A view over the bytes from the aligned position, so writes land in the spec buffer; it
		// uses the byte order the buffer has at this moment.
		shortBuff = aByteBuffer.asShortBuffer();
		try
		{
			// Restricts the view to one short. Fewer than 2 remaining bytes makes this throw
			// IllegalArgumentException, as does moving the position past the limit.
			shortBuff.limit(1);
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
	 * @return the unsigned value stored by this field, 0 to 65535.
	 */
	public int getValue()
	{
		// Masking undoes sign extension: a stored short of -1 reads as 65535.
		return shortBuff.get(0) & 0xFFFF;
	}

	/**
	 * @param aValue - value in the range of an unsigned 16 bit integer
	 */
	public void setValue(int aValue)
	{
		if (aValue > MAX_VALUE || aValue < 0)
		{
			IllegalArgumentException iae = new IllegalArgumentException(
					"value out of range of an unsigned 16 bit integer : " + aValue);
			sE1Logger.severe(JdeLogComponent.METADATA, iae.getMessage(), null, null, iae);
			throw iae;
		}
		// The cast keeps the same 16 bits, so 65535 is stored as -1 and reads back as 65535.
		shortBuff.put(0, (short) aValue);
		if (sE1Logger.isDebug())
		{
			String newLine = System.getProperty("line.separator");
			StringBuffer buff =
					new StringBuffer(286).append(newLine).append("set Value = ")
							.append(aValue).append(newLine).append(
									"buffer value = ").append(this);
			sE1Logger.debug(JdeLogComponent.METADATA, buff.toString(), null, null, null);
		}
	}

	public String toString()
	{
		return Integer.toString(getValue());
	}
}
