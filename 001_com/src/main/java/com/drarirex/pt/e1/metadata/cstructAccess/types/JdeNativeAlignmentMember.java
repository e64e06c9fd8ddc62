/*
 * Consumes a platform-dependent padding member of a native structure: the constructor aligns the
 * buffer position, then skips SIZE_BYTES without keeping any view of the data. On PC clients the
 * position does not move at all. On AS400 it aligns to 16 and skips 16 bytes; elsewhere it aligns
 * to 4 and skips 4.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.types;

import com.brivoza.base.util.Platforms;

import java.nio.ByteBuffer;

public class JdeNativeAlignmentMember
{
	public static int SIZE_BYTES;

	public static int BYTE_ALIGNMENT_SIZE;
	static
	{
		if (Platforms.PC_CLIENT == Platforms.getCurrentPlatform())
		{
			SIZE_BYTES = 0;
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
	
	public JdeNativeAlignmentMember(ByteBuffer aByteBuffer)
	{
		TypeUtilities
				.adjustForByteAlignment(aByteBuffer, BYTE_ALIGNMENT_SIZE);
		
		aByteBuffer.position(aByteBuffer.position() + SIZE_BYTES);
	}
}
