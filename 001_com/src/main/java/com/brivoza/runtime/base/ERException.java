/*
 * A checked exception carrying a line number and an optional resource id. The line number is 0 and
 * the resource id null unless a constructor sets them.
 */
package com.brivoza.runtime.base;

public class ERException extends Exception
{
        private int mLineNum = 0;
        private String mResourceId = null;

        public ERException(int lineNum)
        {
                super();
                mLineNum = lineNum;
        }

        public ERException(int lineNum, String err)
        {
                super(err);
                mLineNum = lineNum;
        }

        public ERException(int lineNum, String err, String resourceId)
        {
                super(err);
                mLineNum = lineNum;
                mResourceId = resourceId;
        }

        /**
         * Copies both the message and the resource id from the ExpressionException, so a null
         * resource id carries over as null.
         */
        public ERException(int lineNum, ExpressionException expr)
        {
                super(expr.getMessage());
                mLineNum = lineNum;
                mResourceId = expr.getResourceId();
        }

        public int getLineNumber()
        {
                return mLineNum;
        }

        public String getResourceId()
        {
                return mResourceId;
        }
}
