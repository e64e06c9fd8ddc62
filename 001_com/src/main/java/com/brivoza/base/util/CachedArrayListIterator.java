package com.brivoza.base.util;

import java.util.ListIterator;

/**
 * An internal listiterator implementation associated with CachedArrayList.
 * Keeps cached array in sync by calling CachedArray.markChange when the list
 * is modified through the iterator.
 */
class CachedArrayListIterator implements ListIterator {
    
    /** The cached array. */
    private CachedArray cachedArray = null;
    
    /** The list iterator delegate. */
    private ListIterator delegate = null;
    
    /**
     * Constructs a CachedArrayListIterator with the specified listIterator
     * delegate and the associated cached array.
     * 
     * @param delegate The delegate
     * @param cachedArray The cached array
     */
    CachedArrayListIterator(ListIterator delegate, CachedArray cachedArray) {
        // CachedArrayList passes its own CachedArray here, so the iterator and the list mark the
        // same cache.
        this.cachedArray = cachedArray;
        this.delegate = delegate;
    }
    
    /**
     * @see ListIterator#add(Object)
     */
    public void add(Object o) {
        // Changes made through the iterator mark the shared cache before delegating, so the mark
        // stands even if the delegate throws.
        cachedArray.markChange();
        delegate.add(o);
    }
    
    /**
     * @see ListIterator#hasNext()
     */
    public boolean hasNext() {
        // Navigation calls only markRead and never marks a change.
        cachedArray.markRead();
        return delegate.hasNext();
    }
    
    /**
     * @see ListIterator#hasPrevious()
     */
    public boolean hasPrevious() {
        cachedArray.markRead();
        return delegate.hasPrevious();
    }
    
    /**
     * @see ListIterator#next()
     */
    public Object next() {
        cachedArray.markRead();
        return delegate.next();
    }
    
    /**
     * @see ListIterator#nextIndex()
     */
    public int nextIndex() {
        cachedArray.markRead();
        return delegate.nextIndex();
    }
    
    /**
     * @see ListIterator#previous()
     */
    public Object previous() {
        cachedArray.markRead();
        return delegate.previous();
    }
    
    /**
     * @see ListIterator#previousIndex()
     */
    public int previousIndex() {
        cachedArray.markRead();
        return delegate.previousIndex();
    }
    
    /**
     * @see ListIterator#remove()
     */
    public void remove() {
        cachedArray.markChange();
        delegate.remove();
    }
    
    /**
     * @see ListIterator#set(Object)
     */
    public void set(Object o) {
        cachedArray.markChange();
        delegate.set(o);
    }
}
