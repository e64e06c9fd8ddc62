package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;

/**
 * A string of at most 32 characters plus its null terminator.
 */
public class SpecFieldString32 extends SpecFieldString
{
	/**
	 * 66 bytes: 32 characters and the terminator, 2 bytes each.
	 */
	public static final int SIZE_BYTES = (32 + 1) * 2;

	public SpecFieldString32(ByteBuffer aByteBuffer)
	{
		super(32, aByteBuffer);
	}
}
