/*
 * Checks that a group's cleanup timer drops expired entries and keeps live ones, and that an
 * unreferenced group can be garbage-collected.
 */
package com.brivoza.base.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.ref.WeakReference;

import org.junit.Test;

/**
 * The cleanup timer of a cache group: it removes expired entries, and lets a discarded group go.
 */
public class CacheGroupTest
{
    @Test
    public void theCleanupTimerRemovesExpiredEntries() throws Exception
    {
        CacheGroup group = new CacheGroup();
        group.put("kept", "a");
        group.put("expired", new Cache("b") {
            public boolean isExpired()
            {
                return true;
            }
        });
        group.setCleanupFrequency(10);
        // Polls up to 200 times, 10 ms apart, about two seconds in all, until only one entry is
        // left.
        for (int i = 0; i < 200 && group.hash.size() > 1; i++)
            Thread.sleep(10);
        assertEquals(1, group.hash.size());
        assertEquals("a", group.getCacheObject("kept"));
    }

    @Test
    public void aDiscardedGroupIsReleased() throws Exception
    {
        // Only the weak reference holds the group, so it must be collectable; up to 100
        // collections are requested before giving up.
        WeakReference group = new WeakReference(new CacheGroup());
        for (int i = 0; i < 100 && group.get() != null; i++)
        {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(group.get());
    }
}
