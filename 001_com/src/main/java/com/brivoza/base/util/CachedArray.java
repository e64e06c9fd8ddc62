package com.brivoza.base.util;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * This class caches the contents of a Collection.
 * It automaticly does all the calls to setup the 
 * memento's memory.
 */
class CachedArray
{
	private Collection collection;
	private Object[] contents = null;
	/**
	 * True while contents was supplied directly and the collection has not yet been refilled from
	 * it.
	 */
	private boolean primed = false;
	private Class type;

	{
		// Constructors without a Class argument therefore build Object[] arrays.
		type = Object.class;
	}
	
	CachedArray(Collection c)
	{
		collection = c;
	}

	CachedArray(Collection c, Class t)
	{
		collection = c;
		type = t;
	}
	
	CachedArray(Collection c, Object[] a)
	{
		collection = c;
		contents = a;
		primed = true;
	}

	CachedArray(Collection c, Object[] a, Class t)
	{
		collection = c;
		contents = a;
		primed = true;
		type = t;
	}
	
	/**
	 * Fetches the cached array.
	 */
	Object[] getContents()
	{
		if(contents == null)
		{
			// The array is built lazily at the collection's size; an empty collection gives a
			// zero-length array.
			contents = (Object[]) Array.newInstance(type, collection.size());
			contents = collection.toArray(contents);
		}
		return contents;
	}
	
	/**
	 * Returns the type of array used
	 */
	Class getType()
	{
		return type;
	}

	/**
	 * Marks a change in the collection.
	 */
	void markChange()
	{
		// This copies a primed array into the collection before the cache is dropped, so the
		// supplied contents are not lost.
		markRead();
		contents = null;
	}
	
	/**
	 * Tells the memento to clear the 
	 * Collection and re-add each element.
	 */
	void markRead()
	{
		if(primed)
		{
			// The collection is cleared and refilled in array order.
			collection.clear();
			for(int c=0; c<contents.length; c++)
			{
				collection.add(contents[c]);
			}
			primed = false;
		}
	}
	
	/**
	 * Sets the cached array by reference
	 */
	void setContents(Object[] a)
	{
		// The array is kept by reference, so later changes to it show in getContents and markRead.
		contents = a;
		primed = true;
	}
}
