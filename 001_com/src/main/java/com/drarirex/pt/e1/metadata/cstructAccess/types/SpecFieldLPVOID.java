/*
 * Binds a pointer-sized value whose width and alignment depend on the platform: 4 bytes unaligned
 * on PC clients, 16 bytes aligned to 16 on AS400, and 4 bytes aligned to 4 elsewhere. The
 * constructor aligns the buffer, keeps a view sized for the value and advances past it. On AS400
 * the value is the first long of a two-long view. Elsewhere it is an int held within the unsigned
 * 32-bit range.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Platforms;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

public class SpecFieldLPVOID
{
	private static final E1Logger sE1Logger =
			JdeLog.getE1Logger(SpecFieldLPVOID.class.getName());

	public static int SIZE_BYTES;

	public static int BYTE_ALIGNMENT_SIZE;

	static
	{
		if (Platforms.PC_CLIENT == Platforms.getCurrentPlatform())
		{
			SIZE_BYTES = 4; // a 32 bit address
			// alignment of 1 byte effectively means no alignment/padding
			BYTE_ALIGNMENT_SIZE = 1;
		}
		else if (Platforms.AS400 == Platforms.getCurrentPlatform())
		{
			SIZE_BYTES = 16;

			BYTE_ALIGNMENT_SIZE = SIZE_BYTES;
		}
		else
		{
			SIZE_BYTES = 4; // 32b int storage

			BYTE_ALIGNMENT_SIZE = SIZE_BYTES;
		}
	}

	private Buffer valueBuff = null;

	/**
	 * This constructor is properly byte aligned before reading/writing the data setting the buffer position according
	 * to data size and alignment of the buffer.
	 * 
	 * @param aByteBuffer
	 */
	public SpecFieldLPVOID(ByteBuffer aByteBuffer)
	{
		TypeUtilities.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);

		if (Platforms.AS400 == Platforms.getCurrentPlatform())
		{
			valueBuff = aByteBuffer.asLongBuffer();
			// Two longs cover the 16 bytes, and only the first is read or written. A buffer too
			// short for the view fails here with the IllegalArgumentException from limit, not
			// AtEndOfBufferException.
			valueBuff.limit(2);
		}
		else
		{
			valueBuff = aByteBuffer.asIntBuffer();
			valueBuff.limit(1);
		}

		aByteBuffer.position(aByteBuffer.position() + SIZE_BYTES);
	}

	public long getValue()
	{
		long result;
		// The cast must match the view that the constructor chose on the same platform test.
		if (Platforms.AS400 == Platforms.getCurrentPlatform())
		{
			result = ((LongBuffer) valueBuff).get(0);
		}
		else
		{
			int signedResult = ((IntBuffer) valueBuff).get(0);
			result = TypeUtilities.unsignedIntToLong(signedResult);
		}
		return result;
	}

	public void setValue(long aValue)
	{
		// On AS400 any long is stored, with no range check.
		if (Platforms.AS400 == Platforms.getCurrentPlatform())
		{
			((LongBuffer) valueBuff).put(0, aValue);
		}
		else
		{
			// Only 0 through 4294967295 fit; e.g. -1 or 4294967296 is logged as severe and thrown
			// before anything is written.
			if (aValue > 4294967295L || aValue < 0)
			{
				IllegalArgumentException iae =
						new IllegalArgumentException(
								"value out of range of an unsigned 32 bit integer");

				sE1Logger.severe(JdeLogComponent.METADATA, iae.getMessage(), null, null, iae);
				throw iae;
			}

			((IntBuffer) valueBuff).put(0, TypeUtilities.longToUnsignedInt(aValue));
		}

		if (sE1Logger.isDebug())
		{
			String newLine = System.getProperty("line.separator");
			StringBuffer buff =
					new StringBuffer(286).append(newLine).append("set Value = ")
							.append(aValue).append(newLine)
							.append("buffer value = ").append(this);
			sE1Logger.debug(JdeLogComponent.METADATA, buff.toString(), null, null, null);
		}
	}
}
