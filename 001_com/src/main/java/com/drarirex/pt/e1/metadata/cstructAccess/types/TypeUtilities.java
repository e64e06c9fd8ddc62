package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.brivoza.base.util.Platforms;

import java.nio.ByteBuffer;

/**
 * Static helpers for the spec field types: alignment of buffer positions and conversions between
 * signed Java values and the unsigned C values they hold. The private constructor prevents
 * instances.
 */
public final class TypeUtilities
{
	private TypeUtilities()
	{
	}

	/**
	 * On PC_CLIENT the structs are packed, so every type has an alignment of 1 byte. Elsewhere a
	 * type is aligned on its own size.
	 * 
	 * @param aSizeBytes size of the primitive type in bytes
	 * @return the alignment of the type in bytes
	 */
	public static int getByteAlignmentSize(int aSizeBytes)
	{
		// Checked on each call; a caller that keeps the result in a static field fixes it at class
		// load.
		if (Platforms.PC_CLIENT == Platforms.getCurrentPlatform())
		{
			return 1;
		}
		return aSizeBytes;
	}

	/**
	 * @return the first address at or after anAddress that is a multiple of anAlignment.
	 */
	public static int alignAddress(int anAddress, int anAlignment)
	{
		// Example: address 13, alignment 4 gives overflow 1, so 16 is returned; 16 itself comes
		// back unchanged. An alignment of 0 throws ArithmeticException.
		int overflow = anAddress % anAlignment;
		if (overflow > 0)
		{
			return anAddress + (anAlignment - overflow);
		}
		return anAddress;
	}

	/**
	 * Moves the position of the buffer forward to the next multiple of anAlignment.
	 */
	public static void adjustForByteAlignment(ByteBuffer aByteBuffer, int anAlignment)
	{
		int alignedPos = alignAddress(aByteBuffer.position(), anAlignment);
		try
		{
			// ByteBuffer.position rejects a value past the limit; that is reported as
			// AtEndOfBufferException and the position stays where it was.
			aByteBuffer.position(alignedPos);
		}
		catch (IllegalArgumentException iae)
		{
			throw new AtEndOfBufferException("Hit end of the byte buffer at position = "
					+ aByteBuffer.limit() + ".  Need to position the buffer to = " + alignedPos, iae);
		}
	}

	/**
	 * Reads the bits of a 32 bit int as unsigned, so -1 gives 4294967295.
	 */
	public static long unsignedIntToLong(int aValue)
	{
		return aValue & 0xFFFFFFFFL;
	}

	/**
	 * Keeps the low 32 bits of the value, the storage form of an unsigned 32 bit int.
	 */
	public static int longToUnsignedInt(long aValue)
	{
		// The cast drops the high bits: 4294967295 becomes -1 and 4294967296 becomes 0.
		return (int) aValue;
	}

	/**
	 * Reads the bits of a byte as unsigned, so -1 gives 255.
	 */
	public static short unsignedByteToShort(byte aValue)
	{
		return (short) (aValue & 0xFF);
	}

	/**
	 * Keeps the low 8 bits of the value, the storage form of an unsigned byte.
	 */
	public static byte shortToUnsignedByte(short aValue)
	{
		return (byte) aValue;
	}
}
