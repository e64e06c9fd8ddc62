package com.brivoza.base.util;

import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map implementation that maintains two cached arrays that are lazily kept in
 * sync with the map.  One cached array holds the map entries (its values are
 * retrieved by <CODE>getCachedValueArray</CODE>); the other (retrieved by <CODE>
 * getCachedKeyArray</CODE>) contains the keys in the map.
 * 
 * <P>When a change occurs to the map, the next call to <CODE>getCachedValueArray
 * </CODE> or <CODE>getCachedKeyArray</CODE> results in the cached arrays being
 * rebuilt from the map contents.
 */
public class CachedArrayMap implements Map {
    
    /** The map delegate. */
    private Map delegate = null;
    
    /** The cached key array. */
    private CachedArray cachedKeyArray = null;
    
    /** The cached entry array. */
    private CachedArray cachedEntryArray = null;
    
    /** The value type. */
    private Class valueType = null;
    
    /**
     * Constructs a CachedArrayMap.
     */
    public CachedArrayMap() {
        // Both caches wrap views of the same delegate, so a rebuild reads the map's current keys
        // and entries.
        delegate = new HashMap();
        
        cachedKeyArray = new CachedArray(delegate.keySet());
        cachedEntryArray = new CachedArray(delegate.entrySet());
    }
    
    /**
     * Constructs a CachedArrayMap.  The keyType parameter sets the return type
     * for <CODE>getCachedKeyArray</CODE> and the valueType parameter sets the
     * return type for <CODE>getCachedValueArray</CODE>.
     * 
     * @param keyType The type of the key class
     * @param valueType The type of the value class
     */
    public CachedArrayMap(Class keyType, Class valueType) {
        if (keyType == null) {
            throw new NullPointerException("keyType");
        }
        if (valueType == null) {
            throw new NullPointerException("valueType");
        }
        
        delegate = new HashMap();
        
        cachedKeyArray = new CachedArray(delegate.keySet(), keyType);
        // Entries are cached with Map.Entry as the array type, the type getCachedValueArray casts
        // each entry to. The key cache uses keyType directly.
        cachedEntryArray = new CachedArray(delegate.entrySet(), Map.Entry.class);
        // valueType is set only by the typed constructors; the untyped ones leave it null.
        this.valueType = valueType;
    }
    
    /**
     * Constructs a CachedArrayMap with the specified delegate.
     * 
     * @param delegate The delegate
     */
    public CachedArrayMap(Map delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        
        this.delegate = delegate;
        
        cachedKeyArray = new CachedArray(delegate.keySet());
        cachedEntryArray = new CachedArray(delegate.entrySet());
    }
    
    /**
     * Constructs a CachedArrayMap with the specified delegate.  The keyType
     * parameter sets the return type for <CODE>getCachedKeyArray</CODE> and the
     * valueType parameter sets the return type for <CODE>getCachedValueArray</CODE>.
     * 
     * @param delegate The delegate
     * @param keyType The type of the key class
     * @param valueType The type of the value class
     */
    public CachedArrayMap(Map delegate, Class keyType, Class valueType) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        if (keyType == null) {
            throw new NullPointerException("keyType");
        }
        if (valueType == null) {
            throw new NullPointerException("valueType");
        }
        
        this.delegate = delegate;
        
        cachedKeyArray = new CachedArray(delegate.keySet(), keyType);
        cachedEntryArray = new CachedArray(delegate.entrySet(), Map.Entry.class);
        this.valueType = valueType;
    }
    
    /**
     * Returns an array of the value type containing the values of the cached
     * entry array; if the cached entry array is out of sync with the map, it
     * is rebuilt.
     * 
     * @return The cached value array
     */
    public Object[] getCachedValueArray() {
        // The untyped constructors cache the entries in an Object array and leave valueType null,
        // so each entry is cast on its own and their values go into an Object array.
        Object[] entries = cachedEntryArray.getContents();
        // A new value array is built on every call; only the entry array is cached. For entries
        // a=1 and b=2, the result holds 1 and 2 in the entry array's order.
        Object[] result = (Object[]) Array.newInstance(valueType == null ? Object.class : valueType, entries.length);

        for (int i = 0; i < result.length; i++) {
            result[i] = ((Map.Entry) entries[i]).getValue();
        }

        return result;
    }
    
    /**
     * Returns the cached key array.  This method returns an array containing
     * the keys in the map; if the cached key array is out of sync with the
     * map, the array is rebuilt.
     * 
     * @return The cached key array
     */
    public Object[] getCachedKeyArray() {
        return cachedKeyArray.getContents();
    }
    
    /**
     * Returns the value type.
     * 
     * @return The value type
     */
    public Class getValueType() {
        return valueType;
    }
    
    /**
     * Returns the key type.
     * 
     * @return The key type
     */
    public Class getKeyType() {
        return cachedKeyArray.getType();
    }
    
    //
    // Map methods
    //
    
    /**
     * @see Map#clear()
     */
    public void clear() {
        // Mutators mark both caches before delegating, so keys and entries stay marked together
        // even if the delegate throws.
        cachedKeyArray.markChange();
        cachedEntryArray.markChange();
        
        delegate.clear();
    }
    
    /**
     * @see Map#containsKey(Object)
     */
    public boolean containsKey(Object key) {
        // Lookups leave both caches untouched.
        return delegate.containsKey(key);
    }
    
    /**
     * @see Map#containsValue(Object)
     */
    public boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }
    
    /**
     * @see Map#entrySet()
     */
    public Set entrySet() {
        // The returned set shares cachedEntryArray, and wraps a set sharing cachedKeyArray, so
        // changes made through it mark both caches, as the map's own mutators do.
        return new CachedArraySet(new CachedArraySet(delegate.entrySet(), cachedKeyArray), cachedEntryArray);
    }
    
    /**
     * @see Map#equals(Object)
     */
    public boolean equals(Object o) {
        return delegate.equals(o);
    }
    
    /**
     * @see Map#get(Object)
     */
    public Object get(Object key) {
        return delegate.get(key);
    }
    
    /**
     * @see Map#hashCode()
     */
    public int hashCode() {
        return delegate.hashCode();
    }
    
    /**
     * @see Map#isEmpty()
     */
    public boolean isEmpty() {
        return delegate.isEmpty();
    }
    
    /**
     * @see Map#keySet()
     */
    public Set keySet() {
        // The returned set shares cachedKeyArray, and wraps a set sharing cachedEntryArray, so
        // changes made through it mark both caches, as the map's own mutators do.
        return new CachedArraySet(new CachedArraySet(delegate.keySet(), cachedEntryArray), cachedKeyArray);
    }
    
    /**
     * @see Map#put(Object, Object)
     */
    public Object put(Object key, Object value) {
        cachedKeyArray.markChange();
        cachedEntryArray.markChange();
        
        // Both caches are marked even when put only replaces the value for an existing key,
        // because the entry array carries values.
        return delegate.put(key, value);
    }
    
    /**
     * @see Map#putAll(Map)
     */
    public void putAll(Map t) {
        cachedKeyArray.markChange();
        cachedEntryArray.markChange();
        
        delegate.putAll(t);
    }
    
    /**
     * @see Map#remove(Object)
     */
    public Object remove(Object key) {
        cachedKeyArray.markChange();
        cachedEntryArray.markChange();
        
        // Both caches are marked even when the key is absent.
        return delegate.remove(key);
    }
    
    /**
     * @see Map#size()
     */
    public int size() {
        return delegate.size();
    }
    
    /**
     * @see Map#values()
     */
    public Collection values() {
        // Removals go through the iterator of entrySet, so they mark both caches, as the map's own
        // mutators do.
        return new AbstractCollection() {
            public Iterator iterator() {
                final Iterator entries = entrySet().iterator();
                return new Iterator() {
                    public boolean hasNext() {
                        return entries.hasNext();
                    }
                    
                    public Object next() {
                        return ((Map.Entry) entries.next()).getValue();
                    }
                    
                    public void remove() {
                        entries.remove();
                    }
                };
            }
            
            public int size() {
                return delegate.size();
            }
        };
    }
}
