package com.brivoza.runtime.er;

import com.brivoza.base.ErrorItem;

/**
 * This class contains information about NER errors
 */
public class NERError
{
    // The NER name
    private String  mNERName;
    // The error message
    private String  mErrorString;
    // The error item
    private ErrorItem mErrorItem;
    // The Id of the object on which the NER executed
    private Object    mObjectId;
    // The ER Line no
    private int mErLineNumber;
    
    /**
     * Offset of the error within the ER line. It starts at 0, while the line number starts at -1
     * until set.
     */
    private int mErOffset;

    /**
     * Constructor. Creates an instance of this class
     * with the specified error string and object ID.
     *
     * @param aErrorString the error string
     * @param aObjectId the ID
     */
    public NERError(String aErrorString, Object aObjectId)
    {
        // Errors built from a string carry no error item and no function name until
        // setFunctionName is called.
        mErrorString = aErrorString;
        mObjectId    = aObjectId;
        mErrorItem   = null;
        mNERName     = null;
        mErLineNumber = -1;
        mErOffset = 0;
    }

    /**
     * Constructor. Creates an instance of this class
     * with the specified error item.
     *
     * @param aErrorItem the error item
     */
    public NERError(ErrorItem aErrorItem)
    {
        mErrorString = null;
        // Errors built from an error item carry no error string, and their object ID is a Long of
        // 0.
        mObjectId = new Long(0L);
        mErrorItem   = aErrorItem;
        mNERName     = null;
        mErLineNumber = -1;
        mErOffset = 0;
    }

    /**
     * Gets the error string
     *
     * @return the error string
     */
    public String getErrorString()
    {
        return mErrorString;
    }

    /**
     * Gets the ID
     *
     * @return the ID
     */
    public Object getObjectID()
    {
        return mObjectId;
    }

    /**
     * Gets the error item
     *
     * @return the error item
     */
    public ErrorItem getErrorItem()
    {
        return mErrorItem;
    }

    /**
     * Sets the function name of the NER in which
     * the error occurred.
     */
    public void setFunctionName(String aName)
    {
        mNERName = aName;
    }

    public String getFunctionName()
    {
        return mNERName;
    }


    public void setNERErLineNo(int aLineNo) 
    {
        mErLineNumber = aLineNo;        
    }
    
    public int getNERErLineNo() 
    {
        return mErLineNumber;
    }
    
    public void setNERErOffset(int aOffset) 
    {
        mErOffset = aOffset;        
    }
    
    public int getNERErOffset() 
    {
        return mErOffset;
    }
}
