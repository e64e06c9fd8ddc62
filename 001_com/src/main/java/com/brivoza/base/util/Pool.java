/*
 * Keeps a stack of idle objects, each wrapped in a Cache, handing them out through get and taking
 * them back through checkIn. get takes the most recent valid entry; failing that it asks the
 * Factory for a new object while the created count is below the maximum, and failing that it
 * queues a QRequest and waits for iCheckIn to pass an entry straight to it. refMap links each
 * handed-out object to its wrapper. A repeating timer runs cleanup, and checkSize tops the idle
 * list up to minPool, either inline or through asynchronous generate events.
 */
package com.brivoza.base.util;

import com.brivoza.base.Event;
import com.brivoza.base.EventListener;
import com.brivoza.base.cache.Cache;
import com.brivoza.base.cache.CacheFactory;
import com.brivoza.base.timer.Timer;
import com.brivoza.base.timer.TimerQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Caching pool for a group of objects.
 */
public class Pool implements EventListener
{
    private static Logs logs = Logs.get().addChild(new Logs("Pool", (byte) 20));
    /**
     * eventPerformed compares events by identity, so each instance is a tag for one kind of work
     * sent to this listener.
     */
    private final static Event evtGenerate = new Event("PoolGenerate", null);
    private final static Event evtCheckSize = new Event("CheckSize", null);
    static Event evtCleanup = new Event("PoolCleanup", null);

    Factory factory;
    CacheFactory cacheFactory;

    /**
     * Idle wrappers, with the top at the highest index: get removes from the end and iCheckIn
     * appends. Its lock also guards created.
     */
    ArrayList pool = new ArrayList();
    int minPool = 0, maxPool = Integer.MAX_VALUE;
    /**
     * Objects fabricated and not yet dereferenced, whether idle or handed out; changed only while
     * holding the pool lock.
     */
    int created = 0;
    Timer cleanTimer;
    /**
     * Generate steps still outstanding in the current top-up; while it is nonzero checkSize starts
     * no new one.
     */
    int growing = 0;
    Object growSync = new Object();
    /**
     * True sends each generation through an asynchronous event; false fabricates on the calling
     * thread.
     */
    boolean simulFabricate = true;

    /**
     * Waiting callers in arrival order; iCheckIn serves the oldest first.
     */
    LinkedList reqQ = new LinkedList();
    HashMap refMap = new HashMap();

    /**
     * Leaves factory and cacheFactory unset, so they have to be given through setFactory and
     * setCacheFactory before any object is created.
     */
    protected Pool(boolean aSimul)
    {
        simulFabricate = aSimul;
        cleanTimer = new Timer(TimerQueue.getTimerQueue(),this,evtCleanup);
        setCleanupFrequency(60000L);
        cleanTimer.setExecuteThreaded(true);
        cleanTimer.start();
    }

    public Pool(CacheFactory aCacheFactory, Factory aFactory)
    {
        this(true,aCacheFactory,aFactory);
    }

    public Pool(boolean aSimul, CacheFactory aCacheFactory, Factory aFactory)
    {
        this(aSimul);
        setFactory(aFactory);
        setCacheFactory(aCacheFactory);
    }

    public void setMinSize(int aSize)
    {
        // A negative minimum is treated as zero.
        if (aSize < 0) aSize = 0;
        minPool = aSize;
        // Growth is dispatched as an event rather than run here, so the caller does not wait for
        // new objects to be built.
        evtCheckSize.dispatchAsync(this);
    }

    public void setMaxSize(int aSize)
    {
        // Zero or negative means no upper limit.
        if (aSize <= 0) aSize = Integer.MAX_VALUE;
        maxPool = aSize;
    }

    public void setCleanupFrequency(long aFreq)
    {
        cleanTimer.setRepeatDelay(aFreq);
    }

    protected void setFactory(Factory aFactory)
    {
        if (aFactory == null) throw new Error("Factory cannot be null.");
        factory = aFactory;
    }

    protected Factory getFactory()
    {
        return factory;
    }

    protected void setCacheFactory(CacheFactory aCacheFactory)
    {
        if (aCacheFactory == null) throw new Error("CacheFactory cannot be null.");
        cacheFactory = aCacheFactory;
    }

    public Object get()
    {
        // A wait time of zero or less makes getNext wait with no time limit.
        return get(0L);
    }

    public Object get(long aWaitTime)
    {
        int x = 1;
        Cache tempv = null;

        // Scans from the top, removing each entry; invalid ones are destroyed and the first valid
        // one stops the loop with x at its index, so x below zero afterwards means nothing usable
        // was found. Example: with [A, B, C] and C invalid, C is removed and destroyed, then B is
        // taken with x = 1.
        synchronized (pool)
        {
            // Find first usable entry
            for (x = pool.size() - 1; x >= 0; x--)
            {
                tempv = (Cache)pool.remove(x);
                if (tempv.isValid()) break;
                deReference(tempv);
            }
        }

        // Or generate next one
        if(x < 0)
            tempv = getNext(aWaitTime);
        else
            checkSize();

        // Handle final result
        if (tempv != null)
        {
            // The caller gets the wrapped object, not the Cache; the refMap entry is what lets
            // checkIn find the wrapper again. Null is returned when getNext gets nothing.
            Object val = tempv.peek();
            synchronized (refMap)
            {
                refMap.put(val,tempv);
            }
            return val;
        }
        else
            return null;
    }

    /**
     * Returns null if fabrication is not possible and the wait ends by timeout or interrupt
     * without an entry arriving.
     */
    private Cache getNext(long aWaitTime)
    {
        // Example: with maxPool 4 and created 4 no object is made, and the caller queues instead.
        if(maxPool <= 0 || created < maxPool)
        {
            Cache tempv = createCache();
            if(tempv != null)
                return tempv;
        }

        // No pooled elements available. Enqueue for next available (or ours to create).
        // Synchronize through 'request' to handle any missed interrupts
        QRequest r = new QRequest();
        try
        {
            // The request's own lock is held from before it is queued until wait releases it, and
            // iCheckIn needs that lock to notify, so the notify cannot come before this thread is
            // waiting.
            synchronized(r)
            {
                synchronized(reqQ)
                {
                    reqQ.add(r);
                }
                // A top-up started here delivers its objects to queued requests through iCheckIn.
                checkSize();
                // TODO: Optimize notification vs. sync waiting
                if(logs.enabled) logs.println("Enqueueing");

                if (aWaitTime <= 0)
                    r.wait();
                else
                    r.wait(aWaitTime);
            }
        }
        catch(InterruptedException ex)
        {
        }
        Object tempv = null;
        // A request that received nothing is dequeued under the same lock iCheckIn uses to fill
        // it, so a late checkin either fills it before this read or no longer finds it.
        synchronized(reqQ)
        {
            tempv = r.get();
            if(tempv == null)
                reqQ.remove(r);
        }
        return (Cache)tempv;
    }

    public void checkIn(Object aRef)
    {
        Cache tempv;
        synchronized(refMap)
        {
             // Removing the mapping means a second checkIn of the same object finds nothing and is
             // reported instead of being pooled twice.
             tempv = (Cache)refMap.remove(aRef);
        }
        if (tempv != null)
        {
        	iCheckIn(tempv);
        }
        else
        {
            System.out.println("Invalid checkin attempt on "+aRef);
        }
    }

    /**
     * Invalid entries are destroyed and the pool topped up; valid ones go to the oldest waiting
     * request if there is one, otherwise onto the top of the idle list.
     */
    private void iCheckIn(Cache aRef)
    {
        if (!aRef.isValid())
        {
            deReference(aRef);
            checkSize();
            return;
        }

        aRef.touch();

        // Check for enqueued requests
        QRequest next = null;
        synchronized(reqQ)
        {
            if(reqQ.size() > 0)
            {
                next = (QRequest)reqQ.removeFirst();
                // ref is set under the reqQ lock, the same lock getNext holds when it reads ref
                // after waking.
                next.set(aRef);
            }
        }

        if(next != null)
        {
            // Note: this does not forgive missed notifies.
            // Possible solution is to have next get its own lock.
            synchronized(next)
            {
                next.notify();
            }
        }
        else
        {
            synchronized(pool)
            {
                pool.add(aRef);
            }
        }
    }

    private Cache createCache()
    {
        try
        {
            // The slot is counted before fabricating so other callers see it as taken; the catch
            // gives it back when creation fails.
            synchronized (pool)
            {
                created++;
            }
            Cache result = cacheFactory.createCache(factory.fabricate());
            if (logs.enabled)
            {
                logs.println("Created " + result.peek() + " in " + this);
            }
            return result;
        }
        catch (Exception ex)
        {
            synchronized (pool)
            {
                created--;
            }
            logs.println("Creation failed in " + this);
            ex.printStackTrace(logs);
            return null;
        }
    }
    
    /**
     * Callers remove the entry from the idle list first; this only lowers the count and, for a
     * pooled ReusableThread, kills its thread.
     */
    private void deReference(Cache aRef)
    {
        synchronized (pool)
        {
            created--;
            if (logs.enabled)
            {
                logs.println("Destroy " + aRef.peek() + " in " + this);
            }
            if (aRef.peek() instanceof ReusableThread)
            {
                // Special case: pooled threads are killed before being dereferenced.
                ((ReusableThread)aRef.peek()).kill();
            }
        }
    }

    private void checkSize()
    {
        // This first test runs without a lock; the growSync block then lets only one caller move
        // growing from zero. Example: minPool 5 with 2 idle sets growing to 3 and requests 3
        // generations.
        if(growing != 0 || pool.size() >= minPool || created >= maxPool) return;
        synchronized(growSync)
        {
            if(growing > 0) return;
            else growing = 1;
        }
        int x = minPool - pool.size();
        if(x > 0)
        {
            growing = x;
            while(x > 0)
            {
                x--;
                if(simulFabricate) evtGenerate.dispatchAsync(this);
                else generate();
            }
        }
        else growing = 0;
    }

    /**
     * Creates one object and checks it in, which may serve a waiting request. The step that brings
     * growing to zero calls checkSize again if creation succeeded, in case the idle list is still
     * short.
     */
    private void generate()
    {
            Cache tempv = createCache();
            if(tempv != null) iCheckIn(tempv);
            synchronized(growSync)
            {
               growing--;
            }
            if(growing == 0 && tempv != null) checkSize();
    }

    public void eventPerformed(Event aEvt)
    {
        if(aEvt == evtGenerate) generate();
        else if(aEvt == evtCleanup) cleanup();
        else if(aEvt == evtCheckSize) checkSize();
    }

    private void cleanup()
    {
        // Walks the idle list by index, taking the lock once per entry rather than for the whole
        // pass. An entry goes if it is invalid, or if it is expired while the list is longer than
        // minPool; x advances only when nothing is removed, because a removal shifts the next
        // entry into slot x.
        Cache tempv;
        int x = 0;

        do
        {
            synchronized(pool)
            {
                if(x < pool.size())
                {
                    tempv = (Cache)pool.get(x);
                    if(pool.size() > minPool && tempv.isExpired() || !tempv.isValid())
                    {
                        // Remove if there are extras to make room
                        pool.remove(x);
                        deReference(tempv);
                    }
                    else
                        x++;
                }
                else
                    tempv = null;
            }
        } while (tempv != null);
        // Refills toward minPool after removals.
        checkSize();
    }

    /**
     * @see Object#toString()
     */
    public String toString()
    {
        // Shows the size range, then idle count over created count.
        return "Pool@"+Integer.toHexString(hashCode())+"(size:"+minPool+"-"+maxPool+" free:"+pool.size()+"/"+created+")";
    }

    /**
     * One waiting caller's slot, filled and notified by iCheckIn. equals is identity, so
     * reqQ.remove in getNext removes exactly this request.
     */
    private final class QRequest
    {
        Cache ref;

        public void set(Cache aRef) { ref = aRef; }
        public Cache get() { return ref; }
        public boolean equals(Object aObj) { return aObj == this; }
        public int hashCode() { return 37*17+super.hashCode(); }
    }
}
