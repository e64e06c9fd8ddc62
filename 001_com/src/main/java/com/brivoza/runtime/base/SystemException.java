package com.brivoza.runtime.base;

/**
 * A failure of the runtime itself (not of an event rule), such as an asynchronous business
 * function that failed. needRollBack tells the caller to roll the manual transaction back.
 */
public class SystemException extends RuntimeException
{
        /**
         * Unchecked, so it passes through event rule code undeclared; the flag is false unless
         * set.
         */
        private boolean mNeedRollBack = false;

        public SystemException(String err)
        {
                super(err);
        }

        public boolean needRollBack()
        {
                return mNeedRollBack;
        }

        public void setNeedRollBack(boolean needRollBack)
        {
                mNeedRollBack = needRollBack;
        }
}
