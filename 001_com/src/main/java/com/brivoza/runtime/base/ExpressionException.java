/*
 * A checked exception with a message and an optional resource id, which is null when the
 * one-argument constructor is used. ERException copies both.
 */
package com.brivoza.runtime.base;

public class ExpressionException extends Exception
{
        private String mResourceId = null;

        public ExpressionException(String err)
        {
                super(err);
        }

        public ExpressionException(String err, String resourceId)
        {
                super(err);
                mResourceId = resourceId;
        }

        public String getResourceId()
        {
                return mResourceId;
        }

}
