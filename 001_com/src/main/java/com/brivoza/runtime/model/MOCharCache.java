package com.brivoza.runtime.model;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.er.erobjects.StructERObject;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * The characterization of the media objects of one generic text structure (GT): the values of
 * the structure that the event rules set with "Set Characterization Cache", and the
 * characterization each item received when it was saved, by media object key and item id.
 * Entries of items that were removed again are dropped. The caches of a session are known by
 * its net manager, so entries can also be dropped by name.
 */
public class MOCharCache implements Serializable
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(MOCharCache.class);

  // Session (net manager) -> GT name -> cache.
  private static final Map sSessionCaches = new WeakHashMap();

  private String mGTName;
  private Object[] mValues;
  // "key|item id" -> characterization values of the item.
  private HashMap mItemValues = new HashMap();

  private MOCharCache(String gtName, Object[] values)
  {
    mGTName = gtName;
    mValues = values;
  }

  /**
   * Takes the current values of the structure's members as the characterization.
   */
  public static MOCharCache getInstance(StructERObject struct, IForm form, String gtName)
  {
    IExpression[] members = (IExpression[]) struct.getValue(form, -100);
    if (members == null)
    {
      return null;
    }
    Object[] values = new Object[members.length];
    for (int i = 0; i < members.length; i++)
    {
      try
      {
        values[i] = members[i].getValue(form, -100);
      }
      catch (Exception e)
      {
        // The member's value stays null and the cache is still built from the others.
        sE1Logger.warn(JdeLogComponent.RUNTIME, "MOCharCache.getInstance(): member " + i + " of " + gtName + " has no value", null, null, e);
      }
    }
    MOCharCache cache = new MOCharCache(gtName, values);
    // The session map is shared by all sessions and a WeakHashMap is not thread-safe, so every
    // access holds its lock. A session's caches go away once its net manager is no longer strongly
    // referenced.
    synchronized (sSessionCaches)
    {
      Map caches = (Map) sSessionCaches.get(form.getNetManager());
      if (caches == null)
      {
        caches = new HashMap();
        sSessionCaches.put(form.getNetManager(), caches);
      }
      // This replaces an earlier cache of the same name in the session, so the static
      // deleteCacheExcept no longer reaches the earlier one.
      caches.put(gtName, cache);
    }
    return cache;
  }

  public String getGTName()
  {
    return mGTName;
  }

  /**
   * A copy with the same values and no items, for another media object.
   */
  public MOCharCache getCopy()
  {
    // The items are not copied, and the values array is a shallow clone.
    return new MOCharCache(mGTName, (mValues == null) ? null : mValues.clone());
  }

  /**
   * Forgets the characterization of the items.
   */
  public void reset()
  {
    mItemValues.clear();
  }

  private static String itemKey(String moKey, int itemId)
  {
    // For example, key "DOC" and item 7 give "DOC|7".
    return moKey + "|" + itemId;
  }

  /**
   * Gives an item the characterization; an item saved before keeps its own unless it is new.
   */
  public void saveCache(String moKey, int itemId, int moType, boolean isNew)
  {
    String key = itemKey(moKey, itemId);
    // A new item always takes the current values; an existing one keeps those it got first.
    if (isNew || !mItemValues.containsKey(key))
    {
      // The item keeps a reference to this cache's values array, not a copy of it.
      mItemValues.put(key, mValues);
    }
  }

  /**
   * Drops the items of the media object key whose ids (Integer) are not listed.
   */
  public void deleteCacheExcept(String moKey, Vector itemIds)
  {
    String prefix = moKey + "|";
    for (Iterator it = mItemValues.keySet().iterator(); it.hasNext();)
    {
      String key = (String) it.next();
      // Item ids must be Integer objects, since Vector.contains compares with equals.
      if (key.startsWith(prefix) && !itemIds.contains(Integer.valueOf(key.substring(prefix.length()))))
      {
        // Entries are removed through the iterator so the key set can change while it is being
        // walked.
        it.remove();
      }
    }
  }

  /**
   * The same for the session's cache of the named structure, when there is one.
   */
  public static void deleteCacheExcept(String gtName, String moKey, Vector itemIds, NetManager netManager)
  {
    MOCharCache cache = null;
    synchronized (sSessionCaches)
    {
      Map caches = (Map) sSessionCaches.get(netManager);
      cache = (caches == null) ? null : (MOCharCache) caches.get(gtName);
    }
    // Only the lookup holds the shared lock; the delete itself runs outside it.
    if (cache != null)
    {
      cache.deleteCacheExcept(moKey, itemIds);
    }
  }
}
