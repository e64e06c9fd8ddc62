package com.brivoza.base.cache;

import com.brivoza.base.util.Standby;

/**
 * Holds one object together with the Standby test that decides whether it is still usable.
 */
public class Cache {

    /**
     * Object managed by this cache
     */
    Object      object;
    /**
     * Standby monitor for determining validity of the object
     */
    Standby     standby;

    /**
     * Create a new cache with the given object
     *
     * @param object the the cached object
     */
    public Cache(Object object) {
        // An object that is itself a Standby serves as its own test. Otherwise SSB, which accepts
        // everything, is used, so the cache stays valid while the object is non-null.
        this(object, (object instanceof Standby) ? (Standby)object : SSB.instance);
    }

    public Cache(Object object, Standby standby) {
        this.object     = object;
        // A null monitor falls back to SSB, so standby is never null.
        this.standby    = standby == null ? SSB.instance : standby;
    }

    /*
     * Actual object get, update statistics
     */
    public final Object getObject() {
        touch();
        return peek();
    }

    /**
     * Access the object (no statistics)
     *
     * @return the cached object
     */
    public final Object peek() {
        return object;
    }

    /**
     * Event perform when getObject is called. This may be overridden to
     * capture when the object is used.
     */
    public void touch() {
        // NOP
    }

    /**
     * Does the cached object pass the standby test?
     */
    public final boolean isValid() {
        if (object == null) {
            return false;
        }
        try {
            return standby.isReadyAsStandby(object);
        } catch (Standby.StandbyException e) {
            // A StandbyException counts as invalid instead of reaching the caller.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Should this cache be considered dead?  By default, a cache expires only
     * when its standbyTest fails.
     */
    public boolean isExpired() {
        if (!isValid()) return true;
        else return false;
    }

    /**
     * Is this a static cache -- created on first use and never reloaded?
     */
    public boolean isStatic() {
        return true;
    }


    // Describes the standby monitor in use
    public final String identifyStandbyMonitor() {
        return standby.getClass().getName() + ":" + standby.toString();
    }


    /**
     * Monitor that accepts every object and ignores release notices.
     */
    private static class SSB implements Standby {

        public static SSB instance = new SSB();

        public boolean isReadyAsStandby(Object o) {
            return true;
        }
        public void notifyStandbyReleased(Object o) {
        }
    }

}
