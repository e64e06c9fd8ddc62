/*
 * Keeps named pools of worker threads and hands Runnable work to them, either directly to an idle
 * thread, after a wait, or through a queue. getInstance creates a pool on first use, which starts
 * its threads and a daemon monitor. getThread and addRequest give work out. getRequest is where a
 * pooled thread either takes the next queued request or pushes itself back onto the idle stack and
 * wakes one blocked getThread caller. The idle stack, the request lists and the waiting-request
 * count are shared across threads and guarded by the waitingThreads and requestQueue monitors;
 * where both are held, requestQueue is taken first, and the monitor shrinks the pool back toward
 * its minimum.
 */
package com.brivoza.base.util.threadpool;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

public class JDEThreadPool {

    /**
     * Named after the pool; membership in it is how isCurrThreadFromPool recognises pooled
     * threads, and its name is the key closePool removes.
     */
    private ThreadGroup myThreadGroup = null;

    /**
     * Idle pooled threads: pop takes the most recently pushed one, while the monitor trims from
     * index 0, the bottom. Blocked getThread callers also wait on this object.
     */
    private Stack waitingThreads = null;

    /**
     * JDEThread handles for addRequest work not yet picked up, in arrival order; its monitor
     * guards it together with requestFIFOType.
     */
    private Vector requestQueue = null;
    /**
     * One entry per outstanding request in arrival order: true for a queued addRequest, false for
     * a getThread caller blocked for a thread. Its size is what maxWaitingRequests is checked
     * against.
     */
    private Vector requestFIFOType = null;

    private int minPoolSize = 0;

    private int maxPoolSize = 0;

    /**
     * Threads created minus threads stopped by the monitor; busy and idle threads count alike.
     */
    private int currentPoolSize = 0;

    private int maxWaitingRequests = 0;

    /**
     * Blocked getThread callers plus queued addRequest requests; while this is above zero, a new
     * caller does not take an idle thread directly.
     */
    private int currentWaitingRequests = 0;

    /**
     * Only used to number thread names and never decremented, so a name is not reused within a
     * pool.
     */
    private int noOfThreadsCreated = 0;

    private int incrementSize = 5;

    private int defaultPriority = Thread.NORM_PRIORITY;

    private long checkInterval = 10 * 60 * 1000; //Interval (check thread idle time) in milliseconds. Default is 10 minutes

    private long allowableIdleTime = 10 * 60 * 1000; //Default allowable Idle time is 10 minutes

    private Thread monitorThread = null;

    /**
     * Set false by closePool and reported by isPoolWorking.
     */
    private boolean poolWorking = true;

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDEThreadPool.class.getName());

    /**
     * Pools by name; every access goes through the class lock, via the static synchronized methods
     * and closePool.
     */
    private static HashMap threadPoolInstances = null;

    static {
        threadPoolInstances = new HashMap(10, 0.75f);
    }

    /**
     * Iterates over a copy of the values, so a pool created or closed later does not change an
     * iteration in progress.
     */
    public static synchronized Iterator getAllInstances() {
        return new ArrayList(threadPoolInstances.values()).iterator();
    }

    /**
     * Returns the pool registered under name, creating it on first request with fixed defaults:
     * min 10 and max 50 threads, 50 outstanding requests, normal priority, growth step 5. The
     * class lock makes the lookup and put one step, so two callers never create two pools for one
     * name.
     */
    public static synchronized JDEThreadPool getInstance(String name) {
        JDEThreadPool obj = null;
        if ((obj = (JDEThreadPool) threadPoolInstances.get(name)) == null) {

            if (sE1Logger.isDebug()) {
                StringBuffer debugStr = new StringBuffer(35 + 251);
                debugStr.append("Thread Pool with Name ");
                debugStr.append(name);
                debugStr.append(" doesn't exist.");
                debugStr.append("\n");
                debugStr.append("Creating new thread pool with defaults minSize = 10");
                debugStr.append(",");
                debugStr.append(" maxSize =50, maxQueuedRequests = 50");
                sE1Logger.debug(JdeLogComponent.BASE, debugStr.toString(), null, null, null);
            }

            obj = new JDEThreadPool(10, 50, 50, Thread.NORM_PRIORITY, 5, name);
            threadPoolInstances.put(name, obj);
        }
        return obj;
    }

    /**
     * With currentPoolSize still 0, the createThreads call here starts exactly minPoolSize
     * threads.
     */
    private JDEThreadPool(int minPoolSize, int maxPoolSize, int maxWaitingRequests, int defaultPriority, int incrementSize, String name) {
        this.waitingThreads = new Stack();
        this.requestQueue = new Vector(maxWaitingRequests);
        this.requestFIFOType = new Vector(maxWaitingRequests);
        this.minPoolSize = minPoolSize;
        this.maxPoolSize = maxPoolSize;
        this.maxWaitingRequests = maxWaitingRequests;
        this.incrementSize = incrementSize;
        this.defaultPriority = defaultPriority;
        this.myThreadGroup = new ThreadGroup(name);

        createThreads();
        createMonitorThread();
    }

    /**
     * Sets allowable idle time for a pooled thread.<br>
     * 
     * @param time<br>
     *            idle time in milliseconds.
     */
    public void setAllowableIdleTime(long time) {
        this.allowableIdleTime = time;
    }

    /**
     * Sets interval to check the pool for idle threads.<br>
     * 
     * @param time<br>
     *            check interval in milliseconds.
     */
    public void setPoolCheckTime(long time) {
        // The monitor reads checkInterval before each sleep, so a new value applies only after the
        // current sleep ends.
        this.checkInterval = time;
    }

    /**
     * These setters do not validate or resize the pool at once; new values apply the next time
     * createThreads, getThread, addRequest, getRequest or the monitor reads them.
     */
    public void setMinPoolSize(int minPoolSize) {
        this.minPoolSize = minPoolSize;
    }

    public void setMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    public void setMaxWaitingRequests(int maxWaitingRequests) {
        this.maxWaitingRequests = maxWaitingRequests;
    }

    public void setPoolIncrementSize(int incrementSize) {
        this.incrementSize = incrementSize;
    }

    public void setDefaultPriority(int defaultPriority) {
        this.defaultPriority = defaultPriority;
    }

    public ThreadGroup getThreadGroup() {
        return this.myThreadGroup;
    }

    public long getAllowableIdleTime() {
        return this.allowableIdleTime;
    }

    public long getPoolCheckTime() {
        return this.checkInterval;
    }

    public int getMinPoolSize() {
        return this.minPoolSize;
    }

    public int getMaxPoolSize() {
        return this.maxPoolSize;
    }

    public int getMaxWaitingRequests() {
        return this.maxWaitingRequests;
    }

    public int getPoolIncrementSize() {
        return this.incrementSize;
    }

    public int getDefaultPriority() {
        return this.defaultPriority;
    }

    /**
     * The null check keeps it to one monitor per pool.
     */
    private void createMonitorThread() {
        if (monitorThread == null) {
            Runnable threadPoolRunnable = new Runnable() {
                @Override
                public void run() {
                    boolean continueWork = true;
                    while (continueWork) {
                        try {
                            // Sleeps before each check, so the first trim comes one checkInterval
                            // after construction; an interrupt is only logged and the check then
                            // runs early.
                            Thread.sleep(checkInterval);
                        } catch (Exception e) {
                            sE1Logger.severe(
                                        JdeLogComponent.BASE,
                                         "Exception while Thread.sleep() in createMonitorThread() "
                                                 + e.getMessage(), null, null, e);
                        }
                        synchronized (waitingThreads) {

                            if (sE1Logger.isDebug()) {
                                sE1Logger.debug(JdeLogComponent.BASE, 
                                        Thread.currentThread().getName()
                                                + " checking pool.", null, null, null);
                            }

                            // Stops threads from the bottom of the idle stack while more than
                            // minPoolSize are idle, ending at the first one not idle for
                            // allowableIdleTime. Busy threads are not on the stack, so they are
                            // not trimmed. Example with min 10 and 14 idle, the bottom three past
                            // the limit: three are stopped and 11 remain.
                            while (waitingThreads.size() > minPoolSize) {
                                if ((System.currentTimeMillis() - ((JDEPooledThread) waitingThreads
                                        .firstElement()).getLastCompletionTime()) >= allowableIdleTime) {
                                    JDEPooledThread thread = (JDEPooledThread) waitingThreads
                                            .remove(0);
                                    thread.stopRunning();
                                    // Kept in step so createThreads can later grow the pool back
                                    // up to its limits.
                                    currentPoolSize--;

                                    if (sE1Logger.isDebug()) {
                                        StringBuffer debugStr = new StringBuffer(35 + 251);
                                        debugStr.append(Thread.currentThread().getName());
                                        debugStr.append(" removing idle thread ");
                                        debugStr.append(thread.getName());
                                        debugStr.append(" which idled for ");
                                        debugStr.append((System.currentTimeMillis() - thread
                                                        .getLastCompletionTime()));

                                        sE1Logger.debug(JdeLogComponent.BASE, 
                                                debugStr.toString(), null, null, null);
                                    }

                                } else {

                                    if (sE1Logger.isDebug()) {
                                        StringBuffer debugStr = new StringBuffer(35 + 251);
                                        debugStr.append(((JDEPooledThread) waitingThreads
                                                        .firstElement()).getName());
                                        debugStr.append(" Idle Time:  ");
                                        debugStr
                                                .append((System.currentTimeMillis()
                                                        - ((JDEPooledThread) waitingThreads
                                                                .firstElement())
                                                                .getLastCompletionTime()));

                                        sE1Logger.debug(JdeLogComponent.BASE, 
                                                debugStr.toString(), null, null, null);
                                    }
                                    // Ends this pass once the bottom element has not idled long
                                    // enough.
                                    break;
                                }
                            }
                        }
                    }
                }
            };
            monitorThread = new Thread(threadPoolRunnable, myThreadGroup.getName()
                    + " Thread Pool Monitor");
            // Daemon, so the monitor does not keep the JVM alive.
            monitorThread.setDaemon(true);
            monitorThread.start();
        }
    }

    /**
     * Adds threads up to minPoolSize if below it, otherwise one incrementSize step capped at
     * maxPoolSize, otherwise none. With the defaults: at 0 it adds 10; at 10 it adds 5; at 48 it
     * adds min(2, 5) = 2; at 50 it adds 0. Callers other than the constructor hold the
     * waitingThreads lock.
     */
    private void createThreads() {
        int numNewThreads = 0;

        if (currentPoolSize < minPoolSize) {
            numNewThreads = minPoolSize - currentPoolSize;
        } else if (currentPoolSize < maxPoolSize) {
            numNewThreads = Math.min(maxPoolSize - currentPoolSize, incrementSize);
        }

        // Counted before the threads start, so the size already includes them while they are
        // starting.
        currentPoolSize += numNewThreads;
        if (numNewThreads > 0 && sE1Logger.isDebug()) {
            StringBuffer debugStr = new StringBuffer(35 + 251);
            debugStr.append("Created ");
            debugStr.append(numNewThreads);
            debugStr.append(" threads. Current Size = ");
            debugStr.append(currentPoolSize);
            sE1Logger.debug(JdeLogComponent.BASE, debugStr.toString(), null, null, null);
        }

        JDEPooledThread pooledThread = null;
        for (int i = 0; i < numNewThreads; i++) {
            pooledThread = new JDEPooledThread(myThreadGroup, this);
            pooledThread.setName("Thread #" + noOfThreadsCreated++);
            pooledThread.setPriority(defaultPriority);
            pooledThread.start();
        }
    }

    /**
     * Compares the caller's thread group with this pool's group.
     */
    private boolean isCurrThreadFromPool() {
        if (Thread.currentThread().getThreadGroup().equals(myThreadGroup))
            return true;
        else
            return false;
    }

    /**
     * Hands the request to an idle pooled thread at the default priority,
     * without waiting for a thread to become free.<br>
     * 
     * @param request<br>
     *            the work to run<br>
     * @return handle of the thread running the request<br>
     * @throws PoolBusyException<br>
     *             thrown if the number of requests exceeds the
     *             max requests.<br>
     * @throws ThreadUnavailableException<br>
     *             thrown if no thread is available at the current time.<br>
     * @throws ThreadFromSamePoolException<br>
     *             thrown if called from a thread of this pool.
     */
    public JDEThread getThread(Runnable request) throws PoolBusyException,
            ThreadUnavailableException, ThreadFromSamePoolException {
        return getThread(request, defaultPriority, -1);
    }

    /**
     * Like the one-argument form but with a caller-chosen priority; the timeout of -1 means the
     * call fails rather than waits when no thread is free.
     */
    public JDEThread getThread(Runnable request, int expectedPriority) throws PoolBusyException,
            ThreadUnavailableException, ThreadFromSamePoolException {
        return getThread(request, expectedPriority, -1);
    }

    /**
     * Hands the request to an idle pooled thread. If none is idle, the pool
     * is grown and the caller waits up to the timeout for a thread; a
     * negative timeout means no waiting.<br>
     * 
     * @param request<br>
     *            the work to run<br>
     * @param expectedPriority<br>
     *            thread priority, clamped to the valid range<br>
     * @param timeout<br>
     *            wait time in milliseconds<br>
     * @return handle of the thread running the request<br>
     * @throws PoolBusyException<br>
     *             thrown if the number of requests exceeds the
     *             max requests.<br>
     * @throws ThreadUnavailableException<br>
     *             thrown if no thread is available at the current time.<br>
     * @throws ThreadFromSamePoolException<br>
     *             thrown if called from a thread of this pool.
     */
    public JDEThread getThread(Runnable request, int expectedPriority, long timeout)
            throws PoolBusyException, ThreadUnavailableException, ThreadFromSamePoolException {

        JDEThread myTempThreadRef = null;
        JDEPooledThread pooledThread = null;
        long timeBlocked = -1;

        // Rejected before any state changes, so nothing is counted or recorded for such a caller.
        if (isCurrThreadFromPool()) {
            throw new ThreadFromSamePoolException("Pooled Thread cannot request thread from same pool");
        }

        // Clamps to the Thread range: 15 becomes MAX_PRIORITY (10) and 0 becomes MIN_PRIORITY (1).
        if (expectedPriority > Thread.MAX_PRIORITY)
            expectedPriority = Thread.MAX_PRIORITY;
        else if (expectedPriority < Thread.MIN_PRIORITY)
            expectedPriority = Thread.MIN_PRIORITY;

        // Outstanding requests, not threads, are limited here; at or above maxWaitingRequests the
        // call fails at once with PoolBusyException.
        if (requestFIFOType.size() < maxWaitingRequests) {

            synchronized (waitingThreads) {

                // Direct hand-off only when nobody is waiting; otherwise this caller waits behind
                // the earlier ones.
                if (waitingThreads.size() > 0 && currentWaitingRequests == 0) {
                    pooledThread = ((JDEPooledThread) waitingThreads.pop());
                    timeBlocked = System.currentTimeMillis();
                    myTempThreadRef = new JDEThread(Thread.currentThread().getName(),
                            timeBlocked, pooledThread);
                    pooledThread.setPriority(expectedPriority); // Set priority

                    // The same timestamp goes to the handle and to the thread, tying both to this
                    // request.
                    pooledThread.setRequest(request, timeBlocked);
                } else {
                    // Grows the pool, if it is below maxPoolSize, before this caller waits.
                    createThreads();
                    try {
                        currentWaitingRequests++;

                        if (sE1Logger.isDebug()) {
                            StringBuffer debugStr = new StringBuffer(35 + 251);
                            debugStr.append(Thread.currentThread().getName());
                            debugStr.append(" blocked for threads. Stack size: ");
                            debugStr.append(waitingThreads.size());
                            sE1Logger.debug(JdeLogComponent.BASE, debugStr.toString(), null, null, null);
                        }

                        // Records this caller as a false entry, so it counts against
                        // maxWaitingRequests and getRequest, finding it at the head, parks the
                        // freed thread on the stack instead of taking queued work.
                        requestFIFOType.add(new Boolean(false));
                        if (sE1Logger.isDebug()) {
                            StringBuffer debugStr = new StringBuffer(35 + 251);
                            debugStr.append(Thread.currentThread().getName());
                            debugStr.append(" waiting for ");
                            debugStr.append(timeout);
                            debugStr.append(" milliseconds.");
                            sE1Logger.debug(JdeLogComponent.BASE, debugStr.toString(), null, null, null);
                        }

                        // wait releases the lock so getRequest can push a thread and notify. Per
                        // Object.wait, a timeout of 0 waits until notified; a negative timeout
                        // skips waiting and only rechecks the stack.
                        if (timeout >= 0)
                            waitingThreads.wait(timeout);

                        // Takes whatever thread is idle after waking, whether or not this caller
                        // was the one notified.
                        if (waitingThreads.size() > 0) {
                            pooledThread = ((JDEPooledThread) waitingThreads.pop());
                            timeBlocked = System.currentTimeMillis();
                            myTempThreadRef = new JDEThread(Thread.currentThread().getName(),
                                    timeBlocked, pooledThread);
                            pooledThread.setPriority(expectedPriority);
                            pooledThread.setRequest(request, timeBlocked);
                        } else {
                            if (sE1Logger.isDebug()) {
                                sE1Logger.debug(JdeLogComponent.BASE, 
                                        Thread.currentThread().getName()
                                                + " returning empty.", null, null, null);
                            }
                        }

                    } catch (Exception e) {
                        // Any exception, including an interrupt during wait, is only logged and
                        // leaves myTempThreadRef null, which leads to ThreadUnavailableException
                        // below.
                        sE1Logger.severe(JdeLogComponent.BASE, 
                                 e.getMessage() + " in JDEThreadPool.getThread()\n", 
                                null, null, e);
                    } finally {
                        // Runs on every path, so the count drops for each caller that leaves this
                        // block.
                        currentWaitingRequests--;
                    }
                }
            }

            // With no thread obtained, withdraws one false entry under requestQueue, like other
            // edits to that list, and then throws.
            if (myTempThreadRef == null) {
                synchronized (requestQueue) {
                    requestFIFOType.remove(Boolean.FALSE);
                }
                throw new ThreadUnavailableException("No threads available at current time");
            }

        } else {
            throw new PoolBusyException("No. of requests exceeds Max requests");
        }

        return myTempThreadRef;
    }

    /**
     * Hands the request to an idle pooled thread, or queues it for the next
     * thread that becomes free.<br>
     * 
     * @param request<br>
     *            the work to run<br>
     * @return handle tracking the request<br>
     * @throws PoolBusyException<br>
     *             thrown if the number of requests exceeds the
     *             max requests.<br>
     */
    public JDEThread addRequest(Runnable request) throws PoolBusyException {
        JDEThread myTempThreadRef = null;
        JDEPooledThread pooledThread = null;
        long timeBlocked = -1;

        if (requestFIFOType.size() < maxWaitingRequests) {

            // Created before locking; if the request is queued, the handle gets its thread later
            // in getRequest.
            myTempThreadRef = new JDEThread(Thread.currentThread().getName(), request);

            // Takes requestQueue then waitingThreads, the same order as getRequest.
            synchronized (requestQueue) {

                synchronized (waitingThreads) {
                    if (waitingThreads.size() > 0 && currentWaitingRequests == 0) {
                        pooledThread = ((JDEPooledThread) waitingThreads.pop());
                        if (sE1Logger.isDebug()) {
                            StringBuffer debugStr = new StringBuffer(35 + 251);
                            debugStr.append(pooledThread.getName());
                            debugStr.append(" got request. Stack size: ");
                            debugStr.append(waitingThreads.size());
                            sE1Logger.debug(JdeLogComponent.BASE, debugStr.toString(), null, null, null);
                        }

                        timeBlocked = System.currentTimeMillis();
                        myTempThreadRef.requestStarted(timeBlocked, pooledThread);
                        pooledThread.setRequest(request, timeBlocked);

                        // Direct hand-off: the request goes to the thread at once and nothing is
                        // queued.
                        return myTempThreadRef;
                    }
                }

                // Grows the pool and counts the queued request under the idle-stack lock, which
                // getThread and the monitor also use.
                synchronized (waitingThreads) {
                    createThreads();

                    currentWaitingRequests++;
                }
                // Both lists are appended under the requestQueue lock, keeping one true entry in
                // requestFIFOType for each handle in requestQueue, in the same order.
                requestQueue.add(myTempThreadRef);
                requestFIFOType.add(new Boolean(true));
            }
        } else {
            throw new PoolBusyException("No. of requests exceeds Max requests");
        }
        return myTempThreadRef;
    }

    /**
     * Takes the pooled thread asking for work. Returns the next queued Runnable if the oldest
     * outstanding request is a queued one; otherwise returns null after parking the caller on the
     * idle stack.
     */
    Runnable getRequest(JDEPooledThread caller) {
        synchronized (requestQueue) {
            // remove(0) consumes the head entry on both branches: a true head is matched with the
            // head of requestQueue, and a false head stands for a blocked getThread caller, which
            // the notify below wakes.
            if (requestFIFOType.size() > 0 && ((Boolean) requestFIFOType.remove(0)).booleanValue()) {
                synchronized (waitingThreads) {
                    currentWaitingRequests--;
                }
                JDEThread jdeThreadObject = ((JDEThread) requestQueue.remove(0));
                // The start time doubles as the request ID given to both handle and thread.
                long requestID = System.currentTimeMillis();
                jdeThreadObject.requestStarted(requestID, caller);
                caller.setRequestID(requestID);
                return jdeThreadObject.getRequest();
            } else {
                synchronized (waitingThreads) {
                    // Resets any priority getThread set, so the next request starts from the
                    // default.
                    caller.setPriority(defaultPriority);
                    waitingThreads.push(caller);
                    if (sE1Logger.isDebug()) {
                        StringBuffer debugStr = new StringBuffer(35 + 251);
                        debugStr.append(Thread.currentThread().getName());
                        debugStr.append(" adding itself to waitingThreads list. Stack size: ");
                        debugStr.append(waitingThreads.size());
                        sE1Logger.debug(JdeLogComponent.BASE, debugStr.toString(), null, null, null);
                    }

                    // Wakes one getThread caller blocked in wait on this stack.
                    waitingThreads.notify();
                }
                return null;
            }
        }
    }

    /**
     * Marks the pool and unregisters its name, so a later getInstance with that name builds a
     * fresh pool; this method itself stops no threads.
     */
    public void closePool() {
        poolWorking = false;
        synchronized (JDEThreadPool.class) {
            threadPoolInstances.remove(myThreadGroup.getName());
        }
    }

    public boolean isPoolWorking() {
        return poolWorking;
    }
}
