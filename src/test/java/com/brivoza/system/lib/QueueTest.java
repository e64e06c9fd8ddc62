package com.brivoza.system.lib;

import static org.junit.Assert.assertEquals;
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
}
