package com.brivoza.base.util;

import java.util.List;
import java.util.Set;

/**
* A Map which permits one key to map to multiple values.
*
* @see           java.util.Map
* @see           java.util.Collection
*/

public 	interface MultiMap
{

	/**
	* Removes all mappings from this multimap.
	* 
	*/
  public abstract void clear();

	/**
	* Returns true if this map contains a mapping for the specified key.
	*
	* @return true if this multimap contains specified key.
	* 
	*/
  public abstract boolean containsKey(Object key);
	/**
	* Returns true if this multimap contains at least one key-value mapping
	* to the specified value.
	*
  * @return true if multimap contains specified value.
  * 
	*/
  public abstract boolean containsValue(Object value);

	/**
  * Returns the List to which the specified key is mapped.
	*
  * @return the List to which the specified <code>key</code> is mapped.
  * 
	*/
  public abstract List get(Object key);
	/**
	* Returns the Object occupying the specified index position
  * of the Collection to which the specified key is mapped or null if this
  * map contains no mapping for the specified key, or if the index falls
  * outside of the range of current elements in the Collection, as
  * determined by size().
	*
  * @return the Object occupying the specified index position
  * of the Collection to which the specified <code>key</code> is mapped, or
  * null if no such element exists.
  * 
	*/
  public abstract Object get(Object key, int index);

	/**
	* Returns true if this map contains no key-value mappings.
	*
	* @return true if this map contains no key-value mappings.
  * 
	*/
  public abstract boolean isEmpty();

  /**
   * Returns a set view of the keys contained in this map.
   * 
   * @return A set view of the keys contained in this map.
   */
  public abstract Set keySet();

  /**
   * Adds the specified value to this MultiMap.
   * 
   * @param value the value to add.
   */
  public abstract void put(Object value);

	/**
	* Associates the specified key with the specified value in this map.
	*
	* @return the previous value associated with the specified key, or
	* null if there was no mapping for the key.
	* 
	*/
  public abstract Object put(Object key, Object value);

	/**
	* Removes the mapping for this key from this map if it is present.
	*
	* @return the Collection to which the this MultiMap has mapped to the specified 
	* key, or the empty Collection if the MultiMap contains no mapping for the key.
	* 
	*/
  public abstract List remove(Object key);

	/**
	* Removes the element at the index position of the Collection to which this key is
	* mapped, or null if this map contains no mapping for the key, or if 
	* this index is out of the range of the current mapped ArrayList Collection elements.
	*
	* @return the Object occupying the specified index position of the
	* Collection to which the this MultiMap has mapped to the specified 
	* key, or null if no such element exists.
	* 
	*/
  public abstract Object remove(Object key, int index);

  /**
   * Removes the specific object from the Collection to which this key is
   * mapped, if it is present.
   * 
   * @return true if the collection contained the specified key/object mapping.
   * 
   */
  public abstract boolean remove(Object key, Object object);

	/**
	* Returns the size of this multimap.
	*
	*/
  public abstract int size();

	/**
  * Returns the number of elements in the Collection to which this key is mapped.
	*
	* @return the number of elements mapped to the specified key.
	* 
	*/
  public abstract int size(Object key);
}
