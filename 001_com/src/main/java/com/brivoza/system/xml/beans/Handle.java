package com.brivoza.system.xml.beans;

/**
* Handle Class
*/
public class Handle
{
    private String mInputValue;
    private String mOutputValue;
    private String mValue;

    /**
    * Get the Input Handle
    * @return String mInputValue
    */
    public String getInputValue()
    {
        return mInputValue;
    }

    /**
    * Get the Output Handle
    * @return String mOutputValue
    */
    public String getOutputValue()
    {
        return mOutputValue;
    }

    /**
    * Set the Input Handle
    * @param inputValue String
    */
    public void setInputValue(String inputValue)
    {
        // Each setter stores the value in its own handle and in mValue, and clears the other handle.
        mInputValue = inputValue;
        mValue = inputValue;
        mOutputValue = null;
    }

    /**
    * Set the Output Handle
    * @param value String
    */
    public void setOutputValue(String value)
    {
        mValue = value;
        mOutputValue = mValue;
        mInputValue = null;
    }

    /**
    * Get the Handles String Value
    * @return String value
    */
    @Override
    public String toString()
    {
        // Returns null before either setter runs. After that it returns the most recent value
        // passed to either one.
        return mValue;
    }
}
