package com.brivoza.base.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The cached array of a list, kept in step with its changes.
 */
public class CachedArrayListTest
{
    @Test
    public void changesThroughASubListReachTheCachedArray()
    {
        CachedArrayList list = new CachedArrayList(String.class);
        list.add("a");
        list.add("b");
        list.add("c");
        list.getCachedArray();
        list.subList(0, 2).clear();
        assertArrayEquals(new String[] {"c"}, list.getCachedArray());
    }
}
