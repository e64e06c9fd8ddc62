/*
 * An unchecked exception carrying only a message, so callers need not declare it.
 */
package com.brivoza.runtime.base;

public class FilterOperatorException extends RuntimeException
{
        public FilterOperatorException(String err)
        {
            super(err);
        }
}
