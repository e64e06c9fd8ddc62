package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;

/**
 * A string of at most 40 characters plus its null terminator.
 */
public class SpecFieldString40 extends SpecFieldString
{
	/**
	 * 82 bytes: 40 characters and the terminator, 2 bytes each.
	 */
	public static final int SIZE_BYTES = (40 + 1) * 2;

	public SpecFieldString40(ByteBuffer aByteBuffer)
	{
		super(40, aByteBuffer);
	}
}
