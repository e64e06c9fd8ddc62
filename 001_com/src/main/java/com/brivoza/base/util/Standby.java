package com.brivoza.base.util;

/**
 * Test that decides whether a kept object (a cached value, a pooled connection) can still be
 * handed out.
 */
public interface Standby
{
    /**
     * @param o the kept object
     * @return true when the object is still usable
     * @throws StandbyException when the test itself fails
     */
    public boolean isReadyAsStandby(Object o) throws StandbyException;

    /**
     * Thrown when a standby test cannot be carried out.
     */
    public static class StandbyException extends Exception
    {
        /**
         * Thrown when the test cannot decide. A false result, in contrast, means the object is not
         * usable.
         */
        public StandbyException(String message)
        {
            super(message);
        }
    }
}
