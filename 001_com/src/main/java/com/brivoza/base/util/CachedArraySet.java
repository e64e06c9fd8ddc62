package com.brivoza.base.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A set implementation that maintains a cached array that is lazily kept in
 * sync with the set. The cached array can be retrieved using
 * <CODE>getCachedArray</CODE>.
 * 
 * <P>
 * When a change occurs to the set, the next call to <CODE>getCachedArray
 * </CODE> results in the array being rebuilt from the set contents.
 * 
 * <P>
 * Note: This class is not thread safe when changes made to the set while
 * iterators on this set are present.
 */
public class CachedArraySet implements Set {
    
	/** The set delegate. */
    private Set delegate = null;
    
    /** The cached array. */
    private CachedArray cachedArray = null;
    
    /**
     * Constructs a CachedArraySet.
     */
    public CachedArraySet() {
        delegate = new HashSet();
        // The default delegate is a HashSet, so its iteration order is not insertion order.
        cachedArray = new CachedArray(delegate);
    }
    
    /**
     * Constructs a CachedArraySet with the specified class type.
     * 
     * @param type The class type of the array
     */
    public CachedArraySet(Class type) {
        if (type == null) {
            throw new NullPointerException("type");
        }
        
        delegate = new HashSet();
        cachedArray = new CachedArray(delegate, type);
    }
    
    /**
     * Constructs a CachedArraySet with the specified delegate.
     * 
     * @param delegate The delegate
     */
    public CachedArraySet(Set delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        
        this.delegate = delegate;
        // The given set is kept by reference, not copied. Changes made to it directly are not
        // marked by this class.
        cachedArray = new CachedArray(delegate);
    }
    
    /**
     * Constructs a CachedArraySet with the specified delegate and class type.
     * 
     * @param delegate The delegate
     * @param type The class type of the array
     */
    public CachedArraySet(Set delegate, Class type) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        if (type == null) {
            throw new NullPointerException("type");
        }
        
        this.delegate = delegate;
        cachedArray = new CachedArray(delegate, type);
    }
    
    /**
     * Constructs a CachedArraySet with the specified cached array.
     * 
     * @param cachedArray The cached array
     */
    public CachedArraySet(Object[] cachedArray) {
        if (cachedArray == null) {
            throw new NullPointerException("cachedArray");
        }
        
        delegate = new HashSet();
        // The set starts empty. The supplied array becomes CachedArray's starting contents and is
        // not added to the set.
        this.cachedArray = new CachedArray(delegate, cachedArray);
    }
    
    /**
     * Constructs a CachedArraySet with the specified cached array and class type.
     * 
     * @param cachedArray The cached array
     * @param type The class type of the array
     */
    public CachedArraySet(Object[] cachedArray, Class type) {
        if (cachedArray == null) {
            throw new NullPointerException("cachedArray");
        }
        if (type == null) {
            throw new NullPointerException("type");
        }
        
        delegate = new HashSet();
        this.cachedArray = new CachedArray(delegate, cachedArray, type);
    }
    
    /**
     * Constructs a CachedArraySet with the specified delegate and cached array.
     * 
     * @param delegate The delegate
     * @param cachedArray The cached array
     */
    public CachedArraySet(Set delegate, Object[] cachedArray) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        if (cachedArray == null) {
            throw new NullPointerException("cachedArray");
        }
        
        this.delegate = delegate;
        this.cachedArray = new CachedArray(delegate, cachedArray);
    }
    
    /**
     * Constructs a CachedArraySet with the specified delegate, cached array and
     * class type.
     * 
     * @param delegate The delegate
     * @param cachedArray The cached array
     * @param type The class type of the array
     */
    public CachedArraySet(Set delegate, Object[] cachedArray, Class type) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        if (cachedArray == null) {
            throw new NullPointerException("cachedArray");
        }
        if (type == null) {
            throw new NullPointerException("type");
        }
        
        this.delegate = delegate;
        this.cachedArray = new CachedArray(delegate, cachedArray, type);
    }
    
    /**
     * Constructs a CachedArraySet with the specified delegate and cached array.
     * 
     * @param delegate The delegate
     * @param cachedArray The cached array
     */
    CachedArraySet(Set delegate, CachedArray cachedArray) {
        // This constructor has no null checks. CachedArrayMap uses it to wrap a key or entry view
        // together with the map's own cache, so changes through the view mark the cache the map
        // reads.
        this.delegate = delegate;
        this.cachedArray = cachedArray;
    }
    
    /**
     * Returns the class type of the array.
     * 
     * @return The class type of the array
     */
    public Class getType() {
        return cachedArray.getType();
    }
    
    /**
     * Returns the cached array.
     * 
     * @return The cached array
     */
    public Object[] getCachedArray() {
        // Per the class description, the array is rebuilt from the delegate only after a change
        // has been marked.
        return cachedArray.getContents();
    }
    
    /**
     * Sets the cached array.
     * 
     * @param cachedArray The cached array
     */
    public void setCachedArray(Object[] cachedArray) {
        // Only the array is changed; this class leaves the delegate set unchanged.
        this.cachedArray.setContents(cachedArray);
    }
    
    //
    // Set methods
    //
    
    /**
     * @see Set#add(Object)
     */
    public boolean add(Object o) {
        // Mutators mark before delegating, so the mark stands even if the delegate throws. It is
        // also set when add returns false for a duplicate.
        cachedArray.markChange();
        return delegate.add(o);
    }
    
    /**
     * @see Set#addAll(Collection)
     */
    public boolean addAll(Collection c) {
        cachedArray.markChange();
        return delegate.addAll(c);
    }
    
    /**
     * @see Set#clear()
     */
    public void clear() {
        cachedArray.markChange();
        delegate.clear();
    }
    
    /**
     * @see Set#contains(Object)
     */
    public boolean contains(Object o) {
        // Queries call only markRead and never mark a change.
        cachedArray.markRead();
        return delegate.contains(o);
    }
    
    /**
     * @see Set#containsAll(Collection)
     */
    public boolean containsAll(Collection c) {
        cachedArray.markRead();
        return delegate.containsAll(c);
    }
    
    /**
     * @see Set#equals(Object)
     */
    public boolean equals(Object o) {
        cachedArray.markRead();
        return delegate.equals(o);
    }
    
    /**
     * @see Set#hashCode()
     */
    public int hashCode() {
        return delegate.hashCode();
    }
    
    /**
     * @see Set#isEmpty()
     */
    public boolean isEmpty() {
        cachedArray.markRead();
        return delegate.isEmpty();
    }
    
    /**
     * @see Set#iterator()
     */
    public Iterator iterator() {
        cachedArray.markRead();
        final Iterator iterator = delegate.iterator();
        return new Iterator() {
            public boolean hasNext() {
                return iterator.hasNext();
            }
            
            public Object next() {
                return iterator.next();
            }
            
            public void remove() {
                cachedArray.markChange();
                iterator.remove();
            }
        };
    }
    
    /**
     * @see Set#remove(Object)
     */
    public boolean remove(Object o) {
        cachedArray.markChange();
        // The change is marked even when o is not in the set.
        return delegate.remove(o);
    }
    
    /**
     * @see Set#removeAll(Collection)
     */
    public boolean removeAll(Collection c) {
        cachedArray.markChange();
        // The change is marked even when no element of c is present.
        return delegate.removeAll(c);
    }
    
    /**
     * @see Set#retainAll(Collection)
     */
    public boolean retainAll(Collection c) {
        cachedArray.markChange();
        // The change is marked even when every element is kept.
        return delegate.retainAll(c);
    }
    
    /**
     * @see Set#size()
     */
    public int size() {
        cachedArray.markRead();
        return delegate.size();
    }
    
    /**
     * @see Set#toArray()
     */
    public Object[] toArray() {
        return delegate.toArray();
    }
    
    /**
     * @see Set#toArray(Object[])
     */
    public Object[] toArray(Object[] a) {
        return delegate.toArray(a);
    }
}
