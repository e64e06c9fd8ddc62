/*
 * Holds a response's numeric return code and its message; the code starts at 0.
 */
package com.brivoza.system.xml.beans;

/**
* ReturnCode Class
* Return code and message of a response
*/
public class ReturnCode
{
    private int mCode;
    private String mMessage;

    public int getCode()
    {
        return mCode;
    }

    public void setCode(int code)
    {
        mCode = code;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public void setMessage(String message)
    {
        mMessage = message;
    }

    /**
     * Any value other than 0, negative ones included, counts as non-zero.
     */
    public boolean isNonZero()
    {
        return mCode != 0;
    }
}
