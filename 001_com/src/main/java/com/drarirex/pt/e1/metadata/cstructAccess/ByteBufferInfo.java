package com.drarirex.pt.e1.metadata.cstructAccess;

/**
 * Describes the region a data item occupies in a shared buffer: its start position and its byte
 * length.
 */
public interface ByteBufferInfo
{

	/**
	 * returns the start position of the buffer that we are using
	 *
	 * @return int pos of data within the shared buffer
	 */
	int getByteBufferStartPos();

	/**
	 * Returns the number of bytes that we are using within the buffer
	 *
	 * @return int the number of bytes we are using within the buffer
	 */
	int getDataSize();
}
