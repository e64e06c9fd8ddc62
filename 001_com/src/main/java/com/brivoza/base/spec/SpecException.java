package com.brivoza.base.spec;

import com.brivoza.util.exception.FoundationErrorCode;
import com.brivoza.util.exception.FoundationException;

/**
 * General exception for all spec and spec related errors.
 *
 */
public class SpecException extends FoundationException
{

    /**
     * Constructs an SpecException with the specified cause.
     *
     * @param cause the cause of the exception
     */
    public SpecException(Throwable cause)
    {
        // Only a cause is carried; no error code is passed up.
        super(cause);
    }
    
    /**
     * Constructs an SpecException with a specified ErrorCode.
     *
     * @param errorCode the ErrorCode for this exception
     */
    public SpecException (FoundationErrorCode errorCode)
    {
        super(errorCode);
    }
  
    /**
     * Constructs an SpecException with a specified ErrorCode and context object.
     *
     * @param errorCode the ErrorCode for this exception
     * @param context one context object to attach to this exception
     */
    public SpecException (FoundationErrorCode errorCode, Object context)
    {
        super(errorCode, context);
    }

    /**
     * Constructs an SpecException with a specified ErrorCode and context objects.
     *
     * @param errorCode the ErrorCode for this exception
     * @param context1 a context object to attach to this exception
     * @param context2 second context object to attach to this exception
     */
    public SpecException (FoundationErrorCode errorCode, Object context1, Object context2)
	{
		// Two contexts go up as separate arguments here, while the constructor that also takes a
		// cause packs them into an array.
		super(errorCode, context1, context2);
	}

    /**
     * Constructs an SpecException with a specified ErrorCode and context objects.
     *
     * @param errorCode the ErrorCode for this exception
     * @param context1 a context object to attach to this exception
     * @param context2 second context object to attach to this exception
     * @param context3 third context object to attach to this exception
     */
	public SpecException (
		FoundationErrorCode errorCode,
		Object context1,
		Object context2,
		Object context3)
	{
		// The three contexts are packed into one array, in the given order, for the array
		// constructor of FoundationException.
		super(errorCode, new Object[]{context1, context2, context3});
	}

    /**
     * Constructs an SpecException with a specified ErrorCode and an array of context objects.
     *
     * @param errorCode the ErrorCode for this exception
     * @param contexts the array of context objects to attach to this exception
     */
    public SpecException (FoundationErrorCode errorCode, Object[] contexts)
    {
        // Overload resolution picks this constructor over (errorCode, Object) whenever the
        // argument's static type is Object[]. Cast the array to Object to attach it as a single
        // context.
        super(errorCode, contexts);
    }

    /**
     * Constructs an SpecException with the specified ErrorCode and cause.
     *
     * @param errorCode the ErrorCode for this exception
     * @param cause the cause of the exception
     */
    public SpecException (FoundationErrorCode errorCode, Throwable cause)
    {
        super(errorCode, cause);
    }

    /**
     * Constructs an SpecException with the specified ErrorCode, cause and context object.
     *
     * @param errorCode the ErrorCode for this exception
     * @param cause the cause of the exception
     * @param context one context object to attach to this exception
     */
    public SpecException (FoundationErrorCode errorCode, Throwable cause, Object context)
    {
        super(errorCode, cause, context);
    }
  
    /**
     * Constructs an SpecException with the specified ErrorCode, cause and context objects.
     *
     * @param errorCode the ErrorCode for this exception
     * @param cause the cause of the exception
     * @param context1 a context object to attach to this exception
     * @param context2 second context object to attach to this exception
     */
    public SpecException (FoundationErrorCode errorCode, Throwable cause, Object context1, Object context2)
    {
        // Both contexts are packed into an array, in order, with the cause passed alongside.
        super(errorCode, cause, new Object[]{context1, context2});
    }
  
    /**
     * Constructs an SpecException with the specified errorCode, cause and an array
     * of context objects.
     *
     * @param errorCode the ErrorCode for this exception
     * @param cause the cause of the exception
     * @param contexts the array of context objects to attach to this exception
     */
    public SpecException (FoundationErrorCode errorCode, Throwable cause, Object[] contexts)
    {
        super(errorCode, cause, contexts);
    }
}
