package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;

/**
 * A string of at most 4 characters plus its null terminator.
 */
public class SpecFieldString4 extends SpecFieldString
{
	/**
	 * 10 bytes: 4 characters and the terminator, 2 bytes each.
	 */
	public static final int SIZE_BYTES = (4 + 1) * 2;

	public SpecFieldString4(ByteBuffer aByteBuffer)
	{
		super(4, aByteBuffer);
	}
}
