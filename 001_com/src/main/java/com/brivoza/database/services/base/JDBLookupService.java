package com.brivoza.database.services.base;

import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;

/**
 * A service that looks up objects by key, from its cache or from the database.
 */
public interface JDBLookupService
{
  /**
   * The returned array has the data factory's getType as its component type. Keys are pooled, so
   * hold on to a newCopy of the key rather than the key itself.
   */
  public Object[] get(JDBServiceKey key) throws JDBException;

  public Object[] get(JDBServiceKey key, boolean cacheOnly) throws JDBException;

  public Object getSingle(JDBServiceKey key) throws JDBException;

  public Object getSingle(JDBServiceKey key, boolean cacheOnly) throws JDBException;

  /**
   * Reads all rows of a partial key at once and caches them under their own keys.
   */
  public void prime(JDBServiceKey key) throws JDBException;

  /**
   * @return the table or business view the service reads.
   */
  public JDBDatabaseObject getDatabaseObject();
}
