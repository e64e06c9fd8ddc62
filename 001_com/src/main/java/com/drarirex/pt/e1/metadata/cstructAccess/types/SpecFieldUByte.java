package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.nio.ByteBuffer;

/**
 * A 1-byte unsigned char of the spec buffer, read and written as a short.
 */
public class SpecFieldUByte
{
	public static final int SIZE_BYTES = 1;

	/**
	 * A single byte needs no alignment, so the constructor does not adjust the position.
	 */
	public static final int BYTE_ALIGNMENT_SIZE = 1;

	private static final short MAX_VALUE = 255;

	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(SpecFieldUByte.class.getName());

	private ByteBuffer byteBuff;

	private int bytePos;

	/**
	 * Keeps a view of the buffer and the position of the byte, then moves past it.
	 * 
	 * @param aByteBuffer
	 */
	public SpecFieldUByte(ByteBuffer aByteBuffer)
	{
		// The duplicate shares the content but keeps its own position. Later moves of the caller's
		// buffer do not shift this field, which is read and written only at bytePos.
		byteBuff = aByteBuffer.duplicate();
		bytePos = aByteBuffer.position();
		try
		{
			aByteBuffer.position(bytePos + SIZE_BYTES);
		}
		catch (IllegalArgumentException iae)
		{
			throw new AtEndOfBufferException(
					"Hit end of the byte buffer at position = "
							+ aByteBuffer.limit()
							+ ".  Need to position the buffer to = "
							+ (bytePos + SIZE_BYTES), iae);
		}
	}

	/**
	 * @return the unsigned value stored by this field, 0 to 255.
	 */
	public short getValue()
	{
		return TypeUtilities.unsignedByteToShort(byteBuff.get(bytePos));
	}

	/**
	 * @param aValue - value in the range of an unsigned byte
	 */
	public void setValue(short aValue)
	{
		// The range is checked before writing, so an out-of-range value leaves the stored byte
		// unchanged.
		if (aValue > MAX_VALUE || aValue < 0)
		{
			IllegalArgumentException iae = new IllegalArgumentException(
					"value out of range of an unsigned byte : " + aValue);
			sE1Logger.severe(JdeLogComponent.METADATA, iae.getMessage(), null, null, iae);
			throw iae;
		}
		byteBuff.put(bytePos, TypeUtilities.shortToUnsignedByte(aValue));
	}

	public String toString()
	{
		return Short.toString(getValue());
	}
}
