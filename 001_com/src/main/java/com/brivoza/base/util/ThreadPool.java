package com.brivoza.base.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Pool of daemon threads in one thread group that run Workers. Threads are started on demand up
 * to the size limit and end after a minute without work; work beyond the limit waits in order.
 */
public class ThreadPool
{
    private final ThreadPoolExecutor mExecutor;

    /**
     * @param sizeLimit the most threads running at once
     * @param sizeIncrement the threads kept ready once the pool is in use
     * @param groupName the name of the thread group of the pool's threads
     * @param priority the priority of the pool's threads
     */
    public ThreadPool(int sizeLimit, int sizeIncrement, String groupName, final int priority)
    {
        final ThreadGroup group = new ThreadGroup(groupName);
        final String prefix = groupName + "-";
        ThreadFactory factory = new ThreadFactory()
        {
            private int mCount = 0;

            // synchronized because threads may be created from several submitting threads at once.
            // The threads are named group-1, group-2 and so on.
            public synchronized Thread newThread(Runnable r)
            {
                Thread t = new Thread(group, r, prefix + (++mCount));
                // Daemon threads do not keep the JVM running.
                t.setDaemon(true);
                t.setPriority(priority);
                return t;
            }
        };
        // A zero or negative limit still gives one thread.
        int limit = Math.max(1, sizeLimit);
        // With an unbounded queue the executor only adds threads beyond the core size once the
        // queue is full, which never happens. Core size therefore has to equal the limit.
        mExecutor = new ThreadPoolExecutor(limit, limit, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue(), factory);
        // Even core threads end after 60 idle seconds, so an idle pool holds no threads.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Runs worker.run(arg) on a thread of the pool.
     *
     * @throws InstantiationException when the pool cannot take the work
     */
    public void performWork(final Worker worker, final Object arg) throws InstantiationException
    {
        try
        {
            mExecutor.execute(new Runnable()
            {
                public void run()
                {
                    worker.run(arg);
                }
            });
        }
        catch (RejectedExecutionException e)
        {
            // With the unbounded queue, execute only rejects work once the executor is shut down.
            throw new InstantiationException("ThreadPool cannot run the work: " + e.getMessage());
        }
    }
}
