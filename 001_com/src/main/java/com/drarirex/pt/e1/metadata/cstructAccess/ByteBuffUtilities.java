package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.util.Platforms;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Static helpers only. The private constructor prevents instances.
 */
public class ByteBuffUtilities
{
	private ByteBuffUtilities()
	{

	}

	/**
	 * Duplicates a byte buffer and also sets the endian order of the new buffer
	 * 
	 * @param aByteBuffer
	 *            ByteBuffer to be duplicated
	 * @return byte buffer that is a duplicate of the one passed in
	 */
	public static ByteBuffer DuplicateBuffer(ByteBuffer aByteBuffer)
	{
		// The duplicate shares content with the source but does not keep the source's byte order,
		// so the order is set again here.
		ByteBuffer bb = aByteBuffer.duplicate();
		setByteOrder(bb);
		return bb;
	}

	/**
	 * Sets the endian order of the data based on the platform type
	 * 
	 * @param dataBuff
	 *            Data buffer for which to set endian order
	 * @return Byte buffer with appropriate data order
	 */
	public static ByteBuffer setByteOrder(ByteBuffer dataBuff)
	{
		// set the byteorder of the byteBuffer based on the underlying platform
		// Windows and Linux -- little endian format
		// other platforms -- big endian format

		Platforms platform = Platforms.getCurrentPlatform();
		// Windows (client or server) and Linux are little endian. Every other platform, including
		// any unknown one, gets big endian.
		if (Platforms.PC_CLIENT == platform || Platforms.PC_SERVER == platform ||
				Platforms.LINUX == platform)
			dataBuff.order(ByteOrder.LITTLE_ENDIAN);
		else
			dataBuff.order(ByteOrder.BIG_ENDIAN);

		// The same buffer is returned after being changed in place, which allows call chaining.
		return dataBuff;
	}

}
