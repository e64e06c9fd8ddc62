package com.brivoza.base.datatypes;

/**
 * The JDECalendarException exception class is used by classes
 * in the com.brivoza.base.datatypes package to signal
 * date or time exceptions.
 */
public class JDECalendarException extends Exception
{
    /**
     * The message is kept here rather than passed to Exception. toString returns it without the
     * class name.
     */
    private String errMesg;
    
   /**
    * Constructs a JDECalendarException with the specified
    * detail message.
    */    
    public JDECalendarException(String e)
    {
        errMesg = e;
    }

   /**
    * Returns the detail message for this JDECalendarException.
    */
    public String getMessage()
    {
        return errMesg;
    }

   /**
    * Returns the detail message for this JDECalendarException.
    */
    public String toString()
    {
        return errMesg;
    }

}
