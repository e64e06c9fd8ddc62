package com.brivoza.base.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/******************************************************************************
 * A MultiMap that may contain multiple values for each key, kept in a
 * HashMap of lists.
 * 
 *****************************************************************************/
public class HashMultiMap implements MultiMap {
	/**
	 * Each key maps to a LinkedList of its values. size is the total number of values across all
	 * lists and must change with every list change.
	 */
	private Map contents;
	private int size;
	
	/****************************************************************
	 * Basic constructor setting contents and size.
	 ****************************************************************/
	public HashMultiMap() {
		contents = new HashMap();
		size = 0;
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#clear()
	 */
	@Override
	public void clear() {
		contents.clear();
		size = 0;
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#containsKey(java.lang.Object)
	 */
	@Override
	public boolean containsKey(Object key) {
		return contents.containsKey(key);
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#containsValue(java.lang.Object)
	 */
	@Override
	public boolean containsValue(Object value) {
		// Scans every key's list, so the cost grows with the total number of values.
		Iterator it = contents.keySet().iterator();
		while (it.hasNext()) {
			List vals = (List)contents.get(it.next());
			if (vals.contains(value)) {
				return true;
			}
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#get(java.lang.Object)
	 * This implementation returns an unmodifiable view of the values for the key.
	 */
	@Override
	public List get(Object key) {
		List list = (List)contents.get(key);
		if (list == null) {
			return null;
		} else {
			// The view is read-only, but it still shows later puts and removes for this key.
			return Collections.unmodifiableList(list);
		}
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#get(java.lang.Object, int)
	 */
	@Override
	public Object get(Object key, int index) {
		// Returns null for an unknown key. An index out of range throws from List.get.
		List list = (List)contents.get(key);
		if (list == null) {
			return null;
		} else {
			return list.get(index);
		}
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		return size == 0;
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#keySet()
	 */
	@Override
	public Set keySet() {
		return contents.keySet();
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#put(java.lang.Object)
	 */
	@Override
	public void put(Object key) {
		// Registers the key with an empty list and leaves size unchanged. An existing key keeps
		// its values.
		if (!contents.containsKey(key)) {
			contents.put(key, new LinkedList());
		}
	}
	/* (non-Javadoc)
	 * @see MultiMap#put(java.lang.Object, java.lang.Object)
	 */
	@Override
	public Object put(Object key, Object value) {
		List list;
		// Duplicate values are kept and appended in insertion order.
		if (contents.containsKey(key)) {
			list = (List)contents.get(key);
		} else {
			list = new LinkedList();
			contents.put(key, list);
		}
		list.add(value);
		size++;
		return value;
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#remove(java.lang.Object)
	 * This implementation removes all values associated with the key.
	 */
	@Override
	public List remove(Object key) {
		// Drops the whole list and subtracts its length from size. Returns null for an unknown
		// key.
		List list = (List)contents.remove(key);
		if (list != null) {
			size -= list.size();
		}
		return list;
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#remove(java.lang.Object, int)
	 */
	@Override
	public Object remove(Object key, int index) {
		Object removed;
		List list = (List)contents.get(key);
		if (list == null) {
			return null;
		}
		// A bad index throws here, before size is decremented. Keys emptied by removals stay in
		// keySet().
		removed = list.remove(index);
		size--;
		return removed;
	}
	
	/* (non-Javadoc)
	 * @see MultiMap#remove(java.lang.Object, java.lang.Object)
	 */
	@Override
	public boolean remove(Object key, Object value) {
		List list = (List)contents.get(key);
		if (list == null) {
			return false;
		}
		// Removes only the first value equal to the given one.
		boolean removed = list.remove(value);
		if (removed) {
			size--;
		}
		return removed;
	}
	
	/**
	 * Get the total number of values in the map.
	 * 
	 * @return The total number of values in the map.
	 */
	@Override
	public int size() {
		return size;
	}
	
	/**
	 * Get the number of values that are mapped to the specified key.
	 * 
	 * @param key The key to get the size for.
	 * @return The number of values mapped to the key.
	 */
	@Override
	public int size(Object key) {
		if (!contents.containsKey(key)) {
			return 0;
		} else {
			return ((List)contents.get(key)).size();
		}
	}
}
