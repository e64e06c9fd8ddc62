package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * A 4-byte unsigned int at an aligned offset of the spec buffer, read and written as a long.
 */
public class SpecFieldUInt
{
	public static final int SIZE_BYTES = 4;

	public static final int BYTE_ALIGNMENT_SIZE = TypeUtilities
			.getByteAlignmentSize(SIZE_BYTES);

	private static final long MAX_VALUE = 4294967295L;

	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(SpecFieldUInt.class.getName());

	private IntBuffer intBuff;

	/**
	 * This constructor is properly byte aligned before reading/writing the data setting the buffer
	 * position according to data size and alignment of the buffer.
	 * 
	 * @param aByteBuffer
	 */
	public SpecFieldUInt(ByteBuffer aByteBuffer)
	{
		TypeUtilities.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);
		initialize(aByteBuffer);
	}

	/**
	 * Lets a subclass align and record its start position before calling initialize.
	 */
	protected SpecFieldUInt()
	{
	}

	protected void initialize(ByteBuffer aByteBuffer)
	{
		// The view starts at the aligned position and takes the buffer's byte order.
		intBuff = aByteBuffer.asIntBuffer();
		try
		{
			// A limit of 1 confines the view to this one int. If fewer than 4 bytes remain, it
			// throws and becomes AtEndOfBufferException.
			intBuff.limit(1);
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
	 * @return the unsigned value stored by this field, 0 to 4294967295.
	 */
	public long getValue()
	{
		// All bits set, which is the int -1, reads as 4294967295.
		return TypeUtilities.unsignedIntToLong(intBuff.get(0));
	}

	/**
	 * @param aValue - value in the range of an unsigned 32 bit integer
	 */
	public void setValue(long aValue)
	{
		if (aValue > MAX_VALUE || aValue < 0)
		{
			IllegalArgumentException iae = new IllegalArgumentException(
					"value out of range of an unsigned 32 bit integer : " + aValue);
			sE1Logger.severe(JdeLogComponent.METADATA, iae.getMessage(), null, null, iae);
			throw iae;
		}
		// The range check above runs first, so a rejected value leaves the buffer unchanged.
		intBuff.put(0, TypeUtilities.longToUnsignedInt(aValue));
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
		return Long.toString(getValue());
	}

	/**
	 * Unsigned int field that also remembers the aligned start position of its data in the buffer.
	 */
	public static class SpecFieldUIntEx extends SpecFieldUInt implements ByteBufferInfo
	{
		private int alignedStartPos;

		public SpecFieldUIntEx(ByteBuffer aByteBuffer)
		{
			TypeUtilities.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);
			alignedStartPos = aByteBuffer.position();
			initialize(aByteBuffer);
		}

		public int getByteBufferStartPos()
		{
			return alignedStartPos;
		}

		public int getDataSize()
		{
			return SIZE_BYTES;
		}
	}
}
