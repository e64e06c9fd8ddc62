package com.brivoza.runtime.base;

/**
 * A business function called from the event rules failed. needRollback tells the caller to roll
 * the transaction the function ran in back.
 */
public class BSFNException extends ERException
{
        /**
         * False unless setNeedRollback is called; no constructor sets it.
         */
        private boolean mNeedRollback = false;

        public BSFNException(int lineNum, String err, String resourceId)
        {
                // Line number, message and resource id go to ERException unchanged.
                super(lineNum, err, resourceId);
        }

        public boolean needRollback()
        {
                return mNeedRollback;
        }

        public void setNeedRollback(boolean needRollback)
        {
                mNeedRollback = needRollback;
        }
}
