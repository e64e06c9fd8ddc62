package com.brivoza.runtime.base;

/**
 * Thrown by an event rule statement (such as Stop Event Processing) to end the processing of the
 * current event: the remaining statements of the event are skipped.
 */
public class StopProcessingException extends Exception
{
        public StopProcessingException()
        {
                // A checked exception, so code running event rule statements has to declare or
                // catch it.
                super();
        }

        public StopProcessingException(String err)
        {
                super(err);
        }
}
