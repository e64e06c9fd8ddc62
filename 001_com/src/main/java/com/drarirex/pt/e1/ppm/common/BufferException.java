/*
 * An unchecked exception that Buffer and EventData throw for misuse, such as adding before sizing
 * or merging an event.
 */
package com.drarirex.pt.e1.ppm.common;

public class BufferException extends RuntimeException
{
    public BufferException()
    {
        super();
    }
    public BufferException(String pMessage)
    {
        super(pMessage);
    }
}
