package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;

/**
 * A string of at most 10 characters plus its null terminator.
 */
public class SpecFieldString10 extends SpecFieldString
{
	/**
	 * 22 bytes: 10 characters and the terminator, 2 bytes each.
	 */
	public static final int SIZE_BYTES = (10 + 1) * 2;

	public SpecFieldString10(ByteBuffer aByteBuffer)
	{
		super(10, aByteBuffer);
	}
}
