package com.brivoza.base.cache;

import com.brivoza.base.util.Standby;

public class CacheFactory {

    /**
     * Shared factory returned by getDefault, which CacheGroup uses when given no factory or null.
     */
    static CacheFactory defaultFactory = new CacheFactory();

    public static CacheFactory getDefault() {
        return defaultFactory;
    }


// *****************************************************************

    /**
     * A Standby monitor to be used with cache objects made by the factory
     */
    Standby standby;

    /**
     * Returns a new object cache containing the provided object, using the
     * factory's Standby monitor if one has been set.
     *
     * @param o the object to cache.
     */
    public Cache createCache(Object o) {
        // Without a monitor, Cache(o) lets a Standby object test itself. A monitor set here
        // overrides that for every later cache.
        return  (standby != null) ? new Cache(o, standby) : new Cache(o); 
    }

    /**
     * Specify a standby monitor which created caches should use.
     */
    public void setStandby(Standby standby) {
        this.standby = standby;
    }


}
