package com.brivoza.base.logging.log4j;

/**
 * A Helper class for Logging
 */
public class JdeLogDiagnosticContextImpl
{
    /**
     * Created on the first push. Being inheritable, a thread started after a push copies its
     * parent's context.
     */
    private static InheritableThreadLocal mThreadLocalContext = null;
    /**
     * Sets the context message for the current thread.
     * @param message  message to set as the context
     */
    public static void push(String message)
    {
        if(mThreadLocalContext == null)
            mThreadLocalContext = new InheritableThreadLocal();
        mThreadLocalContext.set(message);
    }

    /**
     * Discards the context for all threads
     */
    public static void remove()
    {
        // Drops the thread-local for every thread. All contexts read as empty until the next push
        // creates a new one.
        mThreadLocalContext = null;
    }

    /**
     * Returns the current context message, or an empty string if none is set
     */
    public static String get()
    {
        String message = null;
        if(mThreadLocalContext != null)
            message = (String)mThreadLocalContext.get();
        if (message == null)
            message = "";
        return message;
    }
}
