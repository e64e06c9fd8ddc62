package com.drarirex.pt.e1.bizcontainer;

import com.brivoza.base.util.BaseChainedException;

/** 
 * The BusinessLogicContainerException is thrown if an error prohibits 
 * execution of a business method.
 */
public class BusinessLogicContainerException extends BaseChainedException
{
    /**
     * constructs an exception with the specified detail message.
     */
    public BusinessLogicContainerException(String message)
    {
        // InvalidBusinessMethodException extends this class, so catching this also catches lookup
        // and instantiation failures.
        super(message);
    }

    /**
     * constructs an exception with the specified nested exception.
     */
    public BusinessLogicContainerException(Throwable nestedException)
    {
        super(nestedException);
    }

    /**
     * constructs an exception with the specified detail message and 
     * nested exception.
     */
    public BusinessLogicContainerException(String message, Throwable nestedException)
    {
        // callBusinessMethod uses this form to wrap unexpected failures, keeping the original
        // exception as the cause.
        super(message, nestedException);
    }
}
