/*
 * Binds a string whose length comes from scanning the buffer for a terminating '\0' char, then
 * builds SpecFieldString with that length.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;

public class SpecFieldNullTermString extends SpecFieldString {
		
	public SpecFieldNullTermString(ByteBuffer aByteBuffer) {
		super (getNullTermStringLength(aByteBuffer), aByteBuffer);
	}	
	
	/**
	 * Counts 2-byte chars from the current position using absolute reads, so the position is
	 * unchanged; e.g. A, B, '\0' gives 2. Reading past the limit throws AtEndOfBufferException
	 * with the count so far.
	 */
	private static int getNullTermStringLength(ByteBuffer aByteBuffer) {
		int stringPos  =aByteBuffer.position();
		int stringLength = 0;
		
		try {
			for (char c = aByteBuffer.getChar(stringPos); c != '\0'; c = aByteBuffer.getChar(stringPos)) {
				
				stringLength++;
				
				stringPos += 2;
			}
			
			return stringLength;
		}
		catch (IndexOutOfBoundsException ioob) {
			
			throw new AtEndOfBufferException("Hit end of the byte buffer at position = " 
					+ aByteBuffer.limit() + ".  Have not hit null char in string yet.  Current string length = " + stringLength, ioob);
		}
	}
}
