package com.brivoza.xmlp.exceptions;

/**
 * The object type is not one the XML publisher object factory makes.
 */
public class ObjectTypeNotSupportedException extends XmlpRuntimeException
{
    /**
     * Thrown by XmlpObjectFactory for a null, non-output or non-template type.
     */
    public ObjectTypeNotSupportedException(String message)
    {
        super(message);
    }
}
