/*
 * An exception for generation errors that carries a plain message and an integer error type, such
 * as a WebJITIErrorType code. The superclass gets WEB_JITI_ERROR and the text message_type.
 * getMessage returns only the plain message, while toString appends the type, so ("No token", 6)
 * gives "No token_6".
 */
package com.brivoza.runtime.generator.webjiti;

import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;

public class WebJITIException extends JavaGenException
{

    private String mErrMesg;
    private int    mErrorType;

    public WebJITIException(String errorMessage,int errType)
    {
        super(JavaGenErrorCode.WEB_JITI_ERROR,errorMessage + "_" + errType);
        mErrorType=errType;
        mErrMesg=errorMessage;
    }

    public WebJITIException(String errorMessage,int errType,Throwable t)
    {
        super(JavaGenErrorCode.WEB_JITI_ERROR,t,errorMessage + "_" + errType);
        mErrorType=errType;
        mErrMesg=errorMessage;
    }

    public String getMessage()
    {
      return mErrMesg;
    }

    public String toString()
    {
       return mErrMesg + "_" + mErrorType;
    }

    public int getErrType()
    {
        return mErrorType;
    }
}
