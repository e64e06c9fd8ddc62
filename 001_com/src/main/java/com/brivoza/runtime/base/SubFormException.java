package com.brivoza.runtime.base;

/**
 * Raised by the subform engine when a subform cannot be found or set up.
 */
public class SubFormException extends Exception
{
        public SubFormException(String err)
        {
                // Holds a message only; no cause is kept.
                super(err);
        }
}
