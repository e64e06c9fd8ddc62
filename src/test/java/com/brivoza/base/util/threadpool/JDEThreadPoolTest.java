package com.brivoza.base.util.threadpool;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Requests run by the threads of a named pool.
 */
public class JDEThreadPoolTest
{
    private static void awaitIdle(ThreadGroup group, Thread[] threads) throws InterruptedException
    {
        for (int i = 0; i < threads.length; i++) {
            while (group.enumerate(threads) < threads.length || threads[i].getState() != Thread.State.WAITING)
                Thread.sleep(10);
        }
    }

    @Test(timeout = 30000)
    public void idleThreadsWokenWithoutARequestStillRunEveryRequest() throws Exception
    {
        JDEThreadPool pool = JDEThreadPool.getInstance("JDEThreadPoolTest");
        Thread[] threads = new Thread[pool.getMinPoolSize()];
        awaitIdle(pool.getThreadGroup(), threads);
        pool.getThreadGroup().interrupt();
        Thread.sleep(200);
        awaitIdle(pool.getThreadGroup(), threads);

        final CountDownLatch gate = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(2 * threads.length);
        for (int i = 0; i < 2 * threads.length; i++) {
            pool.addRequest(new Runnable() {
                public void run() {
                    try {
                        gate.await();
                        done.countDown();
                    } catch (InterruptedException e) {
                    }
                }
            });
        }
        gate.countDown();
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } finally {
            pool.closePool();
        }
    }
}
