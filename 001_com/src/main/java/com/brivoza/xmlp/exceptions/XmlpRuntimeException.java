package com.brivoza.xmlp.exceptions;

/**
 * An XML publisher object could not be made or a report could not be generated.
 */
public class XmlpRuntimeException extends Exception
{
    public XmlpRuntimeException(String message)
    {
        super(message);
    }

    /**
     * Keeps the cause, such as the IOException or TransformerException behind the failure.
     */
    public XmlpRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
