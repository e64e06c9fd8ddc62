package com.brivoza.runtime.base;

/**
 * Marks a thread of the virtual client that ended abnormally (it was stopped or ran past its
 * time); it names the thread.
 */
public class AbnormalExitException extends RuntimeException
{
        /**
         * Transient, so after deserialization getThread returns null.
         */
        private transient Thread mThread;

        public AbnormalExitException(Thread thread)
        {
                // A null thread appears as "null" in the message.
                super("Abnormal exit of thread " + (thread == null ? "null" : thread.getName()));
                mThread = thread;
        }

        public Thread getThread()
        {
                return mThread;
        }
}
