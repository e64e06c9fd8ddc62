package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

public class Retryer
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(Retryer.class.getName());
    
    /**
     * Retries the given operation repeatedly until the operation returns true
     * or the allowable number of attempts is exhausted.
     * 
     * @param aRetryable The operation to execute.
     * @param aDelay How long to wait between attempts in milliseconds
     * @param aMaxAttempts Allowable number of attempts; -1 for no limit.
     * @throws RetryException if the maximum number of attempts has been reached without success.
     */
    public static void retry(Retryable aRetryable, long aDelay, long aMaxAttempts) throws RetryException
    {
        // aMaxAttempts -1 means no limit. Any other value below 1 throws before the first attempt.
        int attempts = 0;
        Throwable error = null;
        boolean success = false;
        while (true)
        {
            attempts++;
            if ((attempts > aMaxAttempts && aMaxAttempts != -1) || success)
            {
                if (!success)
                {   // All retries failed.
                    if (null!=error)
                    {   // Last attempt threw
                        throw new RetryException(error); 
                    }
                    else
                    {   // Last attempt returned false
                        throw new RetryException();
                    }
                }
                return;
            }
            try
            {
                success = aRetryable.attempt();
                // Only the last attempt's throwable is chained; an attempt that returns normally
                // clears it.
                error = null;
            }
            catch (Throwable t)
            {
                if (sE1Logger.isApp())
                    sE1Logger.app(JdeLogComponent.BASE, "Retryable operation failed: ", null, null, t);
                error = t;
            }
            // The delay also follows the final failed attempt. With max 3, three calls and three
            // sleeps happen before the throw.
            if ((!success) && (aDelay > 0))
            {
                try
                {
                    Thread.sleep(aDelay);
                }
                catch (InterruptedException ie) { } // Don't care
            }
        }
    }
}
