package com.brivoza.system.xml.beans;

/**
* JdeResponse Class
* Represents an XML Response Envelope on the Java Side
*/
public class JdeResponse
{
    private Action mAction;
    /**
     * Error report and return code are separate fields. Setting one leaves the other as it was.
     */
    private ErrorReport mErrorReport;
    private ReturnCode mReturnCode;
    private String mSession;
    private String mType;

    /**
    * Get the Action
    * @return Action action
    */
    public Action getAction()
    {
        return mAction;
    }

    /**
    * Set the Action
    * @param action Action
    */
    public void setAction(Action action)
    {
        mAction = action;
    }

    /**
    * Get the Error Report
    * @return ErrorReport errorReport
    */
    public ErrorReport getErrorReport()
    {
        return mErrorReport;
    }

    /**
    * Set the ErrorReport
    * @param ErrorReport errorReport
    */
    public void setReturnCode(ErrorReport errorReport)
    {
        // Shares the name setReturnCode with the ReturnCode overload, so the argument's static
        // type picks the field. A bare null argument does not compile because it matches both.
        mErrorReport = errorReport;
    }

    /**
    * Get the ReturnCode
    * @return ReturnCode returnCode
    */
    public ReturnCode getReturnCode()
    {
        return mReturnCode;
    }

    /**
    * Set the ReturnCode
    * @param returnCode ReturnCode
    */
    public void setReturnCode(ReturnCode returnCode)
    {
        mReturnCode = returnCode;
    }

    /**
    * Get the Session
    * @return String session
    */
    public String getSession()
    {
        return mSession;
    }

    /**
    * Set the Session
    * @param session String
    */
    public void setSession(String session)
    {
        mSession = session;
    }

    /**
    * Get the Type
    * @return String type
    */
    public String getType()
    {
        return mType;
    }

    /**
    * Set the Type
    * @param type String
    */
    public void setType(String type)
    {
        mType = type;
    }
}
