package com.drarirex.e1.appsdk.bizmethod;

import java.io.Serializable;

/**
 * Fully encapsulates all response information sent by a BusinessMethod
 * or a BusinessFunction to the requesting Proxy.
 */
public interface BusinessMethodResponse extends java.io.Serializable
{
    /**
     * Sets an exception.
     * @param exception Dynamically generated exception
     */
    void setException( BusinessMethodException exception );

    /**
     * Sets the business method/function's return value.
     * @param value Serializable return value
     */
    void setReturnValue( Serializable value );

    /**
     * Returns the return value of this business method or business function.
     */
    Object getReturnValue();
}
