package com.brivoza.database.services.base;

/**
 * Base of the service keys that are not primable: each key stands only for itself.
 */
public abstract class JDBBaseServiceKey implements JDBServiceKey
{
  public boolean isPrimable()
  {
    return false;
  }

  public boolean isPartialOf(JDBServiceKey partial)
  {
    // A key that cannot be primed covers only keys equal to itself.
    return equals(partial);
  }
}
