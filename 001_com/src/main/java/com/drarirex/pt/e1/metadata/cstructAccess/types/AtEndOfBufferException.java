package com.drarirex.pt.e1.metadata.cstructAccess.types;

/**
 * This exception is thrown when trying to interact with the end
 * of the ByteBuffer in an unexpected way.
 */
@SuppressWarnings("serial")
public class AtEndOfBufferException extends RuntimeException {

	/**
	 * Unchecked, so field constructors can throw it while parsing without declaring it. The
	 * buffer's own exception is kept as the cause.
	 */
	public AtEndOfBufferException(String aMessage, Throwable aCause) {
		super(aMessage, aCause);
	}
}
