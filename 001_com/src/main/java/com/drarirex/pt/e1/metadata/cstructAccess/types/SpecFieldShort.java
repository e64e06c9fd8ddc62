package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * A 2-byte signed short at an aligned offset of the spec buffer.
 */
public class SpecFieldShort
{
	public static final int SIZE_BYTES = 2;

	public static final int BYTE_ALIGNMENT_SIZE = TypeUtilities
			.getByteAlignmentSize(SIZE_BYTES);

	/**
	 * Logs under the SpecFieldString logger name.
	 */
	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(SpecFieldString.class.getName());

	private ShortBuffer shortBuff;

	/**
	 * For subclasses that must align and record their start before calling initialize.
	 */
	protected SpecFieldShort()
	{
	}

	/**
	 * This constructor is properly byte aligned before reading/writing the data setting the buffer position according
	 * to data size and alignment of the buffer.
	 * 
	 * @param aByteBuffer
	 */
	public SpecFieldShort(ByteBuffer aByteBuffer)
	{
		TypeUtilities.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);
		initialize(aByteBuffer);
	}

	protected void initialize(ByteBuffer aByteBuffer)
	{
		shortBuff = aByteBuffer.asShortBuffer();
		// Unlike SpecFieldInt, an IllegalArgumentException from limit here propagates as is when
		// fewer than 2 bytes remain.
		shortBuff.limit(1);
		aByteBuffer.position(aByteBuffer.position() + SIZE_BYTES);
	}

	public short getValue()
	{
		return shortBuff.get(0);
	}

	public void setValue(short aValue)
	{
		shortBuff.put(0, aValue);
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
		return Short.toString(getValue());
	}

	/**
	 * Short field that also remembers the aligned start position of its data in the buffer.
	 */
	public static class SpecFieldShortEx extends SpecFieldShort implements ByteBufferInfo
	{
		private int alignedStartPos;

		/**
		 * This constructor adjusts the buffer position to the correct alignment point for the data, prior to
		 * reading/writing.
		 * 
		 * @param aByteBuffer
		 */
		public SpecFieldShortEx(ByteBuffer aByteBuffer)
		{
			TypeUtilities.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);
			// The position after padding, where the 2 data bytes begin.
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
