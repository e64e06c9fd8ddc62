package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;

/**
 * A string of at most 30 characters plus its null terminator.
 */
public class SpecFieldString30 extends SpecFieldString
{
	/**
	 * 62 bytes: 30 characters and the terminator, 2 bytes each.
	 */
	public static final int SIZE_BYTES = (30 + 1) * 2;

	public SpecFieldString30(ByteBuffer aByteBuffer)
	{
		super(30, aByteBuffer);
	}
}
