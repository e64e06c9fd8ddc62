/*
 * Caches values by augmented key and keeps hit/miss statistics, an optional shortcut index and a
 * separate map of primed keys. Each access to the contents map or the primed map is synchronized
 * on that map. Callers store values with put and can name a shortcut key under which the stored
 * key is also filed; delete through that shortcut then removes every entry filed under it. Primed
 * keys sit in their own map with a timestamped placeholder value, and isIncludedInPrimed matches a
 * key against them directly or through a partial service key with the same augmentation.
 */
package com.brivoza.database.services.base;

import com.brivoza.base.util.BaseCacheStatistics;
import com.brivoza.base.util.CacheStatistics;
import com.brivoza.base.util.HashMultiMap;
import com.brivoza.base.util.MultiMap;
import com.brivoza.base.util.cache.CacheMap;
import com.brivoza.base.util.cache.Expirable;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class JDBServiceCache
{
  private static final String DEFAULT_CACHE_NAME = "Default Cache";

  private MyCacheStatistics mCacheStatistics;
  private CacheMap mContents = new CacheMap();
  private CacheMap mPrimedAugmentedKeys = new CacheMap();
  /**
   * Maps a shortcut key to the stored content keys filed under it; null unless the cache was built
   * with useShortcuts.
   */
  private MultiMap mShortcutAugmentedKeys;

  public JDBServiceCache() { this(0L, DEFAULT_CACHE_NAME, false); }
  public JDBServiceCache(long expiration) { this(expiration, DEFAULT_CACHE_NAME, false); }
  public JDBServiceCache(long expiration, String name) { this(expiration, name, false); }
  public JDBServiceCache(long expiration, String name, boolean useShortcuts)
  {
    // With the default expiration of 0, the primed map's interval is 0 too; an expiration of 60000
    // gives the primed map 30000.
    mContents.setPurge(expiration);
    mContents.setSleep(expiration);

    // primed keys expire at half the contents' interval
    //
    mPrimedAugmentedKeys.setExpiration(expiration / 2);
    mPrimedAugmentedKeys.setSleep(expiration / 2);

    mCacheStatistics = new MyCacheStatistics(name);

    if (useShortcuts)
      mShortcutAugmentedKeys = new HashMultiMap();

    // The runtime metric, tagged with the cache name, is registered only when the agent has an
    // instance name.
    if (E1Agent.getAgent().getInstanceName() != null)
    {
      Hashtable metricTagList = new Hashtable();
      metricTagList.put("cacheName",name);

      Server.getServer().registerRuntimeMetric(this, metricTagList, "jdb_service_cache");
    }
  }

  void clear()
  {
    synchronized (mContents)
    {
      mContents.clear();
    }
    // Clearing the primed keys too means isKeyPrimed and isIncludedInPrimed report false until
    // keys are primed again.
    synchronized (mPrimedAugmentedKeys)
    {
      mPrimedAugmentedKeys.clear();
    }
  }

  boolean containsKey(JDBServiceAugmentedKey augmentedKey)
  {
    boolean result = false;

    synchronized (mContents)
    {
      result = mContents.containsKey(augmentedKey);
    }

    mCacheStatistics.markAccess(result);
    return result;
  }

  Object delete(JDBServiceAugmentedKey augmentedKey)
  {
    synchronized (mContents)
    {
      Object removedValue = mContents.remove(augmentedKey);

      if (mShortcutAugmentedKeys != null)
      {
        // Here augmentedKey is looked up as a shortcut: each content key that put filed under it
        // is removed as well.
        List shortcuts = mShortcutAugmentedKeys.get(augmentedKey);
        if (shortcuts != null)
        {
          Iterator iter = shortcuts.iterator();
          while (iter.hasNext())
          {
            JDBServiceAugmentedKey cursor = (JDBServiceAugmentedKey)iter.next();
            mContents.remove(cursor);
          }
        }
      }

      return removedValue;
    }
  }

  public Object get(JDBServiceAugmentedKey augmentedKey)
  {
    Object entry = null;
    synchronized (mContents)
    {
      entry = mContents.get(augmentedKey);
    }

    // A null result counts as a miss.
    mCacheStatistics.markAccess(entry != null);

    return entry;
  }

  public CacheStatistics getCacheStatistics()
  {
    return mCacheStatistics;
  }


  public Iterator getKeyIterator()
  {
    synchronized (mContents)
    {
      return mContents.keySet().iterator();
    }
  }

  boolean isKeyPrimed(JDBServiceAugmentedKey augmentedKey)
  {
    synchronized (mPrimedAugmentedKeys)
    {
      return mPrimedAugmentedKeys.containsKey(augmentedKey);
    }
  }


  // Return the service key under which augmentedKey is primed, directly or
  // through a primed partial key with the same augmentation; null if none.
  //
  JDBServiceKey isIncludedInPrimed(JDBServiceAugmentedKey augmentedKey)
  {
    synchronized (mPrimedAugmentedKeys)
    {
      if (mPrimedAugmentedKeys.containsKey(augmentedKey))
        return augmentedKey.getServiceKey();

      // With no exact match, scan all primed keys and return the first, in iteration order, whose
      // service key is a partial of the requested one.
      Iterator iter = mPrimedAugmentedKeys.keySet().iterator();
      while (iter.hasNext())
      {
        JDBServiceAugmentedKey primedAugmentedKey = (JDBServiceAugmentedKey)iter.next();

        // Augmentations must be equal, so a key primed for one data source does not cover the same
        // service key on another.
        if (primedAugmentedKey.getAugmentation().equals(augmentedKey.getAugmentation()) &&
            primedAugmentedKey.getServiceKey().isPartialOf(augmentedKey.getServiceKey()))
          return primedAugmentedKey.getServiceKey();
      }

      return null;
    }
  }

  /**
   * Stores a copy of the key with a placeholder whose creation time serves as the entry's load
   * timestamp.
   */
  void markKeyPrimed(JDBServiceAugmentedKey augmentedKey)
  {
    synchronized (mPrimedAugmentedKeys)
    {
      // key might be volatile and cloneable
      //
      mPrimedAugmentedKeys.put(augmentedKey.newCopy(true), new MyDummyExpirable());
    }
  }

  void put(JDBServiceAugmentedKey augmentedKey, Object value, JDBServiceAugmentedKey shortcut)
  {
    put(augmentedKey, value, shortcut, true);
  }

  void put(JDBServiceAugmentedKey augmentedKey, Object value, JDBServiceAugmentedKey shortcut, boolean cloneKeys)
  {
    synchronized (mContents)
    {
      // The object returned by newCopy is both the content key and the shortcut's target, so
      // delete through the shortcut removes exactly this stored key.
      JDBServiceAugmentedKey clonedKey = augmentedKey.newCopy(cloneKeys);
      mContents.put(clonedKey, value);

      if (shortcut != null && mShortcutAugmentedKeys != null)
        mShortcutAugmentedKeys.put(shortcut.newCopy(cloneKeys), clonedKey);
    }
  }


  // Public and Management interface
  //

  public void refresh()
  {
    clear();
  }

  // Removes every entry whose service key has serviceKey as a partial.
  //
  public void refresh(JDBServiceKey serviceKey)
  {
    synchronized (mContents)
    {
      Iterator iter = mContents.keySet().iterator();
      // Matches are collected first and removed after the scan, rather than through the live
      // key-set iterator. Primed keys are left as they are.
      List partialsToDelete = new ArrayList();

      while (iter.hasNext())
      {
        JDBServiceAugmentedKey augmentedKey = (JDBServiceAugmentedKey)iter.next();
        if (serviceKey.isPartialOf(augmentedKey.getServiceKey()))
          partialsToDelete.add(augmentedKey);
      }

      iter = partialsToDelete.iterator();

      while (iter.hasNext())
        mContents.remove((JDBServiceAugmentedKey)iter.next());
    }
  }


  // management statistics
  //


  // Report hit/miss ratio.
  //
  public double getHitsRatio()
  {
    return mCacheStatistics.getHitRatio();
  }

  public long getHits() { return mCacheStatistics.getHits(); }
  public long getMisses() { return mCacheStatistics.getMisses(); }
  public int getNumberOfEntries() { return mContents.size(); }
  public long getTotalAccess() { return mCacheStatistics.getTotalAccesses(); }


  // inner classes
  //
  private class MyCacheStatistics extends BaseCacheStatistics
  {
    MyCacheStatistics(String name)
    {
      super(name);
    }

    /**
     * Reports the enclosing cache's current content size.
     */
    public int getNumberOfEntries()
    {
      return mContents.size();
    }
  }

  // Placeholder value for primed keys; only its creation time matters.
  //
  private class MyDummyExpirable implements Expirable
  {
    private long mCreationTime;
    public MyDummyExpirable()
    {
      mCreationTime = System.currentTimeMillis();
    }
    public long getLastLoadedTimestamp()
    {
      return mCreationTime;
    }
  }
}
