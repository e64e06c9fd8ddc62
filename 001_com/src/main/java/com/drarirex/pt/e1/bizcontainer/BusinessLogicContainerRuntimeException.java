package com.drarirex.pt.e1.bizcontainer;

/**
 * The BusinessLogicContainerRuntimeException is thrown if an 
 * unexpected runtime error occurs during an operation on a business 
 * logic container.
 */
public class BusinessLogicContainerRuntimeException extends RuntimeException
{
    /**
     * constructs an exception with no detail message.
     */
    public BusinessLogicContainerRuntimeException()
    {
        // Unchecked, unlike BusinessLogicContainerException, so it can leave methods without a
        // throws clause.
        super();
    }

    /**
     * constructs an exception with the specified detail message.
     */
    public BusinessLogicContainerRuntimeException(String message)
    {
        super(message);
    }

    /**
     * constructs an exception with no detail message; the nested
     * exception is not kept.
     */
    public BusinessLogicContainerRuntimeException(Throwable nestedException)
    {
        // getCause stays null here, so a caller that needs the original failure has to log it
        // before constructing this.
        super();
    }

    /**
     * constructs an exception with the specified detail message; the
     * nested exception is not kept.
     */
    public BusinessLogicContainerRuntimeException(String message, Throwable nestedException)
    {
        super(message);
    }
}
