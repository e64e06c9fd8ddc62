package com.brivoza.base.cache;

import com.brivoza.base.Event;
import com.brivoza.base.EventListener;
import com.brivoza.base.timer.Timer;
import com.brivoza.base.timer.TimerQueue;
import com.brivoza.base.util.Logs;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keyed store of Cache entries. A threaded timer removes expired entries every 5000 ms unless
 * setCleanupFrequency changes it.
 */
public class CacheGroup implements EventListener {

    /**
     * One shared event object, so eventPerformed can recognise the cleanup tick by identity.
     */
    static Event evtCleanup = new Event(null, null);

    HashMap             hash        = new HashMap();
    CacheFactory        cacheFactory= CacheFactory.getDefault();
    Timer               cleanTimer;
    int                 hits    = 0;
    int                 calls   = 0;

    public CacheGroup() {

        // start cleanup timer; the timer queue keeps it for good, so it holds the group only
        // weakly and stops once the group is discarded
        CleanupListener listener = new CleanupListener(this);
        cleanTimer = new Timer(TimerQueue.getTimerQueue(), listener, evtCleanup);
        listener.timer = cleanTimer;
        cleanTimer.setMaxCycles(-1);
        cleanTimer.setRepeatDelay(5000);
        cleanTimer.setExecuteThreaded(true);
        cleanTimer.start();
    }

    public CacheGroup(CacheFactory cacheFactory) {
        // The timer is already running when the factory is replaced. A null factory falls back to
        // the default.
        this();
        setCacheFactory(cacheFactory);
    }

    public void setCleanupFrequency(long msecs) {
        if (msecs < 0) throw new IndexOutOfBoundsException("Cleanup frequency must be >0");
        cleanTimer.setRepeatDelay(msecs);
    }

    protected void setCacheFactory(CacheFactory factory) {
        this.cacheFactory = factory == null ? CacheFactory.getDefault() : factory;
    }



// DATA ACCESS METHODS ***********************************************

    /**
     * Stores an object in the cache using a given key.  The provided object
     * is encapsulated in a new cache object created by the cache factory.
     * <p>
     * Apps may store their own Cache as the proxy for the object; this
     * method will recognize such a condition and will store that Cache
     * directly.
     *
     * @param key the search key for the object in the cache
     * @param o the object to be cached
     */
    public final void put(Object key, Object o) {
        // A value that is already a Cache is stored as is, so its own expiry rules apply.
        if (o instanceof Cache) {
            put(key, (Cache)o);
        } else {
            put(key, cacheFactory.createCache(o));
        }
    }

    /**
     * Stores a Cache object in the cache hash.
     */
    public final void put(Object key, Cache cache) {
        synchronized (hash) {
            hash.put(key, cache);
        }
    }

    public final Cache get(Object key) {
        Cache cache;
        synchronized(hash) {
            cache = (Cache)hash.get(key);
            calls++;
            // After 1000 calls both counters are scaled down, keeping the ratio while letting
            // later lookups weigh more. For example, calls 1000 with hits 250 become calls 4 with
            // hits 1, still 25%.
            if (calls >= 1000 && hits > 1) {
                calls   /= hits;
                hits    = 1;
            }
            if (cache != null) hits++;
        }
        // Validity is checked outside the lock. An invalid entry is removed and its hit taken
        // back, and null is returned to the caller.
        if (cache != null && !cache.isValid()) {
            synchronized (hash) {
                hash.remove(key);
                hits--;
            }
            cache = null;
        }
        return cache;
    }

    public final Object getCacheObject(Object key) {
        Cache cache = get(key);
        return cache == null ? null : cache.getObject();
    }

    public final Object peekCacheObject(Object key) {
        Cache cache = get(key);
        return cache == null ? null : cache.peek();

    }

    public final void touchCacheObject(Object key) {
        Cache cache = get(key);
        if (cache != null) cache.touch();
    }

    public final Cache remove(Object key) {
        Cache cache;
        synchronized (hash) {
            cache = (Cache)hash.remove(key);
        }
        // An entry that fails its standby test is removed and reported as null.
        if (cache != null && !cache.isValid()) {
            // trailing invalid object
            cache = null;
        }
        return cache;
    }


// CLEANUP ***********************************************************

    public void eventPerformed(Event e) {
        if (e == evtCleanup) {
            cleanup();
        }
    }

    /**
     * Passes the cleanup tick on to the group while it is in use, and stops the timer once the
     * group has been collected.
     */
    static class CleanupListener implements EventListener {
        final WeakReference group;
        Timer timer;

        CleanupListener(CacheGroup group) {
            this.group = new WeakReference(group);
        }

        public void eventPerformed(Event e) {
            CacheGroup g = (CacheGroup)group.get();
            if (g != null) {
                g.eventPerformed(e);
            } else {
                timer.stop();
            }
        }
    }

    protected void cleanup() {
        if (Logs.mode == 20) {
            Logs.get().println("Cleanup " + this);
        }

        Map.Entry[] he = null;
        // Entries are copied under the lock so isExpired runs without holding it. Entries added
        // during the scan wait for the next run.
        synchronized (hash) {
            Set set = hash.entrySet();
            he = (Map.Entry[])set.toArray(new Map.Entry[set.size()]);
        }

        for (int i=0; i < he.length; i++) {
            Map.Entry entry = he[i];
            Cache cache = (Cache)entry.getValue();
            // Uses isExpired rather than isValid, so a subclass such as ICache can expire on
            // inactivity alone.
            if (cache.isExpired()) {
                synchronized(hash) {
                    hash.remove(entry.getKey());
                }
            }
        }
    }


    public String toString() {
        // Hit rate in percent; for example, 30 hits in 120 calls shows 25%.
        return "CacheGroup@"
                + Integer.toHexString(this.hashCode())
                + "(~hits:" + (calls == 0 ? 0 : ((100 * hits) / calls))
                + "% size:" + hash.size()
                + ")";
    }
}
