/*
 * Collects the outcome of one business method call: a return value, or a BusinessMethodException
 * that the container stores here instead of throwing it. Both stay null until they are set.
 */
package com.drarirex.pt.e1.bizcontainer;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodResponse;

import java.io.Serializable;

public class BusinessMethodResponseImpl implements BusinessMethodResponse
{
    private Object mReturnValue;
    private BusinessMethodException mException;


    public void setException(BusinessMethodException exception)
    {
        mException = exception;
    }

    public BusinessMethodException getException()
    {
        return mException;
    }

    public void setReturnValue(Serializable object)
    {
        mReturnValue = object;
    }

    public Object getReturnValue()
    {
        return mReturnValue;
    }
}
