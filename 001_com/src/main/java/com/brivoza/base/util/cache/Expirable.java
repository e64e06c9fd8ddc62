package com.brivoza.base.util.cache;

/**
 * The Cache can support expiring and non-expiring elements.  Objects that
 * implement Expirable expire from Cache data structures when the expiration property
 * of the Cache is non-zero.
 * The Expirable interface allows the Object to have an absolute timestamp that can then be
 * used by the Cache to determine if it has expired.
 */


public interface Expirable {

  /**
   * Returns the timestamp of when this object was last loaded.
   * @return the timestamp of when this object was last loaded in milliseconds.
   */

  long getLastLoadedTimestamp();

}
