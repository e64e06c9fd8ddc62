package com.brivoza.base.util.cache;

/**
 * Contract for a keyed store whose entries can be dropped over time. All four time settings are in
 * milliseconds and reject negative values. Each clear method sets its setting back to 0. Sleep is
 * the pause between maintenance passes. Purge is how long an entry may go unread before it is
 * removed. Expiration is the age past which a value counts as stale. Reset is the interval at
 * which everything is cleared. A null from get, put or remove does not prove the key was absent,
 * since an implementation may map a key to null; containsKey tells the cases apart.
 */
public interface Cache {

  /**
   * Removes all mappings from this Cache object.
   * @throws UnsupportedOperationException  if the clear method is not supported by this object.
   */
  void clear() throws UnsupportedOperationException;

  /**
   * Returns true if this Cache object contains a mapping for the specified key.
   * @param key  - key whose presence in this Cache is to be tested
   * @return  true if this Cache contains a mapping for the specified key.
   */
  boolean containsKey(Object key);

  /**
   * Returns the value to which this Cache contains the specified key.  Returns null if this Cache contains no mapping for this key.
   * Note that a return value of null does not necessarily indicate that the Cache contains no mapping for the key; it's also possible the Cache explicitly maps the key to null.
   * The containsKey operation may be used to distinguish these two cases.
   * @param key   - key whose associated value is to be returned
   * @return The value to which this Cache contains the specified key.  Returns null if this Cache contains no mapping for this key.
   */
  Object get(Object key);

  /**
   * Associates the specified value with the specified key in this Cache.   If the Cache previously contained a mapping for this key, the old value is replaced.
   * @param key  - key with which Object is to be associated.
   * @param value  - Object to be associated with the specified key
   * @return  The previous value associated with specified key, or null if there was no mapping for key. (A null return can also indicate that the Cache previously associated null with the specified key, if the implementation supports null values.)
   * @throws NullPointerException - if the specified Object is null and this Cache does not support null values.
   */
  Object put(Object key, Object value) throws NullPointerException;

  /**
   * Removes the mapping for this key from this Cache if present.
   * @param key  - key whose mapping is to be removed
   * @return the previous value associated with the specified key, or null if there was no mapping for key. (A null return can also indicate that the Cache previously associated null with the specified key, if the implementation supports null values.)
   */
  Object remove(Object key);

  /**
   * Get sleep interval.
   * This returns the current value used as the sleep value, which is the number of
   *   milliseconds between each check for expiring and purging of the Cache.
   * @return Sleep interval in milliseconds.
   */
  long getSleep();

  /**
   * Set sleep interval. (this value should be > 0)
   *   milliseconds between each check for expiring and purging of the Cache.
   * @param sleep  the sleep interval in milliseconds.
   * @throws IllegalArgumentException  if sleep is less the 0.
   */
  void setSleep(long sleep) throws IllegalArgumentException;

  /**
   * Get purgeable item threshold.
   * @return Returns the current value used as the purgeable item threshold (in milliseconds).
   */
  long getPurge();

  /**
   * Set purgeable item threshold.
   * @param purge Sets the purgeable item threshold (in milliseconds).
   * @throws IllegalArgumentException  if purge is less the 0.
   */
  void setPurge(long purge) throws IllegalArgumentException;

  /**
   * reset purgeable item threshold to 0.
   */
  void clearPurge();

  /**
   * Get expiration interval.
   * @return the current value used as the expiration interval (in milliseconds).
   */
  long getExpiration();

  /**
   * Set expiration interval.
   * @param expiration  Sets the expiration interval (in milliseconds).
   * @throws IllegalArgumentException  if expiration is less the 0.
   */
  void setExpiration(long expiration) throws IllegalArgumentException;

  /**
   * reset expiration interval to 0.
   */
  void clearExpiration();

  /**
   * Get the cache reset value.
   * @return the current value used as the cache reset time (in milliseconds).
   */
  long getReset();

  /**
   * Set cache reset value.
   * @param reset  the cache reset value (in milliseconds).
   * @throws IllegalArgumentException  if reset is less the 0.
   */
  void setReset(long reset) throws IllegalArgumentException;

  /**
   * reset the cache reset value to 0.
   */
  void clearReset();

}
