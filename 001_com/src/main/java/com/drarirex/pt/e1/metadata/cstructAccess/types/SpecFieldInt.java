package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * A 4-byte signed int at an aligned offset of the spec buffer.
 */
public class SpecFieldInt
{
	public static final int SIZE_BYTES = 4;

	public static final int BYTE_ALIGNMENT_SIZE = TypeUtilities
			.getByteAlignmentSize(SIZE_BYTES);

	/**
	 * Logs under the SpecFieldString logger name.
	 */
	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(SpecFieldString.class.getName());

	private IntBuffer intBuff;

	/**
	 * This constructor is properly byte aligned before reading/writing the data
	 * setting the buffer position according to data size and alignment of the
	 * buffer.
	 * 
	 * @param aByteBuffer
	 */
	public SpecFieldInt(ByteBuffer aByteBuffer)
	{
		TypeUtilities.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);
		initialize(aByteBuffer);
	}

	protected SpecFieldInt()
	{
	}

	protected void initialize(ByteBuffer aByteBuffer)
	{
		// The view starts at the current position, shares the bytes and takes the buffer's byte
		// order as it is now.
		intBuff = aByteBuffer.asIntBuffer();
		try
		{
			// Throws when fewer than 4 bytes remain, since the view then has capacity 0. The
			// position advances only after the check passes.
			intBuff.limit(1);
			aByteBuffer.position(aByteBuffer.position() + SIZE_BYTES);
		}
		catch (IllegalArgumentException iae)
		{
			// The message reports the buffer limit, not the position where reading failed.
			throw new AtEndOfBufferException(
					"Hit end of the byte buffer at position = "
							+ aByteBuffer.limit()
							+ ".  Need to position the buffer to = "
							+ (aByteBuffer.position() + SIZE_BYTES), iae);
		}
	}

	/**
	 * @return the int value stored by this specific field.
	 */
	public int getValue()
	{
		return intBuff.get(0);
	}

	/**
	 * @param aValue - valid int value
	 */
	public void setValue(int aValue)
	{
		intBuff.put(0, aValue);
		// The guard avoids building the message when debug is off.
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
	
	/**
	 * Int field that also remembers the aligned start position of its data in
	 * the buffer.
	 */
	public static class SpecFieldIntEx extends SpecFieldInt implements ByteBufferInfo
	{

		/**
		 * The position after padding, where the 4 data bytes begin.
		 */
		private int alignedStartPos;

		/**
		 * This constructor adjusts the buffer position to the correct alignment
		 * point for the data, prior to reading/writing.
		 * 
		 * @param aByteBuffer
		 */
		public SpecFieldIntEx(ByteBuffer aByteBuffer)
		{
			TypeUtilities.adjustForByteAlignment(aByteBuffer,
					BYTE_ALIGNMENT_SIZE);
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
