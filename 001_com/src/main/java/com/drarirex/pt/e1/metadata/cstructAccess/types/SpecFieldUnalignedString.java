package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;

/**
 * A null terminated string that starts right at the buffer position, with no alignment padding.
 */
public class SpecFieldUnalignedString extends SpecFieldString
{
	/**
	 * Every position is a multiple of 1, so no padding is ever skipped.
	 */
	public static final int BYTE_ALIGNMENT_SIZE = 1;

	public SpecFieldUnalignedString(int aLength, ByteBuffer aByteBuffer)
	{
		initialize(aLength, aByteBuffer);
	}
}
