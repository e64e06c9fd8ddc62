package com.brivoza.base.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * A list implementation that maintains a cached array that is lazily kept in
 * sync with the list. The cached array can be retrieved using
 * <CODE>getCachedArray</CODE>.
 * 
 * <P>
 * When a change occurs to the list, the next call to <CODE>getCachedArray</CODE>
 * results in the array being rebuilt from the list contents.
 * 
 * <P>
 * Note: This class is not thread safe when changes made to the list while
 * iterators on this list are present.
 */
public class CachedArrayList implements List {
    
    /** The list delegate. */
    private List delegate = null;
    
    /** The cached array. */
    private CachedArray cachedArray = null;
    
    /**
     * Constructs a CachedArrayList.
     */
    public CachedArrayList() {
        // The default delegate is a LinkedList, so get(int) and set(int, Object) walk the list
        // from one end on each call.
        delegate = new LinkedList();
        cachedArray = new CachedArray(delegate);
    }
    
    /**
     * Constructs a CachedArrayList with the specified class type.
     * 
     * @param type The class type of the array
     */
    public CachedArrayList(Class type) {
        // Arguments are checked before the delegate is created, so a null argument fails with the
        // parameter's name as the message.
        if (type == null) {
            throw new NullPointerException("type");
        }
        
        delegate = new LinkedList();
        cachedArray = new CachedArray(delegate, type);
    }
    
    /**
     * Constructs a CachedArrayList with the specified delegate.
     * 
     * @param delegate The delegate
     */
    public CachedArrayList(List delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        
        // The supplied list is kept by reference, not copied. Changes made to it directly, rather
        // than through this wrapper, are not marked by this class.
        this.delegate = delegate;
        cachedArray = new CachedArray(delegate);
    }
    
    /**
     * Constructs a CachedArrayList with the specified delegate and class type.
     * 
     * @param delegate The delegate
     * @param type The class type of the array
     */
    public CachedArrayList(List delegate, Class type) {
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
     * Constructs a CachedArrayList with the specified cached array.
     * 
     * @param cachedArray The cached array
     */
    public CachedArrayList(Object[] cachedArray) {
        if (cachedArray == null) {
            throw new NullPointerException("cachedArray");
        }
        
        // The list starts empty. The supplied array goes to CachedArray as its starting contents
        // and is not added to the list.
        delegate = new LinkedList();
        this.cachedArray = new CachedArray(delegate, cachedArray);
    }
    
    /**
     * Constructs a CachedArrayList with the specified cached array and class type.
     * 
     * @param cachedArray The cached array
     * @param type The class type of the array
     */
    public CachedArrayList(Object[] cachedArray, Class type) {
        if (cachedArray == null) {
            throw new NullPointerException("cachedArray");
        }
        if (type == null) {
            throw new NullPointerException("type");
        }
        
        delegate = new LinkedList();
        this.cachedArray = new CachedArray(delegate, cachedArray, type);
    }
    
    /**
     * Constructs a CachedArrayList with the specified delegate and cached array.
     * 
     * @param delegate The delegate
     * @param cachedArray The cached array
     */
    public CachedArrayList(List delegate, Object[] cachedArray) {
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
     * Constructs a CachedArrayList with the specified delegate, cached array and
     * class type.
     * 
     * @param delegate The delegate
     * @param cachedArray The cached array
     * @param type The class type of the array
     */
    public CachedArrayList(List delegate, Object[] cachedArray, Class type) {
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
     * Constructs a CachedArrayList with the specified delegate and cached array.
     * 
     * @param delegate The delegate
     * @param cachedArray The cached array
     */
    CachedArrayList(List delegate, CachedArray cachedArray) {
        // subList uses it to wrap a view of the delegate together with this list's cache, so
        // changes through the view mark the cache this list reads.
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
        // Only the array contents are replaced; this class leaves the delegate list as it is, so
        // list and array can hold different elements.
        this.cachedArray.setContents(cachedArray);
    }
    
    //
    // List methods
    //
    
    /**
     * @see List#add(int, Object)
     */
    public void add(int index, Object o) {
        // Every mutator marks the change before delegating, so the mark already stands if the
        // delegate throws, for example IndexOutOfBoundsException for a bad index.
        cachedArray.markChange();
        delegate.add(index, o);
    }
    
    /**
     * @see List#add(Object)
     */
    public boolean add(Object o) {
        cachedArray.markChange();
        return delegate.add(o);
    }
    
    /**
     * @see List#addAll(Collection)
     */
    public boolean addAll(Collection c) {
        // The mark does not depend on the result: an empty collection still marks a change even
        // though the list stays the same.
        cachedArray.markChange();
        return delegate.addAll(c);
    }
    
    /**
     * @see List#addAll(int, Collection)
     */
    public boolean addAll(int index, Collection c) {
        cachedArray.markChange();
        return delegate.addAll(index, c);
    }
    
    /**
     * @see List#clear()
     */
    public void clear() {
        cachedArray.markChange();
        delegate.clear();
    }
    
    /**
     * @see List#contains(Object)
     */
    public boolean contains(Object o) {
        // Query methods call markRead rather than markChange, so they never mark the cached array
        // as changed.
        cachedArray.markRead();
        return delegate.contains(o);
    }
    
    /**
     * @see List#containsAll(Collection)
     */
    public boolean containsAll(Collection c) {
        cachedArray.markRead();
        return delegate.containsAll(c);
    }
    
    /**
     * @see List#equals(Object)
     */
    public boolean equals(Object o) {
        cachedArray.markRead();
        return delegate.equals(o);
    }
    
    /**
     * @see List#get(int)
     */
    public Object get(int index) {
        cachedArray.markRead();
        return delegate.get(index);
    }
    
    /**
     * @see List#hashCode()
     */
    public int hashCode() {
        cachedArray.markRead();
        return delegate.hashCode();
    }
    
    /**
     * @see List#indexOf(Object)
     */
    public int indexOf(Object o) {
        cachedArray.markRead();
        return delegate.indexOf(o);
    }
    
    /**
     * @see List#isEmpty()
     */
    public boolean isEmpty() {
        cachedArray.markRead();
        return delegate.isEmpty();
    }
    
    /**
     * @see List#iterator()
     */
    public Iterator iterator() {
        cachedArray.markRead();
        return new CachedArrayListIterator(delegate.listIterator(), cachedArray);
    }
    
    /**
     * @see List#lastIndexOf(Object)
     */
    public int lastIndexOf(Object o) {
        cachedArray.markRead();
        return delegate.lastIndexOf(o);
    }
    
    /**
     * @see List#listIterator()
     */
    public ListIterator listIterator() {
        cachedArray.markRead();
        // The delegate iterator is wrapped so that add, remove and set made through it also mark
        // this list's cached array.
        return new CachedArrayListIterator(delegate.listIterator(), cachedArray);
    }
    
    /**
     * @see List#listIterator(int)
     */
    public ListIterator listIterator(int index) {
        cachedArray.markRead();
        // Same as listIterator(). The delegate checks that index lies in 0..size().
        return new CachedArrayListIterator(delegate.listIterator(index), cachedArray);
    }
    
    /**
     * @see List#remove(int)
     */
    public Object remove(int index) {
        cachedArray.markChange();
        return delegate.remove(index);
    }
    
    /**
     * @see List#remove(Object)
     */
    public boolean remove(Object o) {
        // The change is marked even when o is absent and false is returned.
        cachedArray.markChange();
        return delegate.remove(o);
    }
    
    /**
     * @see List#removeAll(Collection)
     */
    public boolean removeAll(Collection c) {
        cachedArray.markChange();
        return delegate.removeAll(c);
    }
    
    /**
     * @see List#retainAll(Collection)
     */
    public boolean retainAll(Collection c) {
        cachedArray.markChange();
        return delegate.retainAll(c);
    }
    
    /**
     * @see List#set(int, Object)
     */
    public Object set(int index, Object o) {
        cachedArray.markChange();
        return delegate.set(index, o);
    }
    
    /**
     * @see List#size()
     */
    public int size() {
        cachedArray.markRead();
        return delegate.size();
    }
    
    /**
     * @see List#subList(int, int)
     */
    public List subList(int fromIndex, int toIndex) {
        cachedArray.markRead();
        // The view marks this list's cache on a change, and keeps a cached array of its own.
        return new CachedArrayList(
                new CachedArrayList(delegate.subList(fromIndex, toIndex), cachedArray), getType());
    }
    
    /**
     * @see List#toArray()
     */
    public Object[] toArray() {
        cachedArray.markRead();
        // Builds a fresh array from the delegate on every call; getCachedArray is the cached
        // alternative.
        return delegate.toArray();
    }
    
    /**
     * @see List#toArray(Object[])
     */
    public Object[] toArray(Object[] a) {
        cachedArray.markRead();
        return delegate.toArray(a);
    }
}
