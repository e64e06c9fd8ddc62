/*
 * Builds caches that record their last access time and expire after a period of inactivity. Every
 * cache from one factory holds the same Context, so changing its static flag or inactivity limit
 * also changes the caches already created.
 */
package com.brivoza.base.cache;

public class UsageCacheFactory extends CacheFactory {

    static UsageCacheFactory defaultFactory = new UsageCacheFactory();

    Context context = new Context();

    /**
     * This static method hides CacheFactory.getDefault rather than overriding it, so a call
     * through CacheFactory still returns the base factory.
     */
    public static CacheFactory getDefault() {
        return defaultFactory;
    }


    public Cache createCache(Object o) {
        return new ICache(o, context);
    }

    public Context getContext() {
        return context;
    }

    public class Context {
        boolean isStatic        = true;
        /**
         * The limit is in milliseconds, and isExpired treats zero or a negative value as no
         * expiry.
         */
        int     maxInactivity   = 60000;    // 1 minute
        public void setStatic(boolean isStatic) {
            this.isStatic = isStatic;
        }
        public void setMaxInactivity(int msec) {
            this.maxInactivity = msec;
        }
    }

    protected class ICache extends Cache {


        Context context;
        long    lastAccessTime;
        long    hits    = 0;

        public ICache(Object obj, Context con) {
            super(obj);
            context = con;
            // Stamps the creation time as the first access, so a new entry is not already expired,
            // and hits starts at 1.
            touch();
        }

        public void touch() {
            this.lastAccessTime = System.currentTimeMillis();
            hits++;
        }

        public boolean isExpired() {
            // With a 60000 limit and a last access at 1000, the entry expires once the clock
            // passes 61000.
            return context.maxInactivity > 0
                    && System.currentTimeMillis() - this.lastAccessTime > context.maxInactivity;
        }

        public boolean isStatic() {
            return context.isStatic;
        }
    }
}
