package com.brivoza.services;

import com.brivoza.base.util.BaseChainedException;

/**
 * Thrown when a Service family or its ServiceFactory cannot be found, loaded or created;
 * keeps the cause where one is given.
 */
public class ServiceException extends BaseChainedException
{
    public ServiceException(String msg)
    {
        super(msg);
    }

    public ServiceException(Throwable th)
    {
        super(th);
    }

    /**
     * Keeps both a message and the cause of the failed lookup.
     */
    public ServiceException(String msg, Throwable th)
    {
        super(msg, th);
    }
}
