package com.brivoza.base.util;

/**
 * Provides a simple and thread safe way to maintain and increment a long.
 */
public class Counter {
	
    /** The value. */
    private long value = 0L;

    /** The lock. */
    private Object lock = new Object();

    /**
     * Constructs a counter.
     */
    public Counter() {
    }

    /**
     * Decrements counter value by one.
     * 
     * @return The value decremented by one
     */
    public long decrement() {
        // Every access goes through one private lock. This makes read-modify-write steps such as
        // --value atomic, and reads of the long value are never torn.
        synchronized (lock) {
            return --value;
        }
    }

    /**
     * Decrements counter value by the specified amount.
     * 
     * @param amount The decrease value
     * 
     * @return The value decremented by the specified amount
     */
    public long decrement(long amount) {
        synchronized (lock) {
            // amount may be negative. The value may go below zero and wraps on long overflow, as
            // plain Java arithmetic does.
            value -= amount;
            return value;
        }
    }

    /**
     * Returns the current value.
     * 
     * @return The current value
     */
    public long get() {
        synchronized (lock) {
            return value;
        }
    }

    /**
     * Returns the current value and then resets counter to zero.
     * 
     * @return The current value
     */
    public long getAndReset() {
        synchronized (lock) {
            // Reading and clearing happen under one lock, so no increment made between them is
            // lost.
            long temp = value;
            value = 0L;
            return temp;
        }
    }

    /**
     * Increments counter by one.
     * 
     * @return The value incremented by one
     */
    public long increment() {
        synchronized (lock) {
            return ++value;
        }
    }

    /**
     * Increments counter by the specified amount.
     * 
     * @param amount The increase value
     * 
     * @return The value incremented by the specified amount
     */
    public long increment(long amount) {
        synchronized (lock) {
            value += amount;
            return value;
        }
    }

    /**
     * Resets the value to zero.
     */
    public void reset() {
        synchronized (lock) {
            value = 0L;
        }
    }
}
