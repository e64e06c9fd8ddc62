package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;

/**
 * A string of at most 6 characters plus its null terminator.
 */
public class SpecFieldString6 extends SpecFieldString
{
	/**
	 * 14 bytes: 6 characters and the terminator, 2 bytes each.
	 */
	public static final int SIZE_BYTES = (6 + 1) * 2;

	public SpecFieldString6(ByteBuffer aByteBuffer)
	{
		super(6, aByteBuffer);
	}
}
