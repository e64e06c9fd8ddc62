package com.brivoza.database.services.base;

import com.brivoza.base.util.Prototype;

/**
 * The key of a lookup service: what is looked up, and the key under which the results are
 * cached. Keys are pooled and reused, so newCopy gives a key that can be kept.
 */
public interface JDBServiceKey extends Prototype
{
  /**
   * @return true if one read for a partial key can fill the cache for this key, see isPartialOf.
   */
  public boolean isPrimable();

  /**
   * @return true if this key is among the keys that the given partial key covers.
   */
  public boolean isPartialOf(JDBServiceKey partial);
}
