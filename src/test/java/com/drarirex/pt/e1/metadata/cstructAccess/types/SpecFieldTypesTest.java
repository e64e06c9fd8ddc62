/*
 * Checks unsigned int, short and byte fields, laid one after another in a 64-byte buffer and read
 * back through new fields at the same positions, and checks the size and cutting of a
 * five-character string field.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.types;

import static org.junit.Assert.assertEquals;

import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;

import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * The spec field types read and write the C struct members of the spec buffers.
 */
public class SpecFieldTypesTest
{
	private static ByteBuffer newBuffer()
	{
		return ByteBuffUtilities.setByteOrder(ByteBuffer.allocate(64));
	}

	@Test
	public void unsignedValuesUseTheFullRange()
	{
		ByteBuffer bb = newBuffer();
		SpecFieldUInt uint = new SpecFieldUInt(bb);
		SpecFieldUShort ushort = new SpecFieldUShort(bb);
		SpecFieldUByte ubyte = new SpecFieldUByte(bb);
		// Each value is above its signed maximum (2147483647, 32767, 127), so it comes back
		// unchanged only if read as unsigned.
		uint.setValue(4000000000L);
		ushort.setValue(65535);
		ubyte.setValue((short) 200);

		bb.rewind();
		assertEquals(4000000000L, new SpecFieldUInt(bb).getValue());
		assertEquals(65535, new SpecFieldUShort(bb).getValue());
		assertEquals((short) 200, new SpecFieldUByte(bb).getValue());
	}

	@Test
	public void stringTakesItsLengthPlusTerminatorAndIsCut()
	{
		ByteBuffer bb = newBuffer();
		int start = bb.position();
		SpecFieldString str = new SpecFieldString(5, bb);
		// From the aligned start, the field takes (5 + 1) * 2 = 12 bytes: five characters and a
		// terminator, two bytes each.
		assertEquals((5 + 1) * 2, bb.position() - TypeUtilities.alignAddress(start, SpecFieldString.BYTE_ALIGNMENT_SIZE));

		str.setString("abcdefg");
		assertEquals("abcde", str.toString());
		str.setString("ab");
		assertEquals("ab", str.toString());
	}
}
