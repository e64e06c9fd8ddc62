/*
 * Exception type carrying a message, a cause, or both; each constructor passes its arguments
 * unchanged to BaseChainedException and adds no fields or behaviour of its own.
 */
package com.brivoza.system.softcoding.exception;

import com.brivoza.base.util.BaseChainedException;

import java.io.Serializable;

public class InvalidSoftCodingRecordException extends BaseChainedException implements Serializable
{
    public InvalidSoftCodingRecordException(String message)
    {
        super(message);
    }

    public InvalidSoftCodingRecordException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public InvalidSoftCodingRecordException(Throwable cause)
    {
        super(cause);
    }
}
