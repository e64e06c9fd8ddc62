/*
 * Plain holder for a response's error: code, state and message, all kept as text, each null until
 * set, with no checking or conversion.
 */
package com.brivoza.system.xml.beans;

/**
* ErrorReport Class
* Error a response reports: code, state and message
*/
public class ErrorReport
{
    private String mCode;
    private String mState;
    private String mMessage;

    public String getCode()
    {
        return mCode;
    }

    public void setCode(String code)
    {
        mCode = code;
    }

    public String getState()
    {
        return mState;
    }

    public void setState(String state)
    {
        mState = state;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public void setMessage(String message)
    {
        mMessage = message;
    }
}
