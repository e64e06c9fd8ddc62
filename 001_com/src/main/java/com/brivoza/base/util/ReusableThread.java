package com.brivoza.base.util;

import com.brivoza.base.Event;
import com.brivoza.base.EventListener;
import com.brivoza.base.cache.UsageCacheFactory;

import java.lang.reflect.Constructor;

/**
 * A wrapper for java.lang.Thread that allows restarting the thread with a new job by simply calling 'start'.
 * It also adds the ability to pause the underlying thread and use pooling mechanisms.
 */

public final class ReusableThread implements Runnable
{
    private static Pool globalPool;
    /**
     * Shared pool of ReusableThreads built through the public no-arg constructor. Creation runs on
     * the caller's thread because simulFabricate is false.
     */
    static
    {
        Constructor c = null;
        try
        {
            c = ReusableThread.class.getConstructor(null);
        }
        catch (Exception ignore)
        {
            System.err.println(ReusableThread.class+" source is invalid. Static initializer expects an empty constructor.");
            ignore.printStackTrace();
        }
        // Set up factory for common pool
        UsageCacheFactory ucf = new UsageCacheFactory();
        UsageCacheFactory.Context ucc = ucf.getContext();
        ucc.setStatic(false);
        ucc.setMaxInactivity(30000);
        globalPool = new Pool(false,ucf,new ReflectiveFactory(new Invokable(c,null)));
        globalPool.setCleanupFrequency(60000);
    }

    Pool owner;
    Thread thread;
    Runnable runnable;
    boolean isRunning, isRunningInternally = false;
    Event event;
    EventListener eventListener;

    /**
     * Runs the given task on a pooled thread. Event fired could be null.
     * @param aTask The task for the thread to start with, or null to put the thread on standby.
     */
    public static void pooledStart(Runnable aTask)
    {
        pooledStart(aTask,null,null);
    }

    /**
     * Runs the given task on a pooled thread at aPriority priority.
     * @param aTask The task for the thread to start with, or null to put the thread on standby.
     * @param aPriority Priority of thread on execution.
     */
    public static void pooledStart(Runnable aTask, int aPriority)
    {
        pooledStart(aTask,null,null,aPriority);
    }

    /**
     * Runs the given task on a pooled thread. Event fired could be null.
     * @param aTask The task for the thread to start with, or null to put the thread on standby.
     * @param aListener Will be notified on thread completion.
     * @param aEvt Event to fire on completion.
     */
    public static void pooledStart(Runnable aTask, EventListener aListener, Event aEvt)
    {
        pooledStart(aTask,aListener,aEvt,5);
    }

    /**
     * Runs the given task on a pooled thread at aPriority priority.
     * @param aTask The task for the thread to start with, or null to put the thread on standby.
     * @param aListener Will be notified on thread completion.
     * @param aEvt Event to fire on completion.
     * @param aPriority Priority of thread on execution.
     */
    public static void pooledStart(Runnable aTask, EventListener aListener, Event aEvt, int aPriority)
    {
        // Waits with no limit for a free thread. Setting owner makes fireIdleEvent return the
        // thread to this pool.
        ReusableThread t = (ReusableThread)globalPool.get(-1);
        t.reset();
        t.owner = globalPool;
        t.setIdleEventListener(aListener,aEvt);
        t.start(aTask,aPriority);
    }

    public void setIdleEventListener(EventListener aListener, Event aEvt)
    {
        eventListener = aListener;
        event = aEvt;
    }

    /**
     * The listener fires once per task and is cleared afterwards. Its exceptions are printed and
     * do not stop the check-in, which comes last.
     */
    private void fireIdleEvent()
    {
        runnable = null;
        if(eventListener != null)
        {
            try
            {
                eventListener.eventPerformed(event);
            }
            catch (Exception error)
            {
                error.printStackTrace();
            }
            setIdleEventListener(null,null);
        }
        if(owner != null) owner.checkIn(this);
    }

    /**
     * Runs a new task. If thread is not idle yet, throws an exception.
     * @param aTask The task for the thread to start with, or null to put the thread on standby.
     * @throws IllegalThreadStateException If thread is not idle (i.e. isRunning() is true)
     */
    public synchronized final void start(Runnable aTask) throws IllegalThreadStateException
    {
        start(aTask,Thread.NORM_PRIORITY);
    }

    /**
     * Runs a new task. If thread is not idle yet, throws an exception.
     * @param aTask The task for the thread to start with, or null to put the thread on standby.
     * @param aPrio The priority for the thread to run with.
     * @throws IllegalThreadStateException If thread is not idle (i.e. isRunning() is true)
     */
    public synchronized final void start(Runnable aTask, int aPrio) throws IllegalThreadStateException
    {
        // isRunning is set before the worker wakes, so it stays true for the whole task.
        if(isRunning) throw new IllegalThreadStateException("Underlying thread is already started.");
        runnable = aTask;
        isRunning = true;
        // A live worker is parked in thread.wait() inside run; notify sends it round the loop with
        // the new runnable.
        if(thread != null && thread.isAlive())
        {
            // Thread is on standby so start it again
            //TODO: Make this thread safe
            synchronized(thread)
            {
                thread.setPriority(aPrio);
                thread.notify();
            }
        }
        else
        {
            // No active thread. Create a new one.
            thread = new Thread(this);
            thread.setPriority(aPrio);
            thread.start();
        }
    }

    /**
     * Runs a new task. If thread is not idle yet, throws an exception.
     * @param aTask The task for the thread to start with, or null to put the thread on standby.
     * @param aListener Will be notified on event completion.
     * @param aEvt Event to notify listener of completion.
     * @throws IllegalThreadStateException If thread is not idle (i.e. isRunning() is true)
     */
    public synchronized final void start(Runnable aTask, EventListener aListener, Event aEvt)
    {
        setIdleEventListener(aListener,aEvt);
        start(aTask);
    }

    /**
     * Returns the state of the underlying Thread. Returns true even if it was interrupted.
     * @return True if the Thread is busy (not paused), false if it is on standby.
     */
    public final boolean isRunning()
    {
    	return isRunning;
    }

    /**
     * Interrupts the task the thread is currently running.
     */
    public final synchronized void interrupt()
    {
    	if(!isRunning) throw new IllegalThreadStateException("Underlying thread has not been started.");
        thread.interrupt();
    }

	/**
	 * Destroys the ReusableThread instance and all references to it.
	 */
    public final void kill()
    {
	    // Flags are cleared before stop(), so the ThreadDeath handler in run skips fireIdleEvent
	    // and the thread is not checked back in.
	    if(thread != null && thread.isAlive())
	    {
	        //TODO: Make this shutdown thread-safe
	        synchronized(thread)
	        {
	            isRunning = false;
       			isRunningInternally = false;
	            thread.stop();
	        }	    
	    }
	}

    /**
     * Prepares the ReusableThread to be used again.
     * Should only be called from the owning pool, it does not immediately run().
     * DEADLOCK WARNING:
     *   In the event that a client is waiting for a ReusableThread to finish, calling reset() will
     *   deadlock the VM if the task running in the thread does not return.
     */
    public void reset()
    {
        // Drops any listener left from the previous use.
        setIdleEventListener(null,null);
        if (thread != null && isRunning)
        {
            System.out.println("THIS SHOULDN'T HAPPEN!!!!");
            synchronized (thread)
            {
                thread.stop();
            }
        }
    }

	/**
     * (Do not call directly)
     * Handles the standby and awakening of the underlying Thread.
     * @see java.lang.Runnable#run()
     * @throws SecurityException If called by anything other than the managed java.lang.Thread instance.
     */
    public final void run() throws SecurityException
    {
        try
        {
            synchronized(thread)
            {
                // Only the managed thread may run this, and only once.
                if(Thread.currentThread() != thread || isRunningInternally) throw new SecurityException("You don't have permission to call ReusableThread.run()");
                isRunningInternally = true;
            }

            while(true)
            {
                // Process thread communication - non-threadsafe, should be ok
                if(runnable!=null)
                {
                    try
                    {
                        // Task exceptions are printed so the worker survives for the next task.
                        runnable.run();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                try
                {
                    // start() needs this same monitor to notify, so a caller that gets this thread
                    // from the pool during fireIdleEvent blocks until wait() releases it, and the
                    // wake-up is not lost.
                    synchronized(thread)
                    {
                        isRunning = false;
                        fireIdleEvent();
                        thread.wait();
                    }
                }
                catch (InterruptedException e)
                {
                    // An interrupt while idle ends the worker; it checks itself in one last time.
                    e.printStackTrace();
                    synchronized(thread)
                    {
                        isRunningInternally = false;
                        isRunning = false;
                        fireIdleEvent();
                        break;
                    }
                }
            }
        }
        catch (ThreadDeath td)
        {
            synchronized(thread)
            {
                // If stopped mid-task, the idle event and check-in still happen; ThreadDeath is
                // rethrown so the thread ends.
                if(isRunning)
                {
                    fireIdleEvent();
                    isRunningInternally = false;
                    isRunning = false;
                }
            }
            throw td;
        }
    }

	/**
	 * Determines whether the daemon matches the current thread.
	 * @param aThread Any Thread object.
	 * @return true if aThread is the same thread as the daemon.
	 */
    public boolean isSameThread(Thread aThread)
    {
    	return aThread == thread;
    }

    /**
     * Returns "ReusableThread@" followed by the hash code in hex.
     * @see Object#toString()
     */
    public String toString()
    {
        return "ReusableThread@"+Integer.toHexString(hashCode());
    }

}
