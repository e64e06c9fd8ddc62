package com.drarirex.pt.e1.server.enterprise.events.adaptor;

/**
 * This class encapsulates exception thrown during adaptor related operations.
 */
public class AdaptorException extends RuntimeException
{
    /**
     * Cause is kept here instead of being passed to the superclass; getCause returns this field.
     */
    private Throwable mCause;

    /**
     * Constructs an AdaptorException with the specified detail message.
     */
    public AdaptorException(String aMsg)
    {
        super(aMsg);
    }
    
    /**
     *  Constructs an AdaptorException with the specified detail message and cause.
     */ 
	public AdaptorException(String aMsg, Throwable aCause) 
    {
        super(aMsg);
        mCause = aCause;
   }
  
    /**
     *  Constructs an AdaptorException with the specified cause.
     */
    public AdaptorException(Throwable aCause)
    {
        // aCause must be non-null, or getMessage throws NullPointerException. A cause without a
        // message gives "AdaptorException: null".
        super("AdaptorException: " + aCause.getMessage());
        mCause = aCause;
    }
    
    /**
     *  Get the cause
     */
    @Override
    public Throwable getCause()
    {
        // Null when built with the message-only constructor.
        return mCause;
    }
	
}
