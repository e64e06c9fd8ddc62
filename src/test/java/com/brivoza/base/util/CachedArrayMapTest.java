/*
 * Checks that the key and value arrays a CachedArrayMap caches follow removals made through its
 * key set, entry set and values view. It also checks that a map built without element classes
 * still returns its values as an array.
 */
package com.brivoza.base.util;

import static org.junit.Assert.assertArrayEquals;

import java.util.HashMap;

import org.junit.Test;

/**
 * The cached key and value arrays of a map, kept in step with its changes.
 */
public class CachedArrayMapTest
{
    @Test
    public void changesThroughTheKeyAndEntrySetsAndTheValuesReachBothCachedArrays()
    {
        CachedArrayMap map = new CachedArrayMap(new HashMap(), String.class, String.class);
        map.put("a", "1");
        map.put("b", "2");
        // Both arrays are read first so that each is cached; the later reads then show whether the
        // cached copies were updated after the change.
        map.getCachedValueArray();
        map.getCachedKeyArray();
        map.keySet().remove("a");
        assertArrayEquals(new String[] {"2"}, map.getCachedValueArray());
        map.entrySet().clear();
        assertArrayEquals(new String[0], map.getCachedKeyArray());
        map.put("c", "3");
        map.getCachedValueArray();
        map.getCachedKeyArray();
        // Removing the value "3" through the values view must drop its key "c" as well, so both
        // arrays end up empty.
        map.values().remove("3");
        assertArrayEquals(new String[0], map.getCachedKeyArray());
        assertArrayEquals(new String[0], map.getCachedValueArray());
    }

    @Test
    public void anUntypedMapGivesItsValuesAsAnObjectArray()
    {
        // Unlike the map above, this one is built with no element classes.
        CachedArrayMap map = new CachedArrayMap();
        map.put("a", "1");
        assertArrayEquals(new Object[] {"1"}, map.getCachedValueArray());
    }
}
