package com.brivoza.runtime.base;

/**
 * Raised while a virtual event (a request from the client) is processed; the application stack
 * object that handles the event gets it through handleVirtualEventException. It carries a message
 * resource id, which is null unless given.
 */
public class VirtualEventException extends RuntimeException
{
        /**
         * Stays null with the first two constructors, so callers of getResourceId must allow null.
         */
        private String mResourceId = null;

        public VirtualEventException()
        {
                super();
        }

        public VirtualEventException(String err)
        {
                super(err);
        }

        public VirtualEventException(String err, String resourceId)
        {
                super(err);
                mResourceId = resourceId;
        }

        public String getResourceId()
        {
                return mResourceId;
        }
}
