package com.brivoza.system.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class QueueTest
{
    /** A put on a full queue ends after its timeout, and the queue keeps its order after it. */
    @Test(timeout = 10000)
    public void putOnAFullQueueTimesOut() throws Exception
    {
        Queue queue = new Queue(2, 2);
        queue.put("a");
        queue.put("b");
        try
        {
            queue.put("x", 50);
            fail("the put did not time out");
        }
        catch (InterruptedException expected)
        {
            // timed out
        }
        assertEquals("a", queue.get());
        queue.put("c", 50);
        assertEquals("b", queue.get());
        assertEquals("c", queue.get());
    }

    /** A put waiting on a full queue goes on once the queue is cleared, and its item is the next one taken. */
    @Test(timeout = 10000)
    public void putWaitingOnAFullQueueGoesOnAfterAClear() throws Exception
    {
        final Queue queue = new Queue(2, 2);
        queue.put("a");
        queue.put("b");
        Thread putter = new Thread(new Runnable() {
            public void run() {
                try {
                    queue.put("c");
                } catch (InterruptedException e) {
                }
            }
        });
        putter.setDaemon(true);
        putter.start();
        while (putter.getState() != Thread.State.WAITING)
            Thread.sleep(10);
        queue.clear();
        putter.join(5000);
        assertFalse("the put still waits", putter.isAlive());
        assertEquals("c", queue.get(100));
        queue.put("d");
        assertEquals("d", queue.get(100));
    }
}
