/*
 * Builds a criteria header with one node whose subject and predicate are string literals, sizes a
 * buffer with calcNeededBufferSize and writes the header into it, expecting the write to end
 * exactly at that size.
 */
package com.drarirex.pt.e1.metadata.cstructAccess;

import static org.junit.Assert.assertEquals;

import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaNodeCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOLiteralItemCbImpl;

import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * A criteria header is written into a buffer of the size calcNeededBufferSize gives it.
 */
public class CriteriaHeaderBbImplTest
{
	@Test
	public void subjectAndPredicateBodiesFitTheSizedBuffer() throws Exception
	{
		CriteriaNodeCbImpl node = new CriteriaNodeCbImpl();
		node.setSubject(stringLiteral("customer number"));
		node.setPredicate(stringLiteral("1001"));
		CriteriaHeaderCbImpl header = new CriteriaHeaderCbImpl();
		header.getNodes().add(node);

		int size = CriteriaHeaderBbImpl.calcNeededBufferSize(header, 0);
		ByteBuffer bb = ByteBuffUtilities.setByteOrder(ByteBuffer.allocate(size));
		new CriteriaHeaderBbImpl(bb, header);
		// Equality catches counting too much and too little: the constructor must advance the
		// buffer by exactly the computed size.
		assertEquals(size, bb.position());
	}

	/**
	 * Gives a JdeEVDT.StringType literal holding value.
	 */
	private static DSOLiteralItemCbImpl stringLiteral(String value) throws Exception
	{
		DSOLiteralItemCbImpl literal = new DSOLiteralItemCbImpl();
		literal.setDataType(JdeEVDT.StringType);
		literal.setStringLiteral(value);
		return literal;
	}
}
