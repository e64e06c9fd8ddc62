package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

import java.nio.ByteBuffer;

/**
 * One implementation exists per record type. Callers use it to read a record from a buffer, write
 * one into a buffer, size that buffer first and get a builder, so all four methods must agree on
 * one byte layout.
 */
public interface IRDABbImplFactory
{

	/**
	 * Method that wraps the buffer in the correct type of record implementation.
	 */
	public IRDARecord wrapRDARecordBbImpl(ByteBuffer aByteBuffer) throws SerializationException;

	/**
	 * Method that creates the correct type of record implementation on the buffer.
	 */
	public IRDARecord createRDARecordBbImpl(ByteBuffer aByteBuffer, @SuppressWarnings("unused") IRDARecord interfaceImplementation) throws SerializationException;

	/**
	 * Method that calculates the needed buffer size for this object
	 */
	public int calcNeededBufferSizeForRDARecord(IRDARecord aInterfaceImplementation, int startingOffset);

	/**
	 * Method that creates a new class that implements a CLass Builder for this record type.
	 */
	public RDARecordBuilder createMetadataBuilder(IRDARecord aInterfaceImplementation);
}
