package com.drarirex.pt.e1.metadata.serializer;

import java.nio.ByteBuffer;

/**
 * Hands out the ByteBuffers that the C-structure wrappers lay their data on, in the byte order of
 * the platform.
 */
public interface ByteBufferAccess
{
	/**
	 * @param capacity - the number of bytes needed
	 * @return a buffer at position 0 with a limit of capacity
	 */
	ByteBuffer getByteBuffer(int capacity);

	/**
	 * @return a buffer at position 0 over the whole space currently available
	 */
	ByteBuffer getByteBuffer();

	/**
	 * Drops the reference to the buffer held for the current thread.
	 */
	void clearByteBufferRef();
}
