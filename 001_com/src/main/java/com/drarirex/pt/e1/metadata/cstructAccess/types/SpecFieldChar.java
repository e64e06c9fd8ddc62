/*
 * Binds a one-character field without a null terminator, built on SpecFieldString with length 1.
 * setChar and getChar convert between the char and a one-character string, and the Ex variant
 * reports a data size of 2 bytes, matching SIZE_BYTES.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;

public class SpecFieldChar extends SpecFieldString
{
	public static final int SIZE_BYTES = 2;

	public SpecFieldChar(ByteBuffer aByteBuffer)
	{
		super(1, aByteBuffer);
	}

	
	protected boolean isNullTerminated()
	{
		return false;
	}

	public void setChar(char aChar)
	{
		setString(String.valueOf(aChar));
	}
	
	public char getChar()
	{
		return toString().charAt(0);
	}
	
	public static class SpecFieldCharEx extends SpecFieldString.SpecFieldStringEx
	{
		public SpecFieldCharEx(ByteBuffer aByteBuffer)
		{
			super(1, aByteBuffer);
		}

		
		protected boolean isNullTerminated()
		{
			return false;
		}
		
		public int getDataSize()
		{
			return 2;
		}
	}
}
