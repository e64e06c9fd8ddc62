package com.brivoza.base.util.cache;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeEvent;
import com.brivoza.system.lib.JdeEventListener;
import com.brivoza.system.lib.NotificationManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-Memory Cache for storing data for quick retrieval.
 * <p>This class implements the Map and Cache interfaces.  Map operations and the operations of the collection
 * views are synchronized on an internal lock; iterators returned by the views are not.
 * Values that implement the Expirable interface can expire when the expiration property is nonzero;
 * other values never expire.</p>
 *
 * <p>To modify Cache contents:</p>
 *    <p>Cache cache = new CacheMap();</p>
 *    <p>cache.put("lunch", "bacon");</p>
 *    <p>String food = (String)cache.get("lunch");   // returns food = "bacon");</p>
 *
 * <p>To set or change parameters:</p>
 *    <p>Cache.setExpiration(24 * 60 * 60 * 1000);  // expire items after 1 days</p>
 *    <p>Cache.setPurge(30 * 60 * 1000);  // purge items unaccessed for 30 minutes</p>
 *
 * <p>The timestamp used to determine whether items are purge-able is independent of that used to determine whether items
 * have expired. Therefore, an item that has been recently accessed will still expire.</p>
 *
 * <p>Other settings the Cache can use include:</p>
 * <ul>
 * <li>sleep<ul>
 *    <p>The amount of time to sleep between attempts to reset or purge items (in milliseconds).  The default is 0, which
 *    suspends the cache thread so that items are neither reset nor purged.</p>
 *    <p>Cache.setSleep(5 * 60 * 1000);  // sleeps for 5 minutes between attempts to reset or purge items</p>
 * </ul></li>
 *
 * <li>reset<ul>
 *    <p>The interval at which CacheMap purges all of its contents (in milliseconds); default is 0.</p>
 *    <p>Cache.setReset( 6 * 60 * 60 * 1000);  // resets CacheMap every 6 hours.</p>
 * </ul></li>
 *
 * <li>expiring<ul>
 *    <p>An item expires if its last loaded timestamp is older than the amount of time specified by the expiration property, whether or not it is accessed often.
 *    The time element is stored by the CacheMap's Expirable objects.</p>
 *    <p>An item does not expire if the expiration property is 0.</p>
 *    <p>Cache.setExpiration(24 * 60 * 60 * 1000); // expire items after 1 day</p>
 * </ul></li>
 *
 * <li>purge<ul>
 *    <p>The amount of time an item has to go without being accessed in order to be considered purge-able.
 *    The purge and expiry times are independent.</p>
 *    <p>An item is not purged if the purge property is 0.</p>
 *    <p>Cache.setPurge(2 * 60 * 1000); // an item will be considered purge-able 2 minutes after it is last accessed</p>
 * </ul></li>
 * </ul>
 *
 * <p>To clear the cache:</p>
 *    <p>Cache.clear();</p>
 */


public class CacheMap implements java.util.Map, Cache, JdeEventListener {
	
	private E1Logger sE1Logger = JdeLog.getE1Logger(CacheMap.class.getName());
	
  public CacheMap() {
    dataHash = new HashMap();
    timeHash = new HashMap();
    // gc and the locks are set by the instance initializer, which runs before this body, so
    // startThread can use them here.
    startThread();
  }

  public CacheMap(int iInitialCapacity) throws IllegalArgumentException {
    dataHash = new HashMap(iInitialCapacity);
    timeHash = new HashMap(iInitialCapacity);
    startThread();
  }

  public CacheMap(int iInitialCapacity, float fLoadFactor) throws IllegalArgumentException {
    dataHash = new HashMap(iInitialCapacity, fLoadFactor);
    timeHash = new HashMap(iInitialCapacity, fLoadFactor);
    startThread();
  }

  /**
   * Create a CacheMap with the specified Map.
   * @param map  A map object used to initialize the CacheMap.
   */

  public CacheMap(Map map) {
    dataHash = new HashMap(map);
    timeHash = new HashMap();
    // storeTimeAll only refreshes timestamps already in timeHash and adds none. Keys copied here
    // therefore get no access time, and the purge pass skips them until a put, get or containsKey
    // touches them. Expiration is still 0 at this point, so nothing is dropped.
    storeTimeAll();
    startThread();
  }

  /**
   * Removes all mappings from the CacheMap.
   */

  public void clear() {
    synchronized (contentsLock) {
      dataHash.clear();
      timeHash.clear();
    }
  }

  /**
   * Returns true if the CacheMap maps one or more keys to the specified value, and neither the key nor the value has expired.
   * @param value - value whose presence is to be tested.
   * @return  true if this CacheMap maps one or more keys to the specified value.
   */

  public boolean containsValue(Object value) throws NullPointerException {
    synchronized (contentsLock) {
      if (dataHash.containsValue(value)) {
        Object objKey = getKeyFromValue(value);
        // Only the first key found for this value is examined. If that value has expired, it is
        // removed from both maps here.
        if (isExpired(objKey)) {
          return false;
        }
        else {
          storeTime(objKey);
          return true;
        }
      }
      else {
        return false;
      }
    }
  }

  /**
   * Returns true if this CacheMap contains a non-null value for the specified key and that value has not expired.
   * (There can be at most one such mapping.)
   * @param key  - key whose presence in this Cache is to be tested
   * @return  true if this CacheMap contains a mapping for the specified key.
   */

  public boolean containsKey(Object key) {
    synchronized (contentsLock) {
      // A key mapped to null reports false. An expired value also reports false but stays stored,
      // because getUnexpiredValue does not remove it.
      if (getUnexpiredValue(key) != null) {
        storeTime(key);
        return true;
      }
      else {
        return false;
      }
    }
  }

  /**
   * Returns a set view of the mappings contained in this map.
   * Each element in the returned set is a Map.Entry.  The set is backed by the map, so changes to the map are reflected in the set, and vice-versa.
   * The  set does support element removal.
   * @return  a set view of the mappings contained in this map.
   */

  public Set entrySet() {
    synchronized (contentsLock) {
      storeTimeAll();
      // storeTimeAll drops expired entries and marks every tracked key as accessed now, so taking
      // any view postpones purging of the whole map.
      return new InternalSynchronizedCollection(dataHash.entrySet());
    }
  }

  /**
   * Returns the value to which this Cache contains the specified key.
   * @param key - key whose associated value is to be returned
   * @return the value to which this Cache contains the specified key.  Returns null if this Cache contains no mapping for this key
   * or if the value has expired.
   */

  public Object get(Object key) {
    synchronized (contentsLock) {
      // An expired value returns null but stays stored until storeTimeAll or containsValue removes
      // it. Only a non-null result refreshes the access time.
      Object objReturn = getUnexpiredValue(key);
      if (objReturn != null) {
        storeTime(key);
      }
      return objReturn;
    }
  }

  /**
   * @return true if this CacheMap contains no mappings.
   */

  public boolean isEmpty() {
    synchronized (contentsLock) {
      // Counts expired values that have not been removed yet.
      return dataHash.isEmpty();
    }
  }

  /**
   * Returns a Set view of the keys contained in this CacheMap.  This set is backed by the map, so changes to the map are reflected in the set, and vice-versa.
   * The set supports element removal.
   * @return  a set view of the keys contained in this map.
   */

  public Set keySet() {
    synchronized (contentsLock) {
      storeTimeAll();
      return new InternalSynchronizedCollection(dataHash.keySet());
    }
  }

  /**
   * Associates the specified value with the specified key in the CacheMap.  If the CacheMap previously contained a mapping for this key, the old value is replaced.
   * @param key - key with which Object is to be associated.
   * @param value - Object to be associated with the specified key
   * @return previous - The previous value associated with specified key, or null if there was no mapping for key. (A null return can also indicate that the Cache previously associated null with the specified key, if the implementation supports null values.)
   */

  public Object put(Object key, Object value) throws NullPointerException {
    synchronized (contentsLock) {
      // Returns the previous value even if it had expired. Putting refreshes the access time but
      // not expiry, which comes from the value's own load timestamp.
      Object previous = dataHash.put(key, value);
      storeTime(key);
      return previous;
    }
  }

  /**
   * Copies all of the mappings from the specified map to this CacheMap.
   * These mappings will replace any mappings that this map had for any of the keys currently in the specified map.
   * @param t -  Mappings to be stored in this map.
   */

  public void putAll(Map t) {
    synchronized (contentsLock) {
      dataHash.putAll(t);
      // New keys get no timeHash entry here, because storeTimeAll only refreshes existing
      // timestamps.
      storeTimeAll();
    }
  }

  /**
   * Returns the number of key-value mappings in this CacheMap.
   * @return the number of key-value mappings in this CacheMap.
   */

  public int size() {
    synchronized (contentsLock) {
      return dataHash.size();
    }
  }

  /**
   * Removes the mapping for this key from this CacheMap if present.
   * @param key - key whose mapping is to be removed
   * @return the previous value associated with specified key, or null if there was no mapping for key.
   */

  public Object remove(Object key) {
    synchronized (contentsLock) {
      // Both maps lose the key together, so the purge pass never finds a timestamp for a removed
      // key.
      timeHash.remove(key);
      return dataHash.remove(key);
    }
  }

  /**
   * Returns a Collection view of the values contained in this CacheMap.
   * The collection supports element removal.
   * @return a Collection view of the values contained in this CacheMap
   */

  public Collection values() {
    synchronized (contentsLock) {
      storeTimeAll();
      return new InternalSynchronizedCollection(dataHash.values());
    }
  }

  /**
   * Set sleep interval. (this value should be > 0)
   *   milliseconds between each check for purging of the Cache.
   * @param pSleep  the sleep interval in milliseconds.
   * @throws IllegalArgumentException  if sleep is less the 0.
   */

  public void setSleep(long pSleep) throws IllegalArgumentException {
    // 0 is accepted and suspends the thread. sleepIsZero then waits on sleepLock until a positive
    // value arrives through the notify in GarbageCollector.setSleep.
    if (pSleep < 0) {
      throw new IllegalArgumentException("Sleep interval is less then zero.");
    }
    gc.setSleep(pSleep);
  }

  /**
   * Get sleep interval.
   * This returns the current value used as the sleep value, which is the number of
   *   milliseconds between each check for purging of the cache.
   * @return Sleep interval in milliseconds.
   */

  public long getSleep() {
    return gc.getSleep();
  }

  /**
   * Set purgeable item threshold.  To disable purging, set purge to zero.
   * @param pPurge  Sets the purgeable item threshold (in milliseconds).
   * @throws IllegalArgumentException  if purge is less the 0.
   */

  public void setPurge(long pPurge) throws IllegalArgumentException {
    if (pPurge < 0) {
      throw new IllegalArgumentException("Purge threshold is less then zero.");
    }
    gc.setPurge(pPurge);
  }

  /**
   * Get purgeable item threshold.
   * @return Returns the current value used as the purgeable item  time (in milliseconds).
   */

  public long getPurge() {
    return gc.getPurge();
  }

  /**
   * reset purgeable item threshold to 0.
   */

  public void clearPurge() {
    setPurge(0L);
  }

  /**
   * Set the cache reset value. 0 = never reset.
   * @param pReset  the cache reset value in miliseconds. Defaults to 0 (never reset).
   * @throws IllegalArgumentException if the reset value is less than 0.
   */

  public void setReset(long pReset) throws IllegalArgumentException {
    // Setting reset also restarts the interval from now. A value of 21600000 set at time T first
    // clears the cache at T + 21600000.
    if (pReset < 0) {
      throw new IllegalArgumentException("Map Reset is less then zero.");
    }
    gc.setReset(pReset);
  }

  /**
   * Get the cache reset value. 0 = never reset.
   * @return the current value used as the cache reset time (in miliseconds).
   */

  public long getReset() {
    return gc.getReset();
  }

  /**
   * reset the cache reset value to 0.
   */

  public void clearReset() {
    setReset(0L);
  }

  /**
   *  Set expiration interval.
   * @param expiration  Sets the expiration interval (in milliseconds).
   * @throws IllegalArgumentException  if expiration is less the 0.
   */

  public void setExpiration(long expiration) throws IllegalArgumentException {
    if (expiration < 0) {
      throw new IllegalArgumentException("Expiration is less then zero");
    }
    else {
      // Callers holding contentsLock take this lock after it, through isValueExpired. Keep that
      // order to avoid deadlock.
      synchronized (expirationLock) {
        expirableItemThreshold = expiration;
      }
    }
  }

  /**
   * Get expiration interval. To disable expiring, set expiration to zero.
   * @return returns the current value used as the expiration interval (in milliseconds).
   */

  public final synchronized long getExpiration() {
    synchronized (expirationLock) {
      return expirableItemThreshold;
    }
  }

  /**
   * reset expiration interval to 0.
   */

  public void clearExpiration() {
    setExpiration(0L);
  }

  /**
   * Remove all elements from the cache whose key starts with the given prefix
   */
  public void removePartialKey(String pPartialKey) {
    // Keys are copied first because remove changes dataHash, which would break an iterator over
    // its live key set. Every key must be a String; any other type throws ClassCastException.
    // remove re-enters contentsLock, which this thread already holds.
    synchronized (contentsLock) {
      Iterator iter = this.dataHash.keySet().iterator();
      List keyList = new ArrayList();
      while (iter.hasNext()) {
        keyList.add(iter.next());
      }
      Iterator iter2 = keyList.iterator();
      while (iter2.hasNext()) {
        String key = (String) iter2.next();
        if (key.startsWith(pPartialKey)) {
          this.remove(key);
        }
      }
    }
  }

  /**
   * dataHash holds the values and timeHash holds each key's last access time. Both are guarded by
   * contentsLock.
   */
  private HashMap dataHash;
  private HashMap timeHash;
  /**
   * Each setting has its own lock, so setters never wait on contentsLock or on a running pass.
   */
  private class GarbageCollector extends Thread {
    private long sleep;
    private long purge;
    private long reset;
    private long lastReset;
    private Object resetlock = new Object();
    private Object purgelock = new Object();
    private Object sleepLock = new Object();
    GarbageCollector() {
      // CacheMap does not override toString, so the name comes from Object.toString and does not
      // read the maps, which are still unset here.
      super("CacheMap " + CacheMap.this + " garbage collector");
    }

    public void setSleep(long pSleep) {
      synchronized (sleepLock) {
        sleep = pSleep;
        // Wakes only a thread waiting in sleepIsZero. A thread already in sleep keeps its old
        // interval until it wakes.
        sleepLock.notify();
      }
    }

    public long getSleep() {
      synchronized (sleepLock) {
        return sleep;
      }
    }

    public void setPurge(long pPurge) {
      synchronized (purgelock) {
        purge = pPurge;
      }
    }

    public long getPurge() {
      synchronized (purgelock) {
        return purge;
      }
    }

    public void setReset(long pReset) {
      synchronized (resetlock) {
        reset = pReset;
        lastReset = System.currentTimeMillis();
      }
    }

    public long getReset() {
      synchronized (resetlock) {
        return reset;
      }
    }

    private long getNextReset() {
      synchronized (resetlock) {
        return lastReset + reset;
      }
    }

    public void run() {
    	if (sE1Logger.isDebug() ) {
    		sE1Logger.debug(JdeLogComponent.BASE, "CacheMap thread has been started.", null, null, null);
    	}
      while (!isInterrupted()) {
        try {
          // loop until the thread had to wait for a non-zero sleep value
          while (!sleepIsZero()) {
            // test for reset timeout
            if ((getReset() > 0) &&
                (getNextReset() < System.currentTimeMillis())) {
          	boolean sIsDebug = sE1Logger.isDebug();
              if (sIsDebug) {
              	sE1Logger.debug(JdeLogComponent.BASE, "CacheMap is purging all elements.", null, null, null);
              }
              // reset cache contents
              clear();
              // lastReset is taken after the clear, so the next reset is one full interval from
              // now. With reset 60000, due at 60000 but run at 65000, the next reset is due at
              // 125000.
              synchronized (resetlock) {
                lastReset = System.currentTimeMillis();
              }
            }
            yield();
            // clean up timeStamped values (purge)
            long lPurge = getPurge();
            if (lPurge > 0) {
              Set cEntrySet;
              // Retrieve entrySet (timeHash values)
              synchronized (contentsLock) {
                // The entries are copied under the lock so that removals during the loop cannot
                // break the iteration. Other callers are not blocked for the whole pass. Only
                // references are copied, so the TimeValue objects are the ones get updates.
                cEntrySet = new HashSet(timeHash.entrySet());
              }
              for (Iterator cIter = cEntrySet.iterator(); cIter.hasNext(); ) {
                // for each entry in key hash, check time of last access
                Map.Entry cEntry = (Map.Entry) cIter.next();
                Object cKey = cEntry.getKey();
                TimeValue cTime = (TimeValue) cEntry.getValue();
                // An entry becomes purgeable once lPurge ms pass after its last access. With purge
                // 120000 and last access at 1000, it goes at or after 121000. Expiry is not
                // checked here.
                if ((cTime.mLastAccessTime + lPurge) <=
                    System.currentTimeMillis()) {
                  // remove unaccessed entry
                  CacheMap.this.remove(cKey);
                  if (sE1Logger.isDebug()) {
                    sE1Logger.debug(JdeLogComponent.BASE, "CacheMap has purged element " + cKey, null, null, null);
                  }
                }
                yield();
              } // end of for loop
            } // end of if statement
            // sleep between loops
            sleep(this.getSleep());
          }
        }
        catch (InterruptedException e) {
        	if (sE1Logger.isDebug()) {
        		sE1Logger.debug(JdeLogComponent.BASE, "CacheMap thread interrupted.", null, null, null);
        	}
        	// Interrupts without shutdownJob are ignored and the loop resumes. Catching the
        	// exception cleared the interrupt flag, so the outer isInterrupted check does not end
        	// the thread.
        	if (shutdownJob) {
        		return;
        	}
        }
      }
    }

    /**
     * Returns true only if it had to wait. run then leaves the inner loop and re-enters it through
     * the outer loop, which checks the interrupt flag first.
     */
    private boolean sleepIsZero() throws InterruptedException {
      boolean sZero = false;
      synchronized (sleepLock) {
        while (getSleep() <= 0) {
        	if( sE1Logger.isDebug() )
          	sE1Logger.debug(JdeLogComponent.BASE, "CacheMap thread is now suspended, sleep property is 0" , null, null, null);
          sZero = true;
          // wait releases sleepLock so setSleep can take it and notify. The while loop re-checks
          // the value after any wakeup.
          sleepLock.wait();
          if( sE1Logger.isDebug() )
          	sE1Logger.debug(JdeLogComponent.BASE, "CacheMap thread is resuming, sleep property is " + getSleep(), null, 
          			null, null);
        }
        return sZero;
      }
    }
  };
  private Object contentsLock;
  private Object expirationLock;
  /**
   * Holds the value to compare when determining an Expirable item's age
   */
  private long expirableItemThreshold;
  /**
   * instance of the garbage collection thread, to purge and reset items in the cache
   */
  private GarbageCollector gc;
  private boolean shutdownJob;
  {
    contentsLock = new Object();
    expirationLock = new Object();
    expirableItemThreshold = 0;
    gc = new GarbageCollector();
    shutdownJob = false;
  }

  /**
   * A mutable holder lets storeTime and storeTimeAll update times in place, without putting into
   * timeHash while iterating it.
   */
  private static class TimeValue {
    long mLastAccessTime;
  }

  /**
   * Update timestamp stored in timeHash
   */
  private void storeTime(Object pKey) {
    // Callers must hold contentsLock.
    TimeValue cTime = (TimeValue) timeHash.get(pKey);
    if (cTime == null) {
      cTime = new TimeValue();
      cTime.mLastAccessTime = System.currentTimeMillis();
      timeHash.put(pKey, cTime);
    }
    else {
      cTime.mLastAccessTime = System.currentTimeMillis();
    }
  }

  /**
   * Remove expired values and update all timestamps stored in timeHash for values in dataHash
   */
  private void storeTimeAll() {
    // Runs under contentsLock held by the caller. iter.remove is the only safe way to drop entries
    // during this iteration.
    Iterator iter = dataHash.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      if (isValueExpired(entry.getKey(), entry.getValue())) {
        timeHash.remove(entry.getKey());
        iter.remove();
      }
    }

    long nowTime = System.currentTimeMillis();
    Iterator iter2 = timeHash.values().iterator();
    while (iter2.hasNext()) {
      TimeValue timeValue = (TimeValue) iter2.next();
      timeValue.mLastAccessTime = nowTime;
    }
  }

  /**
   * Returns the key (if it exists) corresponding to the given value.  Null is returned otherwise.
   */
  private Object getKeyFromValue(Object pValue) {
    Object cReturnValue = null;
    for (Iterator cIter = dataHash.keySet().iterator(); cIter.hasNext(); ) {
      Object cKey = cIter.next();
      Object cTempValue = dataHash.get(cKey);
      // Returns the first match in HashMap iteration order, which is unspecified when several keys
      // share the value.
      if (cTempValue.equals(pValue)) {
        cReturnValue = cKey;
        break;
      }
    }
    return cReturnValue;
  }

  /**
   * Unlike isExpired, this leaves an expired value stored. Null stands for a missing key, a key
   * mapped to null and an expired value alike.
   */
  private Object getUnexpiredValue(Object pKey) {
    Object cObj = dataHash.get(pKey);

    if (isValueExpired(pKey, cObj)) {
      return null;
    }

    return cObj;
  }

  /**
   * Check to see if a value has expired, and remove it if so
   * @return true if expired, false if not expired
   */
  private boolean isExpired(Object pKey) {
    Object cValue = dataHash.get(pKey);
    boolean isExpired = isValueExpired(pKey, cValue);
    if (isExpired) {
      dataHash.remove(pKey);
      timeHash.remove(pKey);
    }
    return isExpired;
  }

  /**
   * The comparison is strict. With expiration 1000 and a load timestamp of 5000, the value is
   * fresh at 6000 and expired from 6001. Only Expirable values can expire, and expiration 0 turns
   * expiry off.
   */
  private boolean isValueExpired(Object pKey, Object pValue) {
    boolean isExpired = false;
    if ((pValue != null) &&
        (this.getExpiration() != 0) &&
        pValue instanceof Expirable &&
        ((Expirable)pValue).getLastLoadedTimestamp() + this.getExpiration() < System.currentTimeMillis()) {
      isExpired = true;
    }
    if( isExpired && sE1Logger.isDebug()) {
    	StringBuffer buff = new StringBuffer(286);
    	buff.append("Object ");
    	buff.append(pKey);
    	buff.append(" has expired.  Removing from CacheMap");
    	sE1Logger.debug(JdeLogComponent.BASE, buff.toString(), null, 
    			null, null);
    }
    return isExpired;
  }

  /**
   * Initialize the cache properties and start the cache thread.  Initial values
   * are 0.
   */
  private void startThread() {
    // With sleep 0, the thread starts and waits at once in sleepIsZero. A new cache does no
    // purging or resetting until setSleep gets a positive value. Daemon status keeps the thread
    // from holding the JVM open.
    this.setSleep(0L);
    this.setPurge(0L);
    this.setReset(0L);
    this.setExpiration(0L);
    gc.setDaemon(true);
    // notifyEvent is the only path in this class that ends the thread.
    NotificationManager.add("SHUTDOWN", this);
    gc.start();
  }

  /**
   * An inner class that wraps all of the collection-like interfaces that
   * CacheMap supports (Map, Collection, Set) in order to synchronize
   * all access.
   */
  private class InternalSynchronizedCollection implements java.util.Collection,
      Set {
    private Collection delegate;
    InternalSynchronizedCollection(Collection pCollectionToWrap) {
      this.delegate = pCollectionToWrap;
    }

    /**
     * HashMap's key, value and entry views reject add, so add and addAll throw
     * UnsupportedOperationException.
     */
    public boolean add(Object o) {
      synchronized (contentsLock) {
        return delegate.add(o);
      }
    }

    public boolean addAll(Collection c) {
      synchronized (contentsLock) {
        return delegate.addAll(c);
      }
    }

    public void clear() {
      synchronized (contentsLock) {
        delegate.clear();
      }
    }

    public boolean contains(Object o) {
      synchronized (contentsLock) {
        return delegate.contains(o);
      }
    }

    public boolean containsAll(Collection c) {
      synchronized (contentsLock) {
        return delegate.containsAll(c);
      }
    }

    public boolean equals(Object obj) {
      synchronized (contentsLock) {
        return delegate.equals(obj);
      }
    }

    public int hashCode() {
      synchronized (contentsLock) {
        return delegate.hashCode();
      }
    }

    public boolean isEmpty() {
      synchronized (contentsLock) {
        return delegate.isEmpty();
      }
    }

    /**
     * Only creating the iterator is locked. Its hasNext, next and remove run without contentsLock,
     * so a concurrent change to the map can make them throw ConcurrentModificationException.
     */
    public Iterator iterator() {
      synchronized (contentsLock) {
        return delegate.iterator();
      }
    }

    /**
     * Removing through a view changes dataHash only. The key's timeHash entry stays.
     */
    public boolean remove(Object o) {
      synchronized (contentsLock) {
        return delegate.remove(o);
      }
    }

    public boolean removeAll(Collection c) {
      synchronized (contentsLock) {
        return delegate.removeAll(c);
      }
    }

    public boolean retainAll(Collection c) {
      synchronized (contentsLock) {
        return delegate.retainAll(c);
      }
    }

    public int size() {
      synchronized (contentsLock) {
        return delegate.size();
      }
    }

    public Object[] toArray() {
      synchronized (contentsLock) {
        return delegate.toArray();
      }
    }

    public Object[] toArray(Object[] a) {
      synchronized (contentsLock) {
        return delegate.toArray(a);
      }
    }
  }

	public void notifyEvent(JdeEvent pEvent) {
		// shutdownJob is written before the interrupt. An interrupt happens-before the interrupted
		// thread detects it, so the thread sees true when it catches the exception. The event type
		// is not checked.
		shutdownJob = true;
		gc.interrupt();
	}
}
