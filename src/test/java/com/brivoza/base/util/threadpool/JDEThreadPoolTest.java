/*
 * Drives JDEThreadPool instances fetched by name, polling thread states until they reach set
 * points before acting. One test interrupts every idle pool thread and then checks that twice as
 * many requests as minimum threads still all run. The other test checks that threads joining a
 * request that waits in the queue are all released. It also checks that two joiners holding
 * separate JDEThread handles with the same owner and id on one pooled thread are both released by
 * finished().
 */
package com.brivoza.base.util.threadpool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Requests run by the threads of a named pool.
 */
public class JDEThreadPoolTest
{
    /**
     * Refills the array from the group on each pass, and waits until the group fills the whole
     * array and each listed thread is WAITING.
     */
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
        // Wakes every idle thread without giving it a request; the 200 ms pause and the second
        // wait let the threads settle back to WAITING before requests are added.
        pool.getThreadGroup().interrupt();
        Thread.sleep(200);
        awaitIdle(pool.getThreadGroup(), threads);

        final CountDownLatch gate = new CountDownLatch(1);
        // Two requests per thread, so half of them must wait in the queue until a thread is free.
        final CountDownLatch done = new CountDownLatch(2 * threads.length);
        for (int i = 0; i < 2 * threads.length; i++) {
            pool.addRequest(new Runnable() {
                public void run() {
                    try {
                        // Each request blocks on the gate, so every request has been added before
                        // any of them can finish.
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

    /**
     * Starts a daemon thread, named after the given owner, that blocks in join on the request and
     * swallows ThreadNotOwnerException. As a daemon it cannot keep the JVM alive if it stays
     * stuck.
     */
    private static Thread joiner(String name, final JDEThread request)
    {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    request.join();
                } catch (ThreadNotOwnerException e) {
                }
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /**
     * Polls every 10 ms until each thread is WAITING, which here means blocked in join.
     */
    private static void awaitWaiting(Thread[] threads) throws InterruptedException
    {
        for (int i = 0; i < threads.length; i++) {
            while (threads[i].getState() != Thread.State.WAITING)
                Thread.sleep(10);
        }
    }

    /**
     * Gives each thread up to 5 seconds to end, and fails naming the first one still alive.
     */
    private static void assertEnded(Thread[] threads) throws InterruptedException
    {
        for (int i = 0; i < threads.length; i++) {
            threads[i].join(5000);
            assertFalse(threads[i].getName() + " still waits", threads[i].isAlive());
        }
    }

    @Test(timeout = 30000)
    public void everyThreadJoiningARequestIsWokenWhenItStartsAndWhenItEnds() throws Exception
    {
        JDEThreadPool pool = JDEThreadPool.getInstance("JDEThreadPoolJoinTest");
        // Setting the maximum to the minimum stops the pool from adding threads, so the next
        // request must queue behind the busy ones.
        pool.setMaxPoolSize(pool.getMinPoolSize());
        Thread[] threads = new Thread[pool.getMinPoolSize()];
        awaitIdle(pool.getThreadGroup(), threads);
        final CountDownLatch gate = new CountDownLatch(1);
        try {
            for (int i = 0; i < threads.length; i++) {
                pool.addRequest(new Runnable() {
                    public void run() {
                        try {
                            gate.await();
                        } catch (InterruptedException e) {
                        }
                    }
                });
            }
            // Every thread is busy, so this request waits in the queue; both owners join it.
            JDEThread queued = pool.addRequest(new Runnable() {
                public void run() {
                }
            });
            String owner = Thread.currentThread().getName();
            Thread[] joiners = {joiner(owner, queued), joiner(owner, queued)};
            awaitWaiting(joiners);
            // Releasing the gate lets the busy requests end, so the queued one can start and end;
            // both joiners must then be woken.
            gate.countDown();
            assertEnded(joiners);
        } finally {
            // A second countDown has no effect once the gate is open, and it frees the pool
            // threads if an assertion failed first.
            gate.countDown();
            pool.closePool();
        }

        // Two requests begun in the same millisecond on one thread carry the same id.
        JDEPooledThread pooledThread = new JDEPooledThread(new ThreadGroup("JDEThreadPoolJoinTest"), pool);
        // Id 7 is set on the pooled thread directly; the two JDEThread handles below share this
        // owner and id.
        pooledThread.setRequest(new Runnable() {
            public void run() {
            }
        }, 7L);
        String owner = Thread.currentThread().getName();
        Thread[] joiners = {joiner(owner, new JDEThread(owner, 7L, pooledThread)),
                joiner(owner, new JDEThread(owner, 7L, pooledThread))};
        awaitWaiting(joiners);
        // Marking the request finished must release both joiners.
        pooledThread.finished();
        assertEnded(joiners);
    }
}
