package com.brivoza.xmlp.exceptions;

/**
 * The file type is not one the XML publisher reads or writes.
 */
public class FileTypeNotSupportedException extends XmlpRuntimeException
{
    /**
     * Thrown for an output without a file type, a non-XLF translation, or an empty XSL.
     */
    public FileTypeNotSupportedException(String message)
    {
        super(message);
    }
}
