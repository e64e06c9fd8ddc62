package com.drarirex.pt.e1.bizcontainer;

/** 
 * The InvalidBusinessMethodException is thrown if a business method cannot
 * be found or instantiated.
 */
public class InvalidBusinessMethodException extends BusinessLogicContainerException
{
    /**
     * constructs an exception with the specified detail message.
     */
    public InvalidBusinessMethodException(String message)
    {
        super(message);
    }

    /**
     * constructs an exception with the specified detail message and 
     * nested exception.
     */
    public InvalidBusinessMethodException(String message, Throwable nestedException)
    {
        // The container throws this when a class cannot be loaded or instantiated, with the
        // loader's error as cause.
        super(message, nestedException);
    }
}
