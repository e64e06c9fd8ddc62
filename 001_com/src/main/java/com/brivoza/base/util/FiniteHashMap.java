/*
 * Keeps key-value pairs in a HashMap capped at a set count, with a LinkedList of keys ordered from
 * least to most recently put or read. When a put of a new key finds the map full, the oldest keys
 * in that list are removed in a batch and their values are returned to the caller. A maxEntries of
 * zero turns the cap off, and then the key list is left untouched.
 */
package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class FiniteHashMap {

    private HashMap Map;
    /**
     * Cap on entry count; zero means no cap and no order tracking.
     */
    private int maxEntries;
    /**
     * How many of the oldest entries one overflowing put evicts; never more than maxEntries.
     */
    private int purgeOldEntries;
    /**
     * Keys in access order, oldest at the head; kept in step with Map only when capped.
     */
    private LinkedList list;
    
    private static E1Logger sE1Logger = JdeLog.getE1Logger(FiniteHashMap.class.getName());
                                                           
    private static final int INFINTE_MAP_SIZE   = 0;
    
    /**
     * Creates a new instance of <code>FiniteHashMap</code>.
     * @param maxEntries - max number of entries to hold in the
     *    hash map at a given time.
     */
    public FiniteHashMap(int maxEntries) {

        this(maxEntries, 1);

    }


    /**
     * Creates a new instance of <code>FiniteHashMap</code>.
     * @param maxEntries - max number of entries to hold in the
     *    hash map at a given time.
     * @param purgeOldEntries - number of old entries to purge out
     *    of the hash map when the hash map is full and the
     *    <code>put</code> method is called.
     */
    public FiniteHashMap(int maxEntries, int purgeOldEntries) {

        this.maxEntries = maxEntries;

        if(maxEntries < 0)
            throw new IllegalArgumentException("maxEntries");

        // Caps the batch at the map size, so a map of 3 asked to purge 5 purges 3.
        if(maxEntries >= purgeOldEntries)
            this.purgeOldEntries = purgeOldEntries;
        else
            this.purgeOldEntries = maxEntries;

        Map = new HashMap();
        list = new LinkedList();

    }


    public Object[] put(Object key, Object value) {

        if(sE1Logger.isDebug())
        {
            StringBuffer stb = new StringBuffer(286);
            stb.append("Putting object represented by ").append(key).append(" into the FiniteHashMap.");
            sE1Logger.debug(JdeLogComponent.BASE, stb.toString(), null, null, null);
        }

        if(maxEntries == INFINTE_MAP_SIZE)
        {
            Map.put(key, value);
            return null;
        }
        else
        {

            Object[] oldObjects;
            // Only a new key going into a full map evicts; replacing an existing key keeps the
            // size. Example: cap 3, purge 2, keys a, b, c, then get(a) leaves the order b, c, a,
            // so put(d) evicts b and c and returns their values.
            if(this.size() == maxEntries && !Map.containsKey(key)) {

                oldObjects = this.removeOldestEntries();
                Map.put(key, value);
                // Removing then appending moves the key to the tail, marking it most recent.
                list.remove(key);
                list.add(key);
                return oldObjects;
            }
            else {

                Map.put(key, value);
                list.remove(key);
                list.add(key);
                return null;
            }

        }
    }


    public Object get(Object key) {

        if(sE1Logger.isDebug())
        {
            StringBuffer stb = new StringBuffer(286);
            stb.append("Retrieving object represented by ").append(key).append(" from the FiniteHashMap.");
            sE1Logger.debug(JdeLogComponent.BASE, stb.toString(), null, null, null);
        }
        
        if(maxEntries == INFINTE_MAP_SIZE)
            return Map.get(key);
        else {

            // A hit moves the key to the tail, so eviction favors the least recently used; a miss
            // leaves the list unchanged.
            if(list.remove(key)) {

                list.add(key);
            }

            return Map.get(key);
        }
    }


    public Object remove(Object key) {

        if(sE1Logger.isDebug())
        {
            StringBuffer stb = new StringBuffer(286);
            stb.append("Removing object represented by ").append(key).append(" from the FiniteHashMap.");
            sE1Logger.debug(JdeLogComponent.BASE, stb.toString(), null, null, null);
        }
        
        if(maxEntries == INFINTE_MAP_SIZE)
            return Map.remove(key);
        else {

            list.remove(key);
            return Map.remove(key);
        }
    }


    public int size() {
        return Map.size();
    }


    public Set keySet() {
        return Map.keySet();
    }


    public Set entrySet() {
        return Map.entrySet();
    }


    public boolean containsKey(Object key) {

        return Map.containsKey(key);
    }


    public boolean containsValue(Object value) {

        return Map.containsValue(value);
    }


    public void clear() {
        Map.clear();
        list.clear();
    } 


    private Object[] removeOldestEntries() {

        // Slots are filled with the removed values, oldest first.
        Object[] oldObjects = new Object[purgeOldEntries];
        int i = 0;
        Iterator iter = this.list.iterator();
        List removeKeys = new LinkedList();

        // Keys are copied out first because remove changes list, which would break this iterator
        // mid-walk.
        while(iter.hasNext() && i < purgeOldEntries) {

            removeKeys.add(iter.next());
            i++;
        }

        i = 0;
        for(iter = removeKeys.iterator(); iter.hasNext(); i++) {

            oldObjects[i] = this.remove(iter.next());
        }

        return oldObjects;
    }    

}
