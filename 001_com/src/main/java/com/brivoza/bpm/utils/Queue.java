package com.brivoza.bpm.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * A bounded first-in first-out queue between threads: put waits while the queue is full and get
 * waits while it is empty.
 */
public class Queue {

    private final BlockingQueue mItems;

    /**
     * The size must be at least 1, or ArrayBlockingQueue throws IllegalArgumentException.
     */
    public Queue(int size) {
        mItems = new ArrayBlockingQueue(size);
    }

    /**
     * A null item throws NullPointerException.
     */
    public void put(Object item) throws InterruptedException {
        mItems.put(item);
    }

    /**
     * An interrupt while waiting ends the wait with InterruptedException.
     */
    public Object get() throws InterruptedException {
        return mItems.take();
    }
}
