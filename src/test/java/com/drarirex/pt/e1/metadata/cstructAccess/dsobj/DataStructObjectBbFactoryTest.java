/*
 * Writes a NID data structure object into a header buffer through the DataStructObjectBbFactory
 * singleton, using a DSONIDBbImpl named F0101 as template, then wraps the same bytes back and
 * checks that the type and name survive.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import static org.junit.Assert.assertEquals;

import com.drarirex.pt.e1.base.metadata.dsobj.DSONID;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;

import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * A DSOBJ written from a template is read back with the same type and values, and takes one
 * DSOBJ's size in the header buffer.
 */
public class DataStructObjectBbFactoryTest
{
	@Test
	public void createdDSOBJIsWrappedBack() throws Exception
	{
		DSONIDBbImpl template = new DSONIDBbImpl(bufferOf(64));
		template.setName(new NID("F0101"));

		ByteBuffer header = bufferOf(512);
		ByteBuffer body = bufferOf(512);
		DataStructObjectBbFactory factory = DataStructObjectBbFactory.getInstance();
		factory.createDSOBbImpl(template.getDSOType(), template, header, body, LiteralContext.LIT_OFFSET_FROM_OBJ);
		// The header advances by element 0 of getSizeAndAlignmentForDSOBJ, the size of one DSOBJ.
		assertEquals(DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ()[0], header.position());

		// Rewinding starts the read at the object just written; without it, wrapping would begin
		// past that object.
		header.rewind();
		// Reading uses the same LIT_OFFSET_FROM_OBJ context as writing.
		DataStructObject wrapped = factory.wrapDataStructObjectBbImpl(header, LiteralContext.LIT_OFFSET_FROM_OBJ);
		assertEquals(DataStructObject.DataStructObjectRecordType.NID, wrapped.getDSOType());
		assertEquals("F0101", ((DSONID) wrapped).getName().toString());
	}

	private static ByteBuffer bufferOf(int capacity)
	{
		return ByteBuffUtilities.setByteOrder(ByteBuffer.allocate(capacity));
	}
}
